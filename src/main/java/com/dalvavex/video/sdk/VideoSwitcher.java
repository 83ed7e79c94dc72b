/*
 * Groups thirteen feature flags (logging, player choice, P2P, auto-play, comment display and
 * similar) with their default values. Init can copy all of them from another instance, and
 * toString packs each flag into a short indexed string.
 */
package com.dalvavex.video.sdk;

public class VideoSwitcher {
    public boolean UseFileLog     = false;
    public boolean UseNbPlayer    = true;
    public boolean UseLogCatLog   = false;
    /**
     * This one is a boxed Boolean. toString unboxes it, so setting it to null makes toString throw
     * a NullPointerException.
     */
    public Boolean UseShareLayout = false;
    public boolean Debugmodel     = false;        //开发模式
    public boolean incomeEable    = true;     //收益可用
    public boolean UseP2p         = true;         //使用P2P的接口
    public boolean CanToAuthor    = true;
    public boolean autoPlay       = true;          //自动播放
    public boolean autoscrollrecommend  = true;    //播放是否自动刷推荐视频
    public boolean list_idel_todetail   = false;    //列表无操作 自动跳转到详情
    public boolean mListplay      = true;    //从列表页详情页可以自动播放
    public boolean mshowComment   = false;    //是否展示评论

    /**
     * A null argument is ignored and the current values stay; otherwise all thirteen flags are
     * overwritten.
     */
    public void Init(VideoSwitcher swich) {
        if (swich == null) return;
        this.UseFileLog     = swich.UseFileLog;
        this.UseNbPlayer    = swich.UseNbPlayer;
        this.UseLogCatLog   = swich.UseLogCatLog;
        this.UseShareLayout = swich.UseShareLayout;
        this.Debugmodel     = swich.Debugmodel;
        this.incomeEable    = swich.incomeEable;
        this.UseP2p         = swich.UseP2p;
        this.CanToAuthor    = swich.CanToAuthor;
        this.autoPlay       = swich.autoPlay;
        this.autoscrollrecommend = swich.autoscrollrecommend;
        this.list_idel_todetail = swich.list_idel_todetail;
        this.mListplay      = swich.mListplay;
        this.mshowComment   = swich.mshowComment;
    }

    /**
     * Each flag is written as index_bit- in declaration order, so the indices are fixed by these
     * calls. With the defaults the result starts 0_0-1_1-2_0-3_0-4_0-5_1- and ends 12_0-, with a
     * trailing dash.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        praseboole(sb,0,UseFileLog);
        praseboole(sb,1,UseNbPlayer);
        praseboole(sb,2,UseLogCatLog);
        praseboole(sb,3,UseShareLayout);
        praseboole(sb,4,Debugmodel);
        praseboole(sb,5,incomeEable);
        praseboole(sb,6,UseP2p);
        praseboole(sb,7,CanToAuthor);
        praseboole(sb,8,autoPlay);
        praseboole(sb,9,autoscrollrecommend);
        praseboole(sb,10,list_idel_todetail);
        praseboole(sb,11,mListplay);
        praseboole(sb,12,mshowComment);
        return sb.toString();
    }

    private void praseboole(StringBuilder sb, int i, boolean value) {
        sb.append(String.valueOf(i));
        sb.append("_");
        sb.append(String.valueOf(booltoint(value)));
        sb.append("-");
    }

    public boolean isListplay() {
        return mListplay;
    }

    public boolean isShowComment(){
        return mshowComment;
    }

    private int booltoint(boolean value) {
        return value ? 1 : 0;
    }
}
