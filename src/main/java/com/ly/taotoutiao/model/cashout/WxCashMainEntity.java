/*
 * Data for a cash-out main screen: the balance, three flags, the goods and nested account info.
 */
package com.ly.taotoutiao.model.cashout;

import java.util.List;

public class WxCashMainEntity {
    public float cash; //	余额
    public boolean wx_info_flag; //	是否绑定微信
    public boolean charge_order_flag; //	是否配置服务
    public boolean wx_activity_flag; //	是否允许提现标志
    /**
     * Uses the CashOutEntity type nested in CashMainEntity, not the top-level CashOutEntity of
     * this package.
     */
    public List<CashMainEntity.CashOutEntity> goods; //	提现商品
    public WxInfoEntity wx_info; //	微信信息

    public class WxInfoEntity {
        public String real_name; //	姓名
        public String wx_name; //	微信别名
        public String wx_icon; //	头像
        public String wx_id; //	是否绑定
    }
}
