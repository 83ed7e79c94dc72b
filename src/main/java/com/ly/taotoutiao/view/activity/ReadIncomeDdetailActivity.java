package com.ly.taotoutiao.view.activity;

import android.view.View;
import android.widget.TextView;

import com.ly.taotoutiao.R;
import com.ly.taotoutiao.view.fragment.costdetail.CostDetailFragment;

/**
 * 阅读或观看视频的收益明细：TYPE为news（阅读）或video（视频），列出该类奖励记录
 */
public class ReadIncomeDdetailActivity extends BaseActivity {
    public static final String TYPE_KEY = "TYPE";

    @Override
    public int getLayoutId() {
        hasToolbar = true;
        return R.layout.activity_cost_detail;
    }

    @Override
    public void initViews() {
        String type = getIntent().getStringExtra(TYPE_KEY);
        ((TextView) findViewById(R.id.tv_cost_title)).setText("video".equals(type) ? "视频收益明细" : "阅读收益明细");
        findViewById(R.id.img_cost_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        if (getSupportFragmentManager().findFragmentById(R.id.fl_cost_detail) == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_cost_detail, CostDetailFragment.newInstance(type))
                    .commit();
        }
    }
}
