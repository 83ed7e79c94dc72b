// Stand-in for the 360 LiveCloud player plug-in installer (com.qihoo.videocloud, not served by
// Maven Central; bionic native code). It only remembers whether the default plug-in counts as
// installed; the SDK's PlayerViewProxy plays with the system player either way.
package com.qihoo.videocloud;

public class QHVCPlayerPlugin {
    private static final QHVCPlayerPlugin INSTANCE = new QHVCPlayerPlugin();
    private boolean defaultPluginInstalled;

    public static QHVCPlayerPlugin getInstance() {
        return INSTANCE;
    }

    public void setDefaultPluginInstalled(boolean installed) {
        defaultPluginInstalled = installed;
    }

    public boolean isDefaultPluginInstalled() {
        return defaultPluginInstalled;
    }
}
