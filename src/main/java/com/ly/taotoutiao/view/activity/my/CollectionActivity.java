/*
 * Personal-center liked-items screen. BaseActivity takes the layout and title from these
 * overrides, and initViews places a SmallCollectionFragment in the fl_content container.
 */
package com.ly.taotoutiao.view.activity.my;

import com.ly.taotoutiao.R;
import com.ly.taotoutiao.view.activity.BaseActivity;
import com.ly.taotoutiao.view.fragment.my.SmallCollectionFragment;

/**
 * 个人中心-我的喜欢
 */
public class CollectionActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_collection;
    }

    @Override
    public String getTitleText() {
        return "我的喜欢";
    }

    @Override
    public void initViews() {

        // The fragment is added only when the container is empty, so a fragment restored after
        // recreation is not covered by a second copy.
        if (getSupportFragmentManager().findFragmentById(R.id.fl_content) == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.fl_content,new SmallCollectionFragment()).commit();
        }
    }

    @Override
    public void initData() {

    }
}
