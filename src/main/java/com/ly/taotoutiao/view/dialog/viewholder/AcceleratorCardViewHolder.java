/*
 * Reads an accelerator card's type, status, multiplier, event text and remaining seconds from
 * SpUtils and shows them in four text views. It then counts the remaining time down once a second
 * on the main thread. bindCard chooses between the empty state and a live card, and the tick
 * Runnable reposts itself through the shared handler until remainingSec reaches zero. Each rebind,
 * and stopCountdown, removes pending ticks first, so only one countdown chain runs at a time.
 */
package com.ly.taotoutiao.view.dialog.viewholder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.ly.taotoutiao.R;
import com.ly.taotoutiao.utils.SpUtils;
import com.ly.taotoutiao.utils.TimeUtils;

import java.util.Locale;

/**
 * 加速卡弹窗：显示SpUtils中缓存的加速卡倍数、剩余时间（每秒倒数）和活动文字。
 * 没有可用的加速卡（类型为0或状态不为1）时显示“暂无加速卡”。
 */
public class AcceleratorCardViewHolder {
    private final TextView tvCardPro;
    private final TextView tvCardTime;
    private final TextView tvCardText;
    private final TextView tvCardClose;
    /**
     * Bound to the main looper, so every tick runs on the UI thread, where the TextViews may be
     * touched.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Seconds left on the card. bindCard sets it and tick decrements it, so the two must not run
     * on different threads.
     */
    private long remainingSec;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            tvCardTime.setText(TimeUtils.formatCountdown(remainingSec));
            // The value is shown before it is decremented, and a tick that shows 0 does not
            // repost. For example, 3 shows 3, 2, 1 and 0 over three seconds and then stops.
            if (remainingSec > 0) {
                remainingSec--;
                handler.postDelayed(this, 1000);
            }
        }
    };

    public AcceleratorCardViewHolder(View view) {
        tvCardPro = (TextView) view.findViewById(R.id.tv_card_pro);
        tvCardTime = (TextView) view.findViewById(R.id.tv_card_time);
        tvCardText = (TextView) view.findViewById(R.id.tv_card_text);
        tvCardClose = (TextView) view.findViewById(R.id.tv_card_close);
    }

    public void bindCard(Context context) {
        // The stored value is turned into text and parsed. A value that is not numeric throws
        // NumberFormatException here.
        int type = Integer.parseInt(SpUtils.get(context, "DOUBLE_CARD_TYPE", Integer.valueOf(0)).toString());
        int status = Integer.parseInt(SpUtils.get(context, "DOUBLE_CARD_STATUS", Integer.valueOf(0)).toString());
        if (type == 0 || status != 1) {
            // Stops a countdown left from an earlier binding; otherwise its ticks would keep
            // writing into the time view that is cleared below.
            handler.removeCallbacks(tick);
            tvCardTime.setText("");
            tvCardText.setText("");
            tvCardPro.setText("暂无加速卡");
            return;
        }
        String pro = SpUtils.get(context, "DOUBLE_CARD_PRO", Float.valueOf(0F)).toString();
        // pro is already text, so a stored Float 1.5 shows as 奖励x1.5 and 2.0 shows as 奖励x2.0.
        tvCardPro.setText(String.format(Locale.US, "奖励x%s", pro));
        tvCardText.setText(SpUtils.get(context, "DOUBLE_CARD_EVENT_TEXT", "").toString());
        remainingSec = Long.parseLong(SpUtils.get(context, "DOUBLE_CARD_REMAINING_SEC", Long.valueOf(0)).toString());
        // Removing pending ticks before calling run directly keeps a rebind from starting a second
        // chain that would decrement remainingSec twice a second.
        handler.removeCallbacks(tick);
        // Running the first tick directly shows the time at once instead of after a one-second
        // delay.
        tick.run();
    }

    public void setCloseListener(View.OnClickListener listener) {
        tvCardClose.setOnClickListener(listener);
    }

    public void stopCountdown() {
        handler.removeCallbacks(tick);
    }
}
