/*
 * Callback for a list pick: it receives the chosen item and its index in that list.
 */
package com.norvotix.common.base.callback;

/**
 * Receives the area picked in a list and its position there.
 */
public interface AreaPickCallback<T> {
    void onPicked(T area, int position);
}
