/*
 * Invite-code form whose skip link is hidden because canSkip returns false.
 */
package com.ly.taotoutiao.view.activity.login;

/**
 * 任务中心的“填写邀请码”任务：同填写邀请码页，但不能跳过
 */
public class InviteCodeTaskActivity extends InviteCodeActivity {

    @Override
    protected boolean canSkip() {
        return false;
    }
}
