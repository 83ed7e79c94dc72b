/*
 * Holds update text, download link, an update-tip flag (0 or 1) and a reward flag.
 */
package com.ly.taotoutiao.model.version;

public class UpdateVersionEntity {

    public String content;
    public String download_url;
    public int update_tip;//    是否提示更新0：不提示 1：提示更新
    public int is_reward;

}
