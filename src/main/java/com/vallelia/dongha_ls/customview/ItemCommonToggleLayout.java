/*
 * Builds a settings row with an optional left icon, a title, an optional description, a switch and
 * a bottom divider, inflated from item_toggle_item and styled from ItemCommonLayout XML
 * attributes. The constructors read the attributes into fields and apply them to the child views
 * once; the setters then change the views directly. Switch changes reach a single ToggleListener
 * set through setOnToggleListener. When a target class name is given, a click on the whole row
 * starts that activity.
 */
package com.vallelia.dongha_ls.customview;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vallelia.dongha_ls.R;
import com.vallelia.library.utils.Logger;

public class ItemCommonToggleLayout extends RelativeLayout {

    protected ImageView leftImage;
    protected TextView titleText;
    private SwitchButton switchButton;
    private TextView desText;
    protected View bottomLine;

    protected String title = "";
    protected int titleColor;
    protected int titleSize = 16;

    protected String des = "";
    protected int desColor;
    protected int desSize = 12;
    protected boolean showBottomLine = true;
    protected int bottomLineColor;
    protected float bottomLineHeight = 1;
    protected Drawable leftDrawable;
    protected String targetClassName;
    /**
     * Initial switch state read from XML; it is applied at the end of initView.
     */
    private boolean checkedOnInit;


    public ItemCommonToggleLayout(Context context) {
        super(context);
        initView(context, null);
    }

    public ItemCommonToggleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        // Attaching to this must come before the findViewById calls below, which search the
        // inflated children.
        LayoutInflater.from(context).inflate(R.layout.item_toggle_item, this, true);

        if (attrs != null) {
            // The numbers are positions in the ItemCommonLayout styleable. Each getter falls back
            // to the given default when the attribute is absent, except getString and getDrawable,
            // which return null.
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ItemCommonLayout);
            checkedOnInit = typedArray.getBoolean(8, false);
            title = typedArray.getString(10);
            titleColor = typedArray.getColor(9, context.getResources().getColor(R.color.color_333333));
            // Sizes are plain integers, later passed to setTextSize, which treats them as sp.
            titleSize = typedArray.getInteger(11, 16);

            des = typedArray.getString(3);
            desColor = typedArray.getColor(2, context.getResources().getColor(R.color.color_666666));
            desSize = typedArray.getInteger(4, 12);
            leftDrawable = typedArray.getDrawable(12);
            showBottomLine = typedArray.getBoolean(5, true);
            bottomLineColor = typedArray.getColor(0,
                    context.getResources().getColor(android.R.color.darker_gray));
            // getDimension returns pixels, so the fallback is 1 pixel; it is truncated to int when
            // applied below.
            bottomLineHeight = typedArray.getDimension(1, 1);
            targetClassName = typedArray.getString(15);
            typedArray.recycle();
        }

        leftImage = (ImageView) findViewById(R.id.left_drawable);
        titleText = (TextView) findViewById(R.id.tv_tile);
        desText = (TextView) findViewById(R.id.desTv);
        bottomLine = findViewById(R.id.view_line);

        if (leftDrawable != null) {
            leftImage.setImageDrawable(leftDrawable);
            leftImage.setVisibility(VISIBLE);
        } else {
            leftImage.setVisibility(GONE);
        }

        // TextUtils.isEmpty treats null as empty, so a missing title attribute hides the title
        // view.
        if (!TextUtils.isEmpty(title)) {
            titleText.setText(title);
            titleText.setTextColor(titleColor);
            titleText.setTextSize(titleSize);
        } else {
            titleText.setVisibility(GONE);
        }

        // There is no else branch: with an empty description the view keeps the visibility the
        // layout gives it.
        if (!TextUtils.isEmpty(des)) {
            desText.setText(des);
            desText.setTextColor(desColor);
            desText.setTextSize(desSize);
            desText.setVisibility(VISIBLE);
        }

        if (showBottomLine) {
            bottomLine.setVisibility(VISIBLE);
            bottomLine.setBackgroundColor(bottomLineColor);
            // The cast requires view_line's parent in item_toggle_item to be a LinearLayout.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) bottomLine.getLayoutParams();
            params.height = (int) bottomLineHeight;
            // With an icon, the divider is indented by the sw_dp_55 dimension so that it starts
            // past the icon.
            if (leftDrawable != null) {
                params.setMargins((int) getResources().getDimension(R.dimen.sw_dp_55), 0, 0, 0);
            }
            bottomLine.setLayoutParams(params);
        } else {
            bottomLine.setVisibility(GONE);
        }
        // setClassName resolves the class inside the context's own package.
        if (targetClassName != null) {
            setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.setClassName(getContext(), targetClassName);
                    getContext().startActivity(intent);
                }
            });
        }

        switchButton = (SwitchButton) findViewById(R.id.alarm_switch);
        // The callback reads toggleListener when it fires, so a listener registered after
        // construction still receives changes.
        switchButton.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                if (toggleListener != null) toggleListener.onCheckedChanged(view, isChecked);
            }
        });
        // This runs during construction, before any caller can register a listener, so any
        // callback it triggers finds toggleListener null.
        switchButton.setChecked(checkedOnInit);

    }

    public boolean isOn() {
        return switchButton.isChecked();
    }

    public void setOpen(boolean open) {
        Logger.logInfo("setOpen:" + open);
        switchButton.setChecked(open);
    }

    public SwitchButton getSwitchButton() {
        return switchButton;
    }


    /**
     * Only the text and visibility change; colour and size stay as set at construction.
     */
    public void setDes(String des) {
        this.des = des;
        if (TextUtils.isEmpty(this.des)) {
            desText.setVisibility(GONE);
        } else {
            desText.setText(this.des);
            desText.setVisibility(VISIBLE);
        }
    }

    /**
     * A null title, from a missing attribute or setTitle(null), comes back as "".
     */
    public String getTitle() {
        return TextUtils.isEmpty(title) ? "" : title;
    }

    public void setTitle(String title) {
        this.title = title;
        if (TextUtils.isEmpty(this.title)) {
            titleText.setVisibility(GONE);
        } else {
            titleText.setText(this.title);
            titleText.setVisibility(VISIBLE);
        }
    }


    public void setLableColor(int color) {
        titleText.setTextColor(color);
    }


    /**
     * The divider margin is left as it was; showIndentedBottomLine applies the indent.
     */
    public void setLeftDrawable(int drawableId) {
        leftImage.setImageResource(drawableId);
        leftImage.setVisibility(VISIBLE);
    }

    //是否显示下划线
    public void setVisibleBottomLine(boolean isShow) {
        if (isShow) {
            bottomLine.setVisibility(VISIBLE);
        } else {
            bottomLine.setVisibility(GONE);
        }
    }

    //设置底部线条颜色
    public void setBottomLineColor(int color) {
        // This also undoes an earlier setVisibleBottomLine(false).
        bottomLine.setVisibility(VISIBLE);
        bottomLine.setBackgroundColor(color);
    }

    //显示开关按钮下面的缩进线条
    public void showIndentedBottomLine() {
        bottomLine.setVisibility(VISIBLE);
        // The same LinearLayout cast as in initView. The height reuses bottomLineHeight, which is
        // 1 pixel when no XML attributes were given.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) bottomLine.getLayoutParams();
        params.height = (int) bottomLineHeight;
        params.setMargins((int) getResources().getDimension(R.dimen.sw_dp_55), 0, 0, 0);
        bottomLine.setLayoutParams(params);
    }


    /**
     * Null until setOnToggleListener is called. Only one listener is held; a new call replaces the
     * old one.
     */
    private ToggleListener toggleListener;

    public void setOnToggleListener(ToggleListener listener) {
        this.toggleListener = listener;
    }

    public interface ToggleListener{
        void onCheckedChanged(SwitchButton view, boolean isChecked);
    }




}
