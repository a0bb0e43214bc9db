/*
 * RadioGroup that lays its children out in a grid with a fixed number of columns instead of a
 * single line. onMeasure gives every child the same exact width, which is the row width minus
 * padding and gaps divided by the column count, and it adds up the row heights. onLayout uses the
 * same width formula to place children left to right, wrapping after each columnCount items.
 */
package com.vallelia.dongha_ls.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RadioGroup;

import com.vallelia.dongha_ls.R;
import com.vallelia.library.utils.Logger;

public class GridRadioGroup extends RadioGroup {
    // 列数
    private int columnCount = 3;
    // 每个item水平间隔
    private float horizontalSpacing = 12;
    // 每个item垂直间隔
    private float verticalSpacing = 20;

    public GridRadioGroup(Context context) {
        this(context, null);
    }

    public GridRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.GridRadioGroup);
        // Attributes are read by position in the styleable array. The spacing defaults of 10 and
        // 15 dp replace the field initializers whenever this constructor runs, and the
        // one-argument constructor delegates here too.
        columnCount = a.getInt(1, columnCount);
        horizontalSpacing = a.getDimension(0, (int) (10 * context.getResources().getDisplayMetrics().density));
        verticalSpacing = a.getDimension(2, (int) (15 * context.getResources().getDisplayMetrics().density));
        a.recycle();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int childCount = getChildCount();
        int childViewWidth = (int) (r - l - getPaddingRight() - getPaddingLeft() - (columnCount - 1) * horizontalSpacing) / columnCount;
        int x = getPaddingLeft();
        int y = 0;
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            Logger.logInfo("-----------" + child.getId());
            int childHeight = child.getMeasuredHeight();
            if (i % columnCount == 0) {
                y++;
                // x tracks the right edge of the current cell. A new row begins at each multiple
                // of columnCount and increments the 1-based row counter y.
                x = getPaddingLeft() + childViewWidth;
            } else {
                x += childViewWidth;
            }
            // The row bottom comes from the child's own height. For row 2, height 40, vertical
            // spacing 15 and top padding 0, this gives 15 + 80 = 95, so the child spans 55 to 95.
            int bottom = (y - 1) * (int) verticalSpacing + y * childHeight + getPaddingTop();
            child.layout(x - childViewWidth, bottom - childHeight, x, bottom);
            x = (int) (x + horizontalSpacing);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int childCount = getChildCount();
        // 获取all容器的宽度
        int selfWidth = MeasureSpec.getSize(widthMeasureSpec);
        // For example, a width of 360, no padding, 3 columns and spacing 20 give (360 - 40) / 3 =
        // 106 px per child.
        int selfHeight = 0;
        // 子view的宽度
        int childViewWidth = (int) (selfWidth - getPaddingRight() - getPaddingLeft() - (columnCount - 1) * horizontalSpacing) / columnCount;
        int lineNum = 0;
        for (int i = 0; i < childCount; i++) {
            // Each child is measured at exactly the cell width with an unspecified height (spec
            // 0).
            View v = getChildAt(i);

            // 正确的去测量这个视图.
            v.measure(MeasureSpec.makeMeasureSpec(childViewWidth, MeasureSpec.EXACTLY), 0);
            // 获得测量的高度.
            int childViewHeight = v.getMeasuredHeight();
            // The height is recomputed for each child from that child's height, so the final value
            // treats every row as being as tall as the last child. With no children it stays 0 and
            // no padding is added.
            if (i % columnCount == 0) {
                lineNum++;
            }
            // 期望的最小高度.
            selfHeight = (lineNum - 1) * (int) verticalSpacing + lineNum * childViewHeight + getPaddingTop() + getPaddingBottom();
        }

        // 在当前所有子view尺寸的基础上设置当前的尺寸.
        setMeasuredDimension(selfWidth, selfHeight);
    }
}
