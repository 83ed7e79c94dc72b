/*
 * Shows MessageEntity system notices in a RecyclerView using the item_system_notity layout. It
 * handles data like MessageAdapter but has no read marker and no click handling. setMessages keeps
 * the caller's list and redraws every row, and each bind writes the title, the formatted time, the
 * intro and an optional picture loaded with Glide.
 */
package com.ly.taotoutiao.view.adapter.message;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.ly.taotoutiao.R;
import com.ly.taotoutiao.model.MessageEntity;
import com.ly.taotoutiao.utils.TimeUtils;

import java.util.ArrayList;
import java.util.List;

public class SystemNotityAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    List<MessageEntity> messages;

    public void setMessages(List<MessageEntity> messages) {
        // Ignores null and leaves the earlier list in place.
        if (messages == null) return;
        if (this.messages == null) {
            this.messages = new ArrayList<>();
        }
        this.messages = messages;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_system_notity, parent, false);
        SystemViewHolder holder = new SystemViewHolder(view);

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder == null) return;
        SystemViewHolder systemViewHolder = (SystemViewHolder) holder;
        // position must lie within messages; a null entry leaves the row showing whatever it was
        // last bound to.
        MessageEntity entity = messages.get(position);
        if (entity == null) return;

        // Values go to setText unchanged, so a null title or intro shows as empty text.
        systemViewHolder.tvSysSource.setText(entity.title);
        systemViewHolder.tvSysTime.setText(TimeUtils.formatTime(entity.mtime));
        systemViewHolder.tvSysDes.setText(entity.intro);
        // Visibility is set on every bind, so a reused row hides or shows the picture to match its
        // new entity.
        systemViewHolder.imgSysPhone.setVisibility(TextUtils.isEmpty(entity.pic_url) ? View.GONE : View.VISIBLE);
        Glide.with(systemViewHolder.itemView.getContext()).load(entity.pic_url).placeholder(R.mipmap.default_info).centerCrop().into(systemViewHolder.imgSysPhone);

    }

    @Override
    public int getItemCount() {
        // Zero before any non-null list arrives.
        return messages == null ? 0 : messages.size();
    }


    public class SystemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_sys_source)
        TextView tvSysSource;
        @BindView(R.id.tv_sys_time)
        TextView tvSysTime;
        @BindView(R.id.img_sys_phone)
        ImageView imgSysPhone;
        @BindView(R.id.tv_sys_des)
        TextView tvSysDes;

        public SystemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
