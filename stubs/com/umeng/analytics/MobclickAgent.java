// Stand-in for the Umeng analytics SDK (com.umeng.analytics, not served by Maven Central).
// Events are accepted and dropped: there is no Umeng server to report to here.
package com.umeng.analytics;

import android.content.Context;

import java.util.Map;

public class MobclickAgent {
    public enum EScenarioType {
        E_UM_NORMAL, E_UM_GAME
    }

    public static void setScenarioType(Context context, EScenarioType type) {
    }

    public static void onEvent(Context context, String eventId) {
    }

    public static void onEventValue(Context context, String eventId, Map<String, String> map, int du) {
    }

    public static void onKillProcess(Context context) {
    }
}
