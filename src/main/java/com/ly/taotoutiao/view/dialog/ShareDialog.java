/*
 * A share sheet pinned to the bottom of the screen at full width. Before showing, the caller sets
 * the title, description, url and image url through setShareInfo, and optionally a
 * UMShareListener. Each of the four share buttons passes these to ShareUtils.shareWeb with its own
 * platform. Any click, the cancel text included, closes the dialog. The constructor casts the
 * context to Activity, so any other context throws ClassCastException.
 */
package com.ly.taotoutiao.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.ly.taotoutiao.R;
import com.ly.taotoutiao.utils.ShareUtils;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * The share sheet at the bottom of the screen: shares the web page set by setShareInfo to WeChat,
 * moments, QQ or QZone, then closes. The context must be an Activity.
 */
public class ShareDialog extends Dialog implements View.OnClickListener {

    private final Activity activity;
    private UMShareListener shareListener;
    private String title;
    private String description;
    private String url;
    private String imageUrl;

    public ShareDialog(Context context) {
        super(context);
        this.activity = (Activity) context;
    }

    /**
     * The fields are read at click time, so calling this after the dialog is shown still takes
     * effect.
     */
    public void setShareInfo(String title, String description, String url, String imageUrl) {
        this.title = title;
        this.description = description;
        this.url = url;
        this.imageUrl = imageUrl;
    }

    public void setShareListener(UMShareListener shareListener) {
        this.shareListener = shareListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title feature has to be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_share);
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            // Bottom gravity with a MATCH_PARENT width puts the sheet along the bottom edge.
            // setAttributes is what makes the window apply the changed params.
            params.gravity = Gravity.BOTTOM;
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(params);
        }
        findViewById(R.id.btn_shareurl_wx).setOnClickListener(this);
        findViewById(R.id.btn_shareurl_pyq).setOnClickListener(this);
        findViewById(R.id.btn_shareurl_qq).setOnClickListener(this);
        findViewById(R.id.btn_shareurl_zone).setOnClickListener(this);
        // The cancel text uses the same handler; it matches no share branch and only reaches
        // dismiss.
        findViewById(R.id.tv_share_qx).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_shareurl_wx) {
            ShareUtils.shareWeb(activity, SHARE_MEDIA.WEIXIN, shareListener, title, description, url, imageUrl);
        } else if (id == R.id.btn_shareurl_pyq) {
            ShareUtils.shareWeb(activity, SHARE_MEDIA.WEIXIN_CIRCLE, shareListener, title, description, url, imageUrl);
        } else if (id == R.id.btn_shareurl_qq) {
            ShareUtils.shareWeb(activity, SHARE_MEDIA.QQ, shareListener, title, description, url, imageUrl);
        } else if (id == R.id.btn_shareurl_zone) {
            ShareUtils.shareWeb(activity, SHARE_MEDIA.QZONE, shareListener, title, description, url, imageUrl);
        }
        // Every click dismisses the dialog, right after the share call when there is one.
        dismiss();
    }
}
