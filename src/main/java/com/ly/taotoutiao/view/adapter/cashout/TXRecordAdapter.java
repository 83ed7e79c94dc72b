/*
 * Shows withdrawal records as a RecyclerView list, one row per entry. addRecords appends a batch
 * and reports the inserted range, getItemCount reads the same list, and onBindViewHolder fills a
 * row from its entry. The status code picks the state text colour, and only status 4 shows the
 * arrow image and the rejection-reason line.
 */
package com.ly.taotoutiao.view.adapter.cashout;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ly.taotoutiao.R;
import com.ly.taotoutiao.model.cashout.TxRecordListEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 提现记录适配器
 */
public class TXRecordAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Stays null until the first non-empty batch arrives; after that it may be the very list the
     * caller passed in, so later batches are appended into that caller-owned list.
     */
    List<TxRecordListEntity.TxRecordEntity> entities;

    public void addRecords(List<TxRecordListEntity.TxRecordEntity> info) {
        if (info == null || info.size() == 0) return;
        // The start position is read before the list grows, so a batch of 5 added to 10 rows is
        // reported as inserted at positions 10 to 14.
        int position = getItemCount();
        if (entities == null) entities = new ArrayList<>();
        // An empty list is replaced by the incoming one rather than copied into.
        if (entities.size() == 0) {
            entities = info;
        } else {
            entities.addAll(info);
        }
        notifyItemRangeInserted(position, info.size());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TXViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_txjl, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (entities == null) return;
        TXViewHolder txHolder = (TXViewHolder) holder;
        TxRecordListEntity.TxRecordEntity entity = entities.get(position);
        if (entity == null) return;
        // String concatenation accepts a field of any type and shows a null value as the text
        // "null".
        txHolder.tvTxWay.setText("" + entity.event_msg);
        txHolder.tvTxTime.setText("" + entity.mtime);
        // Status 1 and 2 are orange, 3 is green and 4 is red; any other code leaves whatever
        // colour the recycled row last had.
        switch (entity.status) {
            case 1:
                txHolder.tvTxState.setTextColor(Color.parseColor("#FFFF8800"));
                break;
            case 2:
                txHolder.tvTxState.setTextColor(Color.parseColor("#FFFF8800"));
                break;
            case 3:
                txHolder.tvTxState.setTextColor(Color.parseColor("#FF00C324"));
                break;
            // 状态 4 为被驳回，显示驳回原因
            case 4:
                txHolder.tvTxState.setTextColor(Color.parseColor("#FFFF0000"));
                break;
        }

        txHolder.tvTxState.setText(entity.status_msg);
        // Visibility is set in both directions because holders are reused, and a row shown for a
        // rejected record may next be bound to an accepted one.
        txHolder.imgUp.setVisibility(entity.status == 4 ? View.VISIBLE : View.GONE);
        txHolder.tvRefuse.setVisibility(entity.status == 4 ? View.VISIBLE : View.GONE);
        // The reason text is only rewritten for rejected records; for other records it stays
        // hidden with its old value.
        if (entity.status == 4) txHolder.tvRefuse.setText("驳回原因:" + entity.refuse_text);
    }

    @Override
    public int getItemCount() {
        return entities == null ? 0 : entities.size();
    }

    /**
     * Its fields are filled by ButterKnife.bind through the matching _ViewBinding class, so they
     * are only usable after the constructor returns.
     */
    class TXViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_tx_time)
        TextView tvTxTime;
        @BindView(R.id.tv_tx_way)
        TextView tvTxWay;
        @BindView(R.id.tv_tx_state)
        TextView tvTxState;
        @BindView(R.id.img_up)
        ImageView imgUp;
        @BindView(R.id.tv_refuse_text)
        TextView tvRefuse;

        public TXViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
