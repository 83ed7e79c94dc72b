/*
 * Full-screen detail screen for one small video. initViews makes the status bar transparent,
 * passes the intent extras to a SmallVideoDetailFragment and adds it to frameLayout. btn_back only
 * finishes the activity and returns no result.
 */
package com.ly.taotoutiao.view.activity.smallvideo;

import android.os.Bundle;

import butterknife.OnClick;

import com.blankj.utilcode.util.BarUtils;
import com.ly.taotoutiao.R;
import com.ly.taotoutiao.view.activity.BaseActivity;
import com.ly.taotoutiao.view.fragment.smallvideo.SmallVideoDetailFragment;

public class SmallVideoDetailActivity extends BaseActivity {

    private static final String TAG = "SmallVideoDetailActivity";

    @Override
    public int getLayoutId() {
        transparentStatusBar = true;
        return R.layout.activity_small_video_detail;
    }

    @Override
    public String getTitleText() {
        return null;
    }

    @Override
    public void initViews() {
        // With light mode off and color 0, which is fully transparent ARGB, the video shows
        // through the bar under light icons.
        BarUtils.setStatusBarLightMode(this,false);
        BarUtils.setStatusBarColor(this, 0);
        Bundle bundle = getIntent().getExtras();
        SmallVideoDetailFragment detailFragment = new SmallVideoDetailFragment();
        detailFragment.setArguments(bundle);
        // A new fragment is built on every call but added only when frameLayout is empty, so after
        // recreation the restored fragment stays and the new one is dropped.
        if (getSupportFragmentManager().findFragmentById(R.id.frameLayout) == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.frameLayout, detailFragment).commit();
        }
    }

    @Override
    public void initData() {

    }

    @OnClick(R.id.btn_back)
    public void onBack() {
        finish();
    }

}
