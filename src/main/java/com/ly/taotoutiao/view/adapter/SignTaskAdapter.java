/*
 * Lists sign-in tasks from a list given at construction; each row shows a title, an image loaded
 * with Glide and a button text. Only the button text view is clickable. A tap passes the bound
 * position and task to the listener, if one is set at the time of the tap.
 */
package com.ly.taotoutiao.view.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.ly.taotoutiao.R;
import com.ly.taotoutiao.model.SignTaskEntity;

import java.util.List;

public class SignTaskAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    List<SignTaskEntity> tasks;
    OnTaskClickListener listener;

    public SignTaskAdapter(List<SignTaskEntity> tasks) {
        this.tasks = tasks;
    }

    public void setOnTaskClickListener(OnTaskClickListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sign_dialog_task, parent, false);
        TaskViewHolder holder = new TaskViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder == null) return;
        // A null or empty list binds nothing; getItemCount already returns 0 in that case.
        if (tasks == null || tasks.size() <= 0) return;
        final SignTaskEntity task = tasks.get(position);
        final TaskViewHolder taskHolder = (TaskViewHolder) holder;
        // A null entry leaves the row untouched, so a reused holder keeps the previous task's
        // text, image and click handler.
        if (task != null) {
            taskHolder.tvMsgSigntask.setText(task.button_text);
            taskHolder.tvTitleSigntask.setText(task.title);
            // The placeholder shows until signin_pic loads, and centerCrop scales the picture to
            // fill the image view.
            Glide.with(holder.itemView.getContext()).load(task.signin_pic).placeholder(R.mipmap.default_sign_task).dontAnimate().centerCrop().into(taskHolder.imgSignTask);

            taskHolder.tvMsgSigntask.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener field is read at tap time, so one set after binding still
                    // receives taps.
                    if (listener != null)
                        listener.onTaskClick(position, task);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return tasks == null ? 0 : tasks.size();
    }

    class TaskViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img_sign_task)
        ImageView imgSignTask;
        @BindView(R.id.tv_title_signtask)
        TextView tvTitleSigntask;
        @BindView(R.id.tv_msg_signtask)
        TextView tvMsgSigntask;

        public TaskViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }


    public interface OnTaskClickListener {
        void onTaskClick(int position, SignTaskEntity task);
    }
}
