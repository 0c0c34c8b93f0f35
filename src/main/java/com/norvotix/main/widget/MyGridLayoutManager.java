/*
 * A GridLayoutManager that reports it cannot scroll vertically, so the RecyclerView using it never
 * scrolls up or down by itself.
 */
package com.norvotix.main.widget;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * A grid that lays out all its items and leaves the scrolling to the page it sits in.
 */
public class MyGridLayoutManager extends GridLayoutManager {

    public MyGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
