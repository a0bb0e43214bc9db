/*
 * Shows a title and value pair with an optional divider, inflated from item_exercise_set_view and
 * styled from ItemExerciseSetView XML attributes. initAttributes fills the views once. setEnable
 * switches both texts between their configured colours and a fixed grey, and the value setters
 * change only the value text.
 */
package com.vallelia.dongha_ls.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vallelia.dongha_ls.R;

public class ItemExerciseSetView extends RelativeLayout {

    private TextView titleText;
    private TextView valueText;
    private View lineView;

    private String title;
    private int titleColor;
    private int titleSize;

    private String value;
    private int valueColor;
    private int valueSize;

    private boolean showLine;

    private boolean enabled = true;


    /**
     * This constructor never calls initAttributes, so the child view fields stay null.
     */
    public ItemExerciseSetView(Context context) {
        super(context);
    }

    public ItemExerciseSetView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public ItemExerciseSetView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }


    protected void initAttributes(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.item_exercise_set_view, this, true);
        titleText = (TextView) findViewById(R.id.tv_title);
        valueText = (TextView) findViewById(R.id.tv_value);
        lineView = findViewById(R.id.v_line);
        // The numbers are positions in the ItemExerciseSetView styleable. Text falls back to 14 sp
        // and to the gray colour resources.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ItemExerciseSetView);

        title = typedArray.getString(5);
        titleColor = typedArray.getColor(4,context.getResources().getColor(R.color.color_text_darkgray));
        titleSize = typedArray.getInteger(6,14);

        value = typedArray.getString(2);
        valueColor = typedArray.getColor(1,context.getResources().getColor(R.color.color_text_gray));
        valueSize = typedArray.getInteger(3,14);

        // The divider stays hidden when the attribute is absent.
        showLine = typedArray.getBoolean(0,false);

        titleText.setText(title);
        titleText.setTextColor(titleColor);
        titleText.setTextSize(titleSize);


        valueText.setText(value);
        valueText.setTextColor(valueColor);
        valueText.setTextSize(valueSize);

        if (showLine){
            lineView.setVisibility(VISIBLE);
        }else{
            lineView.setVisibility(GONE);
        }

        typedArray.recycle();
    }

    /**
     * The configured colours are kept in fields, so enabling restores exactly the XML colours, and
     * disabling uses color_c2c2c2 for both texts. Only colours change; clicks are not blocked
     * here.
     */
    public void setEnable(boolean enable){
        this.enabled = enable;
        if (enable){
            titleText.setTextColor(titleColor);
            valueText.setTextColor(valueColor);
        }else{
            titleText.setTextColor(getResources().getColor(R.color.color_c2c2c2));
            valueText.setTextColor(getResources().getColor(R.color.color_c2c2c2));
        }
    }

    /**
     * Returns the text currently shown, including text set through setValueText, not the value
     * field read from XML.
     */
    public String getValueText(){
        String value = valueText.getText().toString();
        return value;
    }

    public void setValueText(String text){
        // valueText is null after the single-argument constructor, and the check makes the call a
        // no-op then.
        if(valueText != null) {
            valueText.setText(text);
        }
    }
    public void setValueText(SpannableString text){
        if (valueText!=null){
            valueText.setText(text);
        }
    }


    public void setValueTextType(Typeface typeface){
        if(valueText != null) {
            valueText.setTypeface(typeface);
        }
    }
}
