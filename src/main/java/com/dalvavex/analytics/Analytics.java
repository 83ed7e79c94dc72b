package com.dalvavex.analytics;

import android.content.Context;
import android.text.TextUtils;

import com.dalvavex.utils.LogUtil;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * The video SDK's event log: each event is one line of its id and values, kept in memory (the
 * last {@value #MAX_LOGS}) and written to the SDK log.
 */
public class Analytics {
    private static final String TAG = "Analytics";
    private static final int MAX_LOGS = 200;
    private static final LinkedList<String> logs = new LinkedList<>();

    public static void reportEvent(Context context, String eventId, String... values) {
        record(eventId, values);
    }

    public static void onEvent(String eventId, String... values) {
        record(eventId, values);
    }

    public static synchronized List<String> getLogs() {
        return new ArrayList<>(logs);
    }

    public static synchronized void record(String eventId, String... values) {
        StringBuilder line = new StringBuilder(eventId);
        if (values != null) {
            for (String value : values) {
                line.append('|').append(TextUtils.isEmpty(value) ? "" : value);
            }
        }
        logs.addLast(line.toString());
        if (logs.size() > MAX_LOGS) {
            logs.removeFirst();
        }
        LogUtil.debug(TAG, line.toString());
    }
}
