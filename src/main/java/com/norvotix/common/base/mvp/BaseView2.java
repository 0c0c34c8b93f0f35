/*
 * The defaults form chains. showError(key, message) goes to onRequestError and then onError.
 * showError(key) and showEmpty both go to onNetworkError and then onComplete. A screen overrides
 * at the level it uses, and any level left alone does nothing.
 */
package com.norvotix.common.base.mvp;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

/**
 * What a presenter may ask of its screen. Screens answer errors and empty results under several
 * names (activities onError/onComplete, fragments onRequestError/onNetworkError); the presenters'
 * showError and showEmpty reach whichever the screen implements.
 */
public interface BaseView2 {

    void showLoading();

    void dismissLoading();

    LifecycleOwner getLifecycleOwner();

    Context getContext();

    default void onError(Object key, String message) {
    }

    default void onComplete(Object key) {
    }

    default void onRequestError(Object key, String message) {
        onError(key, message);
    }

    default void onNetworkError(Object key) {
        onComplete(key);
    }

    /**
     * Not part of any chain: it is only called where a caller calls it directly.
     */
    default void onRequestComplete() {
    }

    default void showError(Object key, String message) {
        onRequestError(key, message);
    }

    default void showError(Object key) {
        onNetworkError(key);
    }

    default void showEmpty(Object key) {
        onNetworkError(key);
    }
}
