package com.dalvavex.video.income.imagesize;

import com.dalvavex.video.income.style.ImageSizeEnumStyle;

/** The image sizes the feed ads are asked in: every defined size. */
public class ImageSizeStyles {
    public static final ImageSizeStyles instance = new ImageSizeStyles();

    public ImageSizeEnumStyle[] getStyles() {
        return ImageSizeEnumStyle.values();
    }
}
