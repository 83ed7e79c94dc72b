/*
 * Public-field holder for two boolean flags, a URL string and an AdWeightEntity list.
 */
package com.ly.taotoutiao.model.version;

import java.util.List;

public class SwitchEntity {

    public boolean switch_flag;
    public boolean switch_login;
    public String help_url;


    public List<AdWeightEntity> adWeight;

}
