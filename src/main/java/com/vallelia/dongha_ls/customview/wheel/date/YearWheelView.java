package com.vallelia.dongha_ls.customview.wheel.date;

import android.content.Context;
import android.util.AttributeSet;

import com.vallelia.dongha_ls.customview.wheel.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Wheel of years from 1900 up to the current year, starting on the current year.
 */
public class YearWheelView extends WheelView<Integer> {

    private static final int FIRST_YEAR = 1900;

    public YearWheelView(Context context) {
        this(context, null);
    }

    public YearWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        int currentYear = Calendar.getInstance().get(Calendar.YEAR);
        List<Integer> years = new ArrayList<>();
        for (int year = FIRST_YEAR; year <= currentYear; year++) {
            years.add(year);
        }
        setData(years);
        setSelectedYear(currentYear);
    }

    /** Years outside the wheel select the nearest end. */
    public void setSelectedYear(int year) {
        setSelectedItemPosition(Math.max(0, Math.min(getData().size() - 1, year - FIRST_YEAR)));
    }
}
