/*
 * Runs one ad request as a chain of attempts over the adapters registered with the subclass's
 * suffix. startRequest builds a Request, requestNext creates one adapter and AdModel per attempt,
 * and the adapter's callbacks come back through the on* methods, which find the Request by that
 * AdModel and either try the next platform or pass the event to the subclass's notify* methods.
 */
package com.calroza.juhe_sdk.manager;

import android.content.Context;

import com.calroza.juhe_sdk.AdViewAdRegistry;
import com.calroza.juhe_sdk.SDKConfiguration;
import com.calroza.juhe_sdk.adapters.AdViewAdapter;
import com.calroza.juhe_sdk.model.AdModel;
import com.calroza.juhe_sdk.utils.LogUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Runs one ad request through the registered platform adapters of its kind, one after the other,
 * until one of them returns an ad. When every platform reports no ad, the request fails.
 */
public abstract class AdViewManager {
    private final Context context;
    private final Map<String, SDKConfiguration> configurations = new HashMap<>();
    /**
     * Held weakly so a request made with an activity does not keep it alive.
     */
    private final Map<String, WeakReference<Context>> rationContexts = new HashMap<>();
    /**
     * Each live attempt's AdModel to its Request, by object identity: only the exact AdModel given
     * to the adapter finds it.
     */
    private final Map<AdModel, Request> requests = new IdentityHashMap<>();

    protected AdViewManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public Context getContext() {
        return context;
    }

    /** The context the last request for this key was made with. */
    public Context getAdRationContext(String key) {
        WeakReference<Context> ref = rationContexts.get(key);
        return ref == null ? null : ref.get();
    }

    public void init(SDKConfiguration configuration, String key) {
        configurations.put(key, configuration);
    }

    public SDKConfiguration getConfiguration(String key) {
        return configurations.get(key);
    }

    /** "_native" or "_spread": the adapters this manager runs. */
    protected abstract String getAdTypeSuffix();

    protected void startRequest(Context rationContext, String key, int count, Object listener) {
        rationContexts.put(key, new WeakReference<>(rationContext));
        List<String> platforms = AdViewAdRegistry.getInstance().getKeys(getAdTypeSuffix());
        // The Request keeps its own iterator, so each later attempt continues from the platform
        // after the last one tried.
        requestNext(new Request(key, count, listener, new ArrayList<>(platforms).iterator()));
    }

    private void requestNext(Request request) {
        AdViewAdRegistry registry = AdViewAdRegistry.getInstance();
        while (request.platforms.hasNext()) {
            String platformKey = request.platforms.next();
            AdModel adModel = new AdModel();
            // "qihu_native" minus the seven characters of "_native" gives "qihu".
            adModel.setNa(platformKey.substring(0, platformKey.length() - getAdTypeSuffix().length()));
            adModel.setKeySuffix(request.key);
            adModel.setSid(request.key);
            adModel.setPid(request.key);
            adModel.setApp_key(request.key);
            // Counts every platform tried, including ones whose adapter threw: the first gets 1,
            // the second 2.
            adModel.setAid(++request.tried);
            adModel.setCount(request.count);
            try {
                // A key without a class, or a class without an accessible no-argument constructor,
                // throws here and that platform is skipped.
                AdViewAdapter adapter = registry.getAdapterClass(platformKey).newInstance();
                // Registered before the adapter starts, so callbacks made from inside request()
                // already find the Request.
                requests.put(adModel, request);
                adapter.initAdapter(this, adModel);
                adapter.request();
                return;
            } catch (Exception e) {
                requests.remove(adModel);
                LogUtils.i(AdViewManager.class.getName(), platformKey + " failed: " + e);
            }
        }
        // Also reached at once when no registered key has the suffix.
        notifyFailed(request.key, request.listener);
    }

    public void onAdReturned(String key, AdModel adModel, List ads) {
        Request request = requests.get(adModel);
        if (request == null) return;
        // No ad from this platform: the attempt is dropped and the next platform is asked.
        if (ads == null || ads.isEmpty()) {
            requests.remove(adModel);
            requestNext(request);
        } else {
            // The entry stays so the ad's display, click and close events still reach the
            // listener.
            notifyReturned(key, adModel, ads, request.listener);
        }
    }

    public void onAdFailed(String key, AdModel adModel) {
        // Removed first, so a repeated failure report from the same adapter does not skip another
        // platform.
        Request request = requests.remove(adModel);
        if (request != null) {
            requestNext(request);
        }
    }

    public void onAdRecieved(String key, AdModel adModel) {
        Request request = requests.get(adModel);
        if (request != null) {
            notifyReceived(key, adModel, request.listener);
        }
    }

    public void onAdDisplyed(String key, AdModel adModel) {
        Request request = requests.get(adModel);
        if (request != null) {
            notifyDisplayed(key, adModel, request.listener);
        }
    }

    public void onAdClick(String key, AdModel adModel) {
        Request request = requests.get(adModel);
        if (request != null) {
            notifyClick(key, adModel, request.listener);
        }
    }

    public void onAdClosed(String key, AdModel adModel) {
        // Closing ends the attempt; later events for this AdModel are ignored.
        Request request = requests.remove(adModel);
        if (request != null) {
            notifyClosed(key, adModel, request.listener);
        }
    }

    protected abstract void notifyReturned(String key, AdModel adModel, List ads, Object listener);

    protected abstract void notifyReceived(String key, AdModel adModel, Object listener);

    protected abstract void notifyDisplayed(String key, AdModel adModel, Object listener);

    protected abstract void notifyClick(String key, AdModel adModel, Object listener);

    protected abstract void notifyClosed(String key, AdModel adModel, Object listener);

    protected abstract void notifyFailed(String key, Object listener);

    private static class Request {
        final String key;
        final int count;
        final Object listener;
        final Iterator<String> platforms;
        int tried;

        Request(String key, int count, Object listener, Iterator<String> platforms) {
            this.key = key;
            this.count = count;
            this.listener = listener;
            this.platforms = platforms;
        }
    }
}
