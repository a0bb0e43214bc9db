/*
 * Uploads today's activity totals from the local database to Google Fit. start checks the stored
 * switch and the network, then walks the sign-in and Fit permission screens, whose results the
 * host activity must pass to onActivityResult; once all six data types subscribe, the first upload
 * runs. Each upload, from there or from syncData, first runs readLastSyncAndCompute to turn the
 * saved baseline into deltas and fill the six DataSet fields, then insertAllData sends them on a
 * background task. onUploadSuccess saves the new baseline to SpUtils so the next run sends only
 * what came after it.
 */
package com.vallelia.dongha_ls.modules.me.history;

import android.app.Activity;
import android.content.Intent;

import com.garmevio.odmframework.dao.DatabaseManager;
import com.garmevio.odmframework.domain.HealthSportDomain;
import com.garmevio.odmframework.domain.UserInfoDomain;
import com.garmevio.odmframework.presenter.UserPresenterCard;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.fitness.Fitness;
import com.google.android.gms.fitness.FitnessOptions;
import com.google.android.gms.fitness.data.DataPoint;
import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.fitness.data.DataSource;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.fitness.data.Field;
import com.google.android.gms.tasks.Task;
import com.vallelia.ble.data.manage.database.HealthHeartRateItem;
import com.vallelia.ble.data.manage.database.HealthSportItem;
import com.vallelia.dongha_ls.AppConstants;
import com.vallelia.library.utils.AsyncTaskHelper;
import com.vallelia.library.utils.ContextHolder;
import com.vallelia.library.utils.DateUtils;
import com.vallelia.library.utils.FileLogUtils;
import com.vallelia.library.utils.Logger;
import com.vallelia.library.utils.NetworkUtils;
import com.vallelia.library.utils.SpUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class GoogleFitManager {
    /**
     * Single shared instance created lazily by getInstance; the activity it holds is replaced on
     * each start call.
     */
    private static GoogleFitManager instance;
    private Activity activity;
    /**
     * Set on the first successful subscription; requestPermissions and onActivityResult skip
     * subscribeAll once it is true.
     */
    private boolean subscribed = false;
    private FitnessOptions fitnessOptions;
    /**
     * Cached signed-in account; ensureAccount fills it from the last signed-in account when null,
     * and every Fit client call uses it.
     */
    private GoogleSignInAccount account;

    // 总数据
    private int totalSteps;
    /**
     * Cleared by resetTotals and filled by readLastSyncAndCompute; steps, distance and calories
     * are deltas since the saved baseline, while height and weight come from the current user.
     */
    private float totalDistance;
    private float totalCalories;
    /**
     * Mean of today's non-zero heart-rate readings, left at zero when there are none.
     */
    private float avgHeartRate;
    private float height;
    private float weight;
    /**
     * End of the upload interval, taken when the data sets are built and saved as the next start
     * time only after a successful upload.
     */
    private long lastSyncTime;

    /**
     * Latest item with steps, whose step, distance and calorie counts become the next baseline.
     */
    private HealthSportItem lastSportItem;

    /**
     * Built by buildDataSets and read by insertAllData; each holds at most one point spanning the
     * upload interval.
     */
    private DataSet stepDataSet;
    private DataSet distanceDataSet;
    private DataSet weightDataSet;
    private DataSet heightDataSet;
    private DataSet heartRateDataSet;
    private DataSet caloriesDataSet;

    /**
     * Counts successful subscriptions; the upload starts when it reaches exactly 6, one for each
     * type in subscribeAll.
     */
    int subscribeCount;
    /**
     * Index of the item held in lastSportItem, persisted as the next starting item.
     */
    int lastItemIndex = 0;
    /**
     * Most recent log message, overwritten by each step that logs.
     */
    String statusText;
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    public static GoogleFitManager getInstance() {
        if (instance == null) {
            instance = new GoogleFitManager();
        }
        return instance;
    }

    private GoogleFitManager() {
    }

    /**
     * 开启googleFit
     */
    public void start(Activity activity) {
        // The activity is kept for the sign-in screen, the permission screen and the Fit clients,
        // so start must run before any other call here.
        this.activity = activity;
        // Built before the switch and network checks so requestPermissions and onActivityResult
        // have options once start has run.
        buildFitnessOptions();
        //若操作开启
        Object object = SpUtils.getValue(AppConstants.GOOGLE_FIT_SWITCH, AppConstants.GOOGLE_FIT_SWITCH_DEFAULT);
        if (!(Boolean) object) {
            Logger.logInfo("GoogleFit----------开关未开");
            return;
        }
        if (!NetworkUtils.isNetworkAvailable(ContextHolder.getContext())) {
            Logger.logInfo("GoogleFit----------网络不可用");
            return;
        }
        // With a cached or last signed-in account the flow goes to permissions; otherwise the
        // sign-in screen opens and its result resumes the flow in onActivityResult.
        if (ensureAccount()){
            //GoogleFit授权
            requestPermissions();
        }else {
            //关联GoogleFit账号
            startSignIn();
        }
    }

    private void buildFitnessOptions() {
        // Built once, with write access for the six types that buildDataSets fills.
        if (fitnessOptions == null) {
            fitnessOptions = FitnessOptions.builder()
                    .addDataType(DataType.TYPE_STEP_COUNT_DELTA, FitnessOptions.ACCESS_WRITE)
                    .addDataType(DataType.TYPE_DISTANCE_DELTA, FitnessOptions.ACCESS_WRITE)
                    .addDataType(DataType.TYPE_HEART_RATE_BPM, FitnessOptions.ACCESS_WRITE)
                    .addDataType(DataType.TYPE_WEIGHT, FitnessOptions.ACCESS_WRITE)
                    .addDataType(DataType.TYPE_CALORIES_EXPENDED, FitnessOptions.ACCESS_WRITE)
                    .addDataType(DataType.TYPE_HEIGHT, FitnessOptions.ACCESS_WRITE)
                    .build();
        }
    }


    /**
     * GoogleFit登录
     */
    private void startSignIn() {
        try {
            // Basic sign-in with email only; the Fit scopes are requested afterwards in
            // requestPermissions.
            GoogleSignInOptions signInOptions =
                    new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                            .requestEmail()
                            .build();

            GoogleSignInClient signInClient = GoogleSignIn.getClient(ContextHolder.getContext(), signInOptions);
            Intent intent = signInClient.getSignInIntent();
            // The result returns through the host activity, which must forward it to
            // onActivityResult with this request code.
            activity.startActivityForResult(intent, AppConstants.REQUEST_CODE_GOOGLE_SIGN_IN);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * GoogleFit权限确认
     */
    private void requestPermissions() {
        if (!ensureAccount()) {
            return;
        }
        // If scopes are missing, the permission screen opens and subscribing waits for
        // onActivityResult; otherwise subscription happens right away, and only once.
        if (!GoogleSignIn.hasPermissions(account, fitnessOptions)) {
            GoogleSignIn.requestPermissions(
                    this.activity, // your activity
                    AppConstants.REQUEST_CODE_GOOGLE_FIT_PERMISSIONS,
                    account,
                    fitnessOptions);
        } else if (!subscribed) {
            //上传数据
            subscribeAll();
        }
    }

    public void onActivityResult(int requestCode, Intent data) {
        // Sign-in and Fit permission results are handled here. On sign-in success the account is
        // cached and the permission check repeats; a failed sign-in leaves account null.
        if (requestCode == AppConstants.REQUEST_CODE_GOOGLE_FIT_PERMISSIONS) {
            GoogleSignInAccount granted = GoogleSignIn.getLastSignedInAccount(activity);
            if (granted != null) {
                account = granted;
            }
            // Subscribes only after the grant is confirmed, so a declined permission screen leaves
            // nothing subscribed.
            if (ensureAccount() && GoogleSignIn.hasPermissions(account, fitnessOptions) && !subscribed) {
                subscribeAll();
            }
        } else if (requestCode == AppConstants.REQUEST_CODE_GOOGLE_SIGN_IN) {
            try {
                GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
                if (result.isSuccess()) {
                    // Only a successful result updates the account and moves on to the permission
                    // check.
                    account = GoogleSignIn.getSignedInAccountFromIntent(data).getResult(ApiException.class);
                    //授权
                    requestPermissions();
                }
            } catch (ApiException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns true if an account is cached or can be loaded from the last sign-in; an exception is
     * logged and counts as no account.
     */
    private boolean ensureAccount() {
        if (account == null) {
            try {
                account = GoogleSignIn.getLastSignedInAccount(activity);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return account != null;
    }


    private void subscribeAll() {
        // The data sets are computed before subscribing because the upload started from the last
        // subscription callback reads them.
        if (!ensureAccount()) {
            return;
        }
        //计算最新数据的差值
        readLastSyncAndCompute();
        //授权后向GoogleFit发起订阅
        subscribe2(DataType.TYPE_STEP_COUNT_DELTA);
        subscribe2(DataType.TYPE_DISTANCE_DELTA);
        subscribe2(DataType.TYPE_HEIGHT);
        subscribe2(DataType.TYPE_WEIGHT);
        subscribe2(DataType.TYPE_HEART_RATE_BPM);
        subscribe2(DataType.TYPE_CALORIES_EXPENDED);
    }

    /**
     * 订阅成功后开始上传数据
     */
    private void subscribe2(DataType dataType) {
        // Each type subscribes on its own and callbacks arrive asynchronously; only the success
        // that brings subscribeCount to 6 starts the upload, so a failure for any type means no
        // upload from this path.
        Fitness.getRecordingClient(activity, account)
                .subscribe(dataType).addOnSuccessListener(
                unused -> {
                    subscribed = true;
                    subscribeCount++;
                    if (subscribeCount == 6) {
                        startUpload(null);
                    }
                }
        ).addOnFailureListener(e -> e.printStackTrace()
        );
    }

    /**
     * 开始上传数据,异步
     */
    private void startUpload(DataType dataType) {
        // Runs the upload off the calling thread because insertAllData blocks while polling; a
        // non-null type does nothing.
        new AsyncTaskHelper(new AsyncTaskHelper.TaskCallback() {
            @Override
            public Object doInBackground(String... param) {
                if (dataType == null) {
                    insertAllData();
                }
                return null;
            }

            @Override
            public void onPostExecute(Object result) {
            }
        }).execute(new String[]{""});
    }

    /**
     * 上传全部数据
     */
    private void insertAllData() {
        // All six inserts are started at once on the history client.
        Task<Void> stepResponse =
                Fitness.getHistoryClient(activity, account)
                        .insertData(stepDataSet);
        Task<Void> disResponse =
                Fitness.getHistoryClient(activity, account)
                        .insertData(distanceDataSet);
        Task<Void> cdResponse =
                Fitness.getHistoryClient(activity, account)
                        .insertData(caloriesDataSet);
        Task<Void> hdResponse =
                Fitness.getHistoryClient(activity, account)
                        .insertData(heightDataSet);
        Task<Void> wdResponse =
                Fitness.getHistoryClient(activity, account)
                        .insertData(weightDataSet);
        Task<Void> hrResponse =
                Fitness.getHistoryClient(activity, account)
                        .insertData(heartRateDataSet);
        // Polls once a second until the step, distance and calorie tasks finish; only these three
        // decide success below, while the other three are reported as they stand at that moment.
        while (!stepResponse.isComplete() || !disResponse.isComplete() || !cdResponse.isComplete()) {
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        statusText = "上传步数:" + stepResponse.isSuccessful() + "; 上传距离数据:" + disResponse.isSuccessful() + "; 上传体重数据:" + wdResponse.isSuccessful() + "; 上传身高数据:"
                + hdResponse.isSuccessful() + "; 上传心率数据:" + hrResponse.isSuccessful() + "; 上传卡里路数据:" + cdResponse.isSuccessful() + "\n";
        logMessage(statusText);
        //回调
        if (stepResponse.isSuccessful() && disResponse.isSuccessful() && cdResponse.isSuccessful()) {
            onUploadSuccess();
        } else {
            statusText = "上传数据失败 step:";
            logMessage(statusText);
        }
    }

    /**
     * 上传成功
     */
    private void onUploadSuccess() {
        // 记录上传结果
        statusText = "上传数据成功,";
        logMessage(statusText);
        // With no item that has steps there is no new baseline count to save, but the index and
        // sync time are still written.
        if (lastSportItem != null) {
            statusText = "保存最后item=" + lastItemIndex + ",步数:" + lastSportItem.getStepCount() + ",距离:"
                    + lastSportItem.getDistance() + ",卡路里:" + lastSportItem.getCalory();
            logMessage(statusText);
            SpUtils.putValue(AppConstants.GOOGLE_FIT_LAST_STEP, lastSportItem.getStepCount());
            SpUtils.putValue(AppConstants.GOOGLE_FIT_LAST_DISTANCE, lastSportItem.getDistance());
            SpUtils.putValue(AppConstants.GOOGLE_FIT_LAST_CALORY, lastSportItem.getCalory());
        }
        // lastSyncTime becomes the start of the next upload interval.
        SpUtils.putValue(AppConstants.GOOGLE_FIT_LAST_ITEM_INDEX, lastItemIndex);
        SpUtils.putValue(AppConstants.GOOGLE_FIT_LAST_SYNC_TIME, lastSyncTime);
    }

    /**
     * 自动/手动上传数据
     */
    public void syncData() {
        //若操作开启
        Object object = SpUtils.getValue(AppConstants.GOOGLE_FIT_SWITCH, AppConstants.GOOGLE_FIT_SWITCH_DEFAULT);
        if (!(Boolean) object) {
            statusText = "GoogleFit----------开关未开";
            logMessage(statusText);
            return;
        }
        if (!NetworkUtils.isNetworkAvailable(ContextHolder.getContext())) {
            statusText = "GoogleFit----------网络不可用";
            logMessage(statusText);
            return;
        }
        // Unlike start, no sign-in or permission flow is launched and no subscription is made; the
        // upload needs an account already known.
        if (!ensureAccount()) {
            statusText = "GoogleFit----------google账号不可用";
            logMessage(statusText);
            return;
        }
        readLastSyncAndCompute();
        startUpload(null);
    }

    /**
     * 读取上次上传数据,计算本次需要增量上传的数据
     */
    private void readLastSyncAndCompute() {
        // Totals are cleared and height and weight reloaded from the current user first, so
        // nothing carries over from a previous run.
        resetTotals();
        long lastUploadTime = (long) SpUtils.getValue(AppConstants.GOOGLE_FIT_LAST_SYNC_TIME, 0L);
        // This local shadows the field: it starts from the saved index, while the field tracks the
        // last item with steps found in this run.
        int lastItemIndex = (int) SpUtils.getValue(AppConstants.GOOGLE_FIT_LAST_ITEM_INDEX, 0);
        statusText = "上次同步时间syncSuccessTime：" + lastUploadTime + "    转成日期格式：" + dateFormat.format(new Date(lastUploadTime));
        logMessage(statusText);
        // 具体详情参考 HealthSportDomain,每15mins一条
        int[] nowTimes = {DateUtils.currentYear(), DateUtils.currentMonth(), DateUtils.currentDay()};
        HealthSportDomain healthSportDomain = DatabaseManager.getInstance().getSportDomain(DateUtils.currentDateLong());
        // Midnight today in local time, using the Date constructor's year-minus-1900 and
        // zero-based month arguments.
        long todayTime = new Date(nowTimes[0] - 1900, nowTimes[1] - 1, nowTimes[2], 00, 00, 00).getTime();
        int firstItemIndex = -1;
        if (healthSportDomain != null) {
            List<HealthSportItem> allHealthSports = DatabaseManager.getInstance().getSportItems(DateUtils.currentDateLong());
            // 今天的
            if (allHealthSports != null) {
                //上次同步当天的数据
                int lastSyncStep = (int) SpUtils.getValue(AppConstants.GOOGLE_FIT_LAST_STEP, 0);
                int lastSyncDistance = (int) SpUtils.getValue(AppConstants.GOOGLE_FIT_LAST_DISTANCE, 0);
                int lastSyncCalory = (int) SpUtils.getValue(AppConstants.GOOGLE_FIT_LAST_CALORY, 0);
                // A missing or pre-midnight sync time means the saved baseline belongs to an
                // earlier day, so counting restarts at item 0 with a zero baseline, and the zeros
                // are saved too.
                if (lastUploadTime == 0L || lastUploadTime < todayTime) {
                    //跨天了
                    lastItemIndex = 0;
                    lastSyncStep = 0;
                    lastSyncDistance = 0;
                    lastSyncCalory = 0;
                    this.lastItemIndex = 0;
                    lastSportItem = null;
                    SpUtils.putValue(AppConstants.GOOGLE_FIT_LAST_STEP, 0);
                    SpUtils.putValue(AppConstants.GOOGLE_FIT_LAST_DISTANCE, 0);
                    SpUtils.putValue(AppConstants.GOOGLE_FIT_LAST_CALORY, 0);
                }
                statusText = "上次同步的item=" + lastItemIndex + ",上次同步item的步数:" + lastSyncStep + ",lastStepDistance:" + lastSyncDistance + ",lastStepCal:" + lastSyncCalory;
                logMessage(statusText);
                int allItemCount = allHealthSports.size();
                // Worked example: saved index 3 with 100 steps; item 3 now holds 150, so a delta
                // of 50 is added, then items 4 and 5 with 20 and 0 steps add 20 in full, leaving
                // totalSteps 70 and the field index at 4.
                if (allItemCount > lastItemIndex) {
                    HealthSportItem item = allHealthSports.get(lastItemIndex);
                    if (item.getStepCount() > 0) {
                        lastSportItem = item;
                        this.lastItemIndex = lastItemIndex;
                        firstItemIndex = lastItemIndex;
                    }
                    // The saved item counts only for growth past its baseline, and calories and
                    // distance follow the step check rather than their own.
                    if (item.getStepCount() > lastSyncStep) {
                        totalSteps = totalSteps + (item.getStepCount() - lastSyncStep);
                        totalCalories = totalCalories + (item.getCalory() - lastSyncCalory);
                        totalDistance = totalDistance + (item.getDistance() - lastSyncDistance);
                        statusText = " 当前item=" + item + "的步数:" + item + ",差值:" + totalSteps;
                        logMessage(statusText);
                    }
                    //计算当前item之后的,全量累加
                    for (int i = lastItemIndex + 1; i < allItemCount; i++) {
                        HealthSportItem childItem = allHealthSports.get(i);
                        if (childItem.getStepCount() > 0) {
                            lastSportItem = childItem;
                            this.lastItemIndex = i;
                            totalSteps = totalSteps + childItem.getStepCount();
                            totalCalories = totalCalories + childItem.getCalory();
                            totalDistance = totalDistance + childItem.getDistance();
                            statusText = " 当前index=" + i + "的步数:" + childItem.getStepCount() + ",distance:" + childItem.getDistance() + ",calory:" + childItem.getCalory();
                            logMessage(statusText);
                            if (firstItemIndex == -1) {
                                firstItemIndex = i;
                            }
                        }
                    }
                }
                //需要计算一遍
                if ((lastUploadTime == 0L || lastUploadTime < todayTime) && firstItemIndex != -1) {
                    // On a new day the interval starts at the first item with steps, each item
                    // covering 15 minutes after midnight: firstItemIndex 8 gives 02:00.
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTimeInMillis(todayTime);
                    calendar.add(Calendar.MINUTE, firstItemIndex * 15);
                    lastUploadTime = calendar.getTimeInMillis();
                    statusText = "跨天了...第一个数据的item:" + firstItemIndex + "  " + lastUploadTime + "    lastUploadTime转成日期格式：" + dateFormat.format(new Date(lastUploadTime));
                    logMessage(statusText);
                }
            }
        }
        //心率数据直接读取所有
        List<HealthHeartRateItem> heartRateItemList = DatabaseManager.getInstance().getHeartRateItems(DateUtils.currentDateLong());
        // Zero readings are skipped; readings 70, 0 and 81 give 151 over 2, which integer division
        // averages to 75.
        if (heartRateItemList != null && heartRateItemList.size() > 0) {
            int countSum = 0;
            int allHR = 0;
            for (int i = 0; i < heartRateItemList.size(); i++) {
                HealthHeartRateItem healthHeartRateItem = heartRateItemList.get(i);
                int hr = healthHeartRateItem.getHeartRaveValue();
                if (hr != 0) {
                    allHR = allHR + hr;
                    countSum++;
                }
            }
            if (countSum != 0) {
                avgHeartRate = allHR / countSum;
            }
        }
        //距离和步数
        lastSyncTime = System.currentTimeMillis();
        buildDataSets(lastUploadTime, lastSyncTime);
    }

    /**
     * 添加到数据容器
     *
     * @param now            当前时间
     * @param lastUploadTime 上次同步时间
     */
    private void buildDataSets(long lastUploadTime, long now) {
        // All six sets share the same interval, including height, weight and the average heart
        // rate.
        stepDataSet = createDataSet(DataType.TYPE_STEP_COUNT_DELTA, Field.FIELD_STEPS, totalSteps,
                lastUploadTime, now);
        distanceDataSet = createDataSet(DataType.TYPE_DISTANCE_DELTA, Field.FIELD_DISTANCE, totalDistance,
                lastUploadTime, now);
        // Height is divided by 100 before upload; weight goes as stored.
        heightDataSet = createDataSet(DataType.TYPE_HEIGHT, Field.FIELD_HEIGHT, height / 100f,
                lastUploadTime, now);
        weightDataSet = createDataSet(DataType.TYPE_WEIGHT, Field.FIELD_WEIGHT, weight,
                lastUploadTime, now);
        heartRateDataSet = createDataSet(DataType.TYPE_HEART_RATE_BPM, Field.FIELD_BPM, avgHeartRate,
                lastUploadTime, now);
        caloriesDataSet = createDataSet(DataType.TYPE_CALORIES_EXPENDED, Field.FIELD_CALORIES, totalCalories,
                lastUploadTime, now);
        statusText = "上传数据：stepAllCount:" + totalSteps + "，allDistance:" + totalDistance
                + ",height / 100:" + (height / 100f) + ",weight:" + weight + ",avgRate:" + avgHeartRate + ",allCalory:" + totalCalories;
        logMessage(statusText);
    }

    private void resetTotals() {
        // A new UserPresenterCard supplies the current user, whose height and weight are read
        // here.
        UserPresenterCard userPresenter=new UserPresenterCard();
        UserInfoDomain user = userPresenter.getCurrentUser();
        totalSteps = 0;
        totalDistance = 0f;
        totalCalories = 0f;
        avgHeartRate = 0;
        height = user.getHeight();
        weight = user.getWeight();
    }


    /**
     * Builds a raw data set for one type under this app's package; value must be an Integer or a
     * Float that matches the branch taken below.
     */
    private DataSet createDataSet(DataType type, Field field, Object value, long lastUploadTime, long now) {
        DataSource dataSourceSteps = new DataSource.Builder()
                .setAppPackageName(activity)
                .setDataType(type)
                .setStreamName("HayLou - data")
                .setType(DataSource.TYPE_RAW)
                .build();
        DataSet dataSet = DataSet.create(dataSourceSteps);
        // When now is not after lastUploadTime the set is returned empty, with no point.
        if (now > lastUploadTime) {
            DataPoint point = dataSet.createDataPoint()
                    .setTimeInterval(lastUploadTime, now, TimeUnit.MILLISECONDS);
            // Calorie and heart-rate values are set through their named field; the others go by
            // type, with the int step total through setIntValues and the float distance, height
            // and weight through setFloatValues.
            if (type == DataType.TYPE_CALORIES_EXPENDED || type == DataType.TYPE_HEART_RATE_BPM) {
                point.getValue(field).setFloat((Float) value);
            } else if (value instanceof Integer) {
                point.setIntValues((Integer) value);
            } else {
                point.setFloatValues((Float) value);
            }
            dataSet.add(point);
        }
        return dataSet;
    }

    /**
     * Writes each message both to the logger and to the default file log.
     */
    public void logMessage(String message) {
        Logger.logInfo(message);
        FileLogUtils.writeDefaultLog(message);
    }
}
