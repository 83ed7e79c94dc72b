/*
 * The constructor builds the whole view and the Toast at once; setGravity and its alias
 * setPosition only place it, and show displays it.
 */
package com.ly.taotoutiao.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Toast showing a reward: the amount in yellow over what it is for, on a dark rounded panel.
 */
public class RewardToast {
    private final Toast toast;

    /**
     * Package-private, so only code in this package makes one; duration goes straight to
     * Toast.setDuration.
     */
    RewardToast(Context context, String amountText, int duration, String title) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        // 16 dp in pixels: at density 3 that is 48 px of padding and a 24 px corner radius.
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        // The alpha byte 0xCC lets part of the screen show through the black.
        background.setColor(0xCC000000);
        background.setCornerRadius(padding / 2f);
        layout.setBackground(background);
        TextView amountView = new TextView(context);
        amountView.setTextColor(Color.YELLOW);
        amountView.setTextSize(20);
        amountView.setText(amountText);
        layout.addView(amountView);
        TextView titleView = new TextView(context);
        titleView.setTextColor(Color.WHITE);
        titleView.setText(title);
        layout.addView(titleView);
        // The Toast takes the application context, while its views are built with the given one.
        toast = new Toast(context.getApplicationContext());
        toast.setView(layout);
        toast.setDuration(duration);
    }

    public void setGravity(int gravity, int xOffset, int yOffset) {
        toast.setGravity(gravity, xOffset, yOffset);
    }

    public void setPosition(int gravity, int xOffset, int yOffset) {
        setGravity(gravity, xOffset, yOffset);
    }

    public void show() {
        toast.show();
    }
}
