/*
 * Builds a two-page pager with one CostDetailFragment per entry in types and tabs taken from
 * titles. It can jump to the cash page at start. When the screen is opened with the UNION result
 * type, leaving it sets a result code that depends on which page is showing.
 */
package com.ly.taotoutiao.view.activity.costdetail;

import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.ly.taotoutiao.R;
import com.ly.taotoutiao.widget.PagerTabs;
import com.ly.taotoutiao.view.activity.BaseActivity;
import com.ly.taotoutiao.view.activity.MainActivity;
import com.ly.taotoutiao.view.adapter.sharetask.TaskPagerAdapter;
import com.ly.taotoutiao.view.fragment.costdetail.CostDetailFragment;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * 账变明细：金币、现金两页，COST_TYPE（coin/cash）决定先显示哪一页。
 * RESULT_CODE_TYPE为UNION时（首页奖励弹窗打开），返回时按当前页带回现金或金币的结果码。
 */
public class CostDetailActivity extends BaseActivity {

    /**
     * Intent extra keys and their values. TYPE_COIN and TYPE_CASH also serve as the page types.
     */
    public static final String COST_TYPE_KEY = "COST_TYPE";
    public static final String RESULT_CODE_TYPE_KEY = "RESULT_CODE_TYPE";
    public static final String TYPE_COIN = "coin";
    public static final String TYPE_CASH = "cash";

    @BindView(R.id.magicIndicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.img_left)
    ImageView imgLeft;
    @BindView(R.id.viewpager)
    ViewPager viewpager;

    /**
     * titles and types are parallel arrays: index 0 is coin and index 1 is cash, and the page
     * order follows types.
     */
    String[] titles = {"金币", "现金"};
    String[] types = {TYPE_COIN, TYPE_CASH};
    String resultCodeType;

    @Override
    public int getLayoutId() {
        hasToolbar = true;
        return R.layout.activity_msg;
    }

    @Override
    public void initViews() {
        resultCodeType = getIntent().getStringExtra(RESULT_CODE_TYPE_KEY);
        List<Fragment> list = new ArrayList<>();
        for (String type : types) {
            list.add(CostDetailFragment.newInstance(type));
        }
        viewpager.setAdapter(new TaskPagerAdapter(getSupportFragmentManager(), list));

        PagerTabs.bind(this, magicIndicator, viewpager, titles, Color.parseColor("#3A3A3A"));

        // Any other value, including a missing extra, leaves the first (coin) page selected.
        if (TextUtils.equals(TYPE_CASH, getIntent().getStringExtra(COST_TYPE_KEY))) {
            viewpager.setCurrentItem(1);
        }
        imgLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Without the UNION extra, no result is set here.
        if (TextUtils.equals("UNION", resultCodeType)) {
            // Example: on page 1, types[1] is cash, so the result is RESULT_CODE_REWARD_CASH. On
            // page 0 the result is RESULT_CODE_REWARD_COIN.
            setResult(TYPE_CASH.equals(types[viewpager.getCurrentItem()])
                    ? MainActivity.RESULT_CODE_REWARD_CASH : MainActivity.RESULT_CODE_REWARD_COIN);
        }
        super.onBackPressed();
    }
}
