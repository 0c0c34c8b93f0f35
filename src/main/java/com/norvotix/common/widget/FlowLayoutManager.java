/*
 * Places every adapter item in reading order, moving to a new row when the item's width with
 * margins would pass the right padding edge, and scrolls those rows vertically. onLayoutChildren
 * attaches and places all items from the top and records contentHeight. canScrollVertically and
 * scrollVerticallyBy bound scrollOffset with contentHeight, so scrolling is off until the first
 * layout has run. The offset survives relayouts and is reapplied by shifting every child.
 */
package com.norvotix.common.widget;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Lays the items out left to right and starts a new line when the next one would not fit. The
 * lines scroll vertically when they are taller than the list.
 */
public class FlowLayoutManager extends RecyclerView.LayoutManager {

    /**
     * Pixels the content is shifted up, kept between 0 and contentHeight minus the view height.
     */
    private int scrollOffset;
    private int contentHeight;

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT,
                RecyclerView.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        return true;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        int left = getPaddingLeft();
        int right = getWidth() - getPaddingRight();
        int x = left;
        int y = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < state.getItemCount(); i++) {
            View child = recycler.getViewForPosition(i);
            addView(child);
            measureChildWithMargins(child, 0, 0);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            int width = getDecoratedMeasuredWidth(child) + params.leftMargin + params.rightMargin;
            int height = getDecoratedMeasuredHeight(child) + params.topMargin + params.bottomMargin;
            // A row wraps only when it already holds an item, so an item wider than the row sits
            // alone on its own line. Example: right 300, x 250 and width 80 give 330 > 300, so x
            // returns to left and y grows by the row's tallest item.
            if (x + width > right && x > left) {
                x = left;
                y += lineHeight;
                lineHeight = 0;
            }
            layoutDecoratedWithMargins(child, x, y, x + width, y + height);
            x += width;
            lineHeight = Math.max(lineHeight, height);
        }
        contentHeight = y + lineHeight + getPaddingBottom();
        // Clamps an offset left over from larger data; when the content is shorter than the view
        // the min is negative and the max turns it into 0.
        scrollOffset = Math.max(0, Math.min(scrollOffset, contentHeight - getHeight()));
        offsetChildrenVertical(-scrollOffset);
    }

    @Override
    public boolean canScrollVertically() {
        return contentHeight > getHeight();
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Example: contentHeight 1000, height 400, offset 550 and dy 100 give a target of min(650,
        // 600) = 600. Only 50 is consumed and returned, which tells RecyclerView the edge was
        // reached.
        int target = Math.max(0, Math.min(scrollOffset + dy, contentHeight - getHeight()));
        int consumed = target - scrollOffset;
        scrollOffset = target;
        offsetChildrenVertical(-consumed);
        return consumed;
    }
}
