/*
 * Forwards statistics calls to the event log in com.dalvavex.analytics.Analytics, prefixing each
 * event id with the app tag; the four event methods record the same way and ignore the context,
 * and init only sets a flag.
 */
package com.dalvavex.stats;

import android.content.Context;

/** The video SDK's statistics calls, recorded with the app tag in the SDK's event log. */
public class Analytics {
    private static String appTag = "";
    private static boolean initialized;

    public static void init(Context context) {
        initialized = true;
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static void setAppTag(Context context, String tag) {
        // A null tag is kept as "", so events then read ":id".
        appTag = tag == null ? "" : tag;
    }

    public static void onEvent(Context context, String eventId, String... values) {
        com.dalvavex.analytics.Analytics.record(appTag + ":" + eventId, values);
    }

    public static void onExtEvent(Context context, String eventId, String... values) {
        onEvent(context, eventId, values);
    }

    public static void onMediaEvent(Context context, String eventId, String... values) {
        onEvent(context, eventId, values);
    }

    public static void onEventWithParams(Context context, String eventId, String... values) {
        onEvent(context, eventId, values);
    }
}
