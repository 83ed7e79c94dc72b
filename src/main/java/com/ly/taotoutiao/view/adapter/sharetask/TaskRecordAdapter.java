/*
 * Lists the user's share task records in a RecyclerView, one item_share_task_record row each.
 * Records arrive in pages through addRecords, which appends them and reports only the inserted
 * range, while clearRecords empties the list and redraws everything. Each row shows cover, title,
 * valid reader count, coins earned and a status label. Tapping a row opens ShareTaskDetialActivity
 * with the record unless its status is 2.
 */
package com.ly.taotoutiao.view.adapter.sharetask;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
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
import com.ly.taotoutiao.model.task.ShareTaskEntity;
import com.ly.taotoutiao.view.activity.sharetask.ShareTaskDetialActivity;
import com.ly.taotoutiao.widget.LetterSpacingTextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class TaskRecordAdapter extends RecyclerView.Adapter<TaskRecordAdapter.TaskRecordViewHolder> {
    private List<ShareTaskEntity> records;


    public TaskRecordAdapter() {
        this.records = new ArrayList<>();
    }


    /**
     * Appends instead of replacing, so paging through records builds one growing list; null or
     * empty input is ignored.
     */
    public void addRecords(List<ShareTaskEntity> records) {
        if (records == null || records.size() == 0) {
            return;
        }
        // The count is read before addAll so it marks the first new index: with 10 rows and 5 new
        // records, rows 10 to 14 are reported as inserted.
        int inserStart = getItemCount();
        this.records.addAll(records);

        // Reporting just the inserted range lets existing rows stay bound instead of rebinding the
        // whole list.
        notifyItemRangeInserted(inserStart,records.size());
    }

    public void clearRecords(){
        this.records.clear();
        notifyDataSetChanged();
    }

    @Override
    public TaskRecordAdapter.TaskRecordViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemLayout = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_share_task_record, parent, false);
        return new TaskRecordViewHolder(itemLayout);
    }

    @Override
    public void onBindViewHolder(final TaskRecordViewHolder holder, int position) {
        holder.task = records.get(position);
        if (TextUtils.isEmpty(holder.task.cover_pic)) {
            Glide.with(holder.itemView.getContext()).load(Integer.valueOf(R.mipmap.default_cover_pic)).centerCrop().into(holder.ivTaskCover);
        } else {
            Glide.with(holder.itemView.getContext()).load(holder.task.cover_pic).placeholder(R.mipmap.default_cover_pic).centerCrop().into(holder.ivTaskCover);
        }
        holder.tvTaskTitle.setText(holder.task.title);
        // With valid_cnt 3 and user_reward_cnt 50, the red parts read "3人" and "50金币"; Locale.US
        // keeps the digits ASCII.
        holder.tvReadNum.setText(Html.fromHtml(String.format(Locale.US, "有效阅读<font color='red'>%d人</font>，已赚<font color='red'>%d金币</font>",
                holder.task.valid_cnt,holder.task.user_reward_cnt)));
        // Status 1 shows an orange "分享中" label; every other status shows a grey "已结束" label.
        if (holder.task.status == 1) {
            holder.tvShareStatus.setText("分享中");
            holder.tvShareStatus.setTextColor(Color.parseColor("#FFFF8800"));
        } else {
            holder.tvShareStatus.setText("已结束");
            holder.tvShareStatus.setTextColor(Color.parseColor("#FF8B8B8B"));
        }

        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Rows with status 2 do nothing when tapped; every other status opens the detail
                // screen.
                if(holder.task.status == 2){
                    return;
                }

                Intent intent = new Intent(holder.rootView.getContext(), ShareTaskDetialActivity.class);
                Bundle bundle = new Bundle();
                // The detail screen gets the record under "SHARE_TASK" and the string "3" under
                // "POSITION"; both keys must match what that activity reads.
                bundle.putParcelable("SHARE_TASK", holder.task);
                bundle.putString("POSITION", "3");
                intent.putExtras(bundle);
                holder.rootView.getContext().startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // records is set in the constructor, so the null branch only guards the count.
        return records == null ? 0 : records.size();
    }

    public class TaskRecordViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_task_cover)
        ImageView ivTaskCover;
        @BindView(R.id.tv_task_title)
        LetterSpacingTextView tvTaskTitle;
        @BindView(R.id.tv_read_num)
        TextView tvReadNum;
        @BindView(R.id.tv_share_status)
        TextView tvShareStatus;

        public final View rootView;
        /**
         * Replaced on each bind, so the click handler always acts on the record this holder
         * currently shows.
         */
        public ShareTaskEntity task;

        public TaskRecordViewHolder(final View rootView) {
            super(rootView);
            this.rootView = rootView;
            ButterKnife.bind(this, rootView);
        }
    }
}
