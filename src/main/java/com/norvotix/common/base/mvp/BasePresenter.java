/*
 * Generic base for presenters. The screen is set by attachView and cleared by detachView. The
 * model is built on first use through the subclass's createModel. Context and lifecycle requests
 * are passed on to the attached screen, so they need a view to be attached.
 */
package com.norvotix.common.base.mvp;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

/**
 * Holds the screen between attachView and detachView, and the model, made on first use.
 */
public abstract class BasePresenter<M extends BaseModel, V extends BaseView2> {

    private V view;
    private M model;

    protected abstract M createModel();

    public void attachView(V view) {
        this.view = view;
    }

    public void detachView() {
        // onDestroy runs before the view is cleared, so a subclass can still reach its screen
        // there.
        onDestroy();
        view = null;
    }

    public void onDestroy() {
    }

    public M getModel() {
        // Built lazily and cached, so createModel runs at most once per presenter unless it
        // returns null.
        if (model == null) {
            model = createModel();
        }
        return model;
    }

    public V getView() {
        return view;
    }

    public LifecycleOwner getLifecycleOwner() {
        return view.getLifecycleOwner();
    }

    public LifecycleOwner getLifecycleProvider() {
        return getLifecycleOwner();
    }

    public Context getContext() {
        return view.getContext();
    }

    public void showLoading() {
        // The null checks let a request that finishes after detachView call these without effect.
        if (view != null) {
            view.showLoading();
        }
    }

    public void hideLoading() {
        if (view != null) {
            view.dismissLoading();
        }
    }
}
