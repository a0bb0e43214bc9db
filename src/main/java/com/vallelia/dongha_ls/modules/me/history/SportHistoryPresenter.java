/*
 * Loads, deletes and uploads workout history records. Remote loads come through the cloud SDK, and
 * offline loads read the local database. A remote load clears the local summary and detail tables
 * and then rebuilds them from the server's response, pairing each month record with the workouts
 * dated in that month. Both load paths deliver a map whose "total" entry holds the overall summary
 * domain and whose "items" entry holds a list of SportHistoryEntity. A single upload ends with a
 * local save of the detail, with isUpload set to 1 or 0 according to whether the server accepted
 * it. The two toUploadEntity overloads build the server payload from either a stored detail or a
 * freshly recorded entity.
 */
package com.vallelia.dongha_ls.modules.me.history;

import com.garmevio.odmframework.BusImpl;
import com.garmevio.odmframework.Module;
import com.garmevio.odmframework.callback.BaseCallback;
import com.garmevio.odmframework.callback.ResultCallback;
import com.garmevio.odmframework.dao.DatabaseManager;
import com.garmevio.odmframework.device.bean.AGException;
import com.garmevio.odmframework.device.bean.SportHistoryForMonthBean;
import com.garmevio.odmframework.device.bean.SportHistoryItemBean;
import com.garmevio.odmframework.device.bean.SportHistorySummaryBean;
import com.garmevio.odmframework.device.bean.SprotHistoryItemBean;
import com.garmevio.odmframework.device.networkdevice.AngleFitSdk;
import com.garmevio.odmframework.domain.SportHistoryDetailDomain;
import com.garmevio.odmframework.domain.SportHistoryDomain;
import com.garmevio.odmframework.presenter.PresenterCard;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.vallelia.dongha_ls.DongHaLSApplication;
import com.vallelia.dongha_ls.R;
import com.vallelia.dongha_ls.modules.me.entity.SportHistoryEntity;
import com.vallelia.dongha_ls.modules.sport.entity.LatlngAndSpeedEntity;
import com.vallelia.dongha_ls.modules.sport.entity.SportDetailEntity;
import com.vallelia.dongha_ls.modules.sport.entity.SportDetailForUploadEntity;
import com.vallelia.dongha_ls.modules.sport.entity.SportResultEntity;
import com.vallelia.dongha_ls.modules.sport.entity.SportType;
import com.vallelia.dongha_ls.modules.sport.entity.UpLoadItemsEntity;
import com.vallelia.dongha_ls.util.TimeFormatUtils;
import com.vallelia.library.utils.AsyncTaskHelper;
import com.vallelia.library.utils.FileLogUtils;
import com.vallelia.library.utils.JsonUtils;
import com.vallelia.library.utils.Logger;
import com.vallelia.library.utils.NetworkUtils;
import com.vallelia.library.utils.NumberUtils;
import com.vallelia.library.utils.StringUtils;
import com.vallelia.library.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Keeps only the three paging settings as state; everything else is passed in per call or read
 * from the SDK and database singletons.
 */
public class SportHistoryPresenter implements PresenterCard {

    /**
     * Nothing in this class reassigns these private fields, so every remote history request asks
     * for page 1 with page size 500 and isRefresh false.
     */
    private int pageNo = 1;
    private int pageSize = 500;
    private boolean isRefresh = false;

    @Override
    public Module init(Object... params) {
        return null;
    }

    @Override
    public void set(String key, Object value) {

    }

    /**
     * Deletes on the server first and only touches the local copy after the server confirms. A
     * server error is forwarded and leaves the local database unchanged. A null callback is
     * tolerated on both paths.
     */
    public void deleteEntry(SportHistoryEntity data, final BaseCallback<SportHistorySummaryBean> callback) {

        // The server delete is keyed by getId, while the local delete in deleteSportData is keyed
        // by getDataId, so the entity must carry both ids.
        AngleFitSdk.getInstance().delTrainById(data.getId(), new ResultCallback() {
            @Override
            public void success(Object result) {
                // The SDK hands back an untyped result for this call, and the cast assumes it is a
                // SportHistorySummaryBean; that bean is passed to the caller unchanged.
                SportHistorySummaryBean summaryBean = (SportHistorySummaryBean) result;
                deleteSportData(data, callback, summaryBean);

            }

            @Override
            public void error(AGException e) {
                if (null != callback) {
                    callback.error(e);
                }
            }
        });

    }

    /**
     * The local rows are removed before the callback fires, so a listener that reloads history on
     * success already sees the deletion.
     */
    private void deleteSportData(SportHistoryEntity data, BaseCallback<SportHistorySummaryBean> callback, SportHistorySummaryBean summaryBean) {
        //同步本地数据库
        DatabaseManager.getInstance().deleteSportHistoryDetails(data.getDataId());
        if (null != callback) {
            callback.success(summaryBean);
        }
    }


    /**
     * The choice depends only on current connectivity. When offline, the user gets a toast and
     * still receives the cached data through the same callback.
     */
    public void loadHistory(BaseCallback<Map<String, Object>> callback) {
        if (NetworkUtils.isNetworkAvailable(DongHaLSApplication.getInstance())) {
            loadRemoteSportHistory(callback);
        } else {
            ToastUtils.showToastRes(DongHaLSApplication.getInstance(), R.string.network_unavailable);
            loadLocalSportHistory(callback);
        }
    }

    public void getSportDetail(String id, BaseCallback<SportDetailEntity> callback) {
        fetchSportDetail(id, callback);
    }

    /**
     * The SDK result is a JSON string of one workout. It is parsed with Gson and converted, and
     * the callback is used without a null check on both paths, so it must not be null.
     */
    private void fetchSportDetail(String id, final BaseCallback<SportDetailEntity> callback) {
        AngleFitSdk.getInstance().getTrainDetailById(id, new ResultCallback() {
            @Override
            public void success(Object result) {
                String detail = (String) result;
                SportHistoryItemBean bean = new Gson().fromJson(detail, new TypeToken<SportHistoryItemBean>() {
                }.getType());
                SportDetailEntity entity = convertToDetailEntity(bean);
                callback.success(entity);
            }

            @Override
            public void error(AGException e) {
                Logger.info("SportDetailEntityerror: " + e.getMessage());
                callback.error(e);
            }
        });
    }

    /**
     * Builds a detail entity from a server item using the same field mapping that
     * buildSportHistoryData uses for stored rows, but without setting a device id.
     */
    private SportDetailEntity convertToDetailEntity(SportHistoryItemBean detailBean) {
        SportDetailEntity domain = new SportDetailEntity();
        SportHistoryDetailDomain detailDomain = new SportHistoryDetailDomain();
        // String concatenation with "" turns each numeric getter into the string form that the
        // detail domain stores.
        detailDomain.setFatExerTime("" + detailBean.getFatExercise());
        detailDomain.setDataId(detailBean.getDataId());
        detailDomain.setFastestRunPace("" + detailBean.getMaxSpeed());
        detailDomain.setEndTime(detailBean.getEndTime());
        detailDomain.setStartTime(detailBean.getStartTime());
        detailDomain.setDistance("" + detailBean.getDistance());
        detailDomain.setCalendarType((detailBean.getSportType()));
        detailDomain.setCalorie("" + detailBean.getCalorie());
        detailDomain.setDangerHeartRate("" + detailBean.getDangerousHeartRate());
        detailDomain.setDate(detailBean.getDate());
        detailDomain.setDateHeartRate("" + detailBean.getDailyHeartRate());
        detailDomain.setHeartFloat("" + detailBean.getHeartRateFluctuations());
        detailDomain.setDayOfWeek(detailBean.getDayOfWeek());
        detailDomain.setHeartExerTime("" + detailBean.getCardiopulmonaryExercise());
        detailDomain.setHeartRateAvg("" + detailBean.getAverageHeartRate());
        detailDomain.setSpeedAvg("" + detailBean.getAverageSpeed());
        detailDomain.setRunningPaceAvg("" + detailBean.getAveragePace());
        detailDomain.setUserId(BusImpl.getInstance().getCurrentUserId());
        detailDomain.setSteps("" + detailBean.getSteps());
        detailDomain.setTotalTime("" + detailBean.getTotalTime());
        // The total time and the total sport time both come from the same getTotalTime value.
        detailDomain.setTotalSportTime("" + detailBean.getTotalTime());
        detailDomain.setStepRate(StringUtils.trimTrailingZeros(String.valueOf(detailBean.getStepFrequency())));
        detailDomain.setStepRange("" + detailBean.getStride());
        detailDomain.setSlowlyRunPace("" + detailBean.getMinSpeed());
        detailDomain.setMet("" + detailBean.getMet());
        detailDomain.setMaxHeartRate("" + detailBean.getMaxHeartRate());
        detailDomain.setMinHeartRate("" + detailBean.getMinHeartRate());
        detailDomain.setLimitExerTime("" + detailBean.getExtremeExercise());
        detailDomain.setAltitude(detailBean.getHeight());
        detailDomain.setRunPaceFloat(detailBean.getPaceSpeedFloating());
        detailDomain.setClimbingMileage(NumberUtils.parseIntOrZero(detailBean.getClimbingMileage()));
        detailDomain.setDownhillMileage(NumberUtils.parseIntOrZero(detailBean.getDownhillMileage()));
        detailDomain.setFastestSpeed(detailBean.getFastestSpeed());
        detailDomain.setSlowestSpeed(detailBean.getSlowestSpeed());
        detailDomain.setSpeedFluctuation(detailBean.getSpeedFluctuation());

        // Marked as uploaded because this data was just read from the server.
        detailDomain.setIsUpload(1);
        domain.setDetailDomain(detailDomain);
        //详情item数据
        if (detailBean.getItems() != null) {
            // The item JSON is parsed into a temporary entity, and only its heart rates, latlngs
            // and paces are copied onto a fresh one that is attached to the result.
            UpLoadItemsEntity upLoadItemsEntity = new UpLoadItemsEntity();
            UpLoadItemsEntity tempItems = new Gson().fromJson(detailBean.getItems(), new TypeToken<UpLoadItemsEntity>() {
            }.getType());
            upLoadItemsEntity.setHeartRates(tempItems.getHeartRates());
            upLoadItemsEntity.setLatlngs(tempItems.getLatlngs());
            upLoadItemsEntity.setPaces(tempItems.getPaces());
            domain.setUpLoadItemsEntity(upLoadItemsEntity);
        }
        return domain;
    }

    /**
     * 加载本地运动历史数据
     */
    private void loadLocalSportHistory(final BaseCallback<Map<String, Object>> callback) {
        // Rebuilds the same map shape as the remote path from the database. Both the success and
        // error callbacks are called from inside doInBackground, and onPostExecute stays empty, so
        // the task's return value is ignored.
        AsyncTaskHelper taskHelper = new AsyncTaskHelper().setCallback(new AsyncTaskHelper.TaskCallback() {
            @Override
            public Object doInBackground(String... strings) {
                Map<String, Object> result = new HashMap<>();
                //查询总的运动总计信息
                List<SportHistoryDomain> sportHistoryDomains = DatabaseManager.getInstance().getSportHistoriesByDate(null);
                // With no summary row at all, the caller gets an error with code -1 and no map.
                if (sportHistoryDomains.isEmpty()) {
                    callback.error(new AGException(-1, "暂无数据"));
                    return null;
                } else {
                    Logger.info("query " + sportHistoryDomains.get(0).getExceCountForWeek());
                    // Only the first row of the unfiltered query is used as the overall total.
                    result.put("total", sportHistoryDomains.get(0));
                }
                // These rows are the per-month records, and their date field is what links each
                // one to its detail rows.
                List<SportHistoryDomain> sportHisory = DatabaseManager.getInstance().getSportHistories();
                if (sportHisory.isEmpty()) {
                    //当数据库中没有该运动数据时，直接结束
                    callback.success(result);
                    return null;
                }
                List<SportHistoryEntity> historyEntities = new ArrayList<>();
                for (SportHistoryDomain historyDomain : sportHisory) {
                    // Each detail row becomes one list entity, so a month with three workouts
                    // yields three entities that share the month's totals.
                    List<SportHistoryDetailDomain> detailDomains = DatabaseManager.getInstance().getSportHistoryDetails(historyDomain.getDate());
                    for (SportHistoryDetailDomain detail : detailDomains) {
                        SportHistoryEntity view = new SportHistoryEntity();
                        String date = historyDomain.getDate();
                        // The month key is the first two dash-separated parts of the stored date
                        // joined by "&". A date without a dash leaves the key unset.
                        String[] sDate = date.split("-");
                        if (sDate.length >= 2)
                            view.setDateOfYearMon(sDate[0] + "&" + sDate[1]);
                        // The device id saved by the remote path becomes the entity id, which is
                        // the id deleteEntry sends to the server.
                        view.setId(detail.getDeviceId());
                        view.setDataId(detail.getDataId());
                        // Month totals are stored as strings and parsed back. A value that cannot
                        // be parsed becomes 0 through parseLongOrZero.
                        view.setTotalCalori(NumberUtils.parseLongOrZero(historyDomain.getTotalCalories()));
                        view.setTotalTime(NumberUtils.parseLongOrZero(historyDomain.getTotalExerTime()));
                        view.setTotalCount(NumberUtils.parseLongOrZero(historyDomain.getTotalExerCount()));
                        if (!detailDomains.isEmpty()) {

                            view.setDetailDomain(detail);
                            view.setDateOfWeek(detail.getDayOfWeek());
                        }
                        historyEntities.add(view);
                    }
                }
                result.put("items", historyEntities);
                // This point is reached only when at least one month row exists; the "items" list
                // can still be empty if no month has detail rows.
                callback.success(result);
                return null;
            }

            @Override
            public void onPostExecute(Object o) {

            }
        });
        taskHelper.execute("");// just trigger doInBackground
    }

    /**
     * 加载服务器运动历史数据
     */
    private void loadRemoteSportHistory(final BaseCallback<Map<String, Object>> callback) {
        // Requests the current user's history with the paging fields. The summary is processed off
        // the SDK callback in an AsyncTaskHelper, and the map is delivered from onPostExecute.
        AngleFitSdk.getInstance().getSportHistory(BusImpl.getInstance().getCurrentUserId(), pageNo, pageSize, isRefresh, new ResultCallback() {
            @Override
            public void success(Object result) {
                final SportHistorySummaryBean bean = (SportHistorySummaryBean) result;
                // A null summary ends the load with a -1 error, but only when a callback is
                // present.
                if (bean == null && null != callback) {
                    callback.error(new AGException(-1, "暂无数据"));
                    return;
                }
                // The database rewrite and the mapping run in doInBackground, and onPostExecute
                // casts the returned map back for the caller.
                AsyncTaskHelper taskHelper = new AsyncTaskHelper(new AsyncTaskHelper.TaskCallback() {
                    @Override
                    public Object doInBackground(String... strings) {
                        return buildSportHistoryData(strings);
                    }

                    @Override
                    public void onPostExecute(Object o) {
                        if (null != callback) {
                            callback.success((Map<String, Object>) o);
                        }
                    }

                    // Wipes and rewrites the local tables so that loadLocalSportHistory later
                    // reads this same data. The returned map has "total" only when the summary has
                    // a count block, and "items" only when the item list is non-empty.
                    public Map<String, Object> buildSportHistoryData(String... strings) {
                        // Both clear calls run before any save in this method, and the saves below
                        // must stay after them or freshly written rows would be removed.
                        DatabaseManager.getInstance().clearSportHistory();
                        DatabaseManager.getInstance().deleteSportHistoryDetails(null);
                        Map<String, Object> result = new HashMap<>();

                        SportHistoryDomain domain = new SportHistoryDomain();
                        domain.setUserId(BusImpl.getInstance().getCurrentUserId());
                        // The overall summary row has no date, which is why the offline path reads
                        // it with getSportHistoriesByDate(null).
                        if (bean.getCount() != null) {
                            domain.setTotalExerTime("" + bean.getCount().getMinute());
                            domain.setTotalCalories("" + bean.getCount().getCalorie());
                            domain.setExceCountForWeek("" + bean.getCount().getCount());
                            domain.setTotalExerCount("" + bean.getCount().getTotalCount());
                            // The distance is rounded to two decimal places before it is stored as
                            // a string; for example, 12.3456 is stored as "12.35".
                            domain.setTotolDistance("" + TimeFormatUtils.roundFloat(bean.getCount().getDistance(), 2));
                            result.put("total", domain);
                            DatabaseManager.getInstance().saveSportHistory(domain);
                        }

                        List<SprotHistoryItemBean> items = bean.getSprotsHistory();
                        // Without any workout items, no month rows or details are saved and the
                        // map has no "items" entry.
                        if (items != null && items.size() > 0) {
                            List<SportHistoryEntity> listEntity = new ArrayList<>();
                            if (bean.getMonthCount() != null && bean.getMonthCount().size() > 0) {
                                List<SportHistoryForMonthBean> listMonth = bean.getMonthCount();
                                List<SportHistoryForMonthBean> tempMonth = new ArrayList<>();
                                // The month list is reversed into a copy and then sorted.
                                // Collections.sort is stable, so the reversal only decides the
                                // relative order of months that compare as equal under the bean's
                                // own ordering.
                                for (int tIndex = listMonth.size() - 1; tIndex >= 0; tIndex--) {
                                    tempMonth.add(listMonth.get(tIndex));
                                }
                                Collections.sort(tempMonth);
                                for (SportHistoryForMonthBean mBean : tempMonth) {
                                    SportHistoryDomain domain1 = new SportHistoryDomain();
                                    domain1.setTotalExerCount("" + mBean.getCount());
                                    String month = String.valueOf(mBean.getMonth());
                                    // Months are zero-padded to two digits in the stored date, so
                                    // month 5 becomes "05" and month 12 stays "12".
                                    if (mBean.getMonth() < 10) {
                                        month = "0" + String.valueOf(mBean.getMonth());
                                    }
                                    // This "year-MM" string is the key that getSportHistoryDetails
                                    // uses to find the month's details when loading offline.
                                    domain1.setDate(mBean.getYear() + "-" + month);
                                    domain1.setTotalCalories("" + mBean.getCalorie());
                                    domain1.setTotalExerTime("" + mBean.getMinute());
                                    domain1.setTotalExerCount("" + mBean.getCount());
                                    domain1.setUserId(BusImpl.getInstance().getCurrentUserId());
                                    DatabaseManager.getInstance().saveSportHistory(domain1);

                                    // Every item is checked against every month, so the work grows
                                    // with months times items. Items whose year and month match no
                                    // month record are neither listed nor saved.
                                    for (SprotHistoryItemBean iBean : items) {
                                        // Each item date must contain at least one "-"; otherwise
                                        // d[1] throws and the background build fails.
                                        String[] d = iBean.getDate().split("-");
                                        int year = NumberUtils.parseIntOrZero(d[0]);
                                        int month1 = NumberUtils.parseIntOrZero(d[1]);
                                        if (mBean.getYear() == year && mBean.getMonth() == month1) {
                                            SportHistoryEntity entity = new SportHistoryEntity();
                                            // Unlike the stored date, this key uses the unpadded
                                            // month number, for example year&5.
                                            entity.setDateOfYearMon(mBean.getYear() + "&" + mBean.getMonth());
                                            entity.setTotalCalori(mBean.getCalorie());
                                            entity.setTotalTime(mBean.getMinute());
                                            entity.setTotalCount(mBean.getCount());
                                            entity.setDateOfWeek(iBean.getDayOfWeek());

                                            SportHistoryDetailDomain detailDomain = new SportHistoryDetailDomain();
                                            // The device id stores the item's server id, so a
                                            // later offline load can hand it to deleteEntry.
                                            detailDomain.setDeviceId(iBean.getId());
                                            detailDomain.setFatExerTime("" + iBean.getFatExercise());
                                            detailDomain.setDataId(iBean.getDataId());
                                            detailDomain.setFastestRunPace("" + iBean.getMaxSpeed());
                                            detailDomain.setEndTime(iBean.getEndTime());
                                            detailDomain.setStartTime(iBean.getStartTime());
                                            detailDomain.setDistance("" + iBean.getDistance());
                                            detailDomain.setCalendarType((iBean.getSportType()));
                                            detailDomain.setCalorie("" + iBean.getCalorie());
                                            detailDomain.setDangerHeartRate("" + iBean.getDangerousHeartRate());
                                            detailDomain.setDate(iBean.getDate());
                                            detailDomain.setDateHeartRate("" + iBean.getDailyHeartRate());
                                            detailDomain.setHeartFloat("" + iBean.getHeartRateFluctuations());
                                            detailDomain.setDayOfWeek(iBean.getDayOfWeek());
                                            detailDomain.setHeartExerTime("" + iBean.getCardiopulmonaryExercise());
                                            detailDomain.setHeartRateAvg("" + iBean.getAverageHeartRate());
                                            detailDomain.setSpeedAvg("" + iBean.getAverageSpeed());
                                            detailDomain.setRunningPaceAvg("" + iBean.getAveragePace());
                                            detailDomain.setUserId(BusImpl.getInstance().getCurrentUserId());
                                            detailDomain.setSteps("" + iBean.getSteps());
                                            detailDomain.setTotalTime("" + iBean.getTotalTime());
                                            detailDomain.setTotalSportTime("" + iBean.getTotalTime());
                                            detailDomain.setStepRate(StringUtils.trimTrailingZeros(String.valueOf(iBean.getStepFrequency())));
                                            detailDomain.setStepRange("" + iBean.getStride());
                                            detailDomain.setSlowlyRunPace("" + iBean.getMinSpeed());
                                            detailDomain.setMet("" + iBean.getMet());
                                            detailDomain.setMaxHeartRate("" + iBean.getMaxHeartRate());
                                            detailDomain.setMinHeartRate("" + iBean.getMinHeartRate());
                                            detailDomain.setLimitExerTime("" + iBean.getExtremeExercise());
                                            detailDomain.setAltitude(iBean.getHeight());
                                            detailDomain.setRunPaceFloat(iBean.getPaceSpeedFloating());
                                            detailDomain.setClimbingMileage(NumberUtils.parseIntOrZero(iBean.getClimbingMileage()));
                                            detailDomain.setDownhillMileage(NumberUtils.parseIntOrZero(iBean.getDownhillMileage()));
                                            detailDomain.setFastestSpeed(iBean.getFastestSpeed());
                                            detailDomain.setSlowestSpeed(iBean.getSlowestSpeed());
                                            detailDomain.setSpeedFluctuation(iBean.getSpeedFluctuation());
                                            // Rows saved from the server response are flagged as
                                            // already uploaded.
                                            detailDomain.setIsUpload(1);

                                            entity.setDetailDomain(detailDomain);
                                            entity.setItems(iBean.getItems());
                                            entity.setId(iBean.getId());
                                            listEntity.add(entity);
                                            // Each matched detail is persisted as it is built,
                                            // inside the same pass that fills listEntity.
                                            DatabaseManager.getInstance().saveSportHistoryDetail(entity.getDetailDomain());
                                        }
                                    }
                                }
                            }
                            result.put("items", listEntity);
                        }
                        return result;
                    }
                });
                taskHelper.execute("");
            }

            @Override
            public void error(AGException e) {
                if (null != callback) {
                    callback.error(e);
                }
            }
        });
    }

    /**
     * Calendar.DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday regardless of
     * setFirstDayOfWeek. After subtracting one, the value indexes weekday_allname, which must hold
     * seven names starting with Sunday. For example, a Wednesday gives 4, which becomes index 3.
     */
    private String getDayOfWeekName(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.setFirstDayOfWeek(Calendar.SUNDAY);
        int dayofweek = calendar.get(Calendar.DAY_OF_WEEK);
        dayofweek -= 1;// 0是星期天
        String[] dayofweekStr = DongHaLSApplication.getInstance().getResources().getStringArray(R.array.weekday_allname);
        return dayofweekStr[dayofweek];
    }

    /**
     * Reads a "yyyy-MM-dd" date, ignoring any time after a space. Falls back to now when the
     * date has fewer than three parts.
     */
    private Date parseDayDate(String date) {
        Calendar calendar = Calendar.getInstance();
        String[] d = date == null ? new String[0] : date.split("-");
        if (d.length >= 3) {
            // clear() drops the current time of day, so a parsed date comes out as midnight in the
            // default time zone.
            calendar.clear();
            // The month is reduced by one because Calendar months start at 0. The day part keeps
            // only the text before the first space, so "7 10:30" gives day 7.
            calendar.set(NumberUtils.parseIntOrZero(d[0].trim()), NumberUtils.parseIntOrZero(d[1].trim()) - 1,
                    NumberUtils.parseIntOrZero(d[2].trim().split(" ")[0]));
        }
        return calendar.getTime();
    }

    /**
     * When online, the remote path also saves locally once the server answers. When offline, the
     * detail is saved with whatever isUpload value it already carries.
     */
    public void upload(SportDetailEntity entity, BaseCallback<String> callback) {
        if (NetworkUtils.isNetworkAvailable(DongHaLSApplication.getInstance())) {
            uploadSportDetailRemote(callback, entity);
        } else {
            saveSportDetailLocal(callback, entity);
        }
    }

    /**
     * Serialises the recorded track and heart-rate data into the detail's string fields and stores
     * the detail. Distance-type sports require getPositionSpeed to be non-null, because addAll is
     * called on it directly.
     */
    public synchronized void saveSportDetailLocal(BaseCallback<String> callback, SportDetailEntity domain) {
        AsyncTaskHelper taskHelper = new AsyncTaskHelper().setCallback(new AsyncTaskHelper.TaskCallback() {
            @Override
            public Object doInBackground(String... strings) {
                SportHistoryDetailDomain detailDomain = domain.getDetailDomain();
                // Only sport types whose SportType reports isDistance get track and pace JSON;
                // other types keep whatever latlngs and paces the detail already had.
                if (SportType.getTypeByKey(detailDomain.getCalendarType()).isDistance()) {
                    // The points are copied into a local CopyOnWriteArrayList first, and the loop
                    // then iterates that copy instead of the entity's list.
                    CopyOnWriteArrayList<LatlngAndSpeedEntity> mPositionSpeed = new CopyOnWriteArrayList<>();
                    mPositionSpeed.addAll(domain.getPositionSpeed());
                    List<Double[]> latlngs = new ArrayList<>();
                    List<Float[]> paces = new ArrayList<>();
                    for (LatlngAndSpeedEntity entity : mPositionSpeed) {
                        if (entity == null) {
                            continue;
                        }
                        // Each track point is stored as [avgPaceSpeed, latitude, longitude,
                        // kmFlag], with all four values widened to double.
                        latlngs.add(new Double[]{
                                (double) entity.getAvgPaceSpeed(),
                                entity.getLatitude(),
                                entity.getLongitude(),
                                (double) entity.getKmFlag()
                        });
                        // Each pace entry is a pair whose first element is fixed at 5, with the
                        // point's average pace second; null points add neither a pace nor a
                        // latlng.
                        paces.add(new Float[]{
                                5F,
                                entity.getAvgPaceSpeed()
                        });
                    }
                    detailDomain.setLatlngs(JSON.toJSONString(latlngs));
                    detailDomain.setPaces(JSON.toJSONString(paces));
                }
                if (domain.getAvgHrValues() != null) {
                    detailDomain.setHeartRates(JSON.toJSONString(domain.getAvgHrValues()));
                }
                DatabaseManager.getInstance().saveSportHistoryDetail(detailDomain);
                // A successful upload has already reported the server id in
                // uploadSportDetailRemote, so only an unuploaded detail reports success here, with
                // an empty string. The callback must be non-null in that case.
                if (detailDomain.getIsUpload() != 1 ) {
                    callback.success("");
                }
                FileLogUtils.writeSportLog("运动小结数据本地缓存成功："+detailDomain.toString());
                return null;
            }

            @Override
            public void onPostExecute(Object o) {
            }
        });
        taskHelper.execute("");
    }


    /**
     * Converts the entity, posts it as JSON and then saves it locally on both outcomes. The
     * conversion also rewrites the detail's dayOfWeek before the local save.
     */
    private void uploadSportDetailRemote(final BaseCallback<String> callback, final SportDetailEntity entity) {
        SportDetailForUploadEntity uploadEntity = toUploadEntity(entity);
        AngleFitSdk.getInstance().saveSportHistory(JSON.toJSONString(uploadEntity), new ResultCallback() {
            @Override
            public void success(Object result) {
                String result1 = (String) result;
                Logger.info("sportMove-->上传运动小结数据成功：" + result1);
                FileLogUtils.writeSportLog("上传运动小结数据成功："+uploadEntity.toString());
                // A blank server reply skips the callback, and saveSportDetailLocal stays silent
                // because isUpload is 1, so the caller hears nothing in that case.
                if (null != callback && StringUtils.isNotBlankOrNull(result1)) {
                    SportResultEntity resultEntity = JSON.parseObject(result1, SportResultEntity.class);
                    callback.success(resultEntity.getId());
                }
                // The flag must be set before saving so the stored row is marked as uploaded and
                // saveSportDetailLocal does not call the callback a second time.
                entity.getDetailDomain().setIsUpload(1);
                saveSportDetailLocal(callback, entity);
            }

            @Override
            public void error(AGException e) {
                Logger.debug("sportMove--> 上传运动小结数据失败： " + e.toString());
                FileLogUtils.writeSportLog("上传运动小结数据失败："+uploadEntity.getStartTime());
                // On failure, callback.error is never called. The detail is stored with isUpload
                // 0, and the caller receives success with an empty string from
                // saveSportDetailLocal.
                entity.getDetailDomain().setIsUpload(0);
                saveSportDetailLocal(callback, entity);
            }
        });
    }


    /**
     * 批量上传运动历史详情
     */
    public void uploadHistories(final BaseCallback<String> callback, List<SportHistoryDetailDomain> domains) {
        // A null or empty list returns at once without calling the callback.
        if (domains == null || domains.isEmpty()) {
            return;
        }
        List<SportDetailForUploadEntity> listEntities = new ArrayList<>();
        for (SportHistoryDetailDomain d : domains) {
            listEntities.add(toUploadEntity(d));
        }
        // All details go to the server in one JSON array, converted from their stored string
        // fields.
        AngleFitSdk.getInstance().saveMoreSportHistory(JSON.toJSONString(listEntities), new ResultCallback() {
            @Override
            public void success(Object result) {
                String result1 = (String) result;
                Logger.info("saveSportCountDataFromServer " + result1);
                // Only a non-blank reply reaches the callback as the raw server string; a blank
                // reply produces no callback.
                if (null != callback && StringUtils.isNotBlankOrNull(result1)) {
                    callback.success(result1);
                }
            }

            @Override
            public void error(AGException e) {
                Logger.info("saveSportCountDataFromServer " + e.getDescription());
                if (null != callback) {
                    callback.error(e);
                }
            }
        });
    }

    /**
     * Rebuilds the upload payload from a stored row by parsing back the JSON strings that
     * saveSportDetailLocal wrote. Missing or blank fields leave empty lists, and unparsable
     * numbers become 0.
     */
    private SportDetailForUploadEntity toUploadEntity(SportHistoryDetailDomain domain) {
        SportDetailForUploadEntity uploadEntity = new SportDetailForUploadEntity();
        uploadEntity.setUserId(domain.getUserId());
        uploadEntity.setAverageHeartRate((int) NumberUtils.parseFloatOrZero(domain.getHeartRateAvg()));
        uploadEntity.setCalorie(domain.getCalorie());
        uploadEntity.setCardiopulmonaryExercise(domain.getHeartExerTime());
        uploadEntity.setDailyHeartRate(domain.getDateHeartRate());
        uploadEntity.setDangerousHeartRate(domain.getDangerHeartRate());
        uploadEntity.setDataId(String.valueOf(domain.getDataId()));
        uploadEntity.setDate(domain.getDate());
        uploadEntity.setDayOfWeek(getDayOfWeekName(parseDayDate(domain.getDate())));
        // The distance is parsed as a float and rounded to a whole number, so "1234.6" is sent as
        // "1235".
        uploadEntity.setDistance(String.valueOf(Math.round(NumberUtils.parseFloatOrZero(domain.getDistance()))));
        uploadEntity.setEndTime(domain.getEndTime());
        uploadEntity.setStartTime(domain.getStartTime());
        uploadEntity.setExtremeExercise(domain.getLimitExerTime());
        uploadEntity.setFatExercise(domain.getFatExerTime());
        uploadEntity.setHeartRateFluctuations((int) NumberUtils.parseFloatOrZero(domain.getHeartFloat()));
        // This 0 is replaced by the altitude set near the end of the method, because the later
        // call wins.
        uploadEntity.setHeight(0);
        uploadEntity.setClimbingMileage(domain.getClimbingMileage() + "");
        uploadEntity.setDownhillMileage(domain.getDownhillMileage() + "");
        // The casts drop the fractional part, so 7.9 is sent as 7.
        uploadEntity.setFastestSpeed((int) domain.getMaxSpeed());
        uploadEntity.setSlowestSpeed((int) domain.getMinSpeed());
        uploadEntity.setSpeedFluctuation((int) domain.getSpeedFloat());

        UpLoadItemsEntity items = new UpLoadItemsEntity();
        List<Integer[]> heartRate = new ArrayList<>();
        List<Double[]> latlngs = new ArrayList<>();
        List<Float[]> paces = new ArrayList<>();
        // Paces and latlngs are restored as lists of arrays, in the same layout that
        // saveSportDetailLocal serialised.
        if (StringUtils.isNotBlankOrNull(domain.getPaces())) {
            paces = JSON.parseObject(domain.getPaces(), new TypeReference<ArrayList<Float[]>>() {
            });
        }
        if (StringUtils.isNotBlankOrNull(domain.getLatlngs())) {
            latlngs = JSON.parseObject(domain.getLatlngs(), new TypeReference<ArrayList<Double[]>>() {
            });
        }
        List<Integer> hrs = new ArrayList<>();
        // Stored heart rates are a flat JSON list of integers. A parse that yields null is guarded
        // below and leaves the list empty.
        if (StringUtils.isNotBlankOrNull(domain.getHeartRates())) {
            hrs = JSON.parseObject(domain.getHeartRates(), new TypeReference<ArrayList<Integer>>() {
            });
        }
        if (hrs != null) {
            for (Integer m : hrs) {
                // Each heart rate becomes a pair with 5 first, mirroring the pace pairs, so a
                // stored "[72,80]" becomes [[5,72],[5,80]].
                heartRate.add(new Integer[]{5, m});
            }
        }
        items.setHeartRates(heartRate);
        items.setLatlngs(latlngs);
        items.setPaces(paces);
        uploadEntity.setItems(JSON.toJSONString(items));

        uploadEntity.setAveragePace(domain.getRunningPaceAvg());
        uploadEntity.setMaxSpeed(domain.getFastestRunPace());
        uploadEntity.setMinSpeed(domain.getSlowlyRunPace());
        uploadEntity.setPaceSpeedFloating(domain.getRunPaceFloat());
        uploadEntity.setMaxHeartRate(domain.getMaxHeartRate());
        uploadEntity.setMet(domain.getMet());
        uploadEntity.setMinHeartRate(domain.getMinHeartRate());
        uploadEntity.setSportType(domain.getCalendarType());
        uploadEntity.setStepFrequency(domain.getStepRate());
        uploadEntity.setSteps(domain.getSteps());
        uploadEntity.setStride(domain.getStepRange());
        uploadEntity.setTotalTime(domain.getTotalTime());
        uploadEntity.setAverageSpeed(NumberUtils.parseFloatOrZero(domain.getSpeedAvg()));
        // This altitude overrides the earlier setHeight(0).
        uploadEntity.setHeight(domain.getAltitude());

        return uploadEntity;
    }

    /**
     * This also overwrites dayOfWeek on the entity's detail with the name of the detail's date.
     * saveSportDetailLocal later stores that changed detail.
     */
    private SportDetailForUploadEntity toUploadEntity(SportDetailEntity domain) {
        SportHistoryDetailDomain detailDomain = domain.getDetailDomain();
        detailDomain.setDayOfWeek(getDayOfWeekName(parseDayDate(detailDomain.getDate())));
        SportDetailForUploadEntity uploadEntity = new SportDetailForUploadEntity();
        uploadEntity.setUserId(detailDomain.getUserId());
        uploadEntity.setDataId(String.valueOf(detailDomain.getDataId()));
        uploadEntity.setDate(detailDomain.getDate());
        uploadEntity.setDayOfWeek(getDayOfWeekName(parseDayDate(detailDomain.getDate())));
        uploadEntity.setEndTime(detailDomain.getEndTime());
        uploadEntity.setStartTime(detailDomain.getStartTime());
        uploadEntity.setDangerousHeartRate(detailDomain.getDangerHeartRate());
        uploadEntity.setExtremeExercise(detailDomain.getLimitExerTime());
        uploadEntity.setCardiopulmonaryExercise(detailDomain.getHeartExerTime());
        uploadEntity.setFatExercise(detailDomain.getFatExerTime());
        uploadEntity.setDailyHeartRate(detailDomain.getDateHeartRate());
        uploadEntity.setClimbingMileage(detailDomain.getClimbingMileage() + "");
        uploadEntity.setDownhillMileage(detailDomain.getDownhillMileage() + "");
        // Items come from the entity's in-memory UpLoadItemsEntity rather than from the stored
        // JSON strings that the other overload reads.
        uploadEntity.setItems(JsonUtils.toJson2(domain.getUpLoadItemsEntity()));

        uploadEntity.setSportType(detailDomain.getCalendarType());
        uploadEntity.setDistance(String.valueOf(Math.round(NumberUtils.parseFloatOrZero(detailDomain.getDistance()))));
        uploadEntity.setTotalTime(detailDomain.getTotalTime());
        uploadEntity.setCalorie(detailDomain.getCalorie());
        uploadEntity.setAveragePace(detailDomain.getRunningPaceAvg());

        uploadEntity.setMaxSpeed(detailDomain.getFastestRunPace());
        uploadEntity.setMinSpeed(detailDomain.getSlowlyRunPace());
        uploadEntity.setPaceSpeedFloating(detailDomain.getRunPaceFloat());
        // Average speed is set only when a non-empty string is present; otherwise the payload
        // keeps its default value, whereas the other overload always sends parseFloatOrZero's
        // result.
        if (detailDomain.getSpeedAvg() != null && !detailDomain.getSpeedAvg().equals("")) {
            uploadEntity.setAverageSpeed(NumberUtils.parseFloatOrZero(detailDomain.getSpeedAvg()));
        }
        // These float speeds are truncated to int, dropping any fraction.
        uploadEntity.setFastestSpeed((int) detailDomain.getMaxSpeed());
        uploadEntity.setSlowestSpeed((int) detailDomain.getMinSpeed());
        uploadEntity.setSpeedFluctuation((int) detailDomain.getSpeedFloat());

        uploadEntity.setAverageHeartRate((int) NumberUtils.parseFloatOrZero(detailDomain.getHeartRateAvg()));
        uploadEntity.setMaxHeartRate(detailDomain.getMaxHeartRate());
        uploadEntity.setMet(detailDomain.getMet());

        uploadEntity.setMinHeartRate(detailDomain.getMinHeartRate());
        uploadEntity.setHeartRateFluctuations((int) NumberUtils.parseFloatOrZero(detailDomain.getHeartFloat()));
        uploadEntity.setStepFrequency(detailDomain.getStepRate());
        uploadEntity.setSteps(detailDomain.getSteps());
        uploadEntity.setStride(detailDomain.getStepRange());

        uploadEntity.setHeight(detailDomain.getAltitude());
        return uploadEntity;
    }
}
