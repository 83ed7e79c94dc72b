/*
 * Builds and drives the content view of a reward dialog that has three panels in one layout: a
 * closed reward panel, a task panel, and an opened panel that shows the coin result. The
 * constructor inflates the layout, binds views and click handlers through ButterKnife, and loads
 * each panel's background image asynchronously with Glide. A caller picks a panel with
 * showRewardOrTask and runs playAnimation to bring the frame in. It calls showOpenedReward once a
 * reward is opened and reset before the holder is shown again. Button taps go to one
 * RewardActionListener set through setListener.
 */
package com.ly.taotoutiao.view.dialog.viewholder;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.ViewTarget;
import com.ly.taotoutiao.R;
import com.ly.taotoutiao.model.task.TaskInfoEntity;

public class IndexRewardViewHolder {
    /**
     * Values for the type argument of showRewardOrTask; any value other than TYPE_REWARD selects
     * the task panel.
     */
    public static final int TYPE_REWARD = 0, TYPE_TASK = 1;
    public View rootView;
    private Context context;
    @BindView(R.id.view_back_anim)
    ImageView view_back_anim;
    @BindView(R.id.tv_index_reward_title)
    TextView tv_index_reward_title;
    @BindView(R.id.tv_index_reward_action)
    TextView tv_index_reward_action;
    @BindView(R.id.ll_reward_close)
    LinearLayout ll_reward_close;

    @BindView(R.id.tv_index_reward_coin)
    TextView tv_index_reward_coin;
    @BindView(R.id.tv_index_reward_type)
    TextView tv_index_reward_type;
    @BindView(R.id.ll_reward_open)
    LinearLayout ll_reward_open;

    @BindView(R.id.fl)
    FrameLayout fl;
    @BindView(R.id.tv_index_reward_task_coin)
    TextView tv_index_reward_task_coin;
    @BindView(R.id.tv_index_reward_task_action)
    TextView tv_index_reward_task_action;
    @BindView(R.id.ll_reward_task)
    LinearLayout ll_reward_task;
    @BindView(R.id.ll_content)
    LinearLayout ll_content;


    /**
     * Both animation fields are built on the first playAnimation call and reused afterwards, so
     * their setup runs once per holder.
     */
    private AnimationDrawable rewardAnimation;
    private AnimationSet animationSet;

    public IndexRewardViewHolder(Context context) {
        this.context = context;
        // Inflated with no parent, so the root view's layout attributes are not applied here; the
        // caller attaches rootView to its dialog.
        rootView = LayoutInflater.from(context).inflate(R.layout.dialog_index_reward, null, false);
        // Must run before the Glide calls below, which read the bound panel fields.
        ButterKnife.bind(this, rootView);
        // A ViewTarget is used instead of an ImageView target so the loaded image becomes the
        // LinearLayout's background; getCurrent takes the drawable's current frame. The same
        // pattern repeats for the task and opened panels.
        Glide.with(context).load(R.mipmap.index_reward_bg).into(new ViewTarget<View, GlideDrawable>(ll_reward_close) {
            @Override
            public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> transition) {
                view.setBackground(resource.getCurrent());
            }
        });

        Glide.with(context).load(R.mipmap.index_reward_task_bg).into(new ViewTarget<View, GlideDrawable>(ll_reward_task) {
            @Override
            public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> transition) {
                view.setBackground(resource.getCurrent());
            }
        });

        Glide.with(context).load(R.mipmap.index_reward_opened_bg).into(new ViewTarget<View, GlideDrawable>(ll_reward_open) {
            @Override
            public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> transition) {
                view.setBackground(resource.getCurrent());
            }
        });
    }

    /**
     * Shows either the closed panel with fixed title and action text, or the task panel filled
     * from entity. entity is read only in the task branch, so it may be null when type is
     * TYPE_REWARD. The opened panel's visibility is left untouched.
     */
    public void showRewardOrTask(int type, TaskInfoEntity entity) {
        if (type == TYPE_REWARD) {
            ll_reward_task.setVisibility(View.GONE);
            ll_reward_close.setVisibility(View.VISIBLE);
            tv_index_reward_title.setText("送你一个大红包");
            tv_index_reward_action.setText("点击马上领取吧");
        } else {
            ll_reward_task.setVisibility(View.VISIBLE);
            ll_reward_close.setVisibility(View.GONE);
            // For a reward_num of 50 the label reads +50.
            tv_index_reward_task_coin.setText("+" + entity.reward_num);
            tv_index_reward_task_action.setText(entity.button_msg);
        }
    }

    /**
     * Restarts the frame animation on view_back_anim at once, then reveals ll_content and plays
     * the entrance animation on fl 600 ms later.
     */
    public void playAnimation() {
        if (rewardAnimation == null) {
            rewardAnimation = (AnimationDrawable) view_back_anim.getDrawable();
            // One-shot, so the frames play once and stop on the last frame instead of looping.
            rewardAnimation.setOneShot(true);
        }
        rewardAnimation.start();

        if (animationSet == null) {
            animationSet = (AnimationSet) AnimationUtils.loadAnimation(context, R.anim.index_reward_anim);
            // Uses the layout-param width, not the measured width. A width of 600 starts the slide
            // 150 px to the right and 200 px above its final place.
            int width = ll_reward_close.getLayoutParams().width;
            TranslateAnimation animation = new TranslateAnimation(width / 4, 0, -200, 0);
            // The slide is added to the set loaded from the anim resource, so it plays together
            // with the animations defined there.
            animationSet.addAnimation(animation);
            // anticipate_overshoot pulls the motion back before it starts and carries it past the
            // end before it settles.
            animationSet.setInterpolator(context, android.R.interpolator.anticipate_overshoot);
            animationSet.setRepeatCount(0);
        }

        // Posted on fl so the block runs on the UI thread after the delay; ll_content stays hidden
        // until then, so the content appears at the same moment as the entrance animation.
        fl.postDelayed(new Runnable() {
            @Override
            public void run() {
                ll_content.setVisibility(View.VISIBLE);
                fl.startAnimation(animationSet);
            }
        }, 600);
    }

    /**
     * Switches to the opened panel with the given coin and type text and hides the other two
     * panels.
     */
    public void showOpenedReward(String coin, String type) {
        tv_index_reward_coin.setText(coin);
        tv_index_reward_type.setText(type);
        ll_reward_open.setVisibility(View.VISIBLE);
        ll_reward_task.setVisibility(View.GONE);
        ll_reward_close.setVisibility(View.GONE);
    }

    /**
     * Returns to the starting state: clears the opened texts, hides ll_content so the next
     * playAnimation reveals it again, and shows only the closed panel.
     */
    public void reset() {
        tv_index_reward_coin.setText("");
        tv_index_reward_type.setText("");
        ll_content.setVisibility(View.GONE);
        ll_reward_open.setVisibility(View.GONE);
        ll_reward_task.setVisibility(View.GONE);
        ll_reward_close.setVisibility(View.VISIBLE);
    }

    //关闭红包窗口
    @OnClick(R.id.bgn_index_reward_close)
    public void bgn_index_reward_close() {
        // Each click handler does nothing until setListener has been called.
        if (listener != null) {
            listener.onRewardClose();
        }
    }

    //打开红包
    @OnClick(R.id.bgn_index_reward_open)
    public void bgn_index_reward_open() {
        if (listener != null) {
            listener.onRewardOpen();
        }
    }

    //确认
    @OnClick(R.id.bgn_index_reward_confirm)
    public void bgn_index_reward_confirm() {
        if (listener != null) {
            listener.onRewardConfirm();
        }
    }

    //打开任务
    @OnClick(R.id.bgn_index_reward_task_open)
    public void bgn_index_reward_task_open() {
        if (listener != null) {
            listener.onTaskOpen();
        }
    }

    /**
     * Callbacks for the four buttons. The holder only forwards the taps and changes no panel
     * itself, so the listener decides when to call showOpenedReward or reset.
     */
    public interface RewardActionListener {
        void onRewardClose();

        void onRewardOpen();

        void onTaskOpen();

        void onRewardConfirm();
    }

    private RewardActionListener listener;

    public void setListener(RewardActionListener listener) {
        this.listener = listener;
    }
}
