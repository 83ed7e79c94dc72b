/*
 * Backs an adapter view of channel labels built from CategoryEntity items. Each getView inflates
 * item_channel, shows the category's desc and then adjusts the label by three settings.
 * disableFirstTwo disables positions 0 and 1, editable false turns the last entry into a blank
 * selected label, and selectedPosition blanks the label at that index. Deleting a channel takes
 * two calls: setSelectedPosition marks it, and removeSelectedItem removes it and clears the mark.
 */
package com.ly.taotoutiao.view.adapter.news.channel;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ly.taotoutiao.R;
import com.ly.taotoutiao.model.news.CategoryEntity;

import java.util.List;

/**
 * Description:频道栏目
 */

public class ChannelTabAdapter extends BaseAdapter{
    public List<CategoryEntity> categories;
    private Context context;

    boolean editable = true;

    /**
     * -1 means no channel is marked; any other value is an index into categories.
     */
    public int selectedPosition = -1;
    //为 true 时前2个栏目置为不可用
    private boolean disableFirstTwo = false;

    public ChannelTabAdapter(Context context, List<CategoryEntity> categories,boolean disableFirstTwo) {
        super();
        this.context = context;
        this.categories = categories;
        this.disableFirstTwo=disableFirstTwo;
    }

    @Override
    public int getCount() {
        return categories == null ? 0 : categories.size();
    }

    public CategoryEntity getCategory(int position) {
        // Returns null for a null or empty list; otherwise position must be a valid index.
        if (categories == null || categories.size() == 0) return null;
        return categories.get(position);
    }

    @Override
    public Object getItem(int position) {
        return getCategory(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        convertView = LayoutInflater.from(context).inflate(
                R.layout.item_channel, null);
        TextView textView = (TextView) convertView
                .findViewById(R.id.text_item);
        textView.setText(getCategory(position).desc);
        if (disableFirstTwo&&(position == 0 || position == 1)) {
            textView.setEnabled(false);
        }
        // This runs after the disable step. For example, with two entries, disableFirstTwo true
        // and editable false, position 1 is disabled and then enabled again.
        if (!editable && position == (categories.size() - 1)) {
            textView.setText("");
            textView.setSelected(true);
            textView.setEnabled(true);
        }
        if (selectedPosition == position) {
            textView.setText("");
        }
        return convertView;
    }

    /**
     * 获取频道列表
     */
    public List<CategoryEntity> getCategories() {
        return categories;
    }

    /**
     * 添加频道
     */
    public void addCategory(CategoryEntity channel) {
        categories.add(channel);
        notifyDataSetChanged();
    }

    /**
     * 设置删除的position
     */
    public void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

    /**
     * 删除选中的频道
     */
    public void removeSelectedItem() {
        // Requires setSelectedPosition to have set a valid index first; with -1, List.remove
        // throws.
        categories.remove(selectedPosition);
        selectedPosition = -1;
        notifyDataSetChanged();
    }

    public void setCategories(List<CategoryEntity> categories) {
        // Does not notify, so the views change only after the next notifyDataSetChanged.
        this.categories = categories;
    }

    public boolean isEditable() {
        return editable;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }
}
