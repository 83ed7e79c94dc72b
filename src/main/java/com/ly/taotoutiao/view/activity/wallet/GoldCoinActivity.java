/*
 * Builds the coin-task list from the bundled asset task.json. initView parses the asset into
 * TaskListEntity and inflates one row per task, in file order. It fills in each row's icon, name,
 * info, reward and button text. Each button gets a throttled listener that opens the screen
 * matching the task's id. initData does nothing.
 */
package com.ly.taotoutiao.view.activity.wallet;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.ly.taotoutiao.R;
import com.ly.taotoutiao.callback.ThrottledClickListener;
import com.ly.taotoutiao.model.news.TaskListEntity;
import com.ly.taotoutiao.utils.AssetUtils;
import com.ly.taotoutiao.utils.JsonUtils;
import com.ly.taotoutiao.view.activity.BaseActivity;
import com.ly.taotoutiao.view.activity.MainActivity;
import com.ly.taotoutiao.view.activity.login.InviteCodeTaskActivity;
import com.sdk.searchsdk.SearchActivity;

public class GoldCoinActivity extends BaseActivity {

    /**
     * Values of task_id in task.json. Ids 1, 4 and 5 all open InviteFriendsActivity, and an id
     * outside 1 to 6 matches no case, so its button does nothing.
     */
    private static final int TASK_INVITE = 1;
    private static final int TASK_MAIN = 2;
    private static final int TASK_SEARCH = 3;
    private static final int TASK_SHARE = 4;
    private static final int TASK_INVITE_FRIENDS = 5;
    private static final int TASK_INVITE_CODE = 6;

    @BindView(R.id.ll_task)
    LinearLayout llTask;

    @Override
    public int getLayoutId() {
        return R.layout.activity_gold_task;
    }

    @Override
    public void initView() {
        String json = AssetUtils.readAsset(this, "task.json");
        TaskListEntity taskList = JsonUtils.fromJson(json, TaskListEntity.class);
        // The loop variable is final, so each row's listener keeps its own task.
        for (final TaskListEntity.TaskEntity taskEntity : taskList.tasks) {
            // Inflated with no parent, so the row root's layout attributes are not applied;
            // addView then gives it the LinearLayout's default parameters.
            View taskView = LayoutInflater.from(this).inflate(R.layout.item_task_introduce, null, false);
            ImageView ivTaskIcon = (ImageView) taskView.findViewById(R.id.iv_task_icon);
            TextView tvTaskName = (TextView) taskView.findViewById(R.id.tv_task_name);
            TextView tvTaskInfo = (TextView) taskView.findViewById(R.id.tv_task_info);
            TextView tvReward = (TextView) taskView.findViewById(R.id.tv_reward);
            TextView btnDoTask = (TextView) taskView.findViewById(R.id.btn_do_task);
            // The icon is looked up by name among the mipmap resources. getIdentifier returns 0
            // for an unknown name, which leaves the icon empty.
            ivTaskIcon.setImageResource(GoldCoinActivity.this.getResources().getIdentifier(taskEntity.task_icon, "mipmap", getPackageName()));
            tvTaskName.setText(taskEntity.task_name);
            tvTaskInfo.setText(taskEntity.task_info);
            // A null or empty reward hides the reward text with GONE, so it takes no space in the
            // row.
            if (TextUtils.isEmpty(taskEntity.task_reward)) {
                tvReward.setVisibility(View.GONE);
            } else {
                tvReward.setText(taskEntity.task_reward);
            }
            btnDoTask.setText(taskEntity.task_do);
            btnDoTask.setOnClickListener(new ThrottledClickListener() {
                @Override
                public void onSafeClick(View v) {
                    switch (taskEntity.task_id) {
                        case TASK_INVITE:
                            openActivity(InviteFriendsActivity.class);
                            break;
                        case TASK_MAIN:
                            // Opens the main screen with JUMP_TYPE 0 and finishes this one, so
                            // going back does not return to the task list.
                            Intent mainIntent = new Intent(GoldCoinActivity.this.context, MainActivity.class);
                            mainIntent.putExtra("JUMP_TYPE", 0);
                            startActivity(mainIntent);
                            finish();
                            break;
                        case TASK_SEARCH:
                            openActivity(SearchActivity.class);
                            break;
                        case TASK_SHARE:
                            openActivity(InviteFriendsActivity.class);
                            break;
                        case TASK_INVITE_FRIENDS:
                            openActivity(InviteFriendsActivity.class);
                            break;
                        case TASK_INVITE_CODE:
                            openActivity(InviteCodeTaskActivity.class);
                            break;

                    }
                }
            });
            llTask.addView(taskView);
        }

    }

    @Override
    public void initData() {

    }

    @Override
    public String getTitleText() {
        return "金币任务";
    }
}
