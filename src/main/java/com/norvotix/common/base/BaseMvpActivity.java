/*
 * MVP activity base. In onCreate it builds the loading dialog and the presenter, attaching this
 * activity as the presenter's view. On destroy it dismisses the dialog and detaches the presenter.
 * The BaseView2 callbacks onError and onComplete both just close the dialog.
 */
package com.norvotix.common.base;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.norvotix.common.base.mvp.BasePresenter;
import com.norvotix.common.base.mvp.BaseView2;
import com.norvotix.common.widget.dialog.LoadingDialog;

public abstract class BaseMvpActivity<P extends BasePresenter> extends BaseActivity implements
    BaseView2 {


  private P presenter;

  private LoadingDialog loadingDialog;

  protected abstract P createPresenter();

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Needs context, which BaseActivity.onCreate sets in the super call above.
    loadingDialog = new LoadingDialog(context);
    loadingDialog.setCancelable(isLoadingCancelable());
    presenter = createPresenter();
    if (presenter != null) {
      presenter.attachView(this);
    }
  }

  protected boolean isLoadingCancelable() {
    return true;
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    dismissLoading();
    if (presenter != null) {
      presenter.detachView();
      presenter = null;
    }
  }

  protected P getPresenter() {
    return presenter;
  }

  @Override
  public void showLoading() {
    showLoadingMessage("");
  }

  public void showLoadingMessage(String message) {
    if (loadingDialog != null && !loadingDialog.isShowing()) {
      // An empty message keeps the dialog's current text, and a dialog already showing is left as
      // it is.
      if (!TextUtils.isEmpty(message)) {
        loadingDialog.setMessage(message);
      }
      loadingDialog.show();
    }
    // Hides the stub even when the dialog was already showing.
    hideStub();
  }

  @Override
  public void onError(Object key, String message) {
    dismissLoading();
  }

  @Override
  public void onComplete(Object key) {
    dismissLoading();
  }

  @Override
  public void dismissLoading() {
    if (loadingDialog != null && loadingDialog.isShowing()) {
      loadingDialog.dismiss();
    }
  }

  @Override
  public LifecycleOwner getLifecycleOwner() {
    return this;
  }

  @Override
  public Context getContext() {
    // Returns the field set by BaseActivity, which is null until onCreate runs.
    return context;
  }
}
