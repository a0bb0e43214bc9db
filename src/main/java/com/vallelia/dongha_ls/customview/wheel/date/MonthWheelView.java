package com.vallelia.dongha_ls.customview.wheel.date;

import android.content.Context;
import android.util.AttributeSet;

import com.vallelia.dongha_ls.customview.wheel.WheelView;

import java.util.ArrayList;
import java.util.List;

/**
 * Wheel of months 1..12, or 1..max after setMaxData.
 */
public class MonthWheelView extends WheelView<Integer> {

    public MonthWheelView(Context context) {
        this(context, null);
    }

    public MonthWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMaxData(12);
    }

    /** Limits the wheel to months 1..max; a later selected month moves to max. */
    public void setMaxData(int max) {
        List<Integer> months = new ArrayList<>();
        for (int month = 1; month <= Math.max(1, Math.min(12, max)); month++) {
            months.add(month);
        }
        setData(months);
    }

    /** Months are 1-based; one past the end selects the last month shown. */
    public void setSelectedMonth(int month) {
        setSelectedItemPosition(Math.max(0, Math.min(getData().size() - 1, month - 1)));
    }
}
