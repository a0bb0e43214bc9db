/*
 * Numeric code entry that paints its own boxes and digits: the text stays transparent and the
 * cursor hidden, the length filter caps input at FIGURES digits, and onDraw paints one box per
 * digit. An internal TextWatcher added in the constructor forwards each edit to the current
 * listener's code callbacks and redraws. setOnVerificationCodeChangedListener swaps that listener
 * and also registers it as an ordinary TextWatcher, so it gets both kinds of callback.
 */
package com.vallelia.dongha_ls.modules.devicebind.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;

/**
 * Entry for a short numeric code: one box per digit, each digit drawn centred in its box, the box
 * of the next digit highlighted. The listener hears each change and the moment all digits are in.
 */
public class VerificationCodeEditText extends AppCompatEditText {

    /**
     * Number of digits; the length filter, the box count in onDraw and the completion check all
     * use it.
     */
    private static final int FIGURES = 4;

    private final Paint boxPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint digitPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Held so the internal watcher can forward to it and so a later listener can replace it; may
     * be null.
     */
    private VerificationCodeListener.SimpleTextWatcher codeListener;

    public VerificationCodeEditText(Context context) {
        this(context, null);
    }

    public VerificationCodeEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public VerificationCodeEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        // Digits only, at most FIGURES of them, with the framework's own cursor and background
        // turned off because onDraw paints the boxes.
        setInputType(InputType.TYPE_CLASS_NUMBER);
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(FIGURES)});
        setCursorVisible(false);
        setBackground(null);
        // The text itself is painted in onDraw, one digit per box.
        setTextColor(Color.TRANSPARENT);
        boxPaint.setStyle(Paint.Style.STROKE);
        // One device pixel per density unit, but never thinner than 1 px.
        boxPaint.setStrokeWidth(Math.max(1f, density));
        digitPaint.setColor(Color.parseColor("#333333"));
        digitPaint.setTextSize(24 * getResources().getDisplayMetrics().scaledDensity);
        digitPaint.setTextAlign(Paint.Align.CENTER);
        // Added here, before any listener is set, so the code callbacks go through this watcher
        // and not through the listener's own TextWatcher methods.
        super.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (codeListener != null) {
                    codeListener.onVerCodeChanged(s, start, before, count);
                    codeListener.onVerificationCodeChanged(s);
                    // The filter never allows more than FIGURES digits, so completion fires when
                    // the last digit arrives, and again on any later edit that still leaves
                    // FIGURES digits.
                    if (s.length() == FIGURES) {
                        codeListener.onInputCompleted(s);
                    }
                }
                // Without this the highlighted box would not move, since the digits and boxes are
                // painted only in onDraw.
                invalidate();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /** The listener gets the code callbacks and, as a TextWatcher, the plain text callbacks. */
    public void setOnVerificationCodeChangedListener(VerificationCodeListener.SimpleTextWatcher listener) {
        // Unregisters the old listener first, so a replaced listener stops getting TextWatcher
        // calls and is not registered twice.
        if (codeListener != null) {
            removeTextChangedListener(codeListener);
        }
        codeListener = listener;
        if (listener != null) {
            addTextChangedListener(listener);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // At least 56 dp tall unless the parent asks for an exact height; for example, at density
        // 3 that is 168 px.
        int minHeight = (int) (56 * getResources().getDisplayMetrics().density);
        if (getMeasuredHeight() < minHeight && MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            setMeasuredDimension(getMeasuredWidth(), minHeight);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float density = getResources().getDisplayMetrics().density;
        float gap = 12 * density;
        float available = getWidth() - getPaddingLeft() - getPaddingRight();
        // Box side is the smaller of the width share and the height less 4 dp. For example, 400 px
        // wide with no padding at density 2 gives a 24 px gap and (400 - 72) / 4 = 82 px.
        float box = Math.min((available - gap * (FIGURES - 1)) / FIGURES, getHeight() - 4 * density);
        float total = box * FIGURES + gap * (FIGURES - 1);
        // Centres the row of boxes horizontally; scrollX is added because the canvas arrives
        // shifted by the view's scroll, so the boxes stay put.
        float left = getPaddingLeft() + (available - total) / 2f + getScrollX();
        float top = (getHeight() - box) / 2f;
        CharSequence text = getText();
        int length = text == null ? 0 : text.length();
        Paint.FontMetrics metrics = digitPaint.getFontMetrics();
        for (int i = 0; i < FIGURES; i++) {
            float x = left + i * (box + gap);
            // Only the box at index length, the next one to fill, is highlighted; with every digit
            // typed none is.
            boxPaint.setColor(i == length ? Color.parseColor("#1E88E5") : Color.parseColor("#CCCCCC"));
            canvas.drawRect(x, top, x + box, top + box, boxPaint);
            if (i < length) {
                // Baseline is the box centre less half of ascent plus descent, which centres the
                // glyph vertically.
                canvas.drawText(String.valueOf(text.charAt(i)), x + box / 2f,
                        top + box / 2f - (metrics.ascent + metrics.descent) / 2f, digitPaint);
            }
        }
    }
}
