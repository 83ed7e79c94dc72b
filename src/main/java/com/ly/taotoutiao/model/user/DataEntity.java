package com.ly.taotoutiao.model.user;

/**
 * 返回的数据
 */
public class DataEntity {

    public String invite_url;//  分享连接

    public String rule_url;//  规则链接

    public String download_url;//  邀请二维码图片

    public String token;//  token

    public float reward_cash;//  提现金额

    public int self_update_reward;//   应用宝分享奖励

    public int has_device;//  是否存在设备码（是否刷机）

    public int is_new_user;//   是否新用户

    public int chanceless_video;//   提示用户视频刷完

    public int chanceless_article;//   提示用户文章刷完

    /**
     * An int flag, not a boolean: 0 hides the search box and 1 shows it.
     */
    public int search_sdk_flag;//   是否搜索（0：不显示搜索框  1：显示）

    public UserEntity user_info;


    public ShareMessageEntity share_message;

    public RewardMsgEntity reward_message;

    public TimesEntity times;

    public static class ShareMessageEntity {
        public String title;//    标题
        public String describe;//   内容
    }

    /**
     * This nested class is separate from the top-level model.user.RewardMsgEntity of the same
     * name.
     */
    public static class RewardMsgEntity {
        public int id;//    视频任务Id（看视频时需要上传）
        public String msg;//   视频任务奖励文字描述
        public int num;//    视频任务奖励金币数
        public int read_msg_flag;// 临时消息已读属性 0为新，1为已读
    }

    /**
     * TimesEntity.times is the remaining count; the outer field times holds this object.
     */
    public static class TimesEntity {
        public String msg;//    阅读视频或文章文字描述
        public int times;//    阅读视频或文章剩余次数
    }

}
