/*
 * A ViewGroup that gives both children the full inner size and moves only the second child, the
 * panel, vertically with a ViewDragHelper. slideOffset is the one record of the panel's position.
 * setPanelState writes it, onLayout turns it into the panel's top through panelTop, and
 * DragCallback sets it again from the panel's top while dragging and when it settles.
 * onInterceptTouchEvent decides whether a move goes to the drag helper or to the panel's scrolling
 * content. computeScroll drives the settle animation after a release.
 */
package com.vallelia.dongha_ls.customview.slidinguppanel;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

/**
 * Two children: the first fills the layout, the second is a panel that slides up over it. When
 * collapsed only panelHeight px of the panel show at the bottom; dragging it up expands it to the
 * full height. While expanded, a scrollable panel scrolls first and is dragged down only from its
 * top.
 */
public class SlidingUpPanelLayout extends ViewGroup {

    public enum PanelState {
        EXPANDED, COLLAPSED, DRAGGING
    }

    private final ViewDragHelper dragHelper;
    /**
     * Starts COLLAPSED to match the initial slideOffset of 0.
     */
    private PanelState panelState = PanelState.COLLAPSED;
    private int panelHeight;
    /** 0 when collapsed, 1 when expanded. */
    private float slideOffset;
    /**
     * Y of the last ACTION_DOWN seen while intercepting, used to tell which way a later move goes.
     */
    private float downY;

    public SlidingUpPanelLayout(Context context) {
        this(context, null);
    }

    public SlidingUpPanelLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidingUpPanelLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        panelHeight = (int) (68 * getResources().getDisplayMetrics().density);
        dragHelper = ViewDragHelper.create(this, 1.0f, new DragCallback());
    }

    public PanelState getPanelState() {
        return panelState;
    }

    /** Moves the panel at once to the expanded or collapsed position. */
    public void setPanelState(PanelState state) {
        if (state == PanelState.DRAGGING) {
            // Only the drag callback sets DRAGGING; a request for it is ignored.
            return;
        }
        // Stops any running drag or settle so it cannot overwrite the new position; requestLayout
        // then places the panel from slideOffset.
        dragHelper.abort();
        panelState = state;
        slideOffset = state == PanelState.EXPANDED ? 1f : 0f;
        requestLayout();
    }

    /** Visible height in px of the collapsed panel. */
    public void setPanelHeight(int panelHeight) {
        this.panelHeight = panelHeight;
        requestLayout();
    }

    private View getPanel() {
        return getChildCount() > 1 ? getChildAt(1) : null;
    }

    private int collapsedTop() {
        return getHeight() - getPaddingBottom() - panelHeight;
    }

    private int expandedTop() {
        return getPaddingTop();
    }

    private int panelTop(float offset) {
        // Linear between the two ends: with height 1000, no padding and panelHeight 100, collapsed
        // is 900 and expanded is 0, so an offset of 0.25 gives 900 - 225 = 675.
        return (int) (collapsedTop() - offset * (collapsedTop() - expandedTop()));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
        // Every child gets exactly the inner width and height, so the expanded panel covers the
        // first child completely.
        int childWidth = MeasureSpec.makeMeasureSpec(width - getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY);
        int childHeight = MeasureSpec.makeMeasureSpec(height - getPaddingTop() - getPaddingBottom(), MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(childWidth, childHeight);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Only the second child moves; any further children are placed like the first.
            int top = child == getPanel() ? panelTop(slideOffset) : getPaddingTop();
            child.layout(getPaddingLeft(), top, getPaddingLeft() + child.getMeasuredWidth(),
                    top + child.getMeasuredHeight());
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        View panel = getPanel();
        if (panel == null) {
            return false;
        }
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        } else if (action == MotionEvent.ACTION_MOVE && panelState == PanelState.EXPANDED) {
            float dy = ev.getY() - downY;
            // Scrolling the content up, or down while it is not at its top, belongs to the panel.
            if (dy < 0 || canScrollUp(panel)) {
                // Resets the helper's tracking so the next gesture starts fresh instead of
                // resuming a half-read drag.
                dragHelper.cancel();
                return false;
            }
        }
        return dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        dragHelper.processTouchEvent(event);
        // Touches are consumed only while a panel exists to drag.
        return getPanel() != null;
    }

    @Override
    public void computeScroll() {
        // Advances the settle started in onViewReleased, one animation frame at a time, until it
        // reports that it is done.
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    private static boolean canScrollUp(View view) {
        // Direction -1 asks whether the view can still scroll toward its top; nested children are
        // searched because the scrolling view may sit inside the panel.
        if (view.canScrollVertically(-1)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (canScrollUp(group.getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }

    private class DragCallback extends ViewDragHelper.Callback {

        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            return child == getPanel();
        }

        @Override
        public int clampViewPositionVertical(View child, int top, int dy) {
            // Keeps the panel between fully expanded and collapsed, whatever the finger does.
            return Math.max(expandedTop(), Math.min(collapsedTop(), top));
        }

        @Override
        public int getViewVerticalDragRange(View child) {
            return collapsedTop() - expandedTop();
        }

        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            int range = collapsedTop() - expandedTop();
            // The inverse of panelTop: a top of 675 with collapsed 900 and range 900 gives 0.25. A
            // zero range, when the panel height fills the layout, gives 0.
            slideOffset = range > 0 ? (float) (collapsedTop() - top) / range : 0f;
            panelState = PanelState.DRAGGING;
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            // An upward fling (negative velocity) expands and a downward one collapses; with no
            // velocity the nearer end wins, so an offset of 0.6 expands.
            boolean expand = yvel < 0 || (yvel == 0 && slideOffset > 0.5f);
            dragHelper.settleCapturedViewAt(releasedChild.getLeft(), expand ? expandedTop() : collapsedTop());
            invalidate();
        }

        @Override
        public void onViewDragStateChanged(int state) {
            if (state == ViewDragHelper.STATE_IDLE) {
                View panel = getPanel();
                if (panel != null) {
                    // Snaps the offset to exactly 0 or 1 so later layouts place the panel at an
                    // end. A top at or above expandedTop counts as expanded.
                    slideOffset = panel.getTop() <= expandedTop() ? 1f : 0f;
                }
                panelState = slideOffset >= 1f ? PanelState.EXPANDED : PanelState.COLLAPSED;
            }
        }
    }
}
