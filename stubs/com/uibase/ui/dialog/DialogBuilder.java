// Stand-in for the uibase dialogs (com.uibase.ui.dialog, not served by Maven Central).
// Builds a dialog of a content view with up to two buttons; either button closes it.
package com.uibase.ui.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.FrameLayout;

public class DialogBuilder {
    private final Context context;
    private View contentView;
    private DialogMargins margins;
    private String leftButton;
    private String rightButton;
    private DialogListener listener;

    public DialogBuilder(Context context) {
        this.context = context;
    }

    public DialogBuilder setContentView(View view, DialogMargins margins) {
        this.contentView = view;
        this.margins = margins;
        return this;
    }

    public DialogBuilder setLeftButton(String text) {
        leftButton = text;
        return this;
    }

    public DialogBuilder setRightButton(String text) {
        rightButton = text;
        return this;
    }

    public DialogBuilder setButtonListener(DialogListener listener) {
        this.listener = listener;
        return this;
    }

    public AlertDialog create() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        if (contentView != null) {
            FrameLayout frame = new FrameLayout(context);
            if (margins != null) frame.setPadding(margins.left, margins.top, margins.right, margins.bottom);
            frame.addView(contentView);
            builder.setView(frame);
        }
        if (leftButton != null) {
            builder.setNegativeButton(leftButton, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (listener != null) listener.onLeftClick(dialog);
                }
            });
        }
        if (rightButton != null) {
            builder.setPositiveButton(rightButton, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (listener != null) listener.onRightClick(dialog);
                }
            });
        }
        return builder.create();
    }
}
