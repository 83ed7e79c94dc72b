/*
 * Wraps a tip layout that must contain the view with id toast_text: the constructor binds that
 * view through ButterKnife, and setToastText then replaces its text.
 */
package com.ly.taotoutiao.view.adapter.news.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ly.taotoutiao.R;

public class RewardTipViewHolder {
  @BindView(R.id.toast_text)
  TextView toast_text;

  public RewardTipViewHolder(View view) {
    ButterKnife.bind(this, view);
  }

  public void setToastText(String toastText) {
    toast_text.setText(toastText);
  }
}
