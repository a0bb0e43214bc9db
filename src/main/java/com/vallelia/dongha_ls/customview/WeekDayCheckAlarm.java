/*
 * Shows seven toggleable day labels inflated from a layout and binds them to a caller-supplied
 * boolean array of repeat days. setRepetition must come first: it stores the array, sets the
 * labels for the configured first day of week, sets each child's state from the array, tags it
 * with its index and attaches the click handler. Until then clicks do nothing. After that, each
 * click flips one day and writes it straight into the shared array.
 */
package com.vallelia.dongha_ls.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.vallelia.dongha_ls.R;
import com.vallelia.dongha_ls.util.AppPrefs;
import com.vallelia.dongha_ls.util.WeekUtils;
import com.vallelia.library.utils.Logger;

import java.util.ArrayList;
import java.util.Arrays;

public class WeekDayCheckAlarm extends LinearLayout {

    private View.OnClickListener dayClickListener;
    private ArrayList<ValueStateTextView> dayViews;
    private ValueStateTextView dayView1, dayView2,
            dayView3, dayView4, dayView5, dayView6, dayView7;
    /**
     * Holds the caller's own array, not a copy: clicks change it in place and the listener
     * receives this same instance. It stays null until setRepetition runs.
     */
    private boolean[] repetition;
    private boolean[] selectedDays;

    public interface OnRepetitionChangeListener {
        void onRepetitionChanged(boolean[] repetition);
    }

    private OnRepetitionChangeListener changeListener;

    public WeekDayCheckAlarm(Context context, AttributeSet attrs) {
        super(context, attrs);

        dayViews = new ArrayList<ValueStateTextView>();
        selectedDays = new boolean[7];

        // A click flips the tapped view, then copies its new state into repetition at the view's
        // tag. For example, tapping the child tagged 2 while repetition[2] is false opens it and
        // sets repetition[2] to true.
        dayClickListener = new OnClickListener() {
            public void onClick(View v) {
                ValueStateTextView selected = (ValueStateTextView) v;
                selected.setOpen(!selected.isOpen());
                // The Integer tag is the child index that setRepetition assigned, so it matches
                // the array position that view was initialised from.
                repetition[((Integer) v.getTag()).intValue()] = selected.isOpen();
                Logger.info("repetitions:" + Arrays.toString(repetition));
                if (changeListener != null)
                    changeListener.onRepetitionChanged(repetition);
            }
        };
        LayoutInflater.from(context).inflate(R.layout.weekday_check, this);
        dayView1 = (ValueStateTextView) findViewById(R.id.week_day1);
        dayView2 = (ValueStateTextView) findViewById(R.id.week_day2);
        dayView3 = (ValueStateTextView) findViewById(R.id.week_day3);
        dayView4 = (ValueStateTextView) findViewById(R.id.week_day4);
        dayView5 = (ValueStateTextView) findViewById(R.id.week_day5);
        dayView6 = (ValueStateTextView) findViewById(R.id.week_day6);
        dayView7 = (ValueStateTextView) findViewById(R.id.week_day7);
        dayViews.add(dayView1);
        dayViews.add(dayView2);
        dayViews.add(dayView3);
        dayViews.add(dayView4);
        dayViews.add(dayView5);
        dayViews.add(dayView6);
        dayViews.add(dayView7);

    }

    /**
     * Walks every child of this layout, casting each to ValueStateTextView, so the inflated layout
     * must hold only those views and the array must have at least getChildCount entries.
     */
    public void setRepetition(boolean[] repetition) {
        this.repetition = repetition;
        refreshDayLabels();
        for (int i = 0; i < getChildCount(); i++) {
            ValueStateTextView dayView = (ValueStateTextView) getChildAt(i);
            dayView.setOpen(repetition[i]);
            dayView.setOnClickListener(dayClickListener);
            dayView.setTag(i);
        }
    }

    public boolean[] getRepetition() {
        return repetition;
    }

    public void setOnChangeLinstener(OnRepetitionChangeListener listener) {
        this.changeListener = listener;
    }

    public void refreshDayLabels() {
        // Label i goes to the i-th view fetched by id, so the returned array must have no more
        // than seven entries or dayViews.get throws.
        int[] dayLabels = WeekUtils.getWeekNameResIds(getContext(), AppPrefs.getFirstDayOfWeek());
        for (int i = 0; i < dayLabels.length; i++) {
            dayViews.get(i).setText(dayLabels[i]);
        }
    }

}
