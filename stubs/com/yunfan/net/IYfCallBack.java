// Stand-in for the Yunfan P2P engine (com.yunfan.net, not served by Maven Central). The engine
// is a bionic native library, which a host JVM can't load: every call answers an error code.
package com.yunfan.net;

public interface IYfCallBack {
    void CallBack(int type, String hash);
}
