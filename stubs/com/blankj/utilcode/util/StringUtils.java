// Stand-in for AndroidUtilCode 1.2x (com.blankj.utilcode.util; Maven Central serves only the
// androidx-era releases).
package com.blankj.utilcode.util;

public final class StringUtils {
    private StringUtils() {
    }

    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }
}
