/*
 * Shows a row of sign-in days in a RecyclerView, one cell per day entry, with its icon and label
 * chosen by the entry's flag. setSignData replaces the list, the today index and the sign state;
 * updateSignFlag then marks one day as claimed and moves the index forward. The cell at todayIndex
 * runs an endless scale pulse on its reward frame unless signState is 1, and taps reach the
 * listener only while signState is 0. Pulses are ended when a holder is bound to another position
 * and when it is recycled, so a reused holder does not keep pulsing.
 */
package com.ly.taotoutiao.view.adapter;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.ly.taotoutiao.R;
import com.ly.taotoutiao.model.task.TaskCenterEntity;
import com.ly.taotoutiao.utils.LogUtils2;

import java.util.List;

public class SevenSignAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Context context;
    List<TaskCenterEntity.EveryInfoEntity> items;
    /**
     * Zero-based position compared with the bound position. After updateSignFlag it equals the
     * one-based signDay just claimed, which points at the following cell.
     */
    int todayIndex;

    private OnSignClickListener clickListener;

    //0:可点击签到,1:暂停签到动画
    private int signState;


    public void setOnSignClickListener(OnSignClickListener opi){
        clickListener=opi;
    }


    public SevenSignAdapter(Context context) {
        this.context = context;
    }

    /**
     * 设置签到数据
     */
    public void setSignData(int signState,List<TaskCenterEntity.EveryInfoEntity> items, int todayIndex) {
        // The list is kept by reference; updateSignFlag later writes flag into these same entries.
        this.items = items;
        this.todayIndex = todayIndex;
        this.signState=signState;
        notifyDataSetChanged();
    }



    /**
     * 更改数据
     * flag: -2:红包待领
     *        -1:金币待领
     *         1：已领金币
     *         2：已领红包
     */
    public void updateSignFlag(int signState,int signDay,String rewardType){
        if (items == null || items.size() == 0) {
            return;
        }
       // signDay is one-based: signDay 3 sets items[2].flag to 1 for "coin" and to 2 for any other
       // rewardType, including null. A signDay of 0 or above the list size throws from get.
       items.get((signDay -1) ).flag="coin".equals(rewardType)?1:2;
        // Claiming day 3 makes position 3, the cell for day 4, the new today cell.
        this.todayIndex = signDay;
        this.signState=signState;
        // The claimed day and the new pulse position are rebound here.
        notifyItemChanged(signDay - 1);
        // When the last day is claimed there is no following cell, so only the claimed cell is
        // refreshed.
        if (signDay < items.size()) {
            notifyItemChanged(signDay);
        }
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SignViewHolder(LayoutInflater.from(context).inflate(R.layout.item_sign_day, parent, false), context);
    }


    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final SignViewHolder signViewHolder = (SignViewHolder) holder;
        TaskCenterEntity.EveryInfoEntity signCalendarEntity = items.get(position);
        signViewHolder.bindRewardState(signCalendarEntity.flag);
        // d is formatted with %d, so it must be an integer type or format throws.
        signViewHolder.tvTaskSignDay.setText(String.format("第%d天", signCalendarEntity.d));
        signViewHolder.tvSignReward.setText(signCalendarEntity.flag==1||signCalendarEntity.flag==2?"已领":String.valueOf((int) signCalendarEntity.num));
        // This call sets the shown text and replaces the one set just above: claimed days (flag 1
        // or 2) show 已领, a pending red packet (-2) shows nothing, and any other flag shows num cut
        // to an int, so 5.8 shows 5.
        signViewHolder.tvSignReward.setText(signCalendarEntity.flag==1||signCalendarEntity.flag==2?"已领":signCalendarEntity.flag==-2?"":String.valueOf((int) signCalendarEntity.num));
        LogUtils2.log(SevenSignAdapter.class.getName(), "=====================position==" + position + "===========signCalendarEntity.flag===" + signCalendarEntity.flag);
        // This must come before startAnimation, which returns early when animationPaused is set;
        // setting the pause also cancels a pulse already running in this holder.
        signViewHolder.setAnimationPaused(signState ==1);
        if (position == todayIndex) {
            signViewHolder.startAnimation();
        }else {
            // A reused holder may still carry the pulse from the today cell it showed before, so
            // it is ended here.
            signViewHolder.stopAnimation();
            signViewHolder.flReward.clearAnimation();
        }

        // The listener gets the position captured at bind time, but signState is read when the tap
        // happens, so a later setSignData or updateSignFlag changes whether the tap is passed on.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(clickListener!=null&&signState ==0){
                    clickListener.onItemClick(position);
                }
            }
        });
    }



    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        // A holder leaving the screen ends its pulse so that it does not keep animating while it
        // waits to be reused.
        super.onViewRecycled(holder);
        SignViewHolder signViewHolder = (SignViewHolder) holder;
        signViewHolder.stopAnimation();
        signViewHolder.flReward.clearAnimation();
        LogUtils2.log(SevenSignAdapter.class.getName(), "===========onViewRecycled=");
    }

    class SignViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img_task_sign_state)
        ImageView imgTaskSignState;
        @BindView(R.id.tv_task_sign_day)
        TextView tvTaskSignDay;
        @BindView(R.id.tv_sign_reward)
        TextView tvSignReward;
        @BindView(R.id.tv_hb_reward)
        TextView tvHbReward;
        @BindView(R.id.fl_reward)
        FrameLayout flReward;


        Context context;
        public boolean animationPaused;
        ObjectAnimator animator;

        public SignViewHolder(View itemView, Context context) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.context = context;
        }

        /**
         * Flags other than -2, -1, 1 and 2 change neither the icon nor tvHbReward, so such a cell
         * keeps whatever the reused holder showed before.
         */
        public void bindRewardState(int flag) {
            switch (flag){
                case -2:
                    //-2:红包待领
                    Glide.with(context).load(R.mipmap.icon_sign_redp).dontAnimate().into(imgTaskSignState);
                    // The red-packet label shows only for a pending red packet; in the other cases
                    // INVISIBLE hides it but keeps its space in the layout.
                    tvHbReward.setVisibility(View.VISIBLE);
                    break;

                case -1:
                    //-1:金币待领
                    Glide.with(context).load(R.mipmap.icon_sign_jb).dontAnimate().into(imgTaskSignState);
                    tvHbReward.setVisibility(View.INVISIBLE);
                    break;

                case 1:
                    //1：已领金币
                    Glide.with(context).load(R.mipmap.icon_sign_lqjb).dontAnimate().into(imgTaskSignState);
                    tvHbReward.setVisibility(View.INVISIBLE);
                    break;
                case 2:
                    //2：已领红包
                    Glide.with(context).load(R.mipmap.icon_sign_lqredp).dontAnimate().into(imgTaskSignState);
                    tvHbReward.setVisibility(View.INVISIBLE);
                    break;

            }
        }


        public void setAnimationPaused(boolean paused) {
            this.animationPaused = paused;
            // Acts only on a pulse that is running: it cancels it and then calls stopAnimation.
            if (paused && animator != null && animator.isRunning()) {
                animator.cancel();
                stopAnimation();
            }

        }

        public void stopAnimation() {
            if(animator != null)
                animator.end();
        }

        private void startAnimation() {
            // A paused holder starts no new pulse.
            if (animationPaused) {
                return;
            }
            PropertyValuesHolder animX = PropertyValuesHolder.ofFloat("scaleX", 1f, 1.2f, 1f);
            PropertyValuesHolder animY = PropertyValuesHolder.ofFloat("scaleY", 1f, 1.2f, 1f);
            // The pulse scales flReward from 1 to 1.2 and back in 450 ms (900 / 2), restarting
            // without end until it is ended or cancelled.
            animator = ObjectAnimator.ofPropertyValuesHolder(flReward, animX, animY);
            animator.setDuration(900 / 2);
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.setRepeatMode(ValueAnimator.RESTART);
            animator.setInterpolator(new AccelerateInterpolator());
            animator.start();
        }
    }


    /**
     * Receives the adapter position of a tapped day cell; the adapter calls it only while
     * signState is 0.
     */
    public  interface OnSignClickListener{
        void onItemClick(int position);
    }
}
