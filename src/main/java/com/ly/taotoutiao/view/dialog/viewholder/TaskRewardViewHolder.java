/*
 * Reward dialog holder that shows a red, bold reward amount in tvTodayReward and sets the matching
 * icon through the inherited setRewardIcon.
 */
package com.ly.taotoutiao.view.dialog.viewholder;

import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.ly.taotoutiao.R;
import com.ly.taotoutiao.model.RewardNumEntity;

import java.util.Locale;

public class TaskRewardViewHolder extends BaseRewardViewHolder {
    @BindView(R.id.tv_today_reward)
    TextView tvTodayReward;

    public TaskRewardViewHolder(View view, Context context) {
        super(view, context);
    }

    public void showReward(RewardNumEntity entity) {
        // Runs before the null check, so the inherited ad load happens even when entity is null.
        super.tryLoadAd();
        if (entity == null) {
            return;
        }
        Spanned sp;
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Uses the first suffix when reward_type equals "cash"; otherwise it casts num to int,
            // dropping any fraction, before adding the second suffix. API 24+ needs the flags
            // overload of Html.fromHtml, with 0 as legacy mode.
            sp = Html.fromHtml(String.format(Locale.US, "\u606D\u559C\u83B7\u5F97<font color='#ff0000'><strong>%s</strong></font>", (TextUtils.equals("cash", entity.reward_type) ? (entity.num + "元现金") : ((int) entity.num + "金币"))), 0);
        } else {
            sp = Html.fromHtml(String.format(Locale.US, "\u606D\u559C\u83B7\u5F97<font color='#ff0000'><strong>%s</strong></font>", (TextUtils.equals("cash", entity.reward_type) ? (entity.num + "元现金") : ((int) entity.num + "金币"))));
        }
        tvTodayReward.setText(sp);
        setRewardIcon(entity.reward_type);
    }
}
