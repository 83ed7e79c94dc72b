// Stand-in for the Yunfan P2P engine (com.yunfan.net, not served by Maven Central). The engine
// is a bionic native library, which a host JVM can't load: every call answers an error code.
package com.yunfan.net;

public class YFTaskInfo {
    public int downSpeed;
    public int p2pDownSpeed;
    public int cdnDownSpeed;
    public long p2pDownSize;
    public long cdnDownSize;
    public long continuousCacheSize;
    public long totalSize;
}
