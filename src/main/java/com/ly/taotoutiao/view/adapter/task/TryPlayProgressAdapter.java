/*
 * Shows a vertical list of try-play task steps loaded from a bundled JSON asset. Each row draws an
 * icon, a colored description and a connector line according to whether that step is done. The
 * constructor parses the asset into entities once, and markProgress sets the status of the leading
 * steps to 1 and redraws. onBindViewHolder then reads status to choose between the pending style
 * (status 0) and the done style. A null parse result leaves the list empty.
 */
package com.ly.taotoutiao.view.adapter.task;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;
import com.ly.taotoutiao.R;
import com.ly.taotoutiao.model.task.TryPlayProgressEntity;
import com.ly.taotoutiao.utils.AssetUtils;
import com.ly.taotoutiao.utils.JsonUtils;

import java.util.List;
import java.util.Locale;

public class TryPlayProgressAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<TryPlayProgressEntity> entities;

    public TryPlayProgressAdapter(Context context) {
        this.context = context;
        // Parsed once per adapter. If the parse yields null, getItemCount reports 0 and
        // markProgress does nothing.
        entities = JsonUtils.fromJson(AssetUtils.readAsset(context,"try_play_task_progress.json"), new TypeToken<List<TryPlayProgressEntity>>() {
        });
    }

    // Marks the first "progress" steps as completed.
    public void markProgress(int progress) {
        if (entities != null) {
            // progress must not exceed the list size, because get(i) is not bounds-checked. For
            // example, progress 2 marks steps 0 and 1 as done, and progress 0 changes nothing but
            // still redraws.
            for (int i = 0; i < progress; i++) {
                entities.get(i).status = 1;
            }
            notifyDataSetChanged();
        }
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new TryPlayViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_try_play_task_progress, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        TryPlayViewHolder viewHolder = (TryPlayViewHolder) holder;
        TryPlayProgressEntity entity = entities.get(position);
        // taskDesc is a format string whose placeholder receives a color, red for done steps and
        // grey otherwise, and the result is parsed as HTML. Locale.US keeps the formatting
        // independent of the device locale.
        viewHolder.tvProgressDesc.setText(Html.fromHtml(String.format(Locale.US, entity.taskDesc, entity.status == 1 ? "#ff0000" : "#7d7d7d")));
        viewHolder.tvProgressDesc.setTextColor(context.getResources().getColor(entity.status == 1 ? R.color.color_2D2C2C : R.color.color_9E9D9D));
        Drawable drawable;
        // Pending steps use the icon named by taskIcon, looked up among mipmap resources at
        // runtime. Any status other than 0 shows the completed icon.
        if (entity.status == 0) {
            int id = context.getResources().getIdentifier(entity.taskIcon, "mipmap", context.getPackageName());
            drawable = context.getResources().getDrawable(id);
        } else {
            drawable = context.getResources().getDrawable(R.mipmap.complted);
        }
        viewHolder.ivTaskProgress.setImageDrawable(drawable);
        viewHolder.viewLine.setBackgroundColor(context.getResources().getColor(entity.status == 1 ? R.color.color_B8E986 : R.color.color_d8d8d8));
        // The first step has nothing above it to connect to, so its line is hidden. The explicit
        // VISIBLE branch restores the line on recycled holders.
        if (position == 0) {
            viewHolder.viewLine.setVisibility(View.GONE);
        } else {
            viewHolder.viewLine.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return entities == null ? 0 : entities.size();
    }


    static class TryPlayViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_progress_desc)
        TextView tvProgressDesc;
        @BindView(R.id.iv_progress_icon)
        ImageView ivTaskProgress;
        @BindView(R.id.view_line)
        View viewLine;

        public TryPlayViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
