/*
 * Base for list adapters that build one View per position; getItemCount reports 0 for a null list.
 */
package com.norvotix.main.widget;

import android.view.View;

import java.util.List;

public abstract class ViewListAdapter<T>{

    private List<T> items;

    public ViewListAdapter(List<T> items) {
        this.items = items;
    }

    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public abstract View createItemView(int position);

}
