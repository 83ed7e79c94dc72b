/*
 * Wraps one version record in the field versoin: tip flag, channel, text, platform, download link,
 * ids and version values.
 */
package com.ly.taotoutiao.model.version;

public class VersionInfoEntity {

    public VersionInfo versoin;

    public static class VersionInfo {

        public int update_tip;//    是否提示更新0：不提示 1：提示更新
        public String channel;// 渠道
        public String content;// 更新文案
        public int platform_id;// 平台
        public String download_url;//    下载链接
        public int bundleid;
        /**
         * Boxed Long, so it stays null when no creation time is set, unlike the int fields.
         */
        public Long create_time;

        public int is_delete;

        public int id;//版本编号
        public String version_num;//版本
        public int versionCode;//用于比较版本大小

    }
}
