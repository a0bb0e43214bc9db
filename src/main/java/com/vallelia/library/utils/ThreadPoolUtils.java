package com.vallelia.library.utils;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * A thread pool of the given core and maximum size; idle extra threads end after 30 s and waiting
 * tasks queue up without limit (so in practice only the core threads run).
 */
public class ThreadPoolUtils {

    private final ThreadPoolExecutor executor;

    public ThreadPoolUtils(int corePoolSize, int maxPoolSize) {
        executor = new ThreadPoolExecutor(corePoolSize, maxPoolSize, 30L, TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>());
    }

    public void execute(Runnable runnable) {
        executor.execute(runnable);
    }
}
