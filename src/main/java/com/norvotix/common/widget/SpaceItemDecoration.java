/*
 * Sets each item's offsets from two pixel values and chooses the layout from the
 * LinearLayoutManager's orientation; any other layout manager is treated as vertical.
 */
package com.norvotix.common.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Even gaps around the items of a linear list, in px. Down a vertical list each item gets
 * leftRight at both sides and topBottom above it, the last one below it too. Along a horizontal
 * list each item gets leftRight before it, the last one after it too, and topBottom above and
 * below.
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private final int leftRight;
    private final int topBottom;

    public SpaceItemDecoration(int leftRight, int topBottom) {
        this.leftRight = leftRight;
        this.topBottom = topBottom;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Only the last item gets the trailing gap, so the gaps between items are not doubled.
        // With topBottom 10 and three vertical items, there are 10px above each item and 10px
        // below the third. A view with no adapter position (-1) counts as last only when the state
        // reports zero items.
        boolean last = parent.getChildAdapterPosition(view) == state.getItemCount() - 1;
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        boolean horizontal = layoutManager instanceof LinearLayoutManager
                && ((LinearLayoutManager) layoutManager).getOrientation() == RecyclerView.HORIZONTAL;
        if (horizontal) {
            outRect.set(leftRight, topBottom, last ? leftRight : 0, topBottom);
        } else {
            outRect.set(leftRight, topBottom, leftRight, last ? topBottom : 0);
        }
    }
}
