package com.dalvavex.video.sdk;

/** A video category as the app sees it: its channel id and name. */
public class CategoryInfoBase {
    public int mId;
    public String name;
}
