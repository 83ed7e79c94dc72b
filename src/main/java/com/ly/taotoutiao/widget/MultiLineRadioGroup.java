/*
 * A single-choice group of RadioButtons laid out three to a row. setChildValues builds the buttons
 * from HTML strings, and a click goes through check(), which unchecks all other buttons, records
 * checkedIndex and notifies the listener. onMeasure gives every cell the same width and sums the
 * row heights; onLayout places rows left to right and can centre a short last row. checkedIndex is
 * kept in line with removals so it keeps pointing at the same button.
 */
package com.ly.taotoutiao.widget;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import java.util.List;

/**
 * 多行单选组：每行 3 个单选按钮（文字可带 html），同一时间只有一个被选中。
 * 第 i 个子 View 就是第 i 个选项。
 */
public class MultiLineRadioGroup extends ViewGroup {

    /**
     * 选中项改变时回调，position 为被选中的子 View 下标
     */
    public interface OnCheckChangedListener {
        /**
         * The only caller, check(), always passes true.
         */
        void onCheckChanged(MultiLineRadioGroup group, int position, boolean isChecked);
    }

    private static final int COLUMNS = 3;
    private OnCheckChangedListener listener;
    /** 0：最后一行靠左；1：最后一行居中 */
    private int gravity;
    /**
     * -1 means nothing is checked; setChildValues and removal of the checked item reset it to -1.
     */
    private int checkedIndex = -1;
    /**
     * 8dp in pixels, used both between columns and between rows.
     */
    private final int spacing;

    public MultiLineRadioGroup(Context context) {
        this(context, null);
    }

    public MultiLineRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        spacing = (int) (8 * context.getResources().getDisplayMetrics().density);
    }

    public void setOnCheckChangedListener(OnCheckChangedListener listener) {
        this.listener = listener;
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
        requestLayout();
    }

    /**
     * 用文字列表重建所有选项，之前的选中被清除
     */
    public void setChildValues(List<String> values) {
        removeAllViews();
        checkedIndex = -1;
        if (values == null) return;
        for (String value : values) {
            final RadioButton button = new RadioButton(getContext());
            // Removes the radio circle, so each option shows only its text.
            button.setButtonDrawable(null);
            button.setGravity(Gravity.CENTER);
            button.setText(Html.fromHtml(value == null ? "" : value));
            button.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The index is looked up at click time, so it is still correct after
                    // removeChild shifts positions.
                    check(indexOfChild(button));
                }
            });
            addView(button);
        }
    }

    /**
     * 选中第一个选项
     */
    public void getFirstChild() {
        if (getChildCount() > 0) {
            check(0);
        }
    }

    /**
     * 移除一个选项；移除的是选中项时不再有选中项
     */
    public void removeChild(int index) {
        // Out-of-range indices are ignored.
        if (index < 0 || index >= getChildCount()) return;
        removeViewAt(index);
        if (checkedIndex == index) {
            checkedIndex = -1;
        } else if (checkedIndex > index) {
            // Keeps pointing at the same button: if item 4 is checked and item 1 is removed, the
            // index becomes 3.
            checkedIndex--;
        }
    }

    private void check(int index) {
        View child = getChildAt(index);
        // A missing or disabled option changes nothing and fires no callback.
        if (child == null || !child.isEnabled()) return;
        // Every child must be a RadioButton, or this cast throws. Buttons built by setChildValues
        // meet this.
        for (int i = 0; i < getChildCount(); i++) {
            ((RadioButton) getChildAt(i)).setChecked(i == index);
        }
        checkedIndex = index;
        if (listener != null) {
            // Also fires when the clicked option was already checked.
            listener.onCheckChanged(this, index, true);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // With a width of 330, no padding and spacing 24: (330 - 48) / 3 = 94 px per cell.
        int cellWidth = Math.max(0, (width - getPaddingLeft() - getPaddingRight() - spacing * (COLUMNS - 1)) / COLUMNS);
        int height = getPaddingTop() + getPaddingBottom();
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Each cell gets exactly the column width and whatever height its text needs.
            child.measure(MeasureSpec.makeMeasureSpec(cellWidth, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
            if (i % COLUMNS == COLUMNS - 1 || i == getChildCount() - 1) {
                // The row gap is added only for rows after the first. Five children in rows of
                // height 40 and 50 with spacing 24 give 40 + 50 + 24 = 114 plus padding.
                height += rowHeight + (i >= COLUMNS ? spacing : 0);
                rowHeight = 0;
            }
        }
        // The width is taken from the spec size whatever its mode; only the height goes through
        // resolveSize.
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int count = getChildCount();
        int top = getPaddingTop();
        for (int rowStart = 0; rowStart < count; rowStart += COLUMNS) {
            int inRow = Math.min(COLUMNS, count - rowStart);
            int left = getPaddingLeft();
            int rowHeight = 0;
            if (gravity == 1 && inRow < COLUMNS && inRow > 0) {
                int cellWidth = getChildAt(rowStart).getMeasuredWidth();
                // Centres a short last row by half the width of its missing cells. One cell of 94
                // with spacing 24 is moved 2 * 118 / 2 = 118 px to the right.
                left += (COLUMNS - inRow) * (cellWidth + spacing) / 2;
            }
            for (int i = rowStart; i < rowStart + inRow; i++) {
                View child = getChildAt(i);
                child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
                left += child.getMeasuredWidth() + spacing;
                rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
            }
            // A gap is added after every row, including the last, but no row is placed after it.
            top += rowHeight + spacing;
        }
    }
}
