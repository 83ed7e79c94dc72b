/*
 * Empty lifecycle hooks, each receiving the context and the fragment along with the usual Fragment
 * callback arguments. A subclass overrides only the hooks it needs; every default does nothing.
 */
package com.dalvavex.video.sdk.listener;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 *                    VideoDetailFragment生命周期回调
 */

public class FragmentLifeCycle {

    public void onAttach(Context context ,Fragment fragment){}

    public void onDetach(Context context ,Fragment fragment){}

    public void onCreate(Context context,Fragment fragment,@Nullable Bundle savedInstanceState){}

    public void onCreateView(Context context,Fragment fragment,LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState){}

    public void onViewCreated(Context context,Fragment fragment,View view, @Nullable Bundle savedInstanceState){}

    public void onStart(Context context,Fragment fragment){}

    public void onResume(Context context,Fragment fragment){}

    public void onPause(Context context,Fragment fragment){}

    public void onStop(Context context,Fragment fragment){}

    public void onDestroyView(Context context,Fragment fragment){}

    public void onDestroy(Context context,Fragment fragment){}
    /**
     * Extra hook beyond the standard lifecycle that receives the URL of a loaded video; it is also
     * a no-op by default.
     */
    public void onVideoLoaded(Context context,Fragment fragment,String url){}

}
