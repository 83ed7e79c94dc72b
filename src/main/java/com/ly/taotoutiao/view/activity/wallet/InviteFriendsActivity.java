/*
 * Shows the invite-friends screen by placing one of two fragments in the R.id.fragment container,
 * chosen by the app's switch info. getTitleText loads that switch info into the field and
 * initViews reads it, so the title and the fragment agree only when getTitleText has run first; a
 * null switch info gives the default title and InviteFriendsFragment.
 */
package com.ly.taotoutiao.view.activity.wallet;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import com.ly.taotoutiao.R;
import com.ly.taotoutiao.model.initsetting.SwitchInfoEntity;
import com.ly.taotoutiao.view.activity.BaseActivity;
import com.ly.taotoutiao.view.fragment.task.InviteFriendsFragment;
import com.ly.taotoutiao.view.fragment.task.YunKongInviteFriendsFragment;

/**
 * 类描述：邀请好友页面
 */
public class InviteFriendsActivity extends BaseActivity {
    SwitchInfoEntity switchInfo;

    @Override
    public int getLayoutId() {
        return R.layout.activity_invite_friend;
    }

    @Override
    public String getTitleText() {
        switchInfo = app.getSwitchInfo();
        if (switchInfo == null) {
            return getResources().getString(R.string.title_stzq);
        } else {
            // When the invite_page flag is true the literal title is used, otherwise the same
            // string resource as in the null case.
            return switchInfo.getInvite_page() ? "邀请好友" : getResources().getString(R.string.title_stzq);
        }
    }

    @Override
    public void initViews() {
        //替换子fragment
        FragmentTransaction mTransaction = getSupportFragmentManager().beginTransaction();
        if (switchInfo == null) {
            mTransaction.replace(R.id.fragment, new InviteFriendsFragment());
        } else {
            Fragment f = switchInfo.getInvite_page() ? new YunKongInviteFriendsFragment() : new InviteFriendsFragment();
            mTransaction.replace(R.id.fragment, f);
        }
        mTransaction.commitAllowingStateLoss();
    }

    @Override
    public void loadData() {

    }

    @Override
    public void onBackPressed() {
        this.finish();
    }

}
