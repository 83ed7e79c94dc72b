package com.dalvavex.video.home;

import com.dalvavex.video.sdk.VideoTabFragement;

/** The SDK's own home: its category pages. */
public class HomeFragment extends VideoTabFragement {
}
