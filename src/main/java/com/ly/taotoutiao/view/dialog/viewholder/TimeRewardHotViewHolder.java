/*
 * Shows a title with rewardNum and type in red and chooses the reward icon from type, on top of
 * BaseHotRewardViewHolder.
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

import java.util.Locale;

public class TimeRewardHotViewHolder extends BaseHotRewardViewHolder {
    @BindView(R.id.tv_title)
    TextView tv_title;

    public TimeRewardHotViewHolder(View view, Context context) {
        super(view, context);
    }

    /**
     * If type equals the time_reward_title_type_1 resource string, the icon is "coin"; any other
     * value, including null, gives "cash". rewardNum and type are placed in the markup unchanged.
     */
    public void showRewardText(String rewardNum, String type) {
        Spanned spanned;
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            spanned = Html.fromHtml(String.format(Locale.US, "恭喜获得<font color=\"#ff0000\">%s%s</font>", rewardNum, type), 0);
        } else {
            spanned = Html.fromHtml(String.format(Locale.US, "恭喜获得<font color=\"#ff0000\">%s%s</font>", rewardNum, type));
        }

        tv_title.setText(spanned);
        if (TextUtils.equals(context.getResources().getString(R.string.time_reward_title_type_1), type)) {
            setRewardIcon("coin");
        } else {
            setRewardIcon("cash");
        }
    }
}
