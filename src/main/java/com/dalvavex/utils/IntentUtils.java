package com.dalvavex.utils;

import android.content.Intent;

public class IntentUtils {
    /** The int extra, or the default when the intent is null or its extras can't be read. */
    public static int getIntExtra(Intent intent, String name, int defValue) {
        if (intent == null) return defValue;
        try {
            return intent.getIntExtra(name, defValue);
        } catch (Exception e) {
            return defValue;
        }
    }
}
