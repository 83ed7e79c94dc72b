/*
 * Shows cash-out goods as a vertical list, one inflated row each with a name CheckBox and an
 * optional tip CheckBox, and selects one on tap. setChildValues copies the list and builds the
 * rows. A tap on a row or on either box calls check, which writes the checked flag into every
 * entity, and refreshRows then copies each entity's flag into both boxes of the row at the same
 * index. The entities, not the boxes, hold the selection, so the rows and the list must keep one
 * order. check tells the listener; clearChecked does not.
 */
package com.ly.taotoutiao.widget;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.ly.taotoutiao.R;
import com.ly.taotoutiao.model.cashout.CashOutGoodsEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 提现商品单选列表：每个商品一行（good_list_item），同一时间只有一个被选中
 */
public class MultiLineRadioGroup_231 extends LinearLayout {

    /**
     * 选中的商品改变时回调
     */
    public interface OnGoodsSelectedListener {
        /**
         * Called only from check in this class, with checkedId as the row index and isSelected
         * always true.
         */
        void onGoodsSelected(MultiLineRadioGroup_231 group, int checkedId, CashOutGoodsEntity goods, boolean isSelected);
    }

    /**
     * 列表中某一项被点选时回调
     */
    public interface OnSelectListener {
        void onItemSelected(MultiLineRadioGroup_231 group, int position, CashOutGoodsEntity goods, boolean isSelected);
    }

    /**
     * Holds the same entity objects as the caller's list, so setChecked here changes the caller's
     * entities too; index i here is child view i.
     */
    private final List<CashOutGoodsEntity> goods = new ArrayList<>();
    private OnGoodsSelectedListener listener;
    /**
     * -1 while nothing has been chosen through check.
     */
    private int checkedIndex = -1;

    public MultiLineRadioGroup_231(Context context) {
        this(context, null);
    }

    public MultiLineRadioGroup_231(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setOnCheckChangedListener(OnGoodsSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * 用商品列表重建所有行
     */
    public void setChildValues(List<CashOutGoodsEntity> values) {
        // Old rows and the selection go before the null test, so null leaves an empty group.
        removeAllViews();
        goods.clear();
        checkedIndex = -1;
        if (values == null) return;
        goods.addAll(values);
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (int i = 0; i < goods.size(); i++) {
            CashOutGoodsEntity good = goods.get(i);
            View row = inflater.inflate(R.layout.good_list_item, this, false);
            CheckBox name = (CheckBox) row.findViewById(R.id.tv_good_list_item_name);
            CheckBox tip = (CheckBox) row.findViewById(R.id.tv_good_list_item_tip);
            name.setText(Html.fromHtml(good.getGood_name() == null ? "" : good.getGood_name()));
            if (TextUtils.isEmpty(good.getShow_mark_text())) {
                tip.setVisibility(GONE);
            } else {
                tip.setVisibility(VISIBLE);
                tip.setText(good.getShow_mark_text());
            }
            final int index = i;
            OnClickListener click = new OnClickListener() {
                @Override
                public void onClick(View v) {
                    check(index);
                }
            };
            row.setOnClickListener(click);
            // A CheckBox toggles itself when clicked, but refreshRows inside check then overwrites
            // that, so tapping the box of an already selected row turns it off and at once back
            // on.
            name.setOnClickListener(click);
            tip.setOnClickListener(click);
            addView(row);
        }
        // Entities that arrive already checked show as checked here, though checkedIndex stays -1.
        refreshRows();
    }

    /**
     * 选中第index个商品并通知监听者；超出范围时不做任何事
     */
    public void check(int index) {
        // With 3 goods, index 3 or -1 returns here, leaving state and listener untouched.
        if (index < 0 || index >= goods.size()) return;
        checkedIndex = index;
        for (int i = 0; i < goods.size(); i++) {
            goods.get(i).setChecked(i == index);
        }
        refreshRows();
        if (listener != null) {
            listener.onGoodsSelected(this, index, goods.get(index), true);
        }
    }

    public void checkAt(int index) {
        check(index);
    }

    public void setItemChecked(int index) {
        check(index);
    }

    public int getCheckedIndex() {
        return checkedIndex;
    }

    /**
     * 取消选中，不通知监听者
     */
    public void clearChecked() {
        checkedIndex = -1;
        for (CashOutGoodsEntity good : goods) {
            good.setChecked(false);
        }
        refreshRows();
    }

    private void refreshRows() {
        for (int i = 0; i < getChildCount() && i < goods.size(); i++) {
            View row = getChildAt(i);
            boolean checked = goods.get(i).isChecked();
            ((CheckBox) row.findViewById(R.id.tv_good_list_item_name)).setChecked(checked);
            ((CheckBox) row.findViewById(R.id.tv_good_list_item_tip)).setChecked(checked);
        }
    }
}
