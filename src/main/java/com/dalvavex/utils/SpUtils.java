/*
 * Stores and reads single values in a named private preferences file, picking the typed accessor
 * from the runtime class of the value or the default. put and get pair up only when the same type
 * is used for a key: a key stored as an Integer must be read with an Integer default.
 */
package com.dalvavex.utils;

import android.content.Context;
import android.content.SharedPreferences;

/** Values in a named settings file, stored by their type: String, Integer, Boolean, Float, Long. */
public class SpUtils {

    public static void put(String file, Context context, String key, Object value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(file, Context.MODE_PRIVATE).edit();
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else {
            // Any other object, such as a Double, is stored as its toString text. A null value
            // removes the key.
            editor.putString(key, value == null ? null : value.toString());
        }
        editor.apply();
    }

    /** The stored value, of the type of the default; the default when none is stored. */
    public static Object get(String file, Context context, String key, Object defValue) {
        SharedPreferences sp = context.getSharedPreferences(file, Context.MODE_PRIVATE);
        if (defValue instanceof Integer) {
            return sp.getInt(key, (Integer) defValue);
        } else if (defValue instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defValue);
        } else if (defValue instanceof Float) {
            return sp.getFloat(key, (Float) defValue);
        } else if (defValue instanceof Long) {
            return sp.getLong(key, (Long) defValue);
        }
        // A null default also lands here, so the value is read as a String. A key stored with
        // another type makes getString throw ClassCastException.
        return sp.getString(key, defValue == null ? null : defValue.toString());
    }
}
