/*
 * A try-play task's description text, icon and integer status.
 */
package com.ly.taotoutiao.model.task;

public class TryPlayProgressEntity {

    public String taskDesc;
    public String taskIcon;
    public int status;

}
