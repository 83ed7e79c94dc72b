package com.ly.taotoutiao.view.activity.costdetail;

import android.view.View;
import android.widget.TextView;

import com.ly.taotoutiao.R;
import com.ly.taotoutiao.view.activity.BaseActivity;
import com.ly.taotoutiao.view.activity.MainActivity;
import com.ly.taotoutiao.view.fragment.TaskCenterFragment;
import com.ly.taotoutiao.view.fragment.costdetail.CostDetailFragment;

/**
 * 账变明细：COST_TYPE为coin（金币）或cash（现金）。
 * RESULT_CODE_TYPE说明从哪里打开，关闭时回给打开者对应的结果：
 * UNION（首页奖励弹窗）回金币或现金的结果码，TASK_CENTER（任务中心）回刷新。
 */
public class CostDetailActivity extends BaseActivity {
    public static final String COST_TYPE_KEY = "COST_TYPE";
    public static final String RESULT_CODE_TYPE_KEY = "RESULT_CODE_TYPE";

    private String costType;
    private String resultCodeType;

    @Override
    public int getLayoutId() {
        hasToolbar = true;
        return R.layout.activity_cost_detail;
    }

    @Override
    public void initViews() {
        costType = getIntent().getStringExtra(COST_TYPE_KEY);
        resultCodeType = getIntent().getStringExtra(RESULT_CODE_TYPE_KEY);
        ((TextView) findViewById(R.id.tv_cost_title)).setText("cash".equals(costType) ? "现金明细" : "金币明细");
        findViewById(R.id.img_cost_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        if (getSupportFragmentManager().findFragmentById(R.id.fl_cost_detail) == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_cost_detail, CostDetailFragment.newInstance(costType))
                    .commit();
        }
    }

    @Override
    public void finish() {
        if ("UNION".equals(resultCodeType)) {
            setResult("cash".equals(costType) ? MainActivity.RESULT_CODE_REWARD_CASH : MainActivity.RESULT_CODE_REWARD_COIN);
        } else if ("TASK_CENTER".equals(resultCodeType)) {
            setResult(TaskCenterFragment.RESULT_CODE_REFRESH);
        }
        super.finish();
    }
}
