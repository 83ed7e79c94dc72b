package com.ly.taotoutiao.model.tuia;

/**
 * Every value is a String, including numeric ones such as latitude, longitude and age. Fields not
 * marked 选填 are the ones sent without that optional mark.
 */
public class MdEntity {

    public String api_version;

    public String imei;

    public String device_id;

    public String nt;

    public String os;

    public String apps; //选填

    public String app_use_frequency; //选填

    public String page_title;

    public String page_url;

    public String page_content;

    public String page_access_times;

    public String gender; //选填

    public String prof; //选填

    public String age;  //选填

    public String marriage; //选填

    public String income;   //选填

    public String education;    //选填

    public String advert_like_type; //选填

    public String page_category; //选填

    public String page_keywords; //选填

    public String app_login_period; //选填

    public String app_use_period; //选填

    public String user_like_content; //选填

    public String location_tag; //选填

    public String home_needs; //选填

    public String have_car; //选填

    public String have_child;

    public String have_house; //选填

    public String hobby; //选填

    public String latitude; //选填

    public String longitude; //选填

    public String consume; //选填

    public String apps_active_list;

}
