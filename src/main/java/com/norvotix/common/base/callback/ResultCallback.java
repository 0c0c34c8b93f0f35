/*
 * Single-method callback that receives a value once some work has finished.
 */
package com.norvotix.common.base.callback;

/**
 * Receives the result of a piece of work that finishes later.
 */
public interface ResultCallback<T> {
    void onResult(T result);
}
