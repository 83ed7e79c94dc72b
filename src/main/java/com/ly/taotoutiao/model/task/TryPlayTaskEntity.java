/*
 * An app offered for trial: package name, logo, name, intro and download URL.
 */
package com.ly.taotoutiao.model.task;

public class TryPlayTaskEntity {

    public String packageName;
    public String logo;
    public String name;
    public String intro;
    public String downloadUrl;

}
