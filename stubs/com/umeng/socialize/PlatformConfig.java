// Stand-in for the Umeng share SDK (com.umeng.socialize, not served by Maven Central).
// It keeps the app keys; they would only be sent to the vendors' clients.
package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.EnumMap;
import java.util.Map;

public class PlatformConfig {
    static final Map<SHARE_MEDIA, String[]> configs = new EnumMap<>(SHARE_MEDIA.class);

    public static void setWeixin(String appId, String appSecret) {
        configs.put(SHARE_MEDIA.WEIXIN, new String[]{appId, appSecret});
        configs.put(SHARE_MEDIA.WEIXIN_CIRCLE, new String[]{appId, appSecret});
    }

    public static void setQQZone(String appId, String appKey) {
        configs.put(SHARE_MEDIA.QQ, new String[]{appId, appKey});
        configs.put(SHARE_MEDIA.QZONE, new String[]{appId, appKey});
    }
}
