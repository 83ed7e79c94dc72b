package com.ly.taotoutiao.utils;

import com.ly.taotoutiao.model.initsetting.AdRedPacketSettingEntity;
import com.ly.taotoutiao.model.initsetting.TwoJumpAdEntity;

import java.util.HashMap;
import java.util.Map;

/**
 * Turns the stored ad settings into maps keyed by the ad platform name an ad reports
 * (baidu, gdt, sogou, snssdk, calroza).
 */
public class AdSettingParser {

    /**
     * Red packet weight (0..100) per platform; a weight the server left out counts as 0.
     */
    public static Map<String, Integer> toRedWeightMap(AdRedPacketSettingEntity setting) {
        Map<String, Integer> map = new HashMap<>();
        map.put("baidu", weight(setting.getBaidu()));
        map.put("gdt", weight(setting.getGdt()));
        map.put("sogou", weight(setting.getSougou()));
        map.put("snssdk", weight(setting.getSnssdk()));
        map.put("calroza", weight(setting.getCalroza()));
        return map;
    }

    /**
     * Whether each platform's ads need a second page view; null when nothing is stored.
     */
    public static Map<String, Boolean> toTwoJumpMap(TwoJumpAdEntity jumpIds) {
        if (jumpIds == null)
            return null;
        Map<String, Boolean> map = new HashMap<>();
        map.put("baidu", jumpIds.getBaidu());
        map.put("gdt", jumpIds.getGdt());
        map.put("sogou", jumpIds.getSogou());
        map.put("snssdk", jumpIds.getSnssdk());
        map.put("calroza", jumpIds.getCalroza());
        return map;
    }

    private static int weight(Long value) {
        return value == null ? 0 : value.intValue();
    }
}
