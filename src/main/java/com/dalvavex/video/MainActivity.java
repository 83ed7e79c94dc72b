/*
 * Hosts the SDK's home screen. On creation it makes the window translucent, inflates the layout
 * and adds a HomeFragment to the stub container only when none is present. Back presses go to this
 * activity's player view first; if the player does not consume them, the activity runs SDK
 * cleanup, clears global mute and finishes. The player view tied to this activity is released when
 * the activity is destroyed.
 */
package com.dalvavex.video;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.widget.FrameLayout;

import com.dalvavex.stats.Analytics;
import com.dalvavex.video.base.BaseActivity2;
import com.dalvavex.video.home.HomeFragment;
import com.dalvavex.video.player.SdkCleanup;

import tv.danmaku.ijk.media.PlayerView;
import tv.danmaku.ijk.media.PlayerViewManager;

public class MainActivity extends BaseActivity2 {

	private static final String logTag = "MainActivity";
	private FrameLayout fragmentContainer;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// If restoring from the saved bundle throws, creation is retried with null, so the
		// activity starts fresh and the saved state is dropped.
		try {
			super.onCreate(savedInstanceState);
		} catch (Exception e) {
			super.onCreate(null);
		}

		getWindow().setFormat(PixelFormat.TRANSPARENT);
		configureWindow(false);
		setContentView(R.layout.activity_main);
        fragmentContainer = (FrameLayout) findViewById(R.id.fragment_stub);

		FragmentManager fragmentManager = getSupportFragmentManager();
		// Checking the container first keeps a second HomeFragment from being stacked on one the
		// framework already re-created from saved state.
		if (fragmentManager.findFragmentById(R.id.fragment_stub) == null) {
			FragmentTransaction fragmentTransaction = fragmentManager
					.beginTransaction();
			Fragment fragment = new HomeFragment();
			fragmentTransaction.add(R.id.fragment_stub, fragment).show(fragment);
			fragmentTransaction.commit();
		}

		postCreateSetup();
	}

	@Override
	protected boolean isMainPage() {
		// Always true for this activity, so the base class treats it as the main page.
		return true;
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
	
	private void postCreateSetup()
	{
		onSetupHook();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Storing the new intent means later getIntent() calls see the latest launch intent rather
		// than the one that first created the activity.
		setIntent(intent);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onDestroy() {
		// Releases the player registered for this activity before the base teardown, so the
		// manager is not left holding it.
		PlayerViewManager.getInstance().release(this);
		super.onDestroy();
	}

	@Override
	protected String getPageName() {
		return null;
	}

	@Override
	public void onBackPressed() {
		Analytics.onEvent(this, "scream_home_back", "click_home_back");
		PlayerView playerView = PlayerViewManager.getInstance().getPlayerView(this);
		// The player consumes the back press itself when it can
		if (playerView != null && playerView.onBackPressed()) {
			return;
		}
		exitApp();
	}

	private void exitApp() {
		// Cleanup and unmuting run before finish(), so they happen even though the activity is
		// about to close.
		SdkCleanup.cleanup();
		PlayerView.setGlobalMute(false);
		finish();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		
		return super.onKeyDown(keyCode, event);
	}
	
	private void onSetupHook() {
	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}
}
