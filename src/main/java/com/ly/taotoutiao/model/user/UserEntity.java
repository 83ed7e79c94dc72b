/*
 * Holds one user's profile, money and coin counts, referral ids, device data, flags and session
 * token in public fields, with a getter and a setter for each. The no-argument constructor leaves
 * every field at its default for field-by-field filling. The long constructor sets every stored
 * field except son_num, which only setSon_num or direct access sets. Each getter returns its field
 * unchanged, so reading through a getter or the field gives the same value.
 */
package com.ly.taotoutiao.model.user;

/**
 * 用户信息: the USER_ENTITY row keyed by user_id, and the user_info part of the login answer.
 */
public class UserEntity {
    public String user_id;
    public String icon;
    public String nick_name;
    public String sex;
    public String mobile;
    /**
     * A float, so amounts that are not exact binary fractions are kept only approximately; for
     * example 0.1 is held as the nearest float value.
     */
    public float balance;
    public int coin;
    public String name;
    public long last_login_time;
    /**
     * f_user_id and p_user_id are plain ints, so an unset referral id reads as 0, not null.
     */
    public int f_user_id;
    public int p_user_id;
    public String device_os;
    public String device_id;
    /**
     * The two flags and status are kept as strings; this class gives them no fixed set of allowed
     * values.
     */
    public String new_reward_flag;
    public String lifelong_flag;
    public String status;
    public long atime;
    public String create_ip;
    /**
     * Replaced only through setToken, the constructor or direct access; nothing in this class
     * checks or expires it.
     */
    public String token;
    /**
     * An int flag that reads as 0 unless it is set.
     */
    public int is_mobile_audio_check;
    /** 邀请好友数, shown on the me page; not stored in USER_ENTITY. */
    public int son_num;

    public UserEntity() {
    }

    /**
     * Sets every field in declaration order except son_num, which stays 0 until setSon_num is
     * called. The arguments are positional, so two neighbouring Strings or ints swapped at a call
     * site still compile and land in the wrong fields.
     */
    public UserEntity(String user_id, String icon, String nick_name, String sex, String mobile,
            float balance, int coin, String name, long last_login_time, int f_user_id, int p_user_id, String device_os,
            String device_id, String new_reward_flag, String lifelong_flag, String status, long atime,
            String create_ip, String token, int is_mobile_audio_check) {
        this.user_id = user_id;
        this.icon = icon;
        this.nick_name = nick_name;
        this.sex = sex;
        this.mobile = mobile;
        this.balance = balance;
        this.coin = coin;
        this.name = name;
        this.last_login_time = last_login_time;
        this.f_user_id = f_user_id;
        this.p_user_id = p_user_id;
        this.device_os = device_os;
        this.device_id = device_id;
        this.new_reward_flag = new_reward_flag;
        this.lifelong_flag = lifelong_flag;
        this.status = status;
        this.atime = atime;
        this.create_ip = create_ip;
        this.token = token;
        this.is_mobile_audio_check = is_mobile_audio_check;
    }

    public String getUser_id() {
        return this.user_id;
    }
    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }
    public String getIcon() {
        return this.icon;
    }
    public void setIcon(String icon) {
        this.icon = icon;
    }
    public String getNick_name() {
        return this.nick_name;
    }
    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }
    public String getSex() {
        return this.sex;
    }
    public void setSex(String sex) {
        this.sex = sex;
    }
    public String getMobile() {
        return this.mobile;
    }
    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
    public float getBalance() {
        return this.balance;
    }
    public void setBalance(float balance) {
        this.balance = balance;
    }
    public int getCoin() {
        return this.coin;
    }
    public void setCoin(int coin) {
        this.coin = coin;
    }
    public String getName() {
        return this.name;
    }
    public void setName(String name) {
        this.name = name;
    }
    public long getLast_login_time() {
        return this.last_login_time;
    }
    public void setLast_login_time(long last_login_time) {
        this.last_login_time = last_login_time;
    }
    public int getF_user_id() {
        return this.f_user_id;
    }
    public void setF_user_id(int f_user_id) {
        this.f_user_id = f_user_id;
    }
    public int getP_user_id() {
        return this.p_user_id;
    }
    public void setP_user_id(int p_user_id) {
        this.p_user_id = p_user_id;
    }
    public String getDevice_os() {
        return this.device_os;
    }
    public void setDevice_os(String device_os) {
        this.device_os = device_os;
    }
    public String getDevice_id() {
        return this.device_id;
    }
    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }
    public String getNew_reward_flag() {
        return this.new_reward_flag;
    }
    public void setNew_reward_flag(String new_reward_flag) {
        this.new_reward_flag = new_reward_flag;
    }
    public String getLifelong_flag() {
        return this.lifelong_flag;
    }
    public void setLifelong_flag(String lifelong_flag) {
        this.lifelong_flag = lifelong_flag;
    }
    public String getStatus() {
        return this.status;
    }
    public void setStatus(String status) {
        this.status = status;
    }
    public long getAtime() {
        return this.atime;
    }
    public void setAtime(long atime) {
        this.atime = atime;
    }
    public String getCreate_ip() {
        return this.create_ip;
    }
    public void setCreate_ip(String create_ip) {
        this.create_ip = create_ip;
    }
    public String getToken() {
        return this.token;
    }
    public void setToken(String token) {
        this.token = token;
    }
    public int getIs_mobile_audio_check() {
        return this.is_mobile_audio_check;
    }
    public void setIs_mobile_audio_check(int is_mobile_audio_check) {
        this.is_mobile_audio_check = is_mobile_audio_check;
    }
    /**
     * son_num is never filled by the long constructor; a caller that needs the invite count must
     * set it here after building the object.
     */
    public int getSon_num() {
        return this.son_num;
    }
    public void setSon_num(int son_num) {
        this.son_num = son_num;
    }
}
