/*
 * Adds drag reordering to the channel tab list. onItemMove moves one category from one index to
 * another and then renumbers every category by its new index.
 */
package com.ly.taotoutiao.view.adapter.news.channel;

import android.content.Context;

import com.ly.taotoutiao.model.news.CategoryEntity;
import com.ly.taotoutiao.view.activity.channel.helper.ItemTouchAdapter;

import java.util.List;

/**
 * Description:我的频道，可拖动排序；排序后各频道的 position 即其新位置
 */

public class UserChannelAdapter extends ChannelTabAdapter implements ItemTouchAdapter {

    public UserChannelAdapter(Context context, List<CategoryEntity> categories, boolean disableFirstTwo) {
        super(context, categories, disableFirstTwo);
    }

    @Override
    public void onItemMove(int fromPosition, int toPosition) {
        // The move is a remove followed by an insert. For example, moving from 1 to 3 in A,B,C,D
        // takes out B to leave A,C,D, then inserts it at 3 to give A,C,D,B.
        categories.add(toPosition, categories.remove(fromPosition));
        // Every position is rewritten, because a move shifts all items between the two indices.
        for (int i = 0; i < categories.size(); i++) {
            categories.get(i).position = i;
        }
        notifyDataSetChanged();
    }
}
