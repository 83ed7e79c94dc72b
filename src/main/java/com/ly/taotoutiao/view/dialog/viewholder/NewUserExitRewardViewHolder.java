/*
 * Holds the content view of an exit reward dialog with two panels. The closed panel offers to open
 * the reward, and the opened panel shows coin and type text. The constructor starts in the closed
 * state; showOpenedReward switches to the opened panel and reset switches back. The leave, open
 * and confirm buttons forward to one ExitActionListener.
 */
package com.ly.taotoutiao.view.dialog.viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ly.taotoutiao.R;

public class NewUserExitRewardViewHolder {
    public View rootView;
    private Context context;
    @BindView(R.id.tv_index_reward_coin)
    TextView tv_index_reward_coin;
    @BindView(R.id.tv_index_reward_type)
    TextView tv_index_reward_type;
    @BindView(R.id.bgn_index_reward_confirm)
    TextView bgn_index_reward_confirm;
    @BindView(R.id.ll_reward_open)
    LinearLayout ll_reward_open;
    @BindView(R.id.ll_reward_close)
    LinearLayout ll_reward_close;


    public NewUserExitRewardViewHolder(Context context) {
        this.context = context;
        // Inflated without a parent; the caller attaches rootView to its dialog.
        rootView = LayoutInflater.from(context).inflate(R.layout.dialog_new_user_exit, null, false);
        ButterKnife.bind(this, rootView);
        // Forces the closed state whatever the layout declares, matching what reset produces.
        ll_reward_open.setVisibility(View.GONE);
        ll_reward_close.setVisibility(View.VISIBLE);
    }

    /**
     * Sets both texts, then shows the opened panel and hides the closed one.
     */
    public void showOpenedReward(String coin, String type) {
        tv_index_reward_coin.setText(coin);
        tv_index_reward_type.setText(type);
        ll_reward_open.setVisibility(View.VISIBLE);
        ll_reward_close.setVisibility(View.GONE);
    }

    public void reset() {
        tv_index_reward_coin.setText("");
        tv_index_reward_type.setText("");
        ll_reward_open.setVisibility(View.GONE);
        ll_reward_close.setVisibility(View.VISIBLE);
    }

    //点击按钮退出
    @OnClick(R.id.btn_reward_leave)
    public void btn_reward_leave() {
        // Each handler does nothing while no listener is set.
        if (listener != null) {
            listener.onLeave();
        }
    }

    //马上拆开
    @OnClick(R.id.btn_index_reward_open)
    public void bgn_index_reward_open() {
        if (listener != null) {
            listener.onRewardOpen();
        }
    }

    //确认
    @OnClick(R.id.bgn_index_reward_confirm)
    public void bgn_index_reward_confirm() {
        if (listener != null) {
            listener.onConfirm();
        }
    }

    /**
     * Callbacks for the three buttons; panel changes are left to the listener calling back into
     * this holder.
     */
    public interface ExitActionListener {
        void onLeave();

        void onRewardOpen();

        void onConfirm();
    }

    private ExitActionListener listener;

    public void setListener(ExitActionListener listener) {
        this.listener = listener;
    }
}
