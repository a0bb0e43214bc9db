package com.vallelia.dongha_ls;

import com.vallelia.library.utils.FileLogUtils;

/**
 * These paths are fixed the first time the interface is loaded, so FileLogUtils.rootPath must
 * already be set by then.
 */
public interface AppConstants {
    String headPath = FileLogUtils.rootPath + "/head";
    String sharePath = FileLogUtils.rootPath + "/share";

    /**
     * Public mutable statics, not constants; any assignment changes the value for the whole
     * process.
     */
    class ColorConfig {
        public static  int first = 110;
        public static  int second = 231;
        public static  int third = 170;
        public static  int fourth = 43;
        public static  int fifth = 91;
        public static  int sixth = 67;
    }

    class SizeConfig {
        public static int first = 20;
        public static int second = 200;
        public static int third = 65;
        public static int fourth = 44;
        public static int fifth = 441;
        public static int sixth = 143;
    }

    /**
     * enabled and uploading are shared, writable flags, so every reader sees the last write.
     */
    class GoogleFitConfig {
        public static String statusKey = "google_fit_status";
        public static boolean enabled = true;
        public static boolean uploading = false;
        public static int startAlpha = 0x88;
        public static int endAlpha = 0x99;
        public static String lastUploadTimeKey = "last_upload_time";
        public static String lastUploadStepsKey = "last_upload_steps";
        public static String lastUploadCaloriesKey = "last_upload_calarys";
        public static String lastUploadDistanceKey = "last_upload_distance";
        public static String lastDataItemKey = "last_data_item";
    }
}
