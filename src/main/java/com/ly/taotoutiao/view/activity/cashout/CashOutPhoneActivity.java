/*
 * Reuses the mobile-binding screen and changes only the text returned by getTitleText.
 */
package com.ly.taotoutiao.view.activity.cashout;

import com.ly.taotoutiao.view.activity.wallet.BindMobileActivity;

/**
 * 提现前验证手机号：用户的手机号尚未通过验证时（is_mobile_audio_check 为 0）由提现页打开，
 * 与绑定手机号相同，输入手机号和验证码提交，服务器据此记下验证结果
 */
public class CashOutPhoneActivity extends BindMobileActivity {

    @Override
    public String getTitleText() {
        return "验证手机号";
    }
}
