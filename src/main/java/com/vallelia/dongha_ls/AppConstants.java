/*
 * Gathers app-wide constants: storage folders under the log root, request codes for Google sign-in
 * and fitness permissions, preference keys and shared runtime flags for fitness-data upload, and
 * the allowed height and weight ranges in metric and imperial units.
 */
package com.vallelia.dongha_ls;

import com.vallelia.library.utils.FileLogUtils;

public interface AppConstants {
    /**
     * Built by string concatenation on FileLogUtils.rootPath, so a root of R gives R/head here and
     * R/share below.
     */
    String headPath = FileLogUtils.rootPath + "/head";
    String sharePath = FileLogUtils.rootPath + "/share";
    /**
     * Share images are written to IMAGE_DIR and read back from IMAGE_PATH: the same folder.
     */
    String IMAGE_DIR = sharePath;
    String IMAGE_PATH = IMAGE_DIR;
    String SPORT_IMAGE_PATH = FileLogUtils.rootPath + "/sport";

    /**
     * The two codes differ so that onActivityResult can tell a sign-in result from a
     * fitness-permission result.
     */
    int REQUEST_CODE_GOOGLE_SIGN_IN = 9001;
    int REQUEST_CODE_GOOGLE_FIT_PERMISSIONS = 9002;

    // Fitness-sync preference keys, kept in GoogleFitConfig.
    String GOOGLE_FIT_SWITCH = GoogleFitConfig.SWITCH_KEY;
    /**
     * SWITCH_OFF is a final boolean, so this holds a boxed false.
     */
    Object GOOGLE_FIT_SWITCH_DEFAULT = GoogleFitConfig.SWITCH_OFF;
    /**
     * These keys copy GoogleFitConfig's non-final strings when AppConstants is first initialized;
     * a later assignment to those fields does not change the copies here.
     */
    String GOOGLE_FIT_LAST_SYNC_TIME = GoogleFitConfig.lastUploadTimeKey;
    String GOOGLE_FIT_LAST_STEP = GoogleFitConfig.lastUploadStepsKey;
    String GOOGLE_FIT_LAST_CALORY = GoogleFitConfig.lastUploadCaloriesKey;
    String GOOGLE_FIT_LAST_DISTANCE = GoogleFitConfig.lastUploadDistanceKey;
    String GOOGLE_FIT_LAST_ITEM_INDEX = GoogleFitConfig.lastDataItemKey;

    /**
     * The inch bounds equal the centimetre ones divided by 2.54 and rounded, e.g. 170 / 2.54 =
     * 66.9, giving 67. The fields are not final, so any code can change a range at runtime.
     */
    class Height {
        public static  int MIN_CM = 110;
        public static  int MAX_CM = 231;
        public static  int DEFAULT_CM = 170;
        public static  int MIN_INCH = 43;
        public static  int MAX_INCH = 91;
        public static  int DEFAULT_INCH = 67;
    }

    /**
     * The pound bounds equal the kilogram ones times about 2.2046 and rounded, e.g. 200 kg gives
     * 440.9, stored as 441.
     */
    class SizeConfig {
        public static int MIN_WEIGHT_KG = 20;
        public static int MAX_WEIGHT_KG = 200;
        public static int DEFAULT_WEIGHT_KG = 65;
        public static int MIN_WEIGHT_LB = 44;
        public static int MAX_WEIGHT_LB = 441;
        public static int DEFAULT_WEIGHT_LB = 143;
    }

    class GoogleFitConfig {
        public static String SWITCH_KEY = "google_fit_status";
        public static final boolean SWITCH_ON = true;
        public static final boolean SWITCH_OFF = false;
        /**
         * enabled and uploading are mutable static flags shared by every reader of
         * GoogleFitConfig, unlike the final SWITCH_ON and SWITCH_OFF values.
         */
        public static boolean enabled = true;
        public static boolean uploading = false;
        public static int startAlpha = 0x88;
        public static int endAlpha = 0x99;
        public static String lastUploadTimeKey = "last_upload_time";
        public static String lastUploadStepsKey = "last_upload_steps";
        /**
         * Key values are used exactly as spelled, so editing one here also changes the matching
         * GOOGLE_FIT_* key in AppConstants.
         */
        public static String lastUploadCaloriesKey = "last_upload_calarys";
        public static String lastUploadDistanceKey = "last_upload_distance";
        public static String lastDataItemKey = "last_data_item";
    }
}
