/*
 * Fills a sign-in success dialog from a RewardEntity. Today's and tomorrow's rewards are each
 * formatted as a bold amount with a cash or coin suffix, parsed as HTML and set on their text
 * views, and Glide loads an icon chosen by today's reward type. The confirm button's click is
 * forwarded to an OpenCloseListener as onOpen. Views are bound in the constructor, so it must run
 * before showReward.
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
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.ly.taotoutiao.R;
import com.ly.taotoutiao.callback.OpenCloseListener;
import com.ly.taotoutiao.model.RewardEntity;

import java.util.Locale;

public class SignSuccessViewHolder {

    @BindView(R.id.iv_hb)
    ImageView img;
    @BindView(R.id.tv_today_reward)
    TextView tvTodayReward;
    @BindView(R.id.tv_tomorrow_reward)
    TextView tvTomorrowReward;
    @BindView(R.id.btn_sure)
    TextView btnSure;

    private OpenCloseListener listener;
    Context context;

    /**
     * Both the bound views and the stored context are needed by showReward.
     */
    public SignSuccessViewHolder(View view, Context context) {
        ButterKnife.bind(this, view);
        this.context = context;
    }

    @OnClick(R.id.btn_sure)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_sure:
                if (listener != null)
                    listener.onOpen();
                break;
            default:
                break;
        }
    }

    /**
     * 显示
     */
    public void showReward(RewardEntity entity) {
        // Only a null entity is skipped; entity.reward and entity.next are used without checks.
        if (entity == null)
            return;
        Spanned spanned;
        // The flag form of Html.fromHtml exists only from API 24 (N), so older devices take the
        // one-argument call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // A reward_type of "cash" shows num unchanged with the cash suffix; any other type,
            // including null, casts num to int, so 12.9 shows as 12 with the coin suffix.
            spanned = Html.fromHtml(String.format(Locale.US, "恭喜获得<strong>%s</strong>", (TextUtils.equals("cash", entity.reward.reward_type) ? entity.reward.num + "元现金" : ((int) entity.reward.num) + "金币")), Html.FROM_HTML_MODE_LEGACY);
        } else {
            spanned = Html.fromHtml(String.format(Locale.US, "恭喜获得<strong>%s</strong>", (TextUtils.equals("cash", entity.reward.reward_type) ? entity.reward.num + "元现金" : ((int) entity.reward.num) + "金币")));
        }
        tvTodayReward.setText(spanned);
        Spanned spanned1;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            spanned1 = Html.fromHtml(String.format(Locale.US, "明日签到可获得<strong>%s</strong>", (TextUtils.equals("cash", entity.next.reward_type) ? entity.next.reward_value + "元现金" : ((int) entity.next.reward_value) + "金币"), Html.FROM_HTML_MODE_LEGACY));
        } else {
            spanned1 = Html.fromHtml(String.format(Locale.US, "明日签到可获得<strong>%s</strong>", (TextUtils.equals("cash", entity.next.reward_type) ? entity.next.reward_value + "元现金" : ((int) entity.next.reward_value) + "金币")));
        }
        tvTomorrowReward.setText(spanned1);
        // This comparison uses String.equals rather than TextUtils.equals, so reward.reward_type
        // must be non-null here.
        Glide.with(context)
                .load(entity.reward.reward_type.equals("cash")?R.mipmap.icon_sign_hb:R.mipmap.icon_jin)
                .into(img);
    }

    public void setListener(OpenCloseListener listener) {
        this.listener = listener;
    }


}
