/*
 * Shows one video's detail page and relays every Fragment life-cycle step to a FragmentLifeCycle
 * listener. onAttach picks that listener, so every later callback relies on onAttach having run
 * first. onViewCreated reads the arguments stored by newInstance, sets the title, then attaches
 * the player obtained from PlayerViewManager and starts the video at the stored position. onResume
 * and onPause forward the page's visibility to that player. The player is only obtained in
 * onViewCreated, so the resume and pause steps depend on the view having been created.
 */
package com.dalvavex.video.videodetails.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalvavex.video.R;
import com.dalvavex.video.VideoSdk;
import com.dalvavex.video.player.PlayCtrlForwarder;
import com.dalvavex.video.sdk.listener.FragmentLifeCycle;

import tv.danmaku.ijk.media.PlayerView;
import tv.danmaku.ijk.media.PlayerViewManager;

/**
 * A video's detail page: plays it in the activity's player from the position the list reached,
 * and tells the app's detail listener (VideoOption.DetailFragmentListener) of its life cycle.
 */
public class VideoDetailFragment extends Fragment {
    /**
     * Argument keys; newInstance writes them and onViewCreated reads them back from the same
     * Bundle.
     */
    public static final String ARG_VIDEO_ID = "video_id";
    public static final String ARG_TITLE = "title";
    public static final String ARG_URL = "url";
    public static final String ARG_POSITION = "position";

    /** The app's listener, or one that does nothing when the app set none. */
    private FragmentLifeCycle lifeCycle;
    /**
     * Obtained from PlayerViewManager in onViewCreated and attached into this page's player
     * container; null until then.
     */
    private PlayerView playerView;

    /**
     * The only shown way to fill the arguments; a fragment built otherwise has no arguments, and
     * getArguments() in onViewCreated would return null.
     */
    public static VideoDetailFragment newInstance(String videoId, String title, String url, int position) {
        VideoDetailFragment fragment = new VideoDetailFragment();
        Bundle args = new Bundle();
        args.putString(ARG_VIDEO_ID, videoId);
        args.putString(ARG_TITLE, title);
        args.putString(ARG_URL, url);
        args.putInt(ARG_POSITION, position);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Picked once per attach; later callbacks reuse this choice rather than asking VideoSdk
        // again.
        FragmentLifeCycle listener = VideoSdk.getInstance().getDetailFragmentListener();
        // The fallback is a plain FragmentLifeCycle, so the callbacks below never need a null
        // check.
        lifeCycle = listener != null ? listener : new FragmentLifeCycle();
        lifeCycle.onAttach(context, this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after onAttach, which has already set lifeCycle.
        lifeCycle.onCreate(getActivity(), this, savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The listener is told before this fragment inflates its own layout, and its result is not
        // used.
        lifeCycle.onCreateView(getActivity(), this, inflater, container, savedInstanceState);
        return inflater.inflate(R.layout.fragment_video_detail, container, false);
    }

    /** The video is known from the list, so it counts as loaded before the view is handed over. */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle args = getArguments();
        String title = args.getString(ARG_TITLE);
        String url = args.getString(ARG_URL);
        ((TextView) view.findViewById(R.id.video_detail_title)).setText(title);
        lifeCycle.onVideoLoaded(getActivity(), this, title);
        lifeCycle.onViewCreated(getActivity(), this, view, savedInstanceState);
        // The player comes from PlayerViewManager for this activity and is attached into this
        // page's R.id.video_detail_player container.
        playerView = PlayerViewManager.getInstance().getPlayerView(getActivity());
        playerView.attachTo((ViewGroup) view.findViewById(R.id.video_detail_player));
        playerView.setTitle(title);
        // Player state changes go to a PlayCtrlForwarder built on this activity and player.
        playerView.setStateListener(new PlayCtrlForwarder(getActivity(), playerView));
        // Playback starts at the list's position from the arguments; a fragment with no stored
        // position reads 0.
        playerView.playVideo(url, args.getInt(ARG_POSITION), args.getString(ARG_VIDEO_ID));
    }

    @Override
    public void onStart() {
        super.onStart();
        lifeCycle.onStart(getActivity(), this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The player resumes before the listener hears onResume.
        playerView.onResumeView(true);
        lifeCycle.onResume(getActivity(), this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // The player pauses before the listener hears onPause.
        playerView.onPauseView();
        lifeCycle.onPause(getActivity(), this);
    }

    @Override
    public void onStop() {
        super.onStop();
        lifeCycle.onStop(getActivity(), this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        lifeCycle.onDestroyView(getActivity(), this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        lifeCycle.onDestroy(getActivity(), this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        lifeCycle.onDetach(getActivity(), this);
    }
}
