/*
 * Logs the main thread's stack trace one second after each startWatch call, from a background
 * HandlerThread, so a main thread that is still busy at that moment shows where it is. The single
 * instance is built when the class loads, and building it starts the thread.
 */
package com.vallelia.library.monitor;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.util.Log;

/**
 * 添加卡顿监测的工具类
 *
 */

public class LagMonitor {

    // 单利形式获取LagMonitor实例
    private static LagMonitor instance = new LagMonitor();

    // 创建一个线程
    private HandlerThread thread;

    private Handler handler;

    // 构造的时候启动线程,独立于主线程的Handler
    private LagMonitor() {
        thread = new HandlerThread("log");
        thread.start();
        handler = new Handler(thread.getLooper());
    }

    // 获取实例的方法
    public static LagMonitor getInstance() {
        return instance;
    }


    // 抛入一个1s后执行的任务，打印主线程的堆栈
    public void startWatch() {
        // Each call queues one more dump, and no shown code cancels a queued dump.
        handler.postDelayed(dumpTask, 1000);
    }

    private static Runnable dumpTask = new Runnable() {
        @Override
        public void run() {
            StringBuilder sb = new StringBuilder();
            StackTraceElement[] stackTraceElements = Looper.getMainLooper().getThread().getStackTrace();
            for (StackTraceElement s : stackTraceElements) {
                sb.append(s.toString() + "\n");
            }
            Log.e("TAG---这是卡顿信息", sb.toString());
        }
    };
}
