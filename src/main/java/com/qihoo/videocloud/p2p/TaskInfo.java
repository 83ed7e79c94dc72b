package com.qihoo.videocloud.p2p;

/** A P2P task's state: speeds in bytes per second, sizes in bytes. */
public class TaskInfo {
    public int downSpeed;
    public int cdnDownSpeed;
    public int p2pDownSpeed;
    public long cdnDownSize;
    public long p2pDownSize;
    public long cachedSize;
    public long totalSize;
    public boolean cacheFinish;
}
