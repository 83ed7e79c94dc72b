/*
 * Wraps a bound toast TextView so callers can set its text.
 */
package com.ly.taotoutiao.view.adapter.news.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ly.taotoutiao.R;

public class FirstRewardTipViewHolder {

    @BindView(R.id.toast_text)
    TextView toast_text;

    public FirstRewardTipViewHolder(View itemView) {
        ButterKnife.bind(this, itemView);
    }

    public void setToastText(String text){
        toast_text.setText(text);
    }
}
