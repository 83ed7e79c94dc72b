/*
 * Access data for one source channel: a Long id and twelve String fields such as partner, token,
 * sign, app and key values. SourceSettingEntity.getAccess loads an instance through
 * SourceAccessEntityDao, using its sourceId as the key, so id is the value that links the two.
 * Instances are built either by the thirteen-argument constructor or empty and then filled by
 * setters.
 */
package com.ly.taotoutiao.model.initsetting;

/**
 * 渠道-授权信息
 */
public class SourceAccessEntity {

    /**
     * Boxed Long, null on a fresh empty instance. SourceSettingEntity.setAccess copies it into
     * sourceId, so a null id here clears that link.
     */
    private Long id;
    private String secure_key;  //文章链接
    private String partner;     //合作方ID
    private String token;       //授权秘钥
    private String sign;        //校验秘钥
    private String app_name;    //APP名称
    private String url_extends; //扩展接口文章
    private String qid;         //用户分组ID
    private String appid;       //应用编号
    private String secret_key;  //应用密钥
    private String apiKey;      //百度---用户ID
    private String appsid;      //百度---应用编号
    private String bd_token;    //百度---反馈ID+token



    /**
     * Twelve of the thirteen parameters are Strings in a fixed order, so swapping two of them
     * still compiles; keep call sites in declaration order.
     */
    public SourceAccessEntity(Long id, String secure_key, String partner, String token,
            String sign, String app_name, String url_extends, String qid, String appid,
            String secret_key, String apiKey, String appsid, String bd_token) {
        this.id = id;
        this.secure_key = secure_key;
        this.partner = partner;
        this.token = token;
        this.sign = sign;
        this.app_name = app_name;
        this.url_extends = url_extends;
        this.qid = qid;
        this.appid = appid;
        this.secret_key = secret_key;
        this.apiKey = apiKey;
        this.appsid = appsid;
        this.bd_token = bd_token;
    }

    /**
     * Leaves every field null, ready to be filled by setters.
     */
    public SourceAccessEntity() {
    }
    public Long getId() {
        return this.id;
    }
    public void setId(Long id) {
        this.id = id;
    }
    /**
     * secure_key and secret_key differ by one word; each getter reads only its own field.
     */
    public String getSecure_key() {
        return this.secure_key;
    }
    public void setSecure_key(String secure_key) {
        this.secure_key = secure_key;
    }
    public String getPartner() {
        return this.partner;
    }
    public void setPartner(String partner) {
        this.partner = partner;
    }
    public String getToken() {
        return this.token;
    }
    public void setToken(String token) {
        this.token = token;
    }
    public String getSign() {
        return this.sign;
    }
    public void setSign(String sign) {
        this.sign = sign;
    }
    public String getApp_name() {
        return this.app_name;
    }
    public void setApp_name(String app_name) {
        this.app_name = app_name;
    }
    public String getUrl_extends() {
        return this.url_extends;
    }
    public void setUrl_extends(String url_extends) {
        this.url_extends = url_extends;
    }
    public String getQid() {
        return this.qid;
    }
    public void setQid(String qid) {
        this.qid = qid;
    }
    public String getAppid() {
        return this.appid;
    }
    public void setAppid(String appid) {
        this.appid = appid;
    }
    public String getSecret_key() {
        return this.secret_key;
    }
    public void setSecret_key(String secret_key) {
        this.secret_key = secret_key;
    }
    /**
     * Returns null when the field was never set, as every getter in this class does.
     */
    public String getApiKey() {
        return this.apiKey;
    }
    public void setApiKey(String apiKey) {
        this.apiKey = apiKey;
    }
    public String getAppsid() {
        return this.appsid;
    }
    public void setAppsid(String appsid) {
        this.appsid = appsid;
    }
    public String getBd_token() {
        return this.bd_token;
    }
    public void setBd_token(String bd_token) {
        this.bd_token = bd_token;
    }

}
