package com.ly.taotoutiao;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.ly.taotoutiao.stub.StandInServer;
import com.ly.taotoutiao.view.activity.MainActivity;
import com.ly.taotoutiao.view.activity.WelComeActivity;
import com.ly.taotoutiao.widget.TabFragmentHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The start: does the host's part of a device. It starts the stand-in server, launches the app
 * (TaoApplication, then the launcher WelComeActivity, whose permissions the user grants), lets the splash
 * run out into MainActivity, selects each of the five tabs and writes a screenshot of each screen
 * under target/screens/. Run: mvn -B test -Dtest=StartApp
 * The client apps the device has installed (WeChat, QQ): -Dclients=com.tencent.mm,com.tencent.mobileqq
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        StandInServer.start(18080);
        for (String client : System.getProperty("clients", "").split(",")) {
            if (client.isEmpty()) continue;
            PackageInfo info = new PackageInfo();
            info.packageName = client;
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
        }
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        WelComeActivity welcome = Robolectric.buildActivity(WelComeActivity.class, launch).setup().get();
        // The system's permission dialog: the user grants what the app asks for.
        ShadowActivity.PermissionsRequest asked = shadowOf(welcome).getLastRequestedPermission();
        if (asked != null) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
            int[] granted = new int[asked.requestedPermissions.length];
            welcome.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, granted);
        }
        run(2);
        shot(welcome, "0-welcome");

        Intent next = null;
        for (int i = 0; i < 30 && next == null; i++) {
            run(1);
            next = shadowOf(welcome).getNextStartedActivity();
        }
        if (next == null || !MainActivity.class.getName().equals(next.getComponent().getClassName())) {
            throw new AssertionError("the splash did not go on to MainActivity: " + next);
        }
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        run(3);
        TabFragmentHost host = main.findViewById(android.R.id.tabhost);
        for (int tab = 0; tab < 5; tab++) {
            // A dialog of the startup chain is in front: the user closes it with the back key.
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (tab > 0 && dialog != null && dialog.isShowing()) {
                dialog.onBackPressed();
            }
            View tabView = host.getTabWidget().getChildTabViewAt(tab);
            if (tabView.getVisibility() == View.VISIBLE) {
                tabView.performClick();
            } else {
                host.setCurrentTab(tab);
            }
            run(3);
            shot(main, (tab + 1) + "-tab" + tab);
            WebView page = find(root(main), WebView.class);
            if (page != null) {
                // Robolectric has no web engine: the page is loaded but not drawn.
                System.out.println("tab " + tab + " loads " + shadowOf(page).getLastLoadedUrl());
            }
        }
    }

    private static View root(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    /** The first shown view of the type in the tree. */
    public static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view) && view.isShown()) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Lets the main looper run for the given seconds of app time while the network answers. */
    public static void run(int seconds) throws InterruptedException {
        for (int i = 0; i < seconds * 4; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        }
    }

    /** Draws the activity's window, and a dialog showing over it, into target/screens/NAME.png. */
    private static void shot(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        root.draw(canvas);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing() && dialog.getOwnerActivity() != null
                && dialog.getOwnerActivity() != activity) {
            dialog = null;
        }
        if (dialog != null && dialog.isShowing()) {
            View dialogView = dialog.getWindow().getDecorView();
            int w = Math.min(dialogView.getWidth(), root.getWidth());
            int h = Math.min(dialogView.getHeight(), root.getHeight());
            canvas.drawARGB(0x99, 0, 0, 0);
            canvas.save();
            canvas.translate((root.getWidth() - w) / 2f, (root.getHeight() - h) / 2f);
            dialogView.draw(canvas);
            canvas.restore();
        }
        File dir = new File("target/screens");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
