/*
 * Writes debug and info lines tagged with a fixed prefix plus the caller's file name. Each message
 * is prefixed with "[(File:line)#method]". The caller is taken from frame 1 of a fresh Throwable's
 * stack, the code that called the logging method. Because the caller fields are static and shared,
 * the three public methods are synchronized so that one call's recordCaller and buildMessage
 * cannot interleave with another's.
 */
package com.vallelia.library.utils;

import android.util.Log;

public class Logger {
    static boolean enabled = true;
    static String TAG_PREFIX = "[HayLou_LOG]_";

    public static boolean isEnabled() {
        return enabled;
    }

    static String callerFile, callerMethod;
    static int callerLine;

    private static String buildMessage(String msg) {
        StringBuffer buff = new StringBuffer();

        long start = System.currentTimeMillis();



        buff.append("[").append("(").append(callerFile).append(":").append(callerLine).append(")")
                .append("#").append(callerMethod).append("]").append(msg);


        // Every message also logs its own build time under the "DebugLog" tag.
        Log.d("DebugLog",System.currentTimeMillis()-start+"ms");
        return buff.toString();
    }

    private static void recordCaller(StackTraceElement[] traceElements) {
        callerFile = traceElements[1].getFileName();
        callerMethod = traceElements[1].getMethodName();
        callerLine = traceElements[1].getLineNumber();
    }


    // 在debug状态下输出debug信息
    public static synchronized void debug(String msg) {
        if (!isEnabled())
            return;
        recordCaller(new Throwable().getStackTrace());
        Log.d(TAG_PREFIX+callerFile, buildMessage(msg));
    }

    // 输出info级别信息
    public static synchronized void info(String msg) {
        if (!isEnabled())
            return;
        recordCaller(new Throwable().getStackTrace());
        Log.i(TAG_PREFIX+callerFile, buildMessage(msg));
    }
    public static synchronized void logInfo(String msg){
        if (!isEnabled())
            return;
        recordCaller(new Throwable().getStackTrace());
        Log.i(TAG_PREFIX+callerFile, buildMessage(msg));
    }
}
