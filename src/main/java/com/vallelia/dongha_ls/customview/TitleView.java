/*
 * A shared title bar inflated from view_title_gen, holding a left image, a centre title, a right
 * image or right text, a divider, a drop-down arrow and a login-type label. The constructors only
 * look up the child views; every other behaviour comes from setters called afterwards. The
 * background setters colour the inner root layout, not this view. The drop-down arrow and the
 * title area share one expanded or collapsed state, kept in dragStatus.
 */
package com.vallelia.dongha_ls.customview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vallelia.dongha_ls.R;
import com.vallelia.dongha_ls.modules.home.other.ConfirmListener;

/**
 * 统一的标题栏
 */


public class TitleView extends RelativeLayout {
    private ImageView leftImage;
    private TextView centerText;
    private LinearLayout root;
    private ImageView rightImage;
    private TextView rightText;
    private ImageView dragIcon;

    private RelativeLayout titleLayout;

    private int dragStatus = 0; // 0 是默认状态
    private TextView loginTypeText;

    public TitleView(Context context) {
        super(context);
        initView(context);
    }

    public TitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public TitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // The views are looked up once and cached, and the setters assume the layout contains each
        // of these ids.
        LayoutInflater.from(context).inflate(R.layout.view_title_gen, this);

        leftImage = (ImageView) findViewById(R.id.left);
        centerText = (TextView) findViewById(R.id.center);
        rightImage = findViewById(R.id.right);
        rightText = findViewById(R.id.tv_syn);
        root = (LinearLayout) findViewById(R.id.root);
        dragIcon = findViewById(R.id.iv_down);
        titleLayout = findViewById(R.id.rl_title_layout);
        loginTypeText = findViewById(R.id.loginType);
    }

    public void setLeftResource(int resId) {
        leftImage.setImageResource(resId);
    }

    public void setLeftImgVisiable(boolean isVisable) {
        // GONE removes the left image's space. setRightImgVisiable uses INVISIBLE instead and
        // keeps the right slot's space.
        leftImage.setVisibility(isVisable ? VISIBLE : GONE);
    }

    public void setCenterText(String text) {
        centerText.setText(text);
    }

    public void setCenterTextSize(int resId) {
        // Takes a dimension resource id, not a size. It is resolved to whole pixels and applied in
        // px units.
        centerText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(resId));
    }

    public void setCenterTextColor(int resId) {
        // Takes a colour resource id, which is resolved through getResources.
        centerText.setTextColor(getResources().getColor(resId));
    }

    public void setTitleAlpha(int alpha) {
        // The int is widened to the float view alpha, where 0 is transparent and 1 is opaque.
        setAlpha(alpha);
    }


    public void setRightResource(int resId) {
        rightImage.setImageResource(resId);
    }

    public void setRightImgVisiable(boolean isVisable) {
        rightImage.setVisibility(isVisable ? VISIBLE : INVISIBLE);
    }

    public void setLeftClickListener(OnClickListener listener) {
        // Setting a left listener also makes the left image visible.
        leftImage.setVisibility(VISIBLE);
        leftImage.setOnClickListener(listener);
    }

    public void setRightClickListener(OnClickListener listener) {
        // Leaves the right image's visibility unchanged.
        rightImage.setOnClickListener(listener);
    }

    public void setRightString(String text) {
        rightText.setText(text);
    }

    public void setRightTitleColor(@ColorRes int colorId) {
        rightText.setTextColor(getResources().getColor(colorId));
    }

    public void setSpaceLineShow(boolean isShow) {
        if (isShow) {
            // INVISIBLE keeps the divider's height in the layout while it is hidden.
            findViewById(R.id.space_line).setVisibility(VISIBLE);
        } else {
            findViewById(R.id.space_line).setVisibility(INVISIBLE);
        }

    }

    public void setRightTvListener(OnClickListener listener) {
        // The right text and the right image are alternatives, so showing the text hides the
        // image.
        rightText.setVisibility(VISIBLE);
        rightImage.setVisibility(GONE);
        rightText.setOnClickListener(listener);

    }

    public void setHeaderColors(@ColorRes int bgColor, @ColorRes int textColor) {
        root.setBackgroundColor(getResources().getColor(bgColor));
        centerText.setTextColor(getResources().getColor(textColor));
    }

    public void setBackground(@ColorRes int color) {
        // This overload takes a colour resource id and applies it to root, leaving this view's own
        // background as it was.
        root.setBackgroundColor(getResources().getColor(color));
    }

    public void setBackgroundDrawable(@DrawableRes int drawableId) {
        // Applied to root, not to this view; it overloads View.setBackgroundDrawable by argument
        // type.
        Drawable drawable = getResources().getDrawable(drawableId);
        root.setBackground(drawable);
    }

    public void setRightTextWithClick(@StringRes int resId, OnClickListener listener) {
        // -1 means no text, and the call then changes nothing, not even the listener.
        if (resId != -1) {
            rightText.setText(resId);
            rightText.setVisibility(VISIBLE);
            rightText.setOnClickListener(listener);
            rightImage.setVisibility(GONE);
        }

    }

    // 设置标题栏右边的拖拽触发事件
    public void setOnDragListener(final ConfirmListener listener) {
        // A null listener leaves the arrow as it was and keeps any earlier click handlers. The two
        // handlers below run the same toggle, so a tap on the arrow or the title area flips
        // dragStatus. From 0, a tap calls onConfirm, sets 1 and shows ic_up; the next tap sets 0,
        // calls onCancel and shows ic_down.
        if (listener != null) {
            dragIcon.setVisibility(VISIBLE);
            dragIcon.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (dragStatus == 0) {
                        listener.onConfirm();
                        dragStatus = 1;
                        dragIcon.setImageResource(R.mipmap.ic_up);
                    } else {
                        dragStatus = 0;
                        listener.onCancel();
                        dragIcon.setImageResource(R.mipmap.ic_down);
                    }

                }
            });
            titleLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (dragStatus == 0) {
                        listener.onConfirm();
                        dragStatus = 1;
                        dragIcon.setImageResource(R.mipmap.ic_up);
                    } else {
                        dragStatus = 0;
                        listener.onCancel();
                        dragIcon.setImageResource(R.mipmap.ic_down);
                    }

                }
            });
        }
    }

    // 设置拖拽箭头图片
    public void setIvDrapDownImg(int resid) {
        if (dragIcon != null) {
            dragIcon.setImageResource(resid);
        }
    }


    public void setDragStatus(int status) {
        // Changes only the stored state, not the arrow image; pair it with setIvDrapDownImg to
        // keep the two matching. The next tap acts on the new value.
        dragStatus = status;
    }

    public void setLoginType(int resId){
        // Takes a string resource id and also makes the label visible.
        loginTypeText.setText(resId);
        loginTypeText.setVisibility(VISIBLE);
    }

    public void setLoginTypeClickListener(OnClickListener listener){
        loginTypeText.setOnClickListener(listener);
    }

}
