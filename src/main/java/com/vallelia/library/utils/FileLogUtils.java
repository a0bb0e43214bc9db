/*
 * Writes timestamped text lines into per-topic log files under the app's external files folder,
 * and sends caller-tagged messages to Android's log. initPaths must run first because it derives
 * every folder from rootPath; if a write runs while rootPath is empty, it throws on the background
 * thread rather than in the caller. Each write method picks a folder and a file name, daily for
 * most and per second for sport detail, and hands them to writeFile. writeFile queues the work on
 * one lazily created shared ThreadPoolUtils, which creates the folder if needed, may purge old
 * files through deleteExpiredFiles, and appends the line. The shared SimpleDateFormat instances
 * are only used through formatDate, which locks each one.
 */
package com.vallelia.library.utils;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.util.Log;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class FileLogUtils {
    /**
     * These folders are set by initPaths and stay null until it runs.
     */
    private static String weatherPath, syncPath,
            serverPath, googleFitPath, googleMapPath, weatherLocationPath, sportDetailPath, otaUpdatePath;
    /**
     * These public folders are also assigned only by initPaths; an empty rootPath is what
     * writeFile checks to detect a missing initPaths call.
     */
    public static String bindPath, dfuPath, autoLoginPath, logPath, rootPath;
    /**
     * mapPath and serverDataPath start as bare names and are replaced with full paths by
     * initPaths; defaultFileName is the file writeLog appends to inside logPath.
     */
    public static String defaultFileName = "xy.txt", mapPath = "map_info", serverDataPath = "serverData";
    /**
     * Created on the first write inside a class-level lock and reused by every later write.
     */
    private static ThreadPoolUtils threadPool;

    /**
     * dateTimeFormat stamps each written line, fileTimeFormat names per-second files and
     * dateFormat names daily files; SimpleDateFormat keeps mutable state, so all three are used
     * only through formatDate.
     */
    @SuppressLint("SimpleDateFormat")
    private static SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private static SimpleDateFormat fileTimeFormat = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");
    private static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

    /**
     * The caller's location is filled by recordCaller and read by logInfo; because this is shared
     * static state, both steps happen under the class lock in logInfo.
     */
    static String callerFileName;
    static String callerMethodName;
    static int callerLineNumber;
    /**
     * Starts as a bare name; initPaths replaces it with the bug folder under rootPath.
     */
    public static String bugPath = "bug_info";

    /**
     * Must be called before any write, because every folder is derived from the app's external
     * files directory plus subPath. For example, subPath "app" gives rootPath <external>/app and
     * logPath <external>/app/log. The googlefit and googleMap folders sit inside logPath, so they
     * count among its entries when writeLogFile triggers cleanup. No folder is created here; each
     * is made on its first write.
     */
    public static void initPaths(String subPath) {
        rootPath = ContextHolder.getContext().getExternalFilesDir(null).getPath() + File.separator + subPath;
        logPath = rootPath + File.separator + "log";
        syncPath = rootPath + File.separator + "sync";
        serverPath = rootPath + File.separator + "server";
        weatherPath = rootPath + File.separator + "weather";
        googleFitPath = logPath + File.separator + "googlefit";
        googleMapPath = logPath + File.separator + "googleMap";
        weatherLocationPath = rootPath + File.separator + "weather_location";
        sportDetailPath = rootPath + File.separator + "sport_detail";
        serverDataPath = rootPath + File.separator + "serverData";
        bindPath = rootPath + File.separator + "bind";
        dfuPath = rootPath + File.separator + "dfulog";
        autoLoginPath = rootPath + File.separator + "autoLoginlog";
        bugPath = rootPath + File.separator + "bug";
        mapPath = rootPath + File.separator + "mappostion";
        otaUpdatePath = rootPath + File.separator + "ota_update_checked";
    }

    /**
     * sync同步数据的LOG
     *
     * @param msg
     */
    public static void writeSyncLog(String msg) {
        // The file is named sync_yyyy-MM-dd.txt, one per day. Only getName() is passed on, and
        // writeFile rebuilds the path from syncPath; the other daily writers below follow the same
        // pattern.
        File file = new File(syncPath, "sync_" + formatDate(dateFormat, new Date()) + ".txt");
        writeFile(syncPath, file.getName(), msg, true, true);
    }

    public static void writeBugLog(String msg) {
        File file = new File(bugPath, "bug_" + formatDate(dateFormat, new Date()) + ".txt");
        writeFile(bugPath, file.getName(), msg, true, true);
    }

    /**
     * 服务端
     *
     * @param msg
     */
    public static void writeServerLog(String msg) {
        File file = new File(serverPath, "server_" + formatDate(dateFormat, new Date()) + ".txt");
        writeFile(serverPath, file.getName(), msg, true, true);
    }

    /**
     * 上报绑定状态
     *
     * @param msg
     */
    public static void writeBindLog(String msg) {
        File file = new File(bindPath, "bind_" + formatDate(dateFormat, new Date()) + ".txt");
        writeFile(bindPath, file.getName(), msg, true, true);
    }

    /**
     * dfu
     *
     * @param msg
     */
    public static void writeDfuLog(String msg) {
        File file = new File(dfuPath, "dfu_" + formatDate(dateFormat, new Date()) + ".txt");
        writeFile(dfuPath, file.getName(), msg, true, true);
    }

    /**
     * autoLoginlog
     *
     * @param msg
     */
    public static void writeAutoLoginLog(String msg) {
        File file = new File(autoLoginPath, "autoLogin_" + formatDate(dateFormat, new Date()) + ".txt");
        writeFile(autoLoginPath, file.getName(), msg, true, true);
    }

    /**
     * serverData
     *
     * @param msg
     */
    public static void writeServerDataLog(String msg) {
        File file = new File(serverDataPath, "serverData_" + formatDate(dateFormat, new Date()) + ".txt");
        writeFile(serverDataPath, file.getName(), msg, true, true);
    }

    /**
     * 写入 googlefit 的LOG
     *
     * @param msg
     */
    public static void writeDefaultLog(String msg) {
        // Lands in the googlefit folder, in the same daily file as writeGoogleFitLog.
        writeGoogleFitLog(null, msg);
    }

    /**
     * Unlike the daily writers, this names the file to the second (sport_yyyy-MM-dd-HH-mm-ss.txt).
     * Calls in different seconds go to different files, and calls within one second append to the
     * same file.
     */
    public static void writeSportLog(String msg) {
        File file = new File(sportDetailPath, "sport_" + formatDate(fileTimeFormat, new Date()) + ".txt");
        writeFile(sportDetailPath, file.getName(), msg, true, true);
    }

    public static void writeGoogleFitLog(String TAG, String msg) {
        File file = new File(googleFitPath, "googlefit_" + formatDate(dateFormat, new Date()) + ".txt");
        writeFile(googleFitPath, file.getName(), msg, true, true);
    }

    public static void writeGoogleMapLog(String TAG, String msg) {
        File file = new File(googleMapPath, "googleMap_" + formatDate(dateFormat, new Date()) + ".txt");
        writeFile(googleMapPath, file.getName(), msg, true, true);
    }

    public static void writeOtaUpdateTip(String msg) {
        // The file name has no separator before the date: otaUpdateTipyyyy-MM-dd.txt.
        File file = new File(otaUpdatePath, "otaUpdateTip" + formatDate(dateFormat, new Date()) + ".txt");
        writeFile(otaUpdatePath, file.getName(), msg, true, true);
    }

    /**
     * This and the fixed-name writers below always append to one file in logPath whose name never
     * changes with the day; their only cleanup is deleteExpiredFiles on the shared folder.
     */
    public static void writeThirdPlatformLoginLog(String msg) {
        writeLogFile(msg, "third_platform_login_bindphone_log.txt", true);
    }

    public static void writeSetTargetLog(String msg) {
        writeLogFile(msg, "setTarget_log.txt", true);
    }

    public static void writeVerificationCodeLog(String msg) {
        writeLogFile(msg, "verificationCode_log.txt", true);
    }

    public static void writeHomeDataLog(String msg) {
        writeLogFile(msg, "home_data_log.txt", true);
    }

    public static void writeNotificationLog(String msg) {
        writeLogFile(msg, "notification_log.txt", true);
    }

    public static void writeLocationDataLog(String msg) {
        writeLogFile(msg, "location_data_log.txt", true);
    }

    public static void writeLocationDataLog2(String msg) {
        writeLogFile(msg, "location_data_log2.txt", true);
    }

    /**
     * 默认相对于sd卡的log目录，每日轮询，超过10天日志自动删除
     *
     * @param path
     */
    public static void writeLogFile(String log, String path, boolean isCycleWrite) {
        // Always appends; with isCycleWrite, the whole logPath folder is checked for expired files
        // before the write.
        writeFile(logPath, path, log, true, isCycleWrite);
    }

    /**
     * 直接将数据写入到文件中
     *
     * @param fileName        文件名称
     * @param content         文件内容
     * @param isAppend        追加写入，还是覆盖写入（true为追加，false为覆盖写入）
     * @param isCycleWriteLog 是否循环写入日志，超过10天，自动删除
     */
    private static void writeFile(final String filePath, final String fileName, final
    String content, final boolean isAppend, final boolean isCycleWriteLog) {
        // The class lock makes concurrent first writes share one pool. The write itself happens
        // later on the pool's thread, so this method returns before the file is touched.
        synchronized (FileLogUtils.class) {
            if (null == threadPool) {
                threadPool = new ThreadPoolUtils(1, 3);
            }
        }
        threadPool.execute(new Runnable() {
            @Override
            public void run() {
                // An empty file name or empty content drops the write without any trace.
                if (TextUtils.isEmpty(fileName)) {
                    return;
                }

                if (TextUtils.isEmpty(content)) {
                    return;
                }

                // Thrown on the pool thread, not to the caller of a write method.
                if (TextUtils.isEmpty(rootPath)) {
                    throw new IllegalArgumentException("initAppRootPath 方法必须被调用 ");
                }

                File folder = new File(rootPath);
                // A non-empty filePath wins; with an empty one, the file goes straight into
                // rootPath.
                if (!TextUtils.isEmpty(filePath)) {
                    folder = new File(filePath);
                }

                if (!folder.exists()) {
                    folder.mkdirs();
                }

                // Cleanup needs both an explicit folder and the cycle flag, so writes into
                // rootPath itself never purge it.
                if (!TextUtils.isEmpty(filePath) && isCycleWriteLog) {
                    deleteExpiredFiles(folder.getAbsolutePath());
                }

                File file = new File(folder, fileName);
                BufferedWriter bufferedWriter = null;
                try {
                    bufferedWriter = new BufferedWriter(new FileWriter(file, isAppend));

                    StringBuffer sb = new StringBuffer();
                    // Each entry is one line: [yyyy-MM-dd HH:mm:ss] followed directly by the
                    // content, then a line separator.
                    sb.append("[").append(formatDate(dateTimeFormat, new Date())).append("]");
                    sb.append(content);

                    bufferedWriter.write(sb.toString());

                    bufferedWriter.newLine();
                    bufferedWriter.flush();
                } catch (IOException e) {
                    // A write failure is only printed; the entry is lost and nothing reaches the
                    // caller.
                    e.printStackTrace();
                } finally {
                    // Closing in finally releases the file even when writing failed; closeWriter
                    // accepts null for the case where the FileWriter constructor threw.
                    closeWriter(bufferedWriter);
                }
            }
        });
    }

    /**
     * Description：
     *
     * @param targetDate 指定时间
     * @return 天数差异
     */
    public static int dayOffset(Date targetDate) {
        // Returns how many calendar days targetDate lies before today, negative for future dates,
        // ignoring time of day. It subtracts the day-of-year values, then adds or subtracts whole
        // year lengths until the target's year matches the current year. Example: today is day 2,
        // and the target is day 364 of the previous 365-day year, so 2 - 364 = -362, plus 365
        // gives 3.
        Calendar c = Calendar.getInstance();
        int today = c.get(Calendar.DAY_OF_YEAR);
        int year = c.get(Calendar.YEAR);
        c.setTime(targetDate);
        int targetToday = c.get(Calendar.DAY_OF_YEAR);
        int offset = today - targetToday;
        while (c.get(Calendar.YEAR) < year) {
            // getActualMaximum gives the length of the year being stepped over, so a leap year
            // adds 366.
            offset += c.getActualMaximum(Calendar.DAY_OF_YEAR);
            c.add(Calendar.YEAR, 1);
        }
        // For future targets, the year is stepped back before subtracting, so the lengths taken
        // are those of the current year up to the year before the target.
        while (c.get(Calendar.YEAR) > year) {
            c.add(Calendar.YEAR, -1);
            offset -= c.getActualMaximum(Calendar.DAY_OF_YEAR);
        }
        return offset;
    }

    /**
     * Description：
     *
     * @return 指定时间和当前时间的天数差异
     */
    public static int dayOffset(long millisecond) {
        return dayOffset(new Date(millisecond));
    }

    /**
     * 超过10天，自动删除
     *
     * @param directoryPath
     */
    private static void deleteExpiredFiles(String directoryPath) {
        File directoryFile = new File(directoryPath);
        if (!directoryFile.exists()) {
            return;
        }

        File files[] = directoryFile.listFiles();
        // Nothing is purged while the folder holds 10 or fewer entries, however old they are. For
        // example, with 11 files of which one was modified 12 days ago, only that one is deleted.
        if (null == files || files.length <= 10) {
            return;
        }

        for (int i = 0; i < files.length; i++) {
            File file = files[i];
            // abs makes files dated more than 10 days in the future count as expired too.
            int lastDay = Math.abs(dayOffset(file.lastModified()));
            if (lastDay > 10) {
                Logger.info("file1.getAbsolutePath():" + file.getAbsolutePath());
                Logger.info("file1.delete():" + file.delete());
            }
        }
    }

    public static void closeWriter(BufferedWriter bufferedWriter) {
        if (null != bufferedWriter) {
            try {
                bufferedWriter.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    private static String formatDate(SimpleDateFormat format, Date date) {
        // Locks on the format instance because the pool thread and calling threads share these
        // three SimpleDateFormat objects.
        synchronized (format) {
            return format.format(date);
        }
    }

    private static String buildLogMessage(String log) {
        StringBuffer sb = new StringBuffer();
        // Produces, for example, [onCreate:42]message from the caller recorded by recordCaller.
        sb.append("[").append(callerMethodName).append(":").append(callerLineNumber).append("]");
        sb.append(log);
        return sb.toString();
    }

    private static void recordCaller(StackTraceElement[] stackTraceElements) {
        // Index 1 is the frame that called logInfo, because the Throwable is created inside
        // logInfo (index 0); calling this from any other depth records the wrong frame.
        callerFileName = stackTraceElements[1].getFileName();
        callerMethodName = stackTraceElements[1].getMethodName();
        callerLineNumber = stackTraceElements[1].getLineNumber();
    }

    public static void logInfo(String log) {
        if (FileLogUtils.isLogEnabled()) {
            // The lock stops another thread from overwriting the shared caller fields between
            // recording and logging; the log tag is the caller's source file name.
            synchronized (FileLogUtils.class) {
                recordCaller(new Throwable().getStackTrace());
                Log.i(callerFileName, buildLogMessage(log));
            }
        }
    }

    /**
     * Always true here, so logInfo never skips logging.
     */
    public static boolean isLogEnabled() {
        return true;
    }

    /**
     * 不做任何处理
     *
     * @param msg
     */
    public static void discardLog(String msg) {
    }

    /**
     * Appends to the default log file (defaultFileName under logPath).
     */
    public static void writeLog(String msg) {
        writeLogFile(msg, defaultFileName, true);
    }
}
