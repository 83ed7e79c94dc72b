/*
 * Holds one set of on/off feature switches under a nullable Long id, as twenty-two public boolean
 * fields with a getter and setter for each. Values come in either all at once through the full
 * constructor, or through the no-arg constructor followed by setters. The fields are public, so
 * callers can also read and write them directly; the accessors add no checks or side effects.
 * Nothing here links one flag to another, so any mix of true and false is accepted.
 */
package com.ly.taotoutiao.model.initsetting;

public class SwitchInfoEntity {
    /**
     * Boxed Long, so unlike the flags it can be null; it stays null after the no-arg constructor
     * until setId is called.
     */
    public Long id;
    public boolean switch_flag; // 红包
    public boolean money; // 提现
    public boolean focus; // 关注
    public boolean invite; // 邀请
    public boolean getCashOut; // 确认提现
    public boolean coin_detail; // 金币明细
    public boolean task; // 实时金币
    public boolean reward; // 每周必领
    public boolean read; // 阅读模块
    public boolean view; // 视频模块
    public boolean guide; // 新手指导
    public boolean ads; // 广告模块
    public boolean help; // 帮助中心
    public boolean sonmoneytab; // 子页金额浮动
    public boolean wx_1yuan_pop; // 微信一元提现挂件
    public boolean invite_page; // 邀请页面配置
    public boolean period; // 时间段奖励
    public boolean globalmodal; // 全局红包
    public boolean floaticon;  //常驻红包
    public boolean share_new_reward;  //分享真实红包
    public boolean novel_tab;  //小说模块
    public boolean index_top_suspension;  //首页上方悬浮

    /**
     * Arguments bind strictly by position in field order, and every one after id is a plain
     * boolean, so two swapped arguments still compile and silently set the wrong switch; a new
     * flag must go into the parameter list and the assignments at the same place.
     */
    public SwitchInfoEntity(Long id, boolean switch_flag, boolean money, boolean focus, boolean invite, boolean getCashOut,
                            boolean coin_detail, boolean task, boolean reward, boolean read, boolean view, boolean guide,
                            boolean ads, boolean help, boolean sonmoneytab, boolean wx_1yuan_pop,
                            boolean invite_page, boolean period, boolean globalmodal, boolean floaticon,
                            boolean share_new_reward, boolean novel_tab, boolean index_top_suspension) {
        this.id = id;
        this.switch_flag = switch_flag;
        this.money = money;
        this.focus = focus;
        this.invite = invite;
        this.getCashOut = getCashOut;
        this.coin_detail = coin_detail;
        this.task = task;
        this.reward = reward;
        this.read = read;
        this.view = view;
        this.guide = guide;
        this.ads = ads;
        this.help = help;
        this.sonmoneytab = sonmoneytab;
        this.wx_1yuan_pop = wx_1yuan_pop;
        this.invite_page = invite_page;
        this.period = period;
        this.globalmodal = globalmodal;
        this.floaticon = floaticon;
        this.share_new_reward = share_new_reward;
        this.novel_tab = novel_tab;
        this.index_top_suspension = index_top_suspension;
    }

    /**
     * Leaves every flag false and id null, so any switch not set afterwards reads as off.
     */
    public SwitchInfoEntity() {

    }

    /**
     * Returns the boxed value; unboxing it into a long throws NullPointerException if id was never
     * set.
     */
    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /**
     * Boolean accessors here use the get prefix rather than is, and keep the field names'
     * underscores as they are.
     */
    public boolean getSwitch_flag() {
        return this.switch_flag;
    }

    /**
     * Setters store the value as given with no validation or notification, so changing a flag on a
     * shared instance is seen by every holder of that reference.
     */
    public void setSwitch_flag(boolean switch_flag) {
        this.switch_flag = switch_flag;
    }

    public boolean getMoney() {
        return this.money;
    }

    public void setMoney(boolean money) {
        this.money = money;
    }

    public boolean getFocus() {
        return this.focus;
    }

    public void setFocus(boolean focus) {
        this.focus = focus;
    }

    public boolean getInvite() {
        return this.invite;
    }

    public void setInvite(boolean invite) {
        this.invite = invite;
    }

    /**
     * The field name already starts with get, so its getter repeats the prefix.
     */
    public boolean getGetCashOut() {
        return this.getCashOut;
    }

    public void setGetCashOut(boolean getCashOut) {
        this.getCashOut = getCashOut;
    }

    public boolean getCoin_detail() {
        return this.coin_detail;
    }

    public void setCoin_detail(boolean coin_detail) {
        this.coin_detail = coin_detail;
    }

    public boolean getTask() {
        return this.task;
    }

    public void setTask(boolean task) {
        this.task = task;
    }

    public boolean getReward() {
        return this.reward;
    }

    public void setReward(boolean reward) {
        this.reward = reward;
    }

    public boolean getRead() {
        return this.read;
    }

    public void setRead(boolean read) {
        this.read = read;
    }

    public boolean getView() {
        return this.view;
    }

    public void setView(boolean view) {
        this.view = view;
    }

    public boolean getGuide() {
        return this.guide;
    }

    public void setGuide(boolean guide) {
        this.guide = guide;
    }

    public boolean getAds() {
        return this.ads;
    }

    public void setAds(boolean ads) {
        this.ads = ads;
    }

    public boolean getHelp() {
        return this.help;
    }

    public void setHelp(boolean help) {
        this.help = help;
    }

    public boolean getSonmoneytab() {
        return this.sonmoneytab;
    }

    public void setSonmoneytab(boolean sonmoneytab) {
        this.sonmoneytab = sonmoneytab;
    }

    public boolean getWx_1yuan_pop() {
        return this.wx_1yuan_pop;
    }

    public void setWx_1yuan_pop(boolean wx_1yuan_pop) {
        this.wx_1yuan_pop = wx_1yuan_pop;
    }

    public boolean getInvite_page() {
        return this.invite_page;
    }

    public void setInvite_page(boolean invite_page) {
        this.invite_page = invite_page;
    }

    public boolean getPeriod() {
        return this.period;
    }

    public void setPeriod(boolean period) {
        this.period = period;
    }

    public boolean getGlobalmodal() {
        return this.globalmodal;
    }

    public void setGlobalmodal(boolean globalmodal) {
        this.globalmodal = globalmodal;
    }

    public boolean getFloaticon() {
        return this.floaticon;
    }

    public void setFloaticon(boolean floaticon) {
        this.floaticon = floaticon;
    }

    public boolean getShare_new_reward() {
        return this.share_new_reward;
    }

    public void setShare_new_reward(boolean share_new_reward) {
        this.share_new_reward = share_new_reward;
    }

    public boolean getNovel_tab() {
        return this.novel_tab;
    }

    public void setNovel_tab(boolean novel_tab) {
        this.novel_tab = novel_tab;
    }

    public boolean getIndex_top_suspension() {
        return this.index_top_suspension;
    }

    public void setIndex_top_suspension(boolean index_top_suspension) {
        this.index_top_suspension = index_top_suspension;
    }
}
