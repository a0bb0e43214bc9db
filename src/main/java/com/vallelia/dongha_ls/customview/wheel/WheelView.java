package com.vallelia.dongha_ls.customview.wheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SoundEffectConstants;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical picker wheel: the item in the middle band is the selected one. Dragging or flinging
 * turns the wheel, which settles on a whole item; the listener then hears the item the user
 * picked. Selecting from code does not call the listener.
 *
 * @param <T> item type; items are shown with toString, Integer items optionally formatted
 */
public class WheelView<T> extends View {

    private static final int VISIBLE_ITEMS = 5;

    public interface OnItemSelectedListener<T> {
        void onItemSelected(WheelView<T> wheelView, T data, int position);
    }

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Scroller scroller;
    private final int minFlingVelocity;
    private final int maxFlingVelocity;
    private final float itemHeight;
    private VelocityTracker velocityTracker;
    private List<T> data = new ArrayList<>();
    private int selectedPosition;
    /** Wheel position in px: item i is in the middle when scrollOffset == i * itemHeight. */
    private float scrollOffset;
    private float lastY;
    private int lastCenterIndex = -1;
    private boolean soundEffect;
    private String integerFormat;
    private OnItemSelectedListener<T> listener;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        float scaled = getResources().getDisplayMetrics().scaledDensity;
        itemHeight = 40 * density;
        scroller = new Scroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
        textPaint.setColor(Color.parseColor("#AAAAAA"));
        textPaint.setTextSize(16 * scaled);
        textPaint.setTextAlign(Paint.Align.CENTER);
        selectedPaint.setColor(Color.parseColor("#333333"));
        selectedPaint.setTextSize(20 * scaled);
        selectedPaint.setTextAlign(Paint.Align.CENTER);
        dividerPaint.setColor(Color.parseColor("#E5E5E5"));
        dividerPaint.setStrokeWidth(Math.max(1f, density));
    }

    /** Replaces the items; the selection stays where it was, within the new list. */
    public void setData(List<T> data) {
        this.data = data == null ? new ArrayList<T>() : new ArrayList<>(data);
        scroller.forceFinished(true);
        applySelection(Math.min(selectedPosition, Math.max(0, this.data.size() - 1)));
    }

    protected List<T> getData() {
        return data;
    }

    public void setSelectedItemPosition(int position) {
        scroller.forceFinished(true);
        applySelection(position);
    }

    public int getSelectedItemPosition() {
        return selectedPosition;
    }

    /** The selected item, or null while the wheel is empty. */
    public T getSelectedItemData() {
        if (selectedPosition >= 0 && selectedPosition < data.size()) {
            return data.get(selectedPosition);
        }
        return null;
    }

    /** Plays a click each time an item passes the middle while the wheel turns. */
    public void setSoundEffect(boolean soundEffect) {
        this.soundEffect = soundEffect;
    }

    /** Format used for Integer items, e.g. "%02d". */
    public void setIntegerNeedFormat(String format) {
        this.integerFormat = format;
        invalidate();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener<T> listener) {
        this.listener = listener;
    }

    private void applySelection(int position) {
        selectedPosition = Math.max(0, position);
        scrollOffset = selectedPosition * itemHeight;
        lastCenterIndex = selectedPosition;
        invalidate();
    }

    private String textOf(T item) {
        if (item instanceof Integer && integerFormat != null) {
            return String.format(integerFormat, item);
        }
        return String.valueOf(item);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (itemHeight * VISIBLE_ITEMS) + getPaddingTop() + getPaddingBottom();
        int width = (int) (80 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float centerX = getWidth() / 2f;
        canvas.drawLine(0, centerY - itemHeight / 2f, getWidth(), centerY - itemHeight / 2f, dividerPaint);
        canvas.drawLine(0, centerY + itemHeight / 2f, getWidth(), centerY + itemHeight / 2f, dividerPaint);
        if (data.isEmpty()) {
            return;
        }
        int center = Math.round(scrollOffset / itemHeight);
        int half = VISIBLE_ITEMS / 2 + 1;
        for (int i = center - half; i <= center + half; i++) {
            if (i < 0 || i >= data.size()) {
                continue;
            }
            float y = centerY + i * itemHeight - scrollOffset;
            float distance = Math.abs(y - centerY) / itemHeight;
            Paint paint = distance < 0.5f ? selectedPaint : textPaint;
            paint.setAlpha((int) (255 * Math.max(0.25f, 1f - distance * 0.3f)));
            Paint.FontMetrics metrics = paint.getFontMetrics();
            canvas.drawText(textOf(data.get(i)), centerX, y - (metrics.ascent + metrics.descent) / 2f, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || data.isEmpty()) {
            return false;
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                scroller.forceFinished(true);
                lastY = event.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                scrollOffset = clampOffset(scrollOffset + lastY - event.getY());
                lastY = event.getY();
                onWheelMoved();
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                float velocityY = velocityTracker.getYVelocity();
                velocityTracker.recycle();
                velocityTracker = null;
                if (Math.abs(velocityY) > minFlingVelocity) {
                    scroller.fling(0, (int) scrollOffset, 0, (int) -velocityY, 0, 0, 0, (int) maxOffset());
                    // Ends the fling on a whole item.
                    scroller.setFinalY((int) (Math.round(scroller.getFinalY() / itemHeight) * itemHeight));
                } else {
                    int target = (int) (Math.round(scrollOffset / itemHeight) * itemHeight);
                    scroller.startScroll(0, (int) scrollOffset, 0, target - (int) scrollOffset, 200);
                }
                postInvalidateOnAnimation();
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollOffset = clampOffset(scroller.getCurrY());
            onWheelMoved();
            postInvalidateOnAnimation();
            if (scroller.isFinished()) {
                onWheelStopped();
            }
        }
    }

    private float maxOffset() {
        return Math.max(0, (data.size() - 1) * itemHeight);
    }

    private float clampOffset(float offset) {
        return Math.max(0, Math.min(maxOffset(), offset));
    }

    private void onWheelMoved() {
        int center = Math.round(scrollOffset / itemHeight);
        if (center != lastCenterIndex) {
            lastCenterIndex = center;
            if (soundEffect) {
                playSoundEffect(SoundEffectConstants.CLICK);
            }
        }
    }

    /** Settles on the item in the middle and reports it when it differs from the last one. */
    private void onWheelStopped() {
        int position = Math.max(0, Math.min(data.size() - 1, Math.round(scrollOffset / itemHeight)));
        scrollOffset = position * itemHeight;
        invalidate();
        if (position != selectedPosition) {
            selectedPosition = position;
            if (listener != null) {
                listener.onItemSelected(this, data.get(position), position);
            }
        }
    }
}
