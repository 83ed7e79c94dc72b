/*
 * Shows a list of MessageEntity notifications in a RecyclerView, one item_message_info row each.
 * setMessages takes the list and redraws it. onBindViewHolder fills in the title, the formatted
 * time, the intro, an unread marker and an optional picture loaded with Glide. A tap on a row goes
 * to the listener given to setOnMessageClickListener, and when the caller then calls markAsRead,
 * that row's unread marker is hidden.
 */
package com.ly.taotoutiao.view.adapter.message;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.ly.taotoutiao.R;
import com.ly.taotoutiao.model.MessageEntity;
import com.ly.taotoutiao.utils.TimeUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息通知列表
 */

public class MessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    //点击阅读
    public interface OnMessageClickListener {
        void onMessageClick(int position, MessageEntity messageEntity);
    }

    /**
     * Optional; while it is null, taps on a row do nothing.
     */
    OnMessageClickListener clickListener;

    public void setOnMessageClickListener(OnMessageClickListener clickListener) {
        this.clickListener = clickListener;
    }

    List<MessageEntity> messages;

    public void setMessages(List<MessageEntity> messages) {
        // A null list is ignored, so the previous list stays on screen.
        if (messages == null) return;
        if (this.messages == null) {
            this.messages = new ArrayList<>();
        }
        // The caller's list object itself is kept, so later changes to it only show after another
        // notify call.
        this.messages = messages;
        notifyDataSetChanged();
    }

    /**
     * Flags the entity as read and redraws only that row, where onBindViewHolder then hides
     * imgReadNew; position must lie inside the current list.
     */
    public void markAsRead(int position) {
        messages.get(position).read_flag = true;
        notifyItemChanged(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_message_info, parent, false);
        MessageViewHolder holder = new MessageViewHolder(view);

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder == null) return;
        final MessageViewHolder messageHolder = (MessageViewHolder) holder;
        final MessageEntity entity = messages.get(position);
        if (entity == null) return;

        // Concatenating with an empty string turns a null title into the text "null" instead of
        // passing null to setText.
        messageHolder.tvMsgSource.setText("" + entity.title);
        messageHolder.tvMsgTime.setText("" + TimeUtils.formatTime(entity.mtime));
        messageHolder.tvMsgDes.setText("" + entity.intro);
        messageHolder.imgReadNew.setVisibility(entity.read_flag ? View.GONE : View.VISIBLE);
        // Visibility is set on every bind, so a reused row hides or shows the picture again to
        // match its new entity.
        messageHolder.imgMsgPhone.setVisibility(TextUtils.isEmpty(entity.pic_url) ? View.GONE : View.VISIBLE);
        Glide.with(messageHolder.itemView.getContext()).load(entity.pic_url).placeholder(R.mipmap.default_info).centerCrop().into(messageHolder.imgMsgPhone);


        messageHolder.rlMsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onMessageClick(position, entity);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Zero until setMessages has received a non-null list.
        return messages == null ? 0 : messages.size();
    }

    public class MessageViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img_read_new)
        ImageView imgReadNew;
        @BindView(R.id.tv_msg_source)
        TextView tvMsgSource;
        @BindView(R.id.tv_msg_time)
        TextView tvMsgTime;
        @BindView(R.id.img_msg_phone)
        ImageView imgMsgPhone;
        @BindView(R.id.tv_msg_des)
        TextView tvMsgDes;
        @BindView(R.id.tv_ckxq)
        TextView tvCkxq;
        @BindView(R.id.rl_msg)
        RelativeLayout rlMsg;

        public MessageViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
