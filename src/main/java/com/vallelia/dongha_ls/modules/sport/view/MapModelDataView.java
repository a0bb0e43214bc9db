/*
 * Two data cells for a map screen, each with a large value above a smaller, translucent unit
 * label. initView inflates the layout and fills the cells with zero distance and zero duration.
 * setFirstData replaces the first cell with any value and unit, while setDataSec changes only the
 * duration value. buildSpannable sizes the text relative to the screen height and casts the
 * context to Activity.
 */
package com.vallelia.dongha_ls.modules.sport.view;

import android.app.Activity;
import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vallelia.dongha_ls.R;
import com.vallelia.library.utils.ScreenUtils2;

public class MapModelDataView extends LinearLayout {

  private TextView firstTv, secondTv;

  public MapModelDataView(Context context) {
    super(context);
    initView(context);
  }

  public MapModelDataView(Context context, AttributeSet attrs) {
    super(context, attrs);
    initView(context);
  }

  public MapModelDataView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initView(context);
  }

  private void initView(Context context) {
    LayoutInflater.from(context).inflate(R.layout.view_map_data, this);
    firstTv = (TextView) findViewById(R.id.tv_item_first);
    secondTv = (TextView) findViewById(R.id.tv_item_sec);

    // Initial values are 0.00 with the km label and 00:00:00 with the duration label.
    firstTv.setText(buildSpannable("0.00", getResources().getString(R.string.km)));
    secondTv.setText(buildSpannable("00:00:00", getResources().getString(R.string.duration)));
  }

  /**
   * The unit is free text, so the caller chooses the label that matches the value.
   */
  public void setFirstData(String value, String unit) {
    firstTv.setText(buildSpannable(value, unit));
  }

  public void setDataSec(String duration) {
    secondTv.setText(buildSpannable(duration, getResources().getString(R.string.duration)));
  }

  private Spannable buildSpannable(String value, String unit) {
    // Value and unit are joined by a newline. Spans split at value.length(), so the newline
    // belongs to the unit part.
    String string = value + "\n" + unit;
    Spannable builder = new SpannableString(string);
    // The context must be an Activity, or the cast throws. Sizes scale against a 1280 px reference
    // height: on a screen 1920 px tall the value is 108 px and the unit 42 px.
    ScreenUtils2.getInstance((Activity) getContext());
    AbsoluteSizeSpan valueSize = new AbsoluteSizeSpan(ScreenUtils2.getScreenHeight() * 72 / 1280);
    builder.setSpan(valueSize, 0, value.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    ScreenUtils2.getInstance((Activity) getContext());
    AbsoluteSizeSpan unitSize = new AbsoluteSizeSpan(ScreenUtils2.getScreenHeight() * 28 / 1280);
    builder.setSpan(unitSize, value.length(), string.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    // 设置颜色
    ForegroundColorSpan foregroundColorSpan =new ForegroundColorSpan(getResources().getColor(R.color.color_99ffffff));
    // Only the unit part is recoloured; the value keeps the TextView's own colour.
    builder. setSpan(foregroundColorSpan, value.length(), string.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    return builder;
  }
}
