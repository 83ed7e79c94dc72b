/*
 * Starts the video SDK as the app does, then checks two things against StandInServer. First,
 * VideoTypesLoader fetches the category list and reports it through its notify. Second, a tab page
 * removed from its activity is not told of a later category query made through
 * CategoryDataManager. Each test waits for results by idling the main looper or by waiting on a
 * flag.
 */
package com.dalvavex.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;

import com.dalvavex.video.datamanager.category.CategoryDataManager;
import com.dalvavex.video.datamanager.category.CategoryQueryNotify;
import com.dalvavex.video.sdk.CategoryInfoBase;
import com.dalvavex.video.sdk.VideoOption;
import com.dalvavex.video.sdk.VideoSwitcher;
import com.dalvavex.video.sdk.VideoTabFragement;
import com.dalvavex.video.sdk.VideoTypesLoader;
import com.ly.taotoutiao.callback.VideoRewardController;
import com.ly.taotoutiao.stub.StandInServer;
import com.ly.taotoutiao.view.activity.StandInLogin;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VideoTypesLoaderTest {

    {
        // This is an instance initializer, so it runs for each test instance JUnit makes, before
        // every test method.
        StandInServer.start(18080);
    }

    /** The SDK starts, and its categories come from the host. */
    @Test
    public void loadsTheCategoriesFromTheHost() throws Exception {
        startSdk();
        final List<String> names = new ArrayList<>();
        // Index 0 says the callback ran and index 1 holds its success flag; arrays let the
        // anonymous callback write them.
        final boolean[] result = new boolean[2];
        VideoTypesLoader typesLoader = new VideoTypesLoader();
        typesLoader.Init(new CategoryQueryNotify() {
            @Override
            public void onCategoryQueryFinish(boolean success, List<CategoryInfoBase> categoryInfo) {
                result[0] = true;
                result[1] = success;
                for (CategoryInfoBase category : categoryInfo) names.add(category.name);
            }
        });
        typesLoader.loadData();
        // Polls at most 100 times every 50 ms, about five seconds, idling the main looper each
        // round so a callback posted there can run.
        for (int i = 0; i < 100 && !result[0]; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // This is checked after the loop: if the callback never came, result[1] is still false and
        // the test fails.
        assertTrue(result[1]);
        assertEquals(Arrays.asList("推荐", "搞笑", "影视", "音乐", "游戏"), names);
        assertTrue(typesLoader.HasData());
    }

    /** A tab page whose view is gone is told of no later category query. */
    @Test
    public void closedTabPageHearsNoMoreQueries() throws Exception {
        startSdk();
        CountingTab tab = new CountingTab();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow adds and then removes synchronously, so the tab's view is created and
        // destroyed before the query starts.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        host.getSupportFragmentManager().beginTransaction().remove(tab).commitNow();
        final boolean[] done = new boolean[1];
        CategoryQueryNotify waiter = new CategoryQueryNotify() {
            @Override
            public void onCategoryQueryFinish(boolean success, List<CategoryInfoBase> categoryInfo) {
                done[0] = true;
            }
        };
        // The waiter only marks that the query has finished, which the removed tab can't show.
        CategoryDataManager.getInstance().registerNotify(waiter);
        CategoryDataManager.getInstance().queryCategories(true);
        StandInLogin.until(() -> done[0]);
        // The waiter is unregistered at once because the manager is a shared instance that
        // outlives this test.
        CategoryDataManager.getInstance().unregisterNotify(waiter);
        assertTrue(done[0]);
        assertEquals(0, tab.calls);
    }

    /** The SDK's tab page, counting the category results it is told of. */
    public static class CountingTab extends VideoTabFragement {
        int calls;

        @Override
        public void onCategoryQueryFinish(boolean success, List<CategoryInfoBase> categoryInfo) {
            calls++;
        }
    }

    /** As TaoApplication.initSdks does it, with the app's listeners, which the SDK (set up once per process) keeps. */
    private static void startSdk() {
        VideoOption option = new VideoOption();
        VideoRewardController rewardController = new VideoRewardController();
        // One controller serves as both the play-control listener and the detail-fragment
        // listener.
        option.playCtrlListener = rewardController;
        option.DetailFragmentListener = rewardController;
        // The cast picks the VideoSwitcher overload for the null. Both tests call this, so a
        // second start must also return true.
        assertTrue(VideoSdk.getInstance().initWithSwitcher(RuntimeEnvironment.getApplication(), (VideoSwitcher) null, option));
    }
}
