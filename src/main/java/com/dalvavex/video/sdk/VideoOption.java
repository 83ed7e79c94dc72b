/*
 * Bundles five optional listener fields so they can be passed around together; any of them may be
 * null.
 */
package com.dalvavex.video.sdk;

import com.dalvavex.video.sdk.listener.AdH5InnerOpenListener;
import com.dalvavex.video.sdk.listener.AdViewListener;
import com.dalvavex.video.sdk.listener.FragmentLifeCycle;
import com.dalvavex.video.sdk.listener.VideoItemButtons;
import com.dalvavex.video.sdk.listener.VideoPlayListener;

public class VideoOption {
    public AdViewListener bigImgListener;
    public VideoPlayListener playCtrlListener;
    public FragmentLifeCycle DetailFragmentListener;
    public VideoItemButtons videoItembtnListener;
    public AdH5InnerOpenListener h5AdclickListener;


    public VideoOption() {
        this(null);
    }

    /**
     * Copies all five listener references from rhs, so both options share the same listener
     * objects. A null rhs, which the no-argument constructor passes, leaves every field null.
     */
    public VideoOption(VideoOption rhs) {
        if (rhs == null) {
            bigImgListener          = null;
            playCtrlListener        = null;
            DetailFragmentListener  = null;
            videoItembtnListener    = null;
            h5AdclickListener       = null;
        } else {
            bigImgListener          = rhs.bigImgListener;
            playCtrlListener        = rhs.playCtrlListener;
            DetailFragmentListener  = rhs.DetailFragmentListener;
            videoItembtnListener    = rhs.videoItembtnListener;
            h5AdclickListener       = rhs.h5AdclickListener;
        }

    }

}
