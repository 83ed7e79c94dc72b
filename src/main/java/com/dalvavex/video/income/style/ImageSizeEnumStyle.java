/*
 * Lists fixed image dimensions as width and height pairs. Each constant's width-to-height ratio is
 * computed once in the constructor.
 */
package com.dalvavex.video.income.style;

/**
 * 定义图片下发尺寸
 */

public enum ImageSizeEnumStyle {

    SIZE_720_1080(720, 1080),
    SIZE_200_150(200, 150),
    SIZE_720_405(720, 405),
    SIZE_1200_627(1200, 627),
    SIZE_720_360(720, 360),
    SIZE_720_240(720, 240),

    ;

    public int width;
    public int height;
    private double ratio;

    ImageSizeEnumStyle(int w, int h) {
        width = w;
        height = h;
        // Multiplying by 1.0 forces floating-point division, so SIZE_720_405 gives about 1.778
        // rather than the integer 1.
        ratio = w * 1.0 / h;
    }

    public double getRatio() {
        return ratio;
    }

}
