/*
 * Shows cash-out goods as a single-choice list of rows, each with a name checkbox and an optional
 * tip checkbox. setGoods copies the given entries into the adapter's own list. Binding reads each
 * entry's name, tip and checked flag into its row. A row tap marks that entry as the only checked
 * one, redraws every row and then tells the select listener. The checked flag lives on the
 * entities themselves, so the rows stay in step across recycling.
 */
package com.ly.taotoutiao.view.adapter.cashout;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ly.taotoutiao.R;
import com.ly.taotoutiao.model.cashout.CashOutGoodsEntity;
import com.ly.taotoutiao.widget.MultiLineRadioGroup_231;

import java.util.ArrayList;
import java.util.List;

public class GoodListAdapter extends RecyclerView.Adapter {

    private List<CashOutGoodsEntity> goods = new ArrayList<>();
    /**
     * Optional; while null, taps still update the checked state but notify no one.
     */
    private MultiLineRadioGroup_231.OnSelectListener selectListener;

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindItem((GoodListItemHolder) holder, position);
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    public void setSelectListener(MultiLineRadioGroup_231.OnSelectListener selectListener) {
        this.selectListener = selectListener;
    }

    @NonNull
    public GoodListItemHolder createItemHolder(@NonNull final ViewGroup parent, final int viewType) {
        final Context context = parent.getContext();

        return new GoodListItemHolder(
                LayoutInflater.from(context).inflate(R.layout.good_list_item, parent, false)
        );
    }

    public void bindItem(@NonNull final GoodListItemHolder holder, final int position) {

        final CashOutGoodsEntity good = goods.get(position);
        holder.bindText(good.getGood_name(), good.getShow_mark_text());
        holder.setChecked2(good.isChecked());
        holder.setItemClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The selection is updated before the listener runs, so the listener sees the new
                // checked state on every entity.
                selectGood(good);
                if (selectListener != null) {
                    selectListener.onItemSelected(null, position, good, false);
                }
            }
        });
    }

    // single choice: only the given good stays checked
    private void selectGood(CashOutGoodsEntity good) {

        // Example: with three goods and the second one tapped, all three are cleared here and only
        // the second is set again, so exactly one stays checked.
        for (int i = 0; i < goods.size(); i++) {
            goods.get(i).setChecked(false);
        }
        good.setChecked(true);
        // A full refresh is needed because the previously checked row can be anywhere in the list.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return goods.size();
    }

    public void setGoods(List<CashOutGoodsEntity> goods) {

        // Clearing and then copying means later changes to the caller's list do not reach the
        // adapter.
        this.goods.clear();
        this.goods.addAll(goods);
        notifyDataSetChanged();
    }

    public class GoodListItemHolder extends RecyclerView.ViewHolder {

        View itemView;
        @BindView(R.id.tv_good_list_item_name)
        CheckBox tvGoodListItemName;
        @BindView(R.id.tv_good_list_item_tip)
        CheckBox tvGoodListItemTip;

        public GoodListItemHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;

            ButterKnife.bind(this, itemView);
        }

        public void bindText(String good_name, String show_mark_text) {

            // The name goes through Html.fromHtml, so markup in it is rendered rather than shown
            // as raw text.
            tvGoodListItemName.setText(Html.fromHtml(good_name));
            // Visibility is set in both branches because a recycled row may still show an earlier
            // good's tip. A null tip counts as empty.
            if (TextUtils.isEmpty(show_mark_text)) {
                tvGoodListItemTip.setVisibility(View.GONE);
            } else {
                tvGoodListItemTip.setVisibility(View.VISIBLE);
                tvGoodListItemTip.setText(show_mark_text);
            }
        }

        public void setChecked2(boolean checked) {

            // Both checkboxes mirror one state, so the tip highlights together with the name.
            tvGoodListItemName.setChecked(checked);
            tvGoodListItemTip.setChecked(checked);
        }

        public void setItemClickListener(View.OnClickListener listener) {

            itemView.setOnClickListener(listener);
        }
    }
}
