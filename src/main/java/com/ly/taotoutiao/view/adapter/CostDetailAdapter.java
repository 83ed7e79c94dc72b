/*
 * Shows a growing list of cost records in a RecyclerView: callers append pages with addEntities,
 * and each bind fills one row's amount, time, type and optional detail text. Rows are only ever
 * appended, never replaced or removed. onBindViewHolder reads its colours through the Context
 * given to the one-argument constructor.
 */
package com.ly.taotoutiao.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ly.taotoutiao.R;
import com.ly.taotoutiao.model.rewardlog.CostEntity;
import com.ly.taotoutiao.utils.TimeUtils;

import java.util.List;

public class CostDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Context context;
    List<CostEntity> entities;

    public CostDetailAdapter() {
    }

    public CostDetailAdapter(Context context) {
        this.context = context;
    }

    public void addEntities(List<CostEntity> data) {
        if (data == null || data.size() == 0) {
            return;
        }

        // The old count is where the insert starts: with 5 rows and 3 new, positions 5 to 7 are
        // announced as inserted.
        int size = getItemCount();

        if (entities == null) {
            // The first non-empty list is kept by reference, so later addAll calls add into that
            // same list object.
            entities = data;
        } else {
            entities.addAll(data);
        }
        notifyItemRangeInserted(size, data.size());
    }





    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cost_log, parent, false);
        CostDetailViewHolder holder = new CostDetailViewHolder(view);

        return holder;

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CostDetailViewHolder costDetailViewHolder = ((CostDetailViewHolder) holder);


        CostEntity entity = entities.get(position);

        // An amount containing a minus sign gets the color_FF00C324 resource and any other amount
        // gets color_text_red; for example "-10" takes the first.
        costDetailViewHolder.tvLogNum.setTextColor(entity.reward_num.contains("-") ?
                context.getResources().getColor(R.color.color_FF00C324) : context.getResources().getColor(R.color.color_text_red));

        costDetailViewHolder.tvLogNum.setText(entity.reward_num);

        costDetailViewHolder.tvLogTime.setText(TimeUtils.formatTime(entity.create_time));

        costDetailViewHolder.tvLogType.setText(entity.msg);

        // The detail line is hidden when detail_msg is null or empty, so a recycled row never
        // keeps showing a previous item's detail.
        costDetailViewHolder.tvDetail.setVisibility(TextUtils.isEmpty(entity.detail_msg) ? View.GONE : View.VISIBLE);
        if (!TextUtils.isEmpty(entity.detail_msg)) {
            costDetailViewHolder.tvDetail.setText(""+entity.detail_msg);
        }
    }


    @Override
    public int getItemCount() {
        // A null list means no rows at all, which is also why addEntities can take the old size
        // before the list exists.
        return entities == null ? 0 : entities.size();
    }


    class CostDetailViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_log_type)
        TextView tvLogType;
        @BindView(R.id.tv_log_time)
        TextView tvLogTime;
        @BindView(R.id.tv_log_num)
        TextView tvLogNum;

        @BindView(R.id.tv_detail)
        TextView tvDetail;

        public CostDetailViewHolder(View view) {
            super(view);
            // Fills the four annotated TextViews from this row's layout.
            ButterKnife.bind(this, view);
        }
    }
}
