/*
 * Places child views in rows that wrap, like words in a paragraph. setAdapter drops the current
 * children and adds one view per adapter item, each wired to forward its index on a tap. onMeasure
 * and onLayout share the walk in place, so the height reported from measuring matches where layout
 * puts the children. Children must be measured before place runs, because it reads their measured
 * sizes.
 */
package com.norvotix.main.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays its item views out left to right, starting a new row where one is full. The views come
 * from a ViewListAdapter; a tap on one reports its position.
 */
public class AutoFlowLayout extends ViewGroup {

    private OnItemClickListener onItemClickListener;

    public AutoFlowLayout(Context context) {
        this(context, null);
    }

    public AutoFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(ViewListAdapter<?> adapter) {
        // Old children go first, so a second call replaces the views; all item views are created
        // at once, with no recycling.
        clearViews();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            View view = adapter.createItemView(i);
            // Copied into a per-iteration local so each click handler keeps its own index.
            int position = i;
            view.setOnClickListener(v -> {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(position, v);
                }
            });
            addView(view);
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void clearViews() {
        removeAllViews();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        // The width comes straight from the spec; if its size is 0, every child after the first
        // starts a new row.
        int height = place(MeasureSpec.getSize(widthMeasureSpec), false);
        // resolveSize lets an exact or at-most parent height cap or override the total of the
        // rows.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The final width is used here, and the rows are walked again rather than cached from
        // measuring.
        place(r - l, true);
    }

    /** Goes through the rows, laying the children out if asked; gives the height they take. */
    private int place(int width, boolean layout) {
        int right = width - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // A row breaks only once it holds a child, so a child wider than the row gets a row to
            // itself. Example: width 300, no padding, children 120 wide: the third starts at x
            // 240, 240 + 120 > 300, so it moves down by the row height.
            if (x > getPaddingLeft() && x + child.getMeasuredWidth() > right) {
                x = getPaddingLeft();
                y += rowHeight;
                rowHeight = 0;
            }
            if (layout) {
                child.layout(x, y, x + child.getMeasuredWidth(), y + child.getMeasuredHeight());
            }
            x += child.getMeasuredWidth();
            // A row is as tall as its tallest child; margins are not read, so children sit edge to
            // edge.
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
        }
        // Example: rows 40 and 30 high with 8 of top and bottom padding give 8 + 40 + 30 + 8 = 86;
        // with no children only the vertical padding is returned.
        return y + rowHeight + getPaddingBottom();
    }

    public interface OnItemClickListener {
        void onItemClick(int position, View view);
    }
}
