/*
 * Holds the views of a reward notice dialog and maps its two buttons to an OpenCloseListener: the
 * close image calls onClose and tv_unioc_ljck calls onOpen. setCoinInfo fills the text, and clicks
 * do nothing until setListener supplies a listener.
 */
package com.ly.taotoutiao.view.dialog.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ly.taotoutiao.R;
import com.ly.taotoutiao.callback.OpenCloseListener;

public class UnionRewardViewHolder {

    @BindView(R.id.tv_union_coin)
    TextView tvUnionCoin;
    @BindView(R.id.img_union_close)
    ImageView imgUnionClose;
    @BindView(R.id.tv_unioc_ljck)
    TextView btnUnionLjck;
    @BindView(R.id.tv_gxn)
    TextView tvGxn;

    private OpenCloseListener listener;
    @OnClick({R.id.img_union_close, R.id.tv_unioc_ljck})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_union_close:
                if (listener != null) listener.onClose();
                break;
            case R.id.tv_unioc_ljck:
                if (listener != null) listener.onOpen();
                break;
        }
    }

    public UnionRewardViewHolder(View v) {
        ButterKnife.bind(this, v);
    }


    /**
     * The first argument goes to tvGxn and the second to tvUnionCoin, so callers must pass them in
     * that order.
     */
    public void setCoinInfo(String info,String tips){
        tvGxn.setText(info);
        tvUnionCoin.setText(tips);
    }
    public void setListener(OpenCloseListener listener) {
        this.listener = listener;
    }

}
