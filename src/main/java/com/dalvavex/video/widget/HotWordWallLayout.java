package com.dalvavex.video.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridLayout;
import android.widget.TextView;

import com.dalvavex.video.R;
import com.dalvavex.video.datamanager.hotword.HotWordInfo.HotWordItem;

import java.util.List;

/**
 * The wall of an interest card: one page of its words, PAGE_SIZE to a page; picked words show as
 * selected. A tap on a word is passed on.
 */
public class HotWordWallLayout extends GridLayout {
    private static final int PAGE_SIZE = 8;

    public interface HotWordClickCallback {
        void onWordClick(TextView hotWordItem, HotWordItem item);
    }

    private HotWordClickCallback itemClickListener;

    public HotWordWallLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setItemClickListener(HotWordClickCallback listener) {
        this.itemClickListener = listener;
    }

    /** The words of the page; a page past the words starts again from the first page. */
    public void setWords(List<HotWordItem> words, int page) {
        removeAllViews();
        if (words == null || words.isEmpty()) {
            return;
        }
        int start = page * PAGE_SIZE < words.size() ? page * PAGE_SIZE : 0;
        for (int i = start; i < words.size() && i < start + PAGE_SIZE; i++) {
            final HotWordItem item = words.get(i);
            final TextView word = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.hot_word_wall_item, this, false);
            word.setText(item.word);
            word.setSelected(item.selected);
            word.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    word.setSelected(true);
                    if (itemClickListener != null) {
                        itemClickListener.onWordClick(word, item);
                    }
                }
            });
            addView(word);
        }
    }
}
