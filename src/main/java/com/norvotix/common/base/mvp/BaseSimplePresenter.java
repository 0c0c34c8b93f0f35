package com.norvotix.common.base.mvp;

/**
 * The presenter of a screen with a SimpleModel and a SimpleView.
 */
public abstract class BaseSimplePresenter<M extends SimpleModel, V extends SimpleView> extends BasePresenter<M, V> {
}
