/*
 * Shares one VideoEntity list across the whole process through a static field; each setList call
 * replaces the list every caller sees.
 */
package com.ly.taotoutiao.model.smallvideo;

import java.util.List;

public class SmallVideoListEntity {
    private static List<VideoEntity> list;

    public static void setList(List<VideoEntity> list) {
        SmallVideoListEntity.list = list;
    }

    public static List<VideoEntity> getList() {
        return list;
    }
}
