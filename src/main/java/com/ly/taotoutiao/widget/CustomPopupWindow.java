/*
 * Popup configured through its Builder. It dims the host Activity's window to backgroundAlpha
 * while shown through showAtLocation or the four-argument showAsDropDown, and restores full
 * opacity on dismiss(). The content view's own alpha is separate from the window alpha. The
 * focusable flag also decides whether outside touches reach the popup.
 */
package com.ly.taotoutiao.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * 由Builder配置的弹出窗口；backgroundAlpha小于1时，显示期间调暗所在Activity，关闭后恢复
 */
public class CustomPopupWindow extends PopupWindow {
    private final Context context;
    private final float backgroundAlpha;

    private CustomPopupWindow(Builder builder) {
        // The Builder must have a content view, since it is used below for setAlpha.
        super(builder.contentView, builder.width, builder.height, builder.focusable);
        this.context = builder.context;
        this.backgroundAlpha = builder.backgroundAlpha;
        setTouchable(builder.touchable);
        // Outside-touchable follows focusable, so a popup that is not focusable ignores outside
        // touches.
        setOutsideTouchable(builder.focusable);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Only the popup's content becomes transparent; the host window is handled by
        // backgroundAlpha.
        builder.contentView.setAlpha(builder.alpha);
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        // Dims before the popup is shown, so the window change and the popup appear together.
        setWindowAlpha(backgroundAlpha);
        super.showAtLocation(parent, gravity, x, y);
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff, int gravity) {
        // Only the four-argument overload is overridden here.
        setWindowAlpha(backgroundAlpha);
        super.showAsDropDown(anchor, xoff, yoff, gravity);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Restores full opacity even if the window was dimmed by something else before showing.
        setWindowAlpha(1f);
    }

    private void setWindowAlpha(float alpha) {
        // Only an Activity context has a window to change; otherwise nothing happens.
        if (!(context instanceof Activity)) return;
        WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
        // Skips setAttributes when the value is unchanged. With the default backgroundAlpha of 1
        // and an undimmed window, showing touches nothing.
        if (lp.alpha == alpha) return;
        lp.alpha = alpha;
        ((Activity) context).getWindow().setAttributes(lp);
    }

    public static class Builder {
        private final Context context;
        private View contentView;
        private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
        private int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        private float backgroundAlpha = 1f;
        private float alpha = 1f;
        /**
         * Also sets outside-touchable in the constructor.
         */
        private boolean focusable = false;
        private boolean touchable = true;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setContentView(View contentView) {
            this.contentView = contentView;
            return this;
        }

        /**
         * Same as setContentView.
         */
        public Builder setView(View view) {
            return setContentView(view);
        }

        public Builder setSize(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        /**
         * 显示期间所在Activity窗口的透明度
         */
        public Builder setBackgroundAlpha(float backgroundAlpha) {
            this.backgroundAlpha = backgroundAlpha;
            return this;
        }

        /**
         * 弹窗内容的透明度
         */
        public Builder setAlpha(float alpha) {
            this.alpha = alpha;
            return this;
        }

        public Builder setFocusable(boolean focusable) {
            this.focusable = focusable;
            return this;
        }

        public Builder setTouchable(boolean touchable) {
            this.touchable = touchable;
            return this;
        }

        public CustomPopupWindow build() {
            return new CustomPopupWindow(this);
        }
    }
}
