/*
 * Copies plain text to the system clipboard and then calls the optional callback.
 */
package com.dalvavex.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

public class ClipboardUtils {

    public interface CopyCallback {
        void onCopySuccess();
    }

    public static void copy(Context context, String text, CopyCallback callback) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // Without a clipboard service nothing is copied and the callback is not called.
        if (clipboard == null) return;
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
        if (callback != null) callback.onCopySuccess();
    }
}
