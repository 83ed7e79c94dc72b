/*
 * Defines how executors are made: a Provider builds a named pool of a given size, and the default
 * one builds a fixed pool.
 */
package com.dalvavex.utils.thread;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/** Where the SDK's background work runs. */
public class ThreadConfig {

    public interface Provider {
        ExecutorService newExecutor(String name, int threads);
    }

    /** Fixed pools of daemon threads named after the pool. */
    public static class DefaultProvider implements Provider {
        @Override
        public ExecutorService newExecutor(final String name, int threads) {
            return Executors.newFixedThreadPool(threads, new ThreadFactory() {
                // One counter per pool, so threads are numbered from 1 within it, for example
                // video-bg-1 and video-bg-2.
                private final AtomicInteger count = new AtomicInteger();

                @Override
                public Thread newThread(Runnable r) {
                    Thread thread = new Thread(r, name + "-" + count.incrementAndGet());
                    // Daemon threads do not hold up JVM exit.
                    thread.setDaemon(true);
                    return thread;
                }
            });
        }
    }
}
