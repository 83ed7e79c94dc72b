package com.calroza.juhe_sdk.utils;

import java.util.Random;

public class JSONUtils {
    private static final Random RANDOM = new Random();

    /** A random id for one ad of the given ad id: the ad id, then six random decimals. */
    public static double getRandom(int aid) {
        return aid + RANDOM.nextInt(1000000) / 1000000d;
    }
}
