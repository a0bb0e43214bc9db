/*
 * A text view that draws its text in the DIN-Condensed-Bold_0.ttf asset font, slanted by default.
 * It sizes its width to the measured text plus a 6 dp gap for the slant.
 */
package com.vallelia.dongha_ls.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.vallelia.dongha_ls.R;
import com.vallelia.library.utils.Logger;
import com.vallelia.library.utils.ScreenUtils;

public class NumItalicTextView extends AppCompatTextView {

    /**
     * Stays true unless XML sets the NumItalicTextType attribute to false; the single-argument
     * constructor always keeps it true.
     */
    private boolean italic = true;

    public NumItalicTextView(Context context) {
        super(context);
        initTypeface(context, null);
    }

    public NumItalicTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initTypeface(context, attrs);
    }

    public NumItalicTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initTypeface(context, attrs);
    }

    private void initTypeface(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.NumItalicTextType);
            italic = typedArray.getBoolean(0, true);
            typedArray.recycle();
        }
        // The font file is loaded from assets on every construction.
        Typeface font = Typeface.createFromAsset(context.getAssets(), "DIN-Condensed-Bold_0.ttf");
        if (italic) {
            // A negative skew leans the glyph tops to the right, which gives the italic look
            // without an italic font file.
            getPaint().setTextSkewX(-0.25f);
            Logger.info("text style isItalic " + font.isBold());
        }
        setTypeface(font);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }


    Rect textBounds;

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Bounds are measured on every pass, so the width follows the text when it changes.
        if (textBounds == null) {
            textBounds = new Rect();
        }
        // getTextBounds gives the ink box of the current text. For example, a 40 px wide box at
        // density 2 gives 40 + 12 = 52 px of measured width, while the height from super.onMeasure
        // is kept.
        getPaint().getTextBounds(getText().toString(),0, getText().toString().length(), textBounds);
        //6dp为斜体文字与右侧（x轴）间距
        setMeasuredDimension(textBounds.width() + ScreenUtils.dpToPx(getContext(), 6) , getMeasuredHeight());

    }


}
