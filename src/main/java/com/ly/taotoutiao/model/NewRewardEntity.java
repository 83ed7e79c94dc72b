/*
 * Public-field reward state: an int status, a type string and a float money amount.
 */
package com.ly.taotoutiao.model;

public class NewRewardEntity {
    public int status;
    public String type;
    public float money;
}
