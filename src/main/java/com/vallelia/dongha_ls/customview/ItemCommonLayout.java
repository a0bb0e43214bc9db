/*
 * Reusable settings-style row built from an inflated layout with a header icon, title, value text,
 * arrow and divider line, all configured from XML attributes in initAttributes. When a class-name
 * attribute is given, tapping the row starts that activity by name within the app. Only the two
 * constructors that take attributes inflate the layout; the setters adjust the title, value, arrow
 * and divider afterwards.
 */
package com.vallelia.dongha_ls.customview;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vallelia.dongha_ls.R;

public class ItemCommonLayout extends RelativeLayout {

    private ImageView headerIcon;
    private ImageView arrowIcon;
    //title
    private TextView titleView;
    //value
    private TextView valueView;
    private View lineView;
    protected boolean showLine = true;
    protected boolean showHeader = true;
    protected boolean showValue = false;
    protected int lineColor;
    protected int titleColor;
    protected int valueColor;
    protected int titleSize;
    protected int valueSize;
    private float lineHeight = 1;
    private String titleText = "";
    private String valueText = "";
    private String clickClassName;

    private Drawable arrowDrawable;
    private Drawable headerDrawable;

    /**
     * Does not inflate, so the child views stay null. The null-checked setters then do nothing,
     * while setArrowDrawable and setLineVisible need a constructor that takes attributes.
     */
    public ItemCommonLayout(Context context) {
        super(context);

    }

    public ItemCommonLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public ItemCommonLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    protected void initAttributes(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.item_common_view, this, true);

        headerIcon = (ImageView) findViewById(R.id.iv_item_header);
        arrowIcon = (ImageView) findViewById(R.id.iv_arrow);
        titleView = (TextView) findViewById(R.id.tv_tile);
        valueView = (TextView) findViewById(R.id.tv_value);
        lineView = findViewById(R.id.view_line);

        // Values are read by position in the styleable array, so the indices depend on its
        // attribute order.
        TypedArray attrsArray= context.obtainStyledAttributes(attrs, R.styleable.ItemCommonLayout);

        titleText = attrsArray.getString(10);
        titleColor = attrsArray.getColor(9, context.getResources().getColor(R.color.color_555656));
        // The sizes are plain integers passed to setTextSize, which treats them as sp; the default
        // is 12.
        titleSize = attrsArray.getInteger(11, 12);

        valueText = attrsArray.getString(17);
        valueColor = attrsArray.getColor(16, context.getResources().getColor(R.color.color_999999));
        valueSize = attrsArray.getInteger(18, 12);

        arrowDrawable = attrsArray.getDrawable(14);

        headerDrawable = attrsArray.getDrawable(12);

        showLine = attrsArray.getBoolean(5, true);
        lineColor = attrsArray.getColor(0, context.getResources().getColor(android.R.color.darker_gray));
        // getDimension returns pixels, with a default of 1. The int cast later truncates, so 1.5
        // px becomes 1.
        lineHeight = attrsArray.getDimension(1, 1);

        showHeader = attrsArray.getBoolean(6, true);
        showValue = attrsArray.getBoolean(7, false);

        clickClassName = attrsArray.getString(15);

        if (showHeader) {
            if (headerDrawable != null) {
                headerIcon.setImageDrawable(headerDrawable);
            }
        } else {
            headerIcon.setVisibility(GONE);
        }

        // The value's text, color and size are applied only when showValue is set; otherwise the
        // view is removed with GONE.
        if (showValue) {
            valueView.setText(valueText);
            valueView.setTextColor(valueColor);
            valueView.setTextSize(valueSize);
        } else {
            valueView.setVisibility(GONE);
        }

        // Without an arrow attribute, the layout's own arrow image stays.
        if (arrowDrawable != null) {
            arrowIcon.setImageDrawable(arrowDrawable);
        }

        titleView.setText(titleText);
        titleView.setTextColor(titleColor);
        titleView.setTextSize(titleSize);

        if (showLine) {
            lineView.setVisibility(VISIBLE);
            lineView.setBackgroundColor(lineColor);
            LayoutParams params = (LayoutParams) lineView.getLayoutParams();
            params.height = (int) lineHeight;
            lineView.setLayoutParams(params);
        } else {
            lineView.setVisibility(GONE);
        }
        // Recycled only after every attribute has been read; the click listener uses the already
        // copied class name, not the array.
        attrsArray.recycle();

        if (clickClassName != null) {
            setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    // Resolves the class within this app's package and starts it from the view's
                    // context.
                    intent.setClassName(getContext(), clickClassName);
                    getContext().startActivity(intent);
                }
            });
        }
    }

    public void setValueText(String text) {
        if (valueView != null) {
            valueView.setText(text);
        }
    }

    public void setTitleText(String title) {
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    public void setArrowDrawable(int res) {
        arrowIcon.setImageResource(res);
    }

    public void setTitleTextColor(int color) {
        if (titleView != null) {
            titleView.setTextColor(color);
        }
    }

    public void setLineVisible(boolean show) {
        // Repeats the constructor's divider setup, reusing the color and height read from the
        // attributes.
        showLine = show;
        if (showLine) {
            lineView.setVisibility(VISIBLE);
            lineView.setBackgroundColor(lineColor);
            LayoutParams params = (LayoutParams) lineView.getLayoutParams();
            params.height = (int) lineHeight;
            lineView.setLayoutParams(params);
        } else {
            lineView.setVisibility(GONE);
        }
    }
}
