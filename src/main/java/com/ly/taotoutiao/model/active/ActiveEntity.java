package com.ly.taotoutiao.model.active;

import java.util.List;

public class ActiveEntity {
    public int son_num; //	邀请好友数
    public int valid_son_num; //	有效邀请数
    public int reward_cash; //	获取奖励（金额）
    public List<TypeEntity> type_list; //	数组
    public List<RankInfoEntity> rank_list; //	数组
    public String my_order_idx; //	我的名次

    /**
     * TypeEntity and RankInfoEntity are package-private static classes, so code outside this
     * package cannot name their types.
     */
    static class TypeEntity {
        public String cash; //	奖励金额
        public int cnt;     //	次数
        public int status;  //	状态
    }

    static class RankInfoEntity {
        public String nick_name; //	昵称
        public int son_num;      //	总数
    }
}
