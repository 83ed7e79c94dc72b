// Stand-in for the 360 LiveCloud SDK (com.qihoo.livecloud, not served by Maven Central; its
// player and P2P parts are bionic native code).
// A plugin is a native library the SDK downloads from the vendor and then loads. Neither can
// happen here: no plugin is installed, installing fails and loading answers an error.
package com.qihoo.livecloud.plugin;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

public class ILiveCloudPluginEx {
    public static final int ERROR_NOT_INSTALLED = -1;

    protected final String mName;
    protected final String mVersion;
    protected final String mMinVersion;
    protected final long mSize;
    private boolean mDefaultPluginInstalled;

    public ILiveCloudPluginEx(String name, String version, String minVersion, long size) {
        mName = name;
        mVersion = version;
        mMinVersion = minVersion;
        mSize = size;
    }

    /** Whether a copy shipped in the apk counts as installed; none is shipped here. */
    public void setDefaultPluginInstalled(boolean installed) {
        mDefaultPluginInstalled = installed;
    }

    public boolean isPluginInstalled() {
        return false;
    }

    public void checkInstallPlugin(Context context, final PluginCallback callback, Bundle extras) {
        if (callback == null) return;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onComplete(false, ERROR_NOT_INSTALLED);
            }
        });
    }

    public int loadPlugin() {
        return ERROR_NOT_INSTALLED;
    }
}
