package com.dalvavex.video.thirdpart.widget;

import android.app.Dialog;
import android.view.View;

/** An item of the share dialog's menu; the menu closes once the item has done its part. */
public class MoreMenuItemListener implements View.OnClickListener {
    Dialog dialog;

    @Override
    public void onClick(View v) {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
