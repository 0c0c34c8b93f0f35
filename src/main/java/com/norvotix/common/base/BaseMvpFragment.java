/*
 * Base fragment for MVP screens. In onCreate it builds a loading dialog, then a presenter from the
 * subclass's createPresenter, and attaches itself as that presenter's view. The completion,
 * request error and network error callbacks only dismiss the dialog. onDestroyView does the same,
 * so no dialog stays up once the view is gone. The presenter is detached later, in onDestroy, and
 * getLifecycleOwner returns the fragment itself.
 */
package com.norvotix.common.base;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.norvotix.common.base.mvp.BasePresenter;
import com.norvotix.common.base.mvp.BaseView2;
import com.norvotix.common.widget.dialog.LoadingDialog;

/**
 * <pre>
 *     desc  : AbstractFragment
 * </pre>
 */
public abstract class BaseMvpFragment<P extends BasePresenter> extends BaseFragment implements BaseView2 {
    private P presenter;
    private LoadingDialog loadingDialog;

    @Override
    public void onRequestError(Object key, String message) {
        dismissLoading();
    }

    protected P getPresenter() {
        return presenter;
    }

    @Override
    public void showLoading() {
        // The check keeps a second showLoading from reopening a dialog that is already up, and
        // hideStub runs either way.
        if (loadingDialog != null && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
        hideStub();
    }

    @Override
    public void onRequestComplete() {
        dismissLoading();
    }

    protected abstract P createPresenter();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadingDialog = new LoadingDialog(context);
        loadingDialog.setCancelable(isLoadingCancelable());
        presenter = createPresenter();
        // createPresenter may return null; the fragment then runs with no presenter, and
        // getPresenter returns null.
        if (presenter != null)
            presenter.attachView(this);
    }

    protected boolean isLoadingCancelable() {
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null)
            presenter.detachView();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        dismissLoading();
    }

    @Override
    public void onNetworkError(Object key) {
        dismissLoading();
    }

    @Override
    public void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()){
            loadingDialog.dismiss();
        }
    }

    @Override
    public LifecycleOwner getLifecycleOwner() {
        return this;
    }
}
