/*
 * Tests NewsLoader and SourceSelector against StandInServer. Settings are saved per channel
 * through DataManager, then NewsLoader.loadNews runs on a list of SourceEntity, and the published
 * list is caught in a DataCallback while the main looper is pumped. The tests check that each
 * source yields items tagged with its own index, that a refused answer publishes an empty list and
 * removes the source, and that picks follow the stored weights. SourceSelector's static instance
 * is cleared before each test so that it reads that test's settings.
 */
package com.ly.taotoutiao.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.ly.taotoutiao.model.initsetting.SourceAccessEntity;
import com.ly.taotoutiao.model.initsetting.SourceSettingEntity;
import com.ly.taotoutiao.model.news.News;
import com.ly.taotoutiao.model.news.SourceEntity;
import com.ly.taotoutiao.model.videos.Video;
import com.ly.taotoutiao.news.callback.DataCallback;
import com.ly.taotoutiao.stub.StandInServer;
import com.ly.taotoutiao.utils.DataManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NewsLoaderTest {

    /** Source names in the order of the news_source / video_source their items carry. */
    private static final List<String> SOURCES = Arrays.asList(
            "dftoutiao", "jrtoutiao", "uc", "360kan", "iqiyi", "fanwen", "baidu_news", "baidu_video");

    private final Application app = RuntimeEnvironment.getApplication();

    {
        // The initializer runs as JUnit builds each test instance, so the server is started before
        // @Before and the test method run.
        StandInServer.start(18080);
    }

    /** SourceSelector keeps each channel's settings for the process; earlier tests of this sandbox filled it. */
    @Before
    public void forgetCachedSettings() throws Exception {
        Field instance = SourceSelector.class.getDeclaredField("instance");
        instance.setAccessible(true);
        // Clearing the static field makes the next getInstance build a new selector with an empty
        // cache.
        instance.set(null, null);
    }

    private static SourceSettingEntity setting(String source, int weight, String token) {
        // The access id is 1 when a token is given (even an empty one) and 2 when the token is
        // null.
        SourceAccessEntity access = new SourceAccessEntity(token == null ? 2L : 1L, "sk", "partner", token, "sign",
                "app", "", "qid", "appid", "secret", "apikey", "appsid", "bdtoken");
        // The weight goes in the fifth argument.
        SourceSettingEntity entity = new SourceSettingEntity(null, 0, source, null, weight, 0, 0, 0, 0, 5);
        entity.access = access;
        return entity;
    }

    private static List<SourceEntity> sources(String... names) {
        List<SourceEntity> list = new ArrayList<>();
        for (String name : names) {
            SourceEntity entity = new SourceEntity();
            entity.id = "1";
            entity.source = name;
            list.add(entity);
        }
        return list;
    }

    /** Loads channel through NewsLoader and waits for what it publishes. */
    private List<Object> load(List<SourceEntity> list, int channel) throws InterruptedException {
        final List<List<Object>> result = new ArrayList<>();
        Map<String, String> params = new HashMap<>();
        // Every load is a first page: isRefresh and min_behot_time are both 0.
        params.put("isRefresh", "0");
        params.put("min_behot_time", "0");
        NewsLoader.getInstance(app).loadNews(list, params, channel, new DataCallback() {
            @Override
            public void onSuccess(List<Object> data, boolean isAddAd, int adDistance) {
                result.add(data);
            }

            @Override
            public void onFailure(String msg) {
                result.add(null);
            }
        });
        // The loop polls up to 500 times at 20 ms each, about 10 s, and idles the main looper on
        // each pass so that callbacks posted to it run.
        for (int i = 0; i < 500 && result.isEmpty(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Exactly one callback is expected; a failure adds null, so it also counts toward this
        // size.
        assertEquals(1, result.size());
        return result.get(0);
    }

    @Test
    public void everySourceGivesItsItems() throws Exception {
        List<SourceSettingEntity> settings = new ArrayList<>();
        for (String name : SOURCES) settings.add(setting(name, 1, "token"));
        // All eight settings are saved under channel 0, and each source is then loaded alone.
        DataManager.getInstance(app).saveSources(settings, 0);
        for (String name : SOURCES) {
            List<Object> items = load(sources(name), 0);
            assertFalse(name, items.isEmpty());
            Object first = items.get(0);
            int source = first instanceof News ? ((News) first).news_source : ((Video) first).video_source;
            // The item's news_source or video_source must equal the name's index in SOURCES; for
            // example, uc must give 2.
            assertEquals(name, SOURCES.indexOf(name), source);
        }
    }

    @Test
    public void refusedAnswerPublishesEmptyAndDropsTheSource() throws Exception {
        // The token is empty rather than null, so the access id is 1; per the test's name, this
        // setting draws a refused answer.
        DataManager.getInstance(app).saveSources(Arrays.asList(setting("uc", 1, "")), 1);
        List<SourceEntity> list = sources("uc");
        assertTrue(load(list, 1).isEmpty());
        // The loader removes the refused source from the very list that was passed in.
        assertTrue(list.isEmpty());
    }

    @Test
    public void pickFollowsTheStoredWeights() {
        DataManager.getInstance(app).saveSources(Arrays.asList(
                setting("dftoutiao", 0, "t"), setting("fanwen", 1, "t"), setting("baidu_news", 3, "t")), 2);
        List<SourceEntity> list = sources("dftoutiao", "fanwen", "baidu_news");
        Map<String, Integer> picks = new HashMap<>();
        for (int i = 0; i < 400; i++) {
            // pickSource returns a map, and its first key is the chosen setting.
            String source = SourceSelector.getInstance().pickSource(app, 2, list).keySet().iterator().next().getSource();
            picks.put(source, picks.containsKey(source) ? picks.get(source) + 1 : 1);
        }
        // A source with weight 0 is never picked in 400 draws.
        assertFalse(picks.containsKey("dftoutiao"));
        // Weights of 3 and 1 give about 300 and 100 picks; requiring more than twice as many
        // leaves room for random spread.
        assertTrue(picks.toString(), picks.get("baidu_news") > 2 * picks.get("fanwen"));
    }
}
