package com.garmevio.odmframework.util;

import java.io.File;
import java.io.FileFilter;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

public class ThreadPoolUtil {

    private static ThreadPoolExecutor executor;

    private static ThreadPoolUtil util;

    private ThreadPoolUtil() {
    }

    public static ThreadPoolUtil getInstance() {
        if (util == null) {
            initPool();
            util = new ThreadPoolUtil();
        }
        return util;
    }

    /**
     * Threads beyond the three core ones exit after 1 s idle. Extra threads start only once the
     * 4-slot queue is full. When the queue is full and all threads are busy, execute throws
     * RejectedExecutionException.
     */
    private static void initPool() {
        if (executor == null) {
            executor = new ThreadPoolExecutor(
                    3,  //核心线程数3
                    Math.max(3, getNumCores()),  //最大线程数 手机cpu，不少于核心线程数
                    1,     //存活时间1s
                    TimeUnit.SECONDS,  //存活时间单位
                    new LinkedBlockingDeque<Runnable>(4)   //任务队列
            );
        }

    }


    /**
     * Gets the number of cores available in this device, across all processors.
     * Requires: Ability to peruse the filesystem at "/sys/devices/system/cpu"
     *
     * @return The number of cores, or 3 if failed to get result
     */
    private static int getNumCores() {
        // Counts only names made of "cpu" plus one digit, so other entries in that directory are
        // skipped.
        class CpuFilter implements FileFilter {
            @Override
            public boolean accept(File pathname) {
                //Check if filename is "cpu", followed by a single digit number
                if (Pattern.matches("cpu[0-9]", pathname.getName())) {
                    return true;
                }
                return false;
            }
        }
        // This default is kept when the directory can't be listed. A count below 3 is raised to 3
        // by Math.max in initPool.
        int core = 3;
        try {
            //Get directory containing CPU info
            File dir = new File("/sys/devices/system/cpu/");
            //Filter to only list the devices we care about
            File[] files = dir.listFiles(new CpuFilter());
            //Return the number of cores (virtual CPU devices)
            core = files.length;
            return files.length;
        } catch (Exception e) {
        }
        //Default to return 3 cores
        return core;
    }

    public void run(Runnable runnable) {
        executor.execute(runnable);
    }

}
