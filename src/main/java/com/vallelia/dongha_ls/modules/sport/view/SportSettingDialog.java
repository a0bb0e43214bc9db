/*
 * Builds the goal picker in code: a title, three type tabs, a wheel of values with a unit label,
 * and cancel and confirm buttons, all added to the first child of the dialog's content view.
 * initViews creates the tabs, wheel and unit label that showType fills, so showType works only
 * after it. initData opens the stored goal type and value, and each tab tap reopens its type at
 * that type's default value. Confirm hands the current type and the wheel's string to the
 * listener.
 */
package com.vallelia.dongha_ls.modules.sport.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.NonNull;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garmevio.odmframework.presenter.DeviceConfigPresenterCard;
import com.vallelia.dongha_ls.R;
import com.vallelia.dongha_ls.customview.wheel.WheelView;
import com.vallelia.dongha_ls.util.AppPrefs;

import java.util.ArrayList;
import java.util.List;

/**
 * Picker of the sport goal: type 0 is a distance, 1 a duration in minutes, 2 calories. The
 * stored goal (AppPrefs) is shown first; confirm reports the type and the picked value. Its rows
 * are built into the given (empty) layout.
 */
public class SportSettingDialog extends BaseDialog {

    /**
     * Gets the goal type (0, 1 or 2) and the picked value as the wheel shows it, e.g. "30" for 30
     * minutes.
     */
    public interface OnTargetSetListener {
        void onTargetSet(int type, String value);
    }

    private static final int TYPE_DISTANCE = 0;
    private static final int TYPE_TIME = 1;
    private static final int TYPE_CALORIE = 2;

    /**
     * May be null; confirm then only closes the dialog.
     */
    private final OnTargetSetListener targetListener;
    private TextView[] typeTabs;
    private WheelView<String> valueWheel;
    private TextView unitView;
    /**
     * Type of the tab now shown; showType sets it and onConfirm reads it, so confirm reports the
     * type the wheel values belong to.
     */
    private int type;

    public SportSettingDialog(@NonNull Context context, int resId, OnTargetSetListener listener) {
        super(context, resId);
        this.targetListener = listener;
    }

    @Override
    protected void initViews() {
        Context context = getContext();
        float density = context.getResources().getDisplayMetrics().density;
        // 16 dp in pixels; at density 3 this is 48 px, and pad / 2 is 24 px.
        int pad = (int) (16 * density);
        // The layout given to the dialog is the content view's first child, and every row below is
        // appended to it in order.
        ViewGroup root = (ViewGroup) ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(8 * density);
        root.setBackground(background);

        TextView title = createText(context, context.getString(R.string.set_target), 16, "#333333");
        title.setPadding(pad, pad, pad, pad / 2);
        root.addView(title, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout tabs = new LinearLayout(context);
        tabs.setOrientation(LinearLayout.HORIZONTAL);
        int[] tabNames = {R.string.sport_distance, R.string.duration, R.string.cal_str};
        typeTabs = new TextView[tabNames.length];
        for (int i = 0; i < tabNames.length; i++) {
            final int tabType = i;
            typeTabs[i] = createText(context, context.getString(tabNames[i]), 14, "#999999");
            typeTabs[i].setPadding(0, pad / 2, 0, pad / 2);
            // A tab tap passes no value, so the wheel jumps to that type's default entry.
            typeTabs[i].setOnClickListener(v -> showType(tabType, null));
            // Width 0 with weight 1 gives each of the three tabs a third of the row.
            tabs.addView(typeTabs[i], new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        }
        root.addView(tabs, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout picker = new LinearLayout(context);
        picker.setOrientation(LinearLayout.HORIZONTAL);
        picker.setGravity(Gravity.CENTER);
        valueWheel = new WheelView<>(context);
        picker.addView(valueWheel, new LinearLayout.LayoutParams((int) (120 * density),
                ViewGroup.LayoutParams.WRAP_CONTENT));
        unitView = createText(context, "", 14, "#333333");
        picker.addView(unitView, new LinearLayout.LayoutParams((int) (60 * density),
                ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(picker, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        TextView cancel = createText(context, context.getString(R.string.cancel), 16, "#999999");
        cancel.setPadding(0, pad, 0, pad);
        cancel.setOnClickListener(v -> dismiss());
        TextView confirm = createText(context, context.getString(R.string.confirm), 16, "#1E88E5");
        confirm.setPadding(0, pad, 0, pad);
        confirm.setOnClickListener(v -> onConfirm());
        buttons.addView(cancel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        buttons.addView(confirm, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        root.addView(buttons, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    private static TextView createText(Context context, String text, int sizeSp, String color) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        view.setTextColor(Color.parseColor(color));
        view.setGravity(Gravity.CENTER);
        return view;
    }

    @Override
    protected void initData() {
        int storedType = AppPrefs.getSportTargetType();
        // Any stored number other than distance or duration opens the calorie tab.
        if (storedType != TYPE_TIME && storedType != TYPE_DISTANCE) {
            storedType = TYPE_CALORIE;
        }
        // The stored value is selected only if it is one of that type's wheel entries; otherwise
        // the default is.
        showType(storedType, AppPrefs.getSportTypeValue());
    }

    /** Fills the wheel with the values of the type and selects value when it is one of them. */
    private void showType(int newType, String value) {
        type = newType;
        for (int i = 0; i < typeTabs.length; i++) {
            // Highlights only the tab whose index equals the new type.
            typeTabs[i].setTextColor(Color.parseColor(i == type ? "#1E88E5" : "#999999"));
        }
        List<String> values = new ArrayList<>();
        int defaultIndex;
        if (type == TYPE_DISTANCE) {
            for (int km = 1; km <= 50; km++) {
                values.add(String.valueOf(km));
            }
            // Index 4 of the entries 1 to 50 is "5", the default distance.
            defaultIndex = 4;
            // The unit label switches to miles when the configured distance unit (getUnits().dist)
            // is 2; the entries stay the numbers 1 to 50.
            boolean miles = new DeviceConfigPresenterCard().getUnits().dist == 2;
            unitView.setText(miles ? R.string.unit_mile : R.string.km);
        } else if (type == TYPE_TIME) {
            // 30 entries from 10 to 300 minutes; default index 2 is "30".
            for (int minutes = 10; minutes <= 300; minutes += 10) {
                values.add(String.valueOf(minutes));
            }
            defaultIndex = 2;
            unitView.setText(R.string.min);
        } else {
            // 40 entries from 50 to 2000; default index 5 is "300".
            for (int calories = 50; calories <= 2000; calories += 50) {
                values.add(String.valueOf(calories));
            }
            defaultIndex = 5;
            unitView.setText(R.string.cal);
        }
        valueWheel.setData(values);
        // Matching is by exact string: a stored "25" is index 24 on the distance wheel but is not
        // found on the duration wheel, which then shows "30".
        int index = value == null ? -1 : values.indexOf(value);
        valueWheel.setSelectedItemPosition(index >= 0 ? index : defaultIndex);
    }

    private void onConfirm() {
        String value = valueWheel.getSelectedItemData();
        // With no listener or no selected entry nothing is reported, but the dialog still closes.
        if (targetListener != null && value != null) {
            targetListener.onTargetSet(type, value);
        }
        dismiss();
    }

    @Override
    public void show() {
        super.show();
        Window window = getWindow();
        if (window != null) {
            // 90% of the screen width, e.g. 972 px on a 1080 px screen; the height follows the
            // content.
            int width = (int) (getContext().getResources().getDisplayMetrics().widthPixels * 0.9f);
            window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }
}
