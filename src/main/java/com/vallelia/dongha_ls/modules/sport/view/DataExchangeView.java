/*
 * A workout data panel with one large value plus unit and four small value plus tag slots.
 * setSportType picks the large slot's unit, hides slots that don't apply and relabels some. Each
 * setter finds its slot with findValueView, which matches a string resource against the current
 * labels, so a value follows its label wherever it sits. Tapping a small slot swaps its label and
 * value with the large slot through fade animations; taps are ignored while locked or while a
 * fade-out runs.
 */
package com.vallelia.dongha_ls.modules.sport.view;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garmevio.odmframework.presenter.DeviceConfigPresenterCard;
import com.vallelia.dongha_ls.R;
import com.vallelia.dongha_ls.modules.sport.entity.SportType;
import com.vallelia.dongha_ls.util.TimeDisplayUtils;
import com.vallelia.library.utils.NumberUtils;
import com.vallelia.library.utils.UnitUtils;
import com.solmeza.multi.util.SportCalculateUtil;

import java.text.DecimalFormat;

public class DataExchangeView extends LinearLayout implements View.OnClickListener {
    /**
     * Read once in initViews from the device configuration; 2 selects miles and any other value
     * selects kilometres.
     */
    private int distanceUnit;
    private TextView bigValue;
    private TextView bigUnit;
    private TextView firstValue;
    private TextView firstTag;
    private TextView secondValue;
    private TextView secondTag;
    private TextView thirdValue;
    private TextView thirdTag;
    private TextView fourthValue;
    private TextView fourthTag;
    private LinearLayout fourthItem;
    private LinearLayout firstItem;
    private LinearLayout secondItem;
    private LinearLayout thirdItem;

    /**
     * Set through setLockStatus; while true, taps do not swap slots.
     */
    private boolean locked;
    private SportType sportType;
    private TextView timeTv;

    /**
     * Set when a fade-out starts and cleared when one ends, so taps during the 300 ms fade-out are
     * dropped.
     */
    private boolean animating;

    public DataExchangeView(Context context) {
        super(context);
        initViews(context);
    }

    public DataExchangeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public DataExchangeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void initViews(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_data_exchange, this);
        timeTv = (TextView) findViewById(R.id.tv_time);
        bigValue = (TextView) findViewById(R.id.tv_data_big);
        bigUnit = (TextView) findViewById(R.id.tv_data_big_item);
        firstValue = (TextView) findViewById(R.id.tv_data_item_first);
        firstTag = (TextView) findViewById(R.id.tv_data_tag_first);
        secondValue = (TextView) findViewById(R.id.tv_data_item_sec);
        secondTag = (TextView) findViewById(R.id.tv_data_tag_sec);
        thirdValue = (TextView) findViewById(R.id.tv_data_item_thr);
        thirdTag = (TextView) findViewById(R.id.tv_data_tag_thr);
        fourthValue = (TextView) findViewById(R.id.tv_data_item_four);
        fourthTag = (TextView) findViewById(R.id.tv_data_tag_four);
        firstItem  = (LinearLayout)findViewById(R.id.ll_item_first);
        secondItem  = (LinearLayout)findViewById(R.id.ll_item_sec);
        thirdItem  = (LinearLayout)findViewById(R.id.ll_item_thr);
        fourthItem  = (LinearLayout)findViewById(R.id.ll_item_four);
        firstItem.setOnClickListener(this);
        secondItem.setOnClickListener(this);
        thirdItem.setOnClickListener(this);
        fourthItem.setOnClickListener(this);
        distanceUnit = new DeviceConfigPresenterCard().getUnits().dist;
    }

    public void setSportType(SportType sportType) {
        this.sportType = sportType;
        // Distance sports and the treadmill show distance in the large slot, labelled with the
        // mile or km string, which the distance setters later match.
        if (sportType.isDistance() || sportType == SportType.RUNNINGMACHINE ) {
            if (2 == distanceUnit) {
                bigUnit.setText(R.string.unit_mile);
            } else {
                bigUnit.setText(R.string.km);
            }
            // Cycling and running hide the fourth slot; walking, climbing and on-foot types hide
            // the first.
            if (sportType == SportType.CYCLING || sportType == SportType.RUN) {
                fourthItem.setVisibility(GONE);
            } else if (sportType == SportType.WALKTHONS || sportType == SportType.CLIMBING || sportType == SportType.ONFOOT) {
                firstItem.setVisibility(GONE);
            }
            if (sportType == SportType.CYCLING) {
                showCyclingLayout();
            }
        } else {
            // Other sports put duration in the large slot and average heart rate in the first
            // slot, with placeholders until the setters fill them.
            bigValue.setText("00:00:00");
            bigUnit.setText(R.string.duration);
            firstValue.setText("-/-");
            firstTag.setText(R.string.heart_rate_avg);
            fourthItem.setVisibility(GONE);

        }

    }

    /**
     * Returns the large slot's value and unit text, in that order.
     */
    public String[] getBigLayoutData() {
        return new String[] { bigValue.getText().toString(), bigUnit.getText().toString() };
    }

    public void onClick(View view) {
        if (animating) {
            return;
        }
        if (locked) {
            return;
        }
        switch (view.getId()) {
            case R.id.ll_item_first:
                // The label is swapped along with the value, so findValueView keeps matching each
                // value to its label after the swap.
                swapValues(bigUnit, firstTag);
                swapValues(bigValue, firstValue);
                break;
            case R.id.ll_item_four:
                swapValues(bigUnit, fourthTag);
                swapValues(bigValue, fourthValue);
                break;
            case R.id.ll_item_sec:
                swapValues(bigUnit, secondTag);
                swapValues(bigValue, secondValue);
                break;
            case R.id.ll_item_thr:
                swapValues(bigUnit, thirdTag);
                swapValues(bigValue, thirdValue);
                break;
        }
    }

    public void setLockStatus(boolean locked) {
        this.locked = locked;
    }

    public TextView getTimeTv() {
        return timeTv;
    }

    /**
     * Both texts are captured before the animators start; each target fades from 1 to 0.35 over
     * 300 ms, takes the other's text, and fades back over 400 ms.
     */
    private void swapValues(final TextView t1, final TextView t2) {
        final String valueBik = t1.getText().toString();
        final String valueSmall = t2.getText().toString();
        final float start = 1.0f;
        final float end = 0.35f;
        ObjectAnimator small = createFadeAnimator(t1, valueSmall, start, end);
        small.start();
        ObjectAnimator big = createFadeAnimator(t2, valueBik, start, end);
        big.start();
    }

    /**
     * The input is in kilometres; in mile mode it is converted with kmToMile and formatted to two
     * decimals. For example, 10 km becomes about 6.21.
     */
    public void setDistance(String distance) {
        String unit;
        if (2 == this.distanceUnit) {
            unit = getResources().getString(R.string.unit_mile);
            float m_distance = UnitUtils.kmToMile(NumberUtils.parseFloatOrZero(distance));
            distance = new DecimalFormat("0.00").format(m_distance);
        } else {
            unit = getResources().getString(R.string.km);
        }

        // The slot is looked up by the unit string chosen above, so it must match the label set in
        // setSportType.
        TextView tv = findValueView(unit);
        // Writes are skipped when no slot carries the label or that slot is hidden.
        if (tv == null || tv.getVisibility() != VISIBLE) {
            return;
        }
        tv.setText(distance);
    }

    public float getDistace() {
        // Looks up only the slot labelled with the km string.
        TextView tv = findValueView(getResources().getString(R.string.km));
        return NumberUtils.parseFloatOrZero(tv.getText().toString());
    }

    public void setTime(String time) {
        TextView tv = findValueView(getResources().getString(R.string.duration));
        if (tv == null || tv.getVisibility() != VISIBLE) {
            return;
        }
        tv.setText(time);
    }

    public void setAvgPace(String pace){
        String avgPace = pace;
        TextView tv = findValueView(getResources().getString(R.string.avg_runningpace));
        if (tv == null || tv.getVisibility() != VISIBLE) {
            return;
        }
        // A pace of "0" is shown as 0'00'' without conversion.
        if (pace.equals("0")) {
            avgPace = "0'00''";
        } else if (2 == distanceUnit) {
            try {
                // In mile mode the pace is converted and reformatted; if this throws, the text
                // passed in is shown unchanged.
                avgPace = SportCalculateUtil.changePaceFormat(Float.valueOf(UnitUtils.convertPaceKmToMile(pace)));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        tv.setText(avgPace);
    }

    private void showCyclingLayout() {
        // Relabelling the first slot lets setAvgSpeed and getAvgSpeed find it.
        firstTag.setText(getResources().getString(R.string.avg_speed));
        firstValue.setText("0.0");
    }

    public void setAvgSpeed(String avgspeed){
        TextView tv = findValueView(getResources().getString(R.string.avg_speed));
        if (tv == null || tv.getVisibility() != VISIBLE) {
            return;
        }
        tv.setText(avgspeed);
    }

    public String getAvgSpeed(){
        TextView tv = findValueView(getResources().getString(R.string.avg_speed));
        if (tv == null || tv.getVisibility() != VISIBLE) {
            // Returns "0.00" when there is no visible slot labelled with average speed.
            return "0.00";
        }
        return tv.getText().toString();
    }

    public void setCalores(String str) {
        TextView tv = findValueView(getResources().getString(R.string.cal_str));
        if (tv == null || tv.getVisibility() != VISIBLE) {
            return;
        }
        tv.setText(str);
    }

    public void setHeartRate(String hrate) {
        TextView tv = findValueView(getResources().getString(R.string.heart_rate));
        if (tv == null || tv.getVisibility() != VISIBLE) {
            return;
        }
        // The raw rate goes through formatValueOrDash before display.
        tv.setText(TimeDisplayUtils.formatValueOrDash(hrate));
    }

    public void setHeartRateAvg(String havg) {
        TextView tv = findValueView(getResources().getString(R.string.heart_rate_avg));
        if (tv == null || tv.getVisibility() != VISIBLE) {
            return;
        }
        tv.setText(TimeDisplayUtils.formatValueOrDash(havg));
    }

    public void setSteps(String step){
        TextView tv = findValueView(getResources().getString(R.string.step));
        if (tv == null || tv.getVisibility() != VISIBLE) {
            return;
        }
        tv.setText(step);
    }

    /**
     * 根据标签获取对应值
     *
     * @param tagStr 标签
     * @return TextView
     */
    private TextView findValueView(String tagStr) {
        // Labels are checked in order: large slot, then first to fourth; the first match wins, and
        // null means no slot carries the label.
        if (tagStr.equals(bigUnit.getText())) {
            return bigValue;
        }
        if (tagStr.equals(firstTag.getText())) {
            return firstValue;
        }
        if (tagStr.equals(secondTag.getText())) {
            return secondValue;
        }
        if (tagStr.equals(thirdTag.getText())) {
            return thirdValue;
        }
        if (tagStr.equals(fourthTag.getText())) {
            return fourthValue;
        }
        return null;
    }

    private ObjectAnimator createFadeAnimator(final TextView target, final String text, final float from, final float to) {
        // Builds only the fade-out; the listener applies the new text and starts the fade-back
        // when the fade-out ends.
        ObjectAnimator oa = ObjectAnimator.ofFloat(target, "alpha", new float[] { from, to });
        oa.setDuration(300L);
        oa.setInterpolator(new AccelerateDecelerateInterpolator());
        oa.addListener(new Animator.AnimatorListener() {
            public void onAnimationStart(Animator animation) {
                animating = true;
            }

            public void onAnimationEnd(Animator animation) {
                // The flag is cleared at the end of the fade-out, so a tap is accepted during the
                // 400 ms fade-back.
                animating = false;
                target.setText(text);
                ObjectAnimator oa = ObjectAnimator.ofFloat(target, "alpha", new float[] { to, from });
                oa.setDuration(400L);
                oa.setInterpolator(new AccelerateDecelerateInterpolator());
                oa.start();
            }

            public void onAnimationCancel(Animator animation) {
            }

            public void onAnimationRepeat(Animator animation) {
            }
        });
        return oa;
    }
}
