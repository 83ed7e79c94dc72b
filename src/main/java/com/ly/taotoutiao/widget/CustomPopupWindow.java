package com.ly.taotoutiao.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * A PopupWindow made through its Builder. While it shows, the host activity's window is dimmed to
 * the builder's background alpha (1 leaves it as it is); dismissing restores it.
 */
public class CustomPopupWindow extends PopupWindow {

    private final Context context;
    private final float backgroundAlpha;

    private CustomPopupWindow(Builder builder) {
        super(builder.contentView, builder.width, builder.height, builder.focusable);
        this.context = builder.context;
        this.backgroundAlpha = builder.backgroundAlpha;
        setTouchable(builder.touchable);
        setOutsideTouchable(builder.outsideTouchable);
        // A background is what makes outside touches and back dismiss the window.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        super.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                onWindowDismissed();
            }
        });
    }

    private OnDismissListener dismissListener;

    @Override
    public void setOnDismissListener(OnDismissListener onDismissListener) {
        this.dismissListener = onDismissListener;
    }

    private void onWindowDismissed() {
        setWindowAlpha(1f);
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        setWindowAlpha(backgroundAlpha);
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff, int gravity) {
        super.showAsDropDown(anchor, xoff, yoff, gravity);
        setWindowAlpha(backgroundAlpha);
    }

    private void setWindowAlpha(float alpha) {
        if (context instanceof Activity) {
            WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
            lp.alpha = alpha;
            ((Activity) context).getWindow().setAttributes(lp);
        }
    }

    public static class Builder {
        private final Context context;
        private View contentView;
        private int width = WindowManager.LayoutParams.WRAP_CONTENT;
        private int height = WindowManager.LayoutParams.WRAP_CONTENT;
        private float backgroundAlpha = 1f;
        private boolean focusable;
        private boolean touchable = true;
        private boolean outsideTouchable = true;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setContentView(View contentView) {
            this.contentView = contentView;
            return this;
        }

        public Builder setView(View view) {
            return setContentView(view);
        }

        public Builder setSize(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        /** How bright the activity behind stays while the popup shows, 0 to 1. */
        public Builder setBackgroundAlpha(float alpha) {
            this.backgroundAlpha = alpha;
            return this;
        }

        public Builder setAlpha(float alpha) {
            return setBackgroundAlpha(alpha);
        }

        public Builder setFocusable(boolean focusable) {
            this.focusable = focusable;
            return this;
        }

        public Builder setTouchable(boolean touchable) {
            this.touchable = touchable;
            return this;
        }

        public Builder setOutsideTouchable(boolean outsideTouchable) {
            this.outsideTouchable = outsideTouchable;
            return this;
        }

        public CustomPopupWindow build() {
            return new CustomPopupWindow(this);
        }
    }
}
