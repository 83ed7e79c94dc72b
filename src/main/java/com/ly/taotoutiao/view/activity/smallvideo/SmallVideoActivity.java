/*
 * Full-screen small-video player. initViews hands the launching intent's extras to a
 * SmallVideoFragment, and both the on-screen back button and system back go through onBack. onBack
 * writes the fragment's list back to SmallVideoListEntity, returns the current video id and
 * position with result code 102, logs an event and finishes.
 */
package com.ly.taotoutiao.view.activity.smallvideo;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import butterknife.OnClick;

import com.blankj.utilcode.util.BarUtils;
import com.ly.taotoutiao.R;
import com.ly.taotoutiao.model.smallvideo.SmallVideoListEntity;
import com.ly.taotoutiao.view.activity.BaseActivity;
import com.ly.taotoutiao.view.fragment.smallvideo.SmallVideoFragment;
import com.umeng.analytics.MobclickAgent;

public class SmallVideoActivity extends BaseActivity {

    private static final String TAG = "SmallVideoActivity";
    private SmallVideoFragment videoFragment;

    @Override
    public int getLayoutId() {
        transparentStatusBar = true;
        return R.layout.activity_small_video;
    }

    @Override
    public String getTitleText() {
        return null;
    }

    @Override
    public void initViews() {
        BarUtils.setStatusBarLightMode(this,false);
        BarUtils.setStatusBarColor(this, 0);
        Bundle bundle = getIntent().getExtras();
        videoFragment = new SmallVideoFragment();
        videoFragment.setArguments(bundle);
        // fromActivity and prepareList are applied before the transaction is committed, so the
        // fragment already has its arguments and list when it is attached.
        videoFragment.fromActivity = true;
        videoFragment.prepareList();
        // replace swaps out whatever fragment frameLayout holds, so after recreation only this new
        // fragment is shown.
        getSupportFragmentManager().beginTransaction().replace(R.id.frameLayout, videoFragment).commit();
    }

    @Override
    public void initData() {

    }

    @OnClick(R.id.btn_back)
    public void onBack() {
        // If videoFragment is null, no result is set and the caller receives the default canceled
        // result.
        if (videoFragment != null) {
            SmallVideoListEntity.setList(videoFragment.getVideoList());

            String videoId = videoFragment.getCurrentVideoId();
            int pos = videoFragment.getCurrentPosition();
            Intent intent = new Intent();
            // videoId is left out when it is null or empty, so the caller must handle a missing
            // extra; pos is always sent.
            if (!TextUtils.isEmpty(videoId)) {
                intent.putExtra("videoId", videoId);
            }
            intent.putExtra("pos", pos);
            setResult(102, intent);
        }
        MobclickAgent.onEvent(getApplicationContext(), "spxqdjfh");//小视频全屏点击返回
        finish();
    }
    @Override
    public void onBackPressed() {
        // System back goes through onBack, so it returns the same result and logs the same event
        // as the on-screen button.
        onBack();
    }
}
