/*
 * Adds a fixed gap above every RecyclerView item except the first, spacing items apart without
 * extra space before the list. For example, with offset 16, the first item sits flush and each
 * later item starts 16 pixels below the one before it.
 */
package com.vallelia.dongha_ls.modules.coolplay.adapter;

import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    private int offset = 0;

    public SpaceItemDecoration(int offset) {
        this.offset = offset;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int position = parent.getChildAdapterPosition(view);

        // getChildAdapterPosition returns NO_POSITION (-1) for a view being removed, which is not
        // 0, so such a view keeps the gap.
        if (position != 0) {
            outRect.top = offset;
        }
    }
}
