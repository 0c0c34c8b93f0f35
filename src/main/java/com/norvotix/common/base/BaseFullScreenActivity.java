/*
 * MVP activity base with a transparent status bar, dark status icons, and fitsSystemWindows off so
 * content draws under the bar.
 */
package com.norvotix.common.base;

import com.norvotix.common.R;
import com.norvotix.common.base.mvp.BasePresenter;
import com.gyf.immersionbar.ImmersionBar;

public abstract class BaseFullScreenActivity<P extends BasePresenter> extends
    BaseMvpActivity<P> {

  @Override
  protected void initStatusBar() {
    ImmersionBar.with(this)
        .statusBarColor(R.color.transparent)
        .statusBarDarkFont(true)
        .fitsSystemWindows(false)
        .init();
  }
}
