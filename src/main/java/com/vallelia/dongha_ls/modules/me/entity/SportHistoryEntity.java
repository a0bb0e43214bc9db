package com.vallelia.dongha_ls.modules.me.entity;

import android.content.Context;
import android.text.Spannable;
import android.text.TextUtils;

import com.garmevio.odmframework.domain.SportHistoryDetailDomain;
import com.google.gson.Gson;
import com.vallelia.dongha_ls.R;
import com.vallelia.dongha_ls.modules.sport.entity.SportType;
import com.vallelia.dongha_ls.modules.sport.entity.UpLoadItemsEntity;
import com.vallelia.library.utils.NumberUtils;
import com.vallelia.library.utils.StringUtils;

import java.util.Locale;

/**
 * One row of the sport history list: a workout with the totals of its month (minutes, count,
 * calories) and the texts its row shows.
 */
public class SportHistoryEntity {

    /** Called when the row's month header is tapped. */
    public interface OnCheckChangedListener {
        void onCheckChanged(boolean checked);
    }

    private String id;
    private String dataId;
    /** Month key "yyyy&MM" shared by the rows of one month. */
    private String dateOfYearMon;
    private String dateOfWeek;
    private long totalTime;
    private long totalCount;
    private long totalCalori;
    private SportHistoryDetailDomain detailDomain;
    /** Track, pace and heart rate items as the server sends them (JSON). */
    private String items;
    private int titleTextSize;
    private int subTextSize;
    private OnCheckChangedListener isSelectedListener;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDataId() {
        return dataId;
    }

    public void setDataId(String dataId) {
        this.dataId = dataId;
    }

    public String getDateOfYearMon() {
        return dateOfYearMon;
    }

    public void setDateOfYearMon(String dateOfYearMon) {
        this.dateOfYearMon = dateOfYearMon;
    }

    public void setDateOfWeek(String dateOfWeek) {
        this.dateOfWeek = dateOfWeek;
    }

    /** Minutes of sport in this row's month. */
    public long getTotalTime() {
        return totalTime;
    }

    public void setTotalTime(long totalTime) {
        this.totalTime = totalTime;
    }

    public long getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(long totalCount) {
        this.totalCount = totalCount;
    }

    public long getTotalCalori() {
        return totalCalori;
    }

    public void setTotalCalori(long totalCalori) {
        this.totalCalori = totalCalori;
    }

    public SportHistoryDetailDomain getDetailDomain() {
        return detailDomain;
    }

    public void setDetailDomain(SportHistoryDetailDomain detailDomain) {
        this.detailDomain = detailDomain;
    }

    /** The items parsed from their JSON; null when the row has none. */
    public UpLoadItemsEntity getItems() {
        if (TextUtils.isEmpty(items)) {
            return null;
        }
        return new Gson().fromJson(items, UpLoadItemsEntity.class);
    }

    public void setItems(String items) {
        this.items = items;
    }

    public OnCheckChangedListener getIsSelectedListener() {
        return isSelectedListener;
    }

    /** Pixel sizes of the values and of their units in getShowData. */
    public void setTextSize(int titleTextSize, int subTextSize) {
        this.titleTextSize = titleTextSize;
        this.subTextSize = subTextSize;
    }

    /** Name string of the sport, or -1 for an unknown type. */
    public int getSportType() {
        return SportType.getTypeNameByKey(detailDomain.getCalendarType());
    }

    public int getSportTypeRes() {
        return SportType.getHistoryResByType(detailDomain.getCalendarType());
    }

    /**
     * The row's values: distance (km), duration, pace and calories for distance sports; duration,
     * calories and average heart rate for the others.
     */
    public Spannable[] getShowData(Context context) {
        long seconds = NumberUtils.parseLongOrZero(detailDomain.getTotalTime());
        String duration = String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
        Spannable time = StringUtils.buildTwoPartSpannable(duration, "", titleTextSize, subTextSize);
        Spannable calorie = StringUtils.buildTwoPartSpannable(valueOrZero(detailDomain.getCalorie()),
                context.getString(R.string.cal_str), titleTextSize, subTextSize);
        if (SportType.isDistanceByKey(detailDomain.getCalendarType())) {
            float km = NumberUtils.parseFloatOrZero(detailDomain.getDistance()) / 1000f;
            Spannable distance = StringUtils.buildTwoPartSpannable(String.format(Locale.US, "%.2f", km),
                    context.getString(R.string.km), titleTextSize, subTextSize);
            Spannable pace = StringUtils.buildTwoPartSpannable(valueOrZero(detailDomain.getRunningPaceAvg()), "",
                    titleTextSize, subTextSize);
            return new Spannable[]{distance, time, pace, calorie};
        }
        Spannable heartRate = StringUtils.buildTwoPartSpannable(valueOrZero(detailDomain.getHeartRateAvg()),
                context.getString(R.string.heart_rate_per_min), titleTextSize, subTextSize);
        return new Spannable[]{time, calorie, heartRate};
    }

    private static String valueOrZero(String value) {
        return StringUtils.isNotBlankOrNull(value) ? value : "0";
    }
}
