/*
 * Holds one process-wide wrapper around the application context; init must run before get or
 * getContext, which return null until then.
 */
package com.dalvavex.utils;

import android.content.Context;
import android.content.ContextWrapper;

/** The application context the video SDK was initialised with, reachable from anywhere. */
public class AppContext extends ContextWrapper {
    private static AppContext instance;

    private AppContext(Context base) {
        super(base);
    }

    public static synchronized void init(Context context) {
        if (instance == null) {
            Context app = context.getApplicationContext();
            // Falls back to the given context when it has no application context; later init calls
            // change nothing.
            instance = new AppContext(app != null ? app : context);
        }
    }

    public static AppContext get() {
        return instance;
    }

    public static Context getContext() {
        return instance;
    }
}
