/*
 * Detects MIUI by reading three system build properties through BuildProperties; any one of them
 * being present counts, and a read failure counts as not MIUI.
 */
package com.ly.taotoutiao.utils;

import java.io.IOException;

public class MiuiUtils {
    private static final String MIUI_UI_VERSION_CODE_KEY = "ro.miui.ui.version.code";
    private static final String MIUI_UI_VERSION_NAME_KEY = "ro.miui.ui.version.name";
    private static final String MIUI_INTERNAL_STORAGE_KEY = "ro.miui.internal.storage";

    public static boolean isMiui() {
        try {
            BuildProperties propertyReader = BuildProperties.newInstance();
            // The checks short-circuit, so later keys are read only when earlier ones are absent.
            return (propertyReader.getProperty(MIUI_UI_VERSION_CODE_KEY, null) != null) || (propertyReader.getProperty(MIUI_UI_VERSION_NAME_KEY, null) != null) ||
                    (propertyReader.getProperty(MIUI_INTERNAL_STORAGE_KEY, null) != null);
        } catch (IOException e) {
            return false;
        }
    }
}
