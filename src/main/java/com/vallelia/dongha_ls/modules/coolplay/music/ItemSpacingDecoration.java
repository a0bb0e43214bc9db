package com.vallelia.dongha_ls.modules.coolplay.music;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 实现对item偏移的装饰类
 */

public class ItemSpacingDecoration extends RecyclerView.ItemDecoration {
    /**
     * A spanCount of 0 means a single-column list. Any other value is treated as a grid with that
     * many spans.
     */
    private int spacing;
    private int spanCount = 0;

    // 是否竖直排列
    private boolean vertical;

    public ItemSpacingDecoration(int mSpacing, int spanCount, boolean vertical) {
        this.spacing = mSpacing;
        this.spanCount = spanCount;
        this.vertical = vertical;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);

        // Every item gets left, right and bottom spacing, but only the first item gets top
        // spacing. The gap between two items is therefore one spacing, not two.
        if (spanCount == 0){
            outRect.left = spacing;
            outRect.right = spacing;
            outRect.bottom = spacing;

            if(parent.getChildLayoutPosition(view) == 0) {
                outRect.top = spacing;
            } else {
                outRect.top = 0;
            }
        } else {
            // Example with spanCount 3, spacing 10 and a vertical grid: position 5 is column 2,
            // giving left 4 and right 10. Only positions 0 to 2 get a top of 10.
            int column = position % spanCount;
            if (vertical){
                outRect.left = spacing - column * spacing / spanCount;
                outRect.right = (column + 1) * spacing / spanCount;
                if (spanCount != 0 && position < spanCount) {
                    outRect.top = spacing;
                }
                // item bottom
                outRect.bottom = spacing;
            }else{
                // item left
                outRect.left = column * spacing / spanCount;
                // item right
                outRect.right = spacing - (column + 1) * spacing / spanCount;
                // In the horizontal branch, column 0 gets left 0 and right 7. Column 1 gets left
                // 3 and right 4. Top spacing goes to every position from spanCount on.
                if (spanCount != 0 && position >= spanCount) {
                    // item top
                    outRect.top = spacing;
                }
            }
        }
    }
}
