/*
 * Shows a one-item RecyclerView card with the user's progress on four tasks and a withdraw button.
 * setTaskEntity stores the whole progress record and redraws, getItemCount turns that record into
 * zero or one rows, and onBindViewHolder copies its fields into the card. A task block is hidden
 * when its goal value is zero, and its bar shows done as a whole percent of the goal. The button
 * is enabled only when the activity flag is true, and a click is passed to the listener set with
 * setListener.
 */
package com.ly.taotoutiao.view.adapter.cashout;

import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ly.taotoutiao.R;
import com.ly.taotoutiao.model.cashout.OnYuanTaskEntity;

/**
 * 一元提现界面 适配器
 */
public class WxOneYuanAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Null means no card is shown; every bind reads from this one shared record.
     */
    OnYuanTaskEntity taskEntity;
    /**
     * May be null; a click then does nothing.
     */
    OneYuanActionListener listener;

    /**
     * A full refresh is used because the row count can change between zero and one, not just the
     * content.
     */
    public void setTaskEntity(OnYuanTaskEntity info) {
        this.taskEntity = info;
        notifyDataSetChanged();
    }

    public void setListener(OneYuanActionListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // There is only one view type, so every created holder is a task card.
        return new NorTaskViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_oneyuan_nor_task, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof NorTaskViewHolder) {
            // With a null record the recycled card keeps its previous content.
            if (taskEntity == null) return;
            NorTaskViewHolder norHolder = (NorTaskViewHolder)holder;
            // 签到
            norHolder.rlOneyuanSign.setVisibility(taskEntity.setting_continue_sign == 0 ? View.GONE : View.VISIBLE);
            // The goal and done values go into HTML with a red font tag, and Html.fromHtml turns
            // that into styled text for the view.
            norHolder.tvSignDes.setText(Html.fromHtml(String.format("连续签到达到<font color='#ff0000'>%d天</font>", taskEntity.setting_continue_sign)));
            norHolder.tvSignComp.setText(Html.fromHtml(String.format("已签到:<font color='#ff0000'>%d天</font>", taskEntity.continue_sign_day)));
            norHolder.tvSignJindu.setText(taskEntity.continue_sign_propor);
            // Integer percent with the multiply done first, e.g. 3 of 7 days gives 300 / 7 = 42;
            // the zero check avoids division by zero for a hidden block.
            if (taskEntity.setting_continue_sign != 0)
                norHolder.signProgress.setProgress(100 * taskEntity.continue_sign_day / taskEntity.setting_continue_sign);
            // 限时红包
            norHolder.rlOneyuanRedPacket.setVisibility(taskEntity.setting_packet_cnt == 0 ? View.GONE : View.VISIBLE);
            norHolder.tvRedpacketDes.setText(Html.fromHtml(String.format("限时红包次数到达<font color='#ff0000'>%d次</font>", taskEntity.setting_packet_cnt)));
            norHolder.tvRedpacketComp.setText(Html.fromHtml(String.format("已获得:<font color='#ff0000'>%d次</font>", taskEntity.packet_cnt)));
            norHolder.tvRedpacketJindu.setText(taskEntity.packet_propor);
            // Same integer percent, e.g. 2 of 5 packets gives 40.
            if (taskEntity.setting_packet_cnt != 0)
                norHolder.redpacketMprogress.setProgress(100 * taskEntity.packet_cnt / taskEntity.setting_packet_cnt);
            // 阅读奖励
            norHolder.rlOneyuanRead.setVisibility(taskEntity.setting_read_coin == 0 ? View.GONE : View.VISIBLE);
            norHolder.tvReadDes.setText(Html.fromHtml(String.format("阅读奖励到达<font color='#ff0000'>%d金币</font>", taskEntity.setting_read_coin)));
            norHolder.tvReadComp.setText(Html.fromHtml(String.format("已获得:<font color='#ff0000'>%d金币</font>", taskEntity.read_coin)));
            norHolder.tvReadJindu.setText(taskEntity.read_propor);
            // Same integer percent, e.g. 150 of 1000 coins gives 15.
            if (taskEntity.setting_read_coin != 0)
                norHolder.readMprogress.setProgress(100 * taskEntity.read_coin / taskEntity.setting_read_coin);
            // 邀请人数
            norHolder.rlOneyuanInvite.setVisibility(taskEntity.setting_invite_cnt == 0 ? View.GONE : View.VISIBLE);
            norHolder.tvInviteDes.setText(Html.fromHtml(String.format("邀请人数达到<font color='#ff0000'>%d人</font>", taskEntity.setting_invite_cnt)));
            norHolder.tvInviteComp.setText(Html.fromHtml(String.format("已邀请：<font color='#ff0000'>%d人</font>", taskEntity.invite_cnt)));
            norHolder.tvInviteJindu.setText(taskEntity.invite_propor);
            // Same integer percent, e.g. 1 of 3 invites gives 33.
            if (taskEntity.setting_invite_cnt != 0)
                norHolder.inviteMprogress.setProgress(100 * taskEntity.invite_cnt / taskEntity.setting_invite_cnt);

            // The remaining-days value is joined into the sentence as is.
            norHolder.tvActivityTime.setText("距离活动结束剩余" + taskEntity.day + "天");
            // When false the button is only disabled; a click handler set on an earlier bind stays
            // attached but a disabled button does not deliver clicks.
            if (taskEntity.wx_activity_flag == false) {
                norHolder.btnOneyuanOut.setEnabled(false);
            } else {
                norHolder.btnOneyuanOut.setEnabled(true);
                // The handler reads the listener field at click time, so a listener set after
                // binding is still used.
                norHolder.btnOneyuanOut.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) listener.onOutClick();
                    }
                });
            }

        }
    }

    @Override
    public int getItemCount() {
        // At most one row, tied to whether a record is present.
        return taskEntity == null ? 0 : 1;
    }

    /**
     * Implemented by the screen that performs the withdrawal when the enabled button is clicked.
     */
    public interface OneYuanActionListener {
        void onOutClick();
    }

    /**
     * Its fields are filled by ButterKnife.bind through the matching _ViewBinding class, which
     * must list the same ids.
     */
    public class NorTaskViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.rl_oneyuan_sign)
        RelativeLayout rlOneyuanSign;
        @BindView(R.id.rl_oneyuan_redPacket)
        RelativeLayout rlOneyuanRedPacket;
        @BindView(R.id.rl_oneyuan_read)
        RelativeLayout rlOneyuanRead;
        @BindView(R.id.rl_oneyuan_invite)
        RelativeLayout rlOneyuanInvite;
        @BindView(R.id.tv_activity_time)
        TextView tvActivityTime;
        @BindView(R.id.btn_oneyuan_out)
        Button btnOneyuanOut;

        @BindView(R.id.tv_sign_des)
        TextView tvSignDes;
        @BindView(R.id.tv_sign_comp)
        TextView tvSignComp;
        @BindView(R.id.tv_sign_jindu)
        TextView tvSignJindu;
        @BindView(R.id.sign_progress)
        ProgressBar signProgress;

        @BindView(R.id.tv_redpacket_des)
        TextView tvRedpacketDes;
        @BindView(R.id.tv_redpacket_comp)
        TextView tvRedpacketComp;
        @BindView(R.id.tv_redpacket_jindu)
        TextView tvRedpacketJindu;
        @BindView(R.id.redpacket_mprogress)
        ProgressBar redpacketMprogress;

        @BindView(R.id.tv_read_des)
        TextView tvReadDes;
        @BindView(R.id.tv_read_comp)
        TextView tvReadComp;
        @BindView(R.id.tv_read_jindu)
        TextView tvReadJindu;
        @BindView(R.id.read_mprogress)
        ProgressBar readMprogress;

        @BindView(R.id.tv_invite_des)
        TextView tvInviteDes;
        @BindView(R.id.tv_invite_comp)
        TextView tvInviteComp;
        @BindView(R.id.tv_invite_jindu)
        TextView tvInviteJindu;
        @BindView(R.id.invite_mprogress)
        ProgressBar inviteMprogress;

        public NorTaskViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
