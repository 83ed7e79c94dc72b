/*
 * Holds one IncomeLoader per named ad slot, built once when the lazily created singleton is
 * constructed. For each slot, a loader from the host's list at the same position wins. Otherwise a
 * TorchIncomeLoader is created from the configured AdSpace at that index and given its own cache.
 * The static getters look loaders up by slot name. The two load helpers use per-slot flags so each
 * issues only one request at a time.
 */
package com.dalvavex.video.income;

import android.text.TextUtils;

import com.dalvavex.video.VideoSdk;
import com.dalvavex.video.VideoSetting;
import com.dalvavex.video.income.cache.IncomeAdCache;
import com.dalvavex.video.income.cache.NoopLoaderCallback;
import com.dalvavex.video.income.loader.TorchIncomeLoader;
import com.dalvavex.video.nav.AdSpace;
import com.dalvavex.video.sdk.IncomeLoader;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public class IncomeLoaderManager {
    public static IncomeLoaderManager instance;

    private AtomicBoolean videoListLoading = new AtomicBoolean(false);
    private AtomicBoolean beforePlayLoading = new AtomicBoolean(false);
 
    /**
     * Position matters: index i selects both the host loader at i and getAdSpace(i), and each find
     * method reads a fixed index into this array.
     */
    private String[] adSpaceNames = {
            "videolist",
            "beforplay",
            "afterplay",
            "detail_bigimage",
            "detail_list"
    };
    /**
     * Values can be null when a slot has no space or an empty space id, and the map stays empty
     * when income is disabled. Every getter can therefore return null.
     */
    private Map<String, IncomeLoader> loaders = new HashMap<>();

    public static IncomeLoaderManager getInstance() {
        if (instance == null) {
            instance = new IncomeLoaderManager();
        }
        return instance;
    }

    private IncomeLoaderManager() {
        // With income disabled the constructor returns early, so no loaders are registered and
        // every lookup yields null.
        boolean adEable = VideoSdk.getInstance().getVideoSetting().incomeEable;
        if (!adEable) {
            return;
        }

        List<IncomeLoader> incomeLoader = VideoSdk.getInstance().getIncomeLoaders();

        // One cache per slot, matched by index. Only built-in Torch loaders receive one;
        // host-supplied loaders are stored as given.
        IncomeAdCache[] callbacks = {
                new NoopLoaderCallback(),
                new NoopLoaderCallback(),
                new NoopLoaderCallback(),
                new NoopLoaderCallback(),
                new NoopLoaderCallback()
        };

        for (int index = 0; index < adSpaceNames.length; index++) {
            // a loader supplied by the host app takes precedence over the built-in one
            boolean isCustom = incomeLoader != null && incomeLoader.size() > index && incomeLoader.get(index) != null;

            if (isCustom) {
                loaders.put(adSpaceNames[index], incomeLoader.get(index));
            } else {
                AdSpace adSpace = VideoSdk.getInstance().getVideoSetting().getAdSpace(index);
                if (adSpace == null) {
                    loaders.put(adSpaceNames[index], null);
                    continue;
                }

                String adSpaceId = adSpace.getSpaceId();
                if (TextUtils.isEmpty(adSpaceId)) {
                    loaders.put(adSpaceNames[index], null);
                } else {
                    // Only the video list slot is built as a feed-list loader, which requests the
                    // feed image sizes and video ads.
                    boolean isVideoLoader = "videolist".equals(adSpaceNames[index]);
                    TorchIncomeLoader loader = new TorchIncomeLoader(adSpaceId, adSpace.getAdNum(), isVideoLoader);
                    loader.setCallback(callbacks[index]);

                    loaders.put(adSpaceNames[index], loader);
                }
            }
        }
    }

    public static IncomeLoader getVideoListLoader() {
        return getInstance().findVideoListLoader();
    }

    public static IncomeLoader getBeforePlayLoader() {
        return getInstance().findBeforePlayLoader();
    }

    public static IncomeLoader getAfterPlayLoader() {
        return getInstance().findAfterPlayLoader();
    }

    public static IncomeLoader getDetailBigImageLoader() {
        return getInstance().findDetailBigImageLoader();
    }

    public static IncomeLoader getDetailListLoader() {
        return getInstance().findDetailListLoader();
    }

    public static void loadVideoList() {
        getInstance().requestVideoListAds();
    }

    public static void loadBeforePlay() {
        getInstance().requestBeforePlayAds();
    }

    /**
     * Reads the list ad count from slot 0, the video list space. It returns 4 when the setting or
     * that space is missing.
     */
    public static int getAdNum() {
        VideoSetting setting = VideoSdk.getInstance().getVideoSetting();
        int ret = 4;
        if (setting != null) {
            AdSpace space = setting.getAdSpace(0);
            if (space != null) {
                ret = space.getListAdNum();
            }
        }
        return ret;
    }

    private void requestVideoListAds() {
        // Only one caller at a time issues a request. While the flag is set, until loadAds
        // returns, later calls return without loading.
        if (videoListLoading.compareAndSet(false, true)) {
            try {
                IncomeLoader loader = findVideoListLoader();
                if (loader != null) {
                    // Asks for one ad. A TorchIncomeLoader skips the request when its cache
                    // already holds at least one.
                    loader.loadAds(1);
                }
            } finally {
                videoListLoading.set(false);
            }
        }
    }

    private void requestBeforePlayAds() {
        // Same one-at-a-time guard as the video list request, using its own flag so the two slots
        // never block each other.
        if (beforePlayLoading.compareAndSet(false, true)) {
            try {
                IncomeLoader loader = findBeforePlayLoader();
                if (loader != null) {
                    loader.loadAds(1);
                }
            } finally {
                beforePlayLoading.set(false);
            }
        }
    }

    private IncomeLoader findVideoListLoader() {
        return loaders.get(adSpaceNames[0]);
    }

    private IncomeLoader findBeforePlayLoader() {
        return loaders.get(adSpaceNames[1]);
    }

    private IncomeLoader findAfterPlayLoader() {
        return loaders.get(adSpaceNames[2]);
    }

    private IncomeLoader findDetailBigImageLoader() {
        return loaders.get(adSpaceNames[3]);
    }

    private IncomeLoader findDetailListLoader() {
        return loaders.get(adSpaceNames[4]);
    }
}
