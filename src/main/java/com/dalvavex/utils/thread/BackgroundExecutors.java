/*
 * Holds one lazily created executor with two threads named after video-bg. It comes from the
 * provider ActivityUtil returns, or from the default provider when that is null.
 */
package com.dalvavex.utils.thread;

import com.dalvavex.utils.ActivityUtil;

import java.util.concurrent.ExecutorService;

/** The SDK's background pool, made from the configured thread provider on first use. */
public class BackgroundExecutors {
    private static BackgroundExecutors instance;

    private final ExecutorService executor;

    private BackgroundExecutors() {
        ThreadConfig.Provider provider = ActivityUtil.getProvider();
        if (provider == null) provider = new ThreadConfig.DefaultProvider();
        // The provider is read only once, at the first getInstance, so a provider set afterwards
        // has no effect.
        executor = provider.newExecutor("video-bg", 2);
    }

    public static synchronized BackgroundExecutors getInstance() {
        if (instance == null) {
            instance = new BackgroundExecutors();
        }
        return instance;
    }

    public void execute(Runnable task) {
        executor.execute(task);
    }
}
