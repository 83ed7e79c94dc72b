/*
 * A bottom-anchored, full-width dialog without a window title that shows the given title and wires
 * the caller's listeners onto the item views of R.layout.share_dialog by position. Listeners that
 * are MoreMenuItemListener get this dialog, so their click dismisses it; the cancel view cancels
 * it, which runs any cancel listener set on it.
 */
package com.dalvavex.video.thirdpart.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.dalvavex.video.R;

import java.util.List;

/**
 * A video's share and more menu, from the bottom of the screen: the video's title, then the menu's
 * items in their order (R.layout.share_dialog), each with its listener.
 */
public class ShareDialog extends Dialog {
    private final String title;
    private final List<View.OnClickListener> listeners;

    public ShareDialog(Context context, String title, List<View.OnClickListener> listeners) {
        super(context);
        this.title = title;
        this.listeners = listeners;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, since window features cannot be requested once content
        // is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.share_dialog);
        ((TextView) findViewById(R.id.share_dialog_title)).setText(title);
        ViewGroup items = (ViewGroup) findViewById(R.id.share_dialog_items);
        // Children and listeners pair by index and the loop stops at the shorter: with 5 item
        // views and 3 listeners, the last 2 views get no click listener.
        for (int i = 0; i < items.getChildCount() && i < listeners.size(); i++) {
            View.OnClickListener listener = listeners.get(i);
            if (listener instanceof MoreMenuItemListener) {
                ((MoreMenuItemListener) listener).dialog = this;
            }
            items.getChildAt(i).setOnClickListener(listener);
        }
        findViewById(R.id.share_dialog_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel();
            }
        });
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
