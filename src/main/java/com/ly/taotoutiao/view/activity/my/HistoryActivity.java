/*
 * Watch-history screen that reuses the collection layout and fills its fl_content container with a
 * SmallHistoryFragment when initViews runs.
 */
package com.ly.taotoutiao.view.activity.my;

import com.ly.taotoutiao.R;
import com.ly.taotoutiao.view.activity.BaseActivity;
import com.ly.taotoutiao.view.fragment.my.SmallHistoryFragment;

/**
 * 个人中心-观看记录
 */
public class HistoryActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        // Shares activity_collection with CollectionActivity, so the fl_content id used in
        // initViews must stay in that layout.
        return R.layout.activity_collection;
    }

    @Override
    public String getTitleText() {
        return "观看历史";
    }

    @Override
    public void initViews() {
        if (getSupportFragmentManager().findFragmentById(R.id.fl_content) == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.fl_content,new SmallHistoryFragment()).commit();
        }
    }

    @Override
    public void initData() {

    }
}
