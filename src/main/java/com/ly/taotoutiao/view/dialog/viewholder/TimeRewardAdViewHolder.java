/*
 * Reward dialog holder with two image views, a title and a go-to-task button. The title shows
 * rewardNum and type in red, and the icon is "coin" only when type equals the
 * time_reward_title_type_1 string resource. Both the go-to-task and the close clicks record a
 * Umeng analytics event before reaching the listener.
 */
package com.ly.taotoutiao.view.dialog.viewholder;

import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ly.taotoutiao.R;
import com.ly.taotoutiao.utils.BitmapUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.Locale;

public class TimeRewardAdViewHolder extends BaseRewardViewHolder {
    @BindView(R.id.iv_reward_dialog_anim)
    ImageView ivRewardDialogAnim;

    @BindView(R.id.iv_reward_dialog_icon)
    ImageView ivRewardDialogicon;

    @BindView(R.id.tv_title)
    TextView tv_title;

    public TimeRewardAdViewHolder(View view, Context context) {
        super(view, context);

        // Bound views are usable here because the super constructor has already run
        // ButterKnife.bind.
        ivRewardDialogAnim.setImageBitmap(BitmapUtils.readBitmap(context, R.drawable.reward_dialog_anim));
        ivRewardDialogicon.setImageBitmap(BitmapUtils.readBitmap(context, R.mipmap.reward_dialog_icon_coin));
    }

    public void showRewardText(String rewardNum, String type) {
        Spanned spanned;
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            spanned = Html.fromHtml(String.format(Locale.US, "恭喜获得<font color=\"#ff0000\">%s%s</font>", rewardNum, type), 0);
        } else {
            spanned = Html.fromHtml(String.format(Locale.US, "恭喜获得<font color=\"#ff0000\">%s%s</font>", rewardNum, type));
        }

        tv_title.setText(spanned);
        // Any other type, including null, selects the "cash" icon.
        if (TextUtils.equals(context.getResources().getString(R.string.time_reward_title_type_1), type)) {
            setRewardIcon("coin");
        } else {
            setRewardIcon("cash");
        }
    }

    @OnClick(R.id.btn_time_reward_gotask)
    public void btn_time_reward_gotask() {
        // Without a listener, no analytics event is recorded either.
        if (listener != null) {
            MobclickAgent.onEvent(context, "shiduanjianglitanchuanganniu");
            listener.onAction();
        }
    }

    @Override
    void btnClose() {
        if (listener != null) {
            MobclickAgent.onEvent(context, "shiduanjianglitanchuangguanbi");
            listener.onClose();
        }
    }

}
