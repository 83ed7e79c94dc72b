/*
 * Single callback taking the button view and a button name string, returning a boolean.
 */
package com.dalvavex.video.sdk.listener;

import android.view.View;

public interface VideoItemButtons {
    boolean onButtonShow(View v, String ItemButtons);
}
