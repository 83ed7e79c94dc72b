package com.ly.taotoutiao.model.initsetting;

public class InviteShareConfigEntity {
    public int download_type; //	下载类型
    public String url;
    public int moments; //	微信朋友圈
    public int wx_friend; //	微信朋友
    public int qq_friend; //	qq朋友
    public int qzone; //	qq空间
    /**
     * ReadConfigureEntity also has an int kuai_video_source.
     */
    public int kuai_video_source; //	视频来源
}
