/*
 * Fills a confirm/cancel popup from the parameter map given at construction: the content text, the
 * confirm label and optional color, and an optional cancel button with its divider. Confirm
 * reports true and cancel reports false through the inherited listener, and each checks for a
 * missing listener first.
 */
package com.ly.taotoutiao.view.dialog.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.ly.taotoutiao.R;
import com.ly.taotoutiao.listener.ViewClickListener;

import java.util.Map;

public class DefaultWindowHolder extends BaseWindowHolder<Boolean> {

    /**
     * Keys read from getParams(); only the cancel text and the confirm color may be absent without
     * odd output.
     */
    public static final String KEY_CONTENT = "content";
    public static final String KEY_CANCEL_TEXT = "cancel_text";
    public static final String KEY_CONFIRM_TEXT = "confirm_text";
    public static final String KEY_CONFIRM_TEXT_COLOR = "confirm_text_color";

    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.btn_cancel)
    TextView btnCancel;
    @BindView(R.id.btn_confirm)
    TextView btnConfirm;
    @BindView(R.id.v_line)
    View vLine;

    public DefaultWindowHolder(Context context, Map<String, Object> map, int type) {
        super(context, map, type);
    }

    @Override
    public void populateViews() {
        // String.valueOf turns a missing entry into the text "null"; the same applies to the
        // confirm text below.
        String content = String.valueOf(getParams().get(KEY_CONTENT));
        tvContent.setText(content);

        Object cancelTextObj = getParams().get(KEY_CANCEL_TEXT);
        // Without cancel text, the cancel button and divider keep their layout visibility and get
        // no listener.
        if (cancelTextObj != null){
            btnCancel.setText(String.valueOf(cancelTextObj));
            btnCancel.setVisibility(View.VISIBLE);
            vLine.setVisibility(View.VISIBLE);
            btnCancel.setOnClickListener(new ViewClickListener() {
                @Override
                public void onViewClick(View v) {
                    if (getListener() != null){
                        getListener().onClick(false);
                    }
                }
            });
        }

        String confirmText = String.valueOf(getParams().get(KEY_CONFIRM_TEXT));
        btnConfirm.setText(confirmText);

        if (getParams().get(KEY_CONFIRM_TEXT_COLOR) != null){
            // Must be stored as an Integer color int; any other type throws ClassCastException.
            int confirmTextColor = (Integer) getParams().get(KEY_CONFIRM_TEXT_COLOR);
            btnConfirm.setTextColor(confirmTextColor);
        }

        btnConfirm.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                if (getListener() != null){
                    getListener().onClick(true);
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.popupwindow_default;
    }
}
