/*
 * Builds and shows a list video's share dialog. createShareDialog needs only the context, the
 * video's title and the menu listeners; showShareDialog sets the cancel and dismiss listeners
 * before showing the dialog, then logs a show event and tells the ShareCallback.
 */
package com.dalvavex.video.video;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import com.dalvavex.stats.Analytics;
import com.dalvavex.video.datamanager.VideoResInfo;
import com.dalvavex.video.sdk.ShareHelper;
import com.dalvavex.video.share.ShareCallback;
import com.dalvavex.video.thirdpart.widget.ShareDialog;

import java.util.List;

/** The share and more menu of a list video. */
public class ShareMenuHelper {

    public static ShareDialog createShareDialog(Context context, VideoResInfo video, String refer,
                                                ShareHelper.ShareType type, String from, List<View.OnClickListener> menuListeners) {
        return new ShareDialog(context, video.title, menuListeners);
    }

    /**
     * Shows the menu. Leaving it with back or a tap outside runs resumeRunnable; however it goes,
     * dismissListener hears it close.
     */
    public static void showShareDialog(Context context, final Runnable resumeRunnable, String refer,
                                       DialogInterface.OnDismissListener dismissListener, String from,
                                       ShareDialog dialog, ShareCallback callback) {
        // Only a cancel runs resumeRunnable; a menu item that dismisses the dialog does not.
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface d) {
                if (resumeRunnable != null) {
                    resumeRunnable.run();
                }
            }
        });
        // Replaces any dismiss listener set earlier on this dialog.
        dialog.setOnDismissListener(dismissListener);
        dialog.show();
        // Logged after show(), once per call, with refer and from as event values.
        Analytics.onEvent(context, "scream_share", refer, "show", from);
        if (callback != null) {
            callback.onShow();
        }
    }
}
