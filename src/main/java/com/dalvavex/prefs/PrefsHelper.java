/*
 * Reads an int or long from a private SharedPreferences file through AppContext, which must be
 * initialised first.
 */
package com.dalvavex.prefs;

import android.content.Context;

import com.dalvavex.utils.AppContext;

/** Reads from a named settings file of the app. */
public class PrefsHelper {
    public static int getInt(String file, String key, int defValue) {
        // The default comes back when the key is missing.
        return AppContext.getContext().getSharedPreferences(file, Context.MODE_PRIVATE).getInt(key, defValue);
    }

    public static long getLong(String file, String key, long defValue) {
        return AppContext.getContext().getSharedPreferences(file, Context.MODE_PRIVATE).getLong(key, defValue);
    }
}
