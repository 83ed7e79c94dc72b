/*
 * Puts plain text labelled "text" on the system clipboard in place of the current primary clip,
 * and does nothing if the clipboard service is unavailable.
 */
package com.ly.taotoutiao.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

/**
 * 复制文字到剪贴板
 */
public class ClipboardUtils {

    public static void copy(Context context, String text) {
        ClipboardManager manager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (manager != null) {
            manager.setPrimaryClip(ClipData.newPlainText("text", text));
        }
    }
}
