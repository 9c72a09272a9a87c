/*
 * Adds a fixed gap below every RecyclerView item and an extra top offset above only the adapter's
 * first item.
 */
package com.yang.potato.papermall.utils;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class SpacesItemDecoration extends RecyclerView.ItemDecoration {

    private final int space;
    private final int firstTop;

    public SpacesItemDecoration(int space, int firstTop) {
        this.space = space;
        this.firstTop = firstTop;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.bottom = space;
        // getChildAdapterPosition gives NO_POSITION for a view whose adapter position is unknown,
        // such as one being removed, so such a view gets no top offset.
        if (parent.getChildAdapterPosition(view) == 0) {
            outRect.top = firstTop;
        }
    }
}
