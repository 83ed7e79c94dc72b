/*
 * Popup whose content is measured at construction, so a caller can read the content view's
 * measured size to choose x and y before showing. Showing it at a location dims the host
 * Activity's window to the configured alpha. dismiss() puts the window back to full opacity. The
 * only way to create one is Builder.build().
 */
package com.ly.taotoutiao.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * The tip popups beside the reward countdown ring, made through the Builder. The content is
 * measured when built, so a caller can place the popup by its size before showing it. While it
 * shows, the host activity is dimmed to the background alpha; dismissing restores it.
 */
public class CountdownHelper extends PopupWindow {

    private final Context context;
    private final float backgroundAlpha;

    private CountdownHelper(Builder builder) {
        // The last argument is false, so the popup never takes focus.
        super(builder.contentView, builder.width, builder.height, false);
        this.context = builder.context;
        this.backgroundAlpha = builder.backgroundAlpha;
        setOutsideTouchable(builder.outsideTouchable);
        // A background drawable is set because, on older platform versions, PopupWindow needs one
        // before outside touches can dismiss it.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Measures with no limits on either axis so the content reports its natural size.
        // contentView must be set on the Builder first, since it is used here.
        builder.contentView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        // Dims after the popup is on screen. Only this show method is overridden, so
        // showAsDropDown leaves the window alpha as it is.
        setWindowAlpha(backgroundAlpha);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Always restores 1, whatever the window alpha was before showing.
        setWindowAlpha(1f);
    }

    private void setWindowAlpha(float alpha) {
        // Only an Activity context has a window to change. For any other context, dimming is
        // silently skipped.
        if (context instanceof Activity) {
            WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
            lp.alpha = alpha;
            ((Activity) context).getWindow().setAttributes(lp);
        }
    }

    public static class Builder {
        private final Context context;
        private View contentView;
        /**
         * Defaults: wrap-content size, no dimming (alpha 1), and outside touches allowed.
         */
        private int width = WindowManager.LayoutParams.WRAP_CONTENT;
        private int height = WindowManager.LayoutParams.WRAP_CONTENT;
        private float backgroundAlpha = 1f;
        private boolean outsideTouchable = true;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setContentView(View contentView) {
            this.contentView = contentView;
            return this;
        }

        public Builder setSize(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public Builder setBackgroundAlpha(float alpha) {
            this.backgroundAlpha = alpha;
            return this;
        }

        public Builder setOutsideTouchable(boolean outsideTouchable) {
            this.outsideTouchable = outsideTouchable;
            return this;
        }

        public CountdownHelper build() {
            return new CountdownHelper(this);
        }
    }
}
