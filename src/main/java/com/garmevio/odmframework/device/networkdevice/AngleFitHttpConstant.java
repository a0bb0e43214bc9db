/*
 * Holds the HTTP base URLs and the relative endpoint paths used with them. A static block picks
 * test or production values for API, ATICAL_URL_BASE and H5_API from isTest. If the odm.server
 * system property is non-empty, the block then points all five base URLs at that one server. Both
 * choices are made once, when the class loads. The endpoint constants are plain paths without
 * scheme or host.
 */
package com.garmevio.odmframework.device.networkdevice;

public class AngleFitHttpConstant {
    /**
     * Read only by the static block at class load, so assigning it afterwards leaves every base
     * URL unchanged.
     */
    public static boolean isTest = false;
    public static String API = "";
    public static String ATICAL_URL_BASE = "";
    public static String H5_API = "";
    /**
     * These two are declared above the static block, so their initializers run first and only the
     * block's override can replace them; isTest does not switch them.
     */
    public static String WEATHER_API = "http://weather-api.example/";
    public static String PAGE_URL_BASE = "http://203.0.113.10/h5/";

    /**
     * System property naming a replacement server, e.g. "http://127.0.0.1:8080/". When it is set,
     * every base URL above points at that server instead. Read once, when this class loads.
     */
    public static final String SERVER_PROPERTY = "odm.server";

    static {
        // With isTest false as declared, the production branch is the one taken.
        if (isTest) {
            //测试环境
            API = "https://apitest.vendor.example/abroad/";
            ATICAL_URL_BASE = "https://ms.vendor.example/abroad/ls/";
            H5_API = "https://ms.vendor.example/abroad/";
        } else {
            API = "https://app.vendor.example/";
            ATICAL_URL_BASE = "https://ms.app.vendor.example/ls/";
            H5_API = "https://ms.app.vendor.example/";
        }
        // Checked after the isTest branch, so a non-empty value wins over both environments; an
        // unset or empty property leaves the branch's values in place.
        String server = System.getProperty(SERVER_PROPERTY);
        if (server != null && !server.isEmpty()) {
            if (!server.endsWith("/")) {
                server = server + "/";
            }
            API = server;
            ATICAL_URL_BASE = server + "ls/";
            H5_API = server;
            WEATHER_API = server;
            PAGE_URL_BASE = server + "h5/";
        }
    }

    /**
     * Relative endpoint paths; the base URLs above all end in "/" once the static block has run.
     */
    public final static String USER_CHANGEPASSWORD_URL = "user/V2/changePassword";
    public final static String USER_REGISTER_URL = "user/V2/register";
    public final static String USER_LOGON_URL = "user/login ";
    public final static String SPORT_RECORD_URL = "sport/recordSteps";
    public final static String SLEEP_RECORD_URL = "sleep/recordSleeps";
    public final static String HEARTRATE_RECORD_URL = "heartrate/recordHeartRates";
    public final static String SPORT_RECOVER_URL = "sport/recoverSteps";
    public final static String SLEEP_RECOVER_URL = "sleep/recoverSleeps";
    public final static String HEARTRATE_RECOVER_URL = "heartrate/recoverHeartRates";
    public final static String USER_UPDATE_URL = "user/update";
    public final static String GOAL_SETTING_URL = "goalSetting/add";
    public final static String DEVICE_ADD_URL = "device/add";
    public final static String DEVICE_CONFIG_UPDATE_URL = "deviceConfig/update";
    public final static String GET_DFU_LATEST = "firmware/getLatest";
    public final static String GOAL_GET_URL = "goalSetting/getLastGoal";
    public final static String DEVICE_CONFIG_GET_URL = "deviceConfig/getByUserId";
    public final static String DONG_HA_MAIN_DATA_URL = "ls/index";
    public final static String UPLOAD_URL = "fileUpload/uploadAvatar";
    public final static String TRAIN_DEL_URL = "sportsHistory/";
    public final static String TRAIN_DETAIL_GET_URL = "sportsHistory/getById";
    public static final String GET_SPORT_HISTORY_LIST3 = "sportsHistory/summary3"; //运动统计
    public static final String STEEP_PRESSUREDETAIL_GET_URL = "goalSetting/getGoalByUserIdAndDate";//压力检测
    public static final String SLEEP_PRESSUREDETAIL_GET_URL = "goalSetting/getGoalSleepByUserIdAndDate";//压力检测睡眠
    public static final String HEARTRATE_PRESSUREDETAIL_GET_URL = "goalSetting/getGoalHeartRateByUserIdAndDate";//压力检测心率
    public static final String QUETSION_URL = "faq/getAll";//常见问题
    public static final String COOLPLAY_STRATEGY = "article/list";//攻略
    public static final String COMMINT_VERIFICATION_CODE = "messageapi/veriymsg/verify";
    public static final String GET_VERIFICATION_CODE = "messageapi/veriymsg/send";
    public static final String USER_FEED_BACK = "feedback/add";
    public static final String GET_LANGUAGE_TYPE = "lookup/itemList/code/LANG_TYPE";
    public static final String USER_AGREEMENT = "user/agreement";
    public static final String GET_DFU_LATEST_BY_ID = "firmware/getLatestByFirmwareId";
    public static final String GET_FEEDBACK_TYPE = "lookup/itemList/code/FEEDBACK_TYPE/";
    public static final String USER_CHECKACCOUNT = "/user/checkIsRegister";
    public static final String USER_SEND_EMAIL_CODE = "/user/emailCode";
    public static final String USER_BIND_PHONE_URL = "user/V2/bindUserMobileAndPassword";
    public static final String USER_LOGIN_WITH_THIRD_PLATFORM_URL = "user/loginWithThirdPlatform";
    public static final String BIND_THIRD_URL = "user/bindThirdPartyAccount";
    public static final String CHECK_THRID_PLATFORM_ISREGIST = "user/verifyWithThirdPlatform";
    public static final String UNBIND_THIRD_URL = "user/unbindThirdPartyAccount";
    public static final String GET_DEVICE_LIST = "device/deviceImageList";
    public static final String USER_MODIFY_MOBILE_URL = "user/V2/changeMobile";
    public static final String USER_MODIFY_PWD_MOBILE_URL = "user/updatePassword";
    //dfu
    public static final String RECORD_DFU_STEP1 = "firmware/recordStep1";
    public static final String RECORD_DFU_STEP2 = "firmware/recordStep2";
    public static final String RECORD_DFU_STEP1_WITHOUTLIMIT = "firmware/recordStep1WithoutLimit";
    public static final String RECORD_DFU_STEP3 = "firmware/recordStep3";
    public static final String RECORD_DFU_STEP4 = "firmware/recordStep4";
    public static final String UPLOAD_AREA = "user/areaInfo";


    public static final String UPLOAD_USER_MOBILE_INFO = "user/mobileInfo";


    /**
     * 新增蓝牙记录上传接口
     */
    public static final String UP_LOAD_SPORT_DATA = "sportsHistory/singleAdd";

    /**
     * 批量上传蓝牙运动数据
     */
    public static final String UP_LOAD_MORE_SPORT_DATA = "sportsHistory/batchAdd";





}
