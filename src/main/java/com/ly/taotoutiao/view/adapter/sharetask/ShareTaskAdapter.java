/*
 * Shows a list of share tasks in a RecyclerView, one item_share_task row per task, and reports row
 * and share-button taps to an OnTaskActionListener set from outside. setTasks swaps in a whole
 * list, updateTaskStatus changes one task's status and re-sorts the list by status, and clearTasks
 * empties it. Each of these mutations is followed by notifyDataSetChanged, so every visible row is
 * rebound. Because of that rebinding, the positions captured in the click handlers stay in line
 * with the current order. onBindViewHolder reads the same list by position, so callers must change
 * tasks only through these methods on the main thread.
 */
package com.ly.taotoutiao.view.adapter.sharetask;

import android.support.v7.widget.RecyclerView;
import android.text.Html;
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
import com.ly.taotoutiao.callback.ThrottledClickListener;
import com.ly.taotoutiao.model.task.ShareTaskEntity;
import com.ly.taotoutiao.widget.LetterSpacingTextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

public class ShareTaskAdapter extends RecyclerView.Adapter<ShareTaskAdapter.ShareTaskViewHolder> {
    /**
     * Starts as an empty list and is replaced by reference in setTasks, so later changes to the
     * caller's list show up here and clearTasks empties the caller's list.
     */
    private List<ShareTaskEntity> tasks;
    private OnTaskActionListener listener;


    public ShareTaskAdapter() {
        this.tasks = new ArrayList<>();
    }

    public void setTasks(List<ShareTaskEntity> tasks) {
        // A null or empty list is ignored rather than clearing the rows; use clearTasks to empty
        // the adapter.
        if (tasks == null || tasks.size() == 0) {
            return;
        }
        this.tasks = tasks;
        notifyDataSetChanged();
    }

    public void updateTaskStatus(int position, ShareTaskEntity task) {
        // An out-of-range position returns without effect; for a list of 3 tasks only 0, 1 and 2
        // pass.
        if (position < 0 || position > tasks.size() - 1) {
            return;
        }
        // The status is copied only when the task at that position has the same id, which guards
        // against a position that refers to an older ordering of the list.
        if (tasks.get(position).id == task.id) {
            tasks.get(position).status = task.status;
            // Sorts ascending by status, so a task with status 0 moves ahead of one with status 1.
            // Collections.sort is stable, so tasks with equal status keep their relative order.
            // The updated task may therefore end up at a different index than the position passed
            // in.
            Collections.sort(tasks, new Comparator() {
                @Override
                public int compare(Object o1, Object o2) {

                    return compareByStatus((ShareTaskEntity) o1, (ShareTaskEntity) o2);

                }
                public int compareByStatus(ShareTaskEntity t1, ShareTaskEntity t2) {
                    if (t1.status > t2.status) {
                        return 1;
                    } else if (t1.status == t2.status) {
                        return 0;
                    } else {
                        return -1;
                    }
                }
            });
            notifyDataSetChanged();
        }
    }

    public void clearTasks(){
        this.tasks.clear();
        notifyDataSetChanged();
    }

    @Override
    public ShareTaskAdapter.ShareTaskViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemLayout = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_share_task, parent, false);
        return new ShareTaskViewHolder(itemLayout);
    }

    @Override
    public void onBindViewHolder(final ShareTaskViewHolder holder, final int position) {
        holder.task = tasks.get(position);
        holder.tvTaskTitle.setText(holder.task.title);
        // An empty or null cover_pic loads the bundled default picture; otherwise the same picture
        // is the placeholder shown while the remote image loads.
        if (TextUtils.isEmpty(holder.task.cover_pic)) {
            Glide.with(holder.rootView.getContext()).load(Integer.valueOf(R.mipmap.default_share_task_pic)).centerCrop().into(holder.ivTaskCover);
        } else {
            Glide.with(holder.rootView.getContext())
                    .load(holder.task.cover_pic)
                    .placeholder(R.mipmap.default_share_task_pic)
                    .centerCrop()
                    .into(holder.ivTaskCover);
        }
        // Status 1 shows the share tag, the share-again button text and the reader count with
        // coins earned so far. Any other status shows the per-reader reward: with reward_num 5,
        // the red part reads "+5金币".
        if (holder.task.status == 1) {
            holder.ivShareTag.setVisibility(View.VISIBLE);
            holder.btnShare.setText(holder.btnShare.getContext().getString(R.string.share_task_btn_share_again));
            holder.tvReadReward.setText(Html.fromHtml(String.format(Locale.US, "有效阅读<font color='red'>%d人</font>，已赚到<font color='red'>%d金币</font>",
                    holder.task.valid_cnt, holder.task.user_reward_cnt)));
        } else {
            holder.btnShare.setText(holder.btnShare.getContext().getString(R.string.share_task_btn_share));
            holder.ivShareTag.setVisibility(View.GONE);
            holder.tvReadReward.setText(Html.fromHtml(String.format(Locale.US, "每个好友阅读<font color='red'>+%d金币</font>",
                    holder.task.reward_num)));
        }

        // position is captured when the row is bound; every list change triggers a full rebind, so
        // the captured value stays current.
        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener == null) {
                    return;
                }
                listener.onTaskClick(position);
            }
        });
        holder.btnShare.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onSafeClick(View v) {
                // Taps are dropped while no listener is set; the share handler also receives the
                // bound task, so callers need not look it up again.
                if (holder.task == null || listener == null) {
                    return;
                }
                listener.onShareClick(position, holder.task);
            }
        });
    }

    public ShareTaskEntity getTask(int position) {
        // Returns null for an out-of-range position, so callers must handle null.
        if (position < 0 || position > tasks.size() - 1) {
            return null;
        }
        return tasks.get(position);
    }

    @Override
    public int getItemCount() {
        // tasks is never null inside this class, but the check keeps the count at 0 if it ever
        // were.
        return tasks == null ? 0 : tasks.size();
    }

    public class ShareTaskViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_share_tag)
        ImageView ivShareTag;
        @BindView(R.id.iv_task_cover)
        ImageView ivTaskCover;
        @BindView(R.id.tv_task_title)
        LetterSpacingTextView tvTaskTitle;
        @BindView(R.id.tv_read_reward)
        TextView tvReadReward;
        @BindView(R.id.btn_share)
        TextView btnShare;
        /**
         * Set in every onBindViewHolder call, so it always holds the task this recycled holder is
         * currently showing.
         */
        public ShareTaskEntity task;

        public final View rootView;

        public ShareTaskViewHolder(final View rootView) {
            super(rootView);
            this.rootView = rootView;
            // Binding happens in the constructor, so all five view fields are set before
            // onBindViewHolder first runs.
            ButterKnife.bind(this, rootView);
        }
    }

    /**
     * onTaskClick fires for a tap anywhere on the row; onShareClick fires only for the share
     * button and goes through ThrottledClickListener.
     */
    public interface OnTaskActionListener {
        void onTaskClick(int position);

        void onShareClick(int position, ShareTaskEntity task);
    }

    public void setListener(OnTaskActionListener listener) {
        this.listener = listener;
    }
}
