/*
 * Activity base that, in onCreate, injects router arguments, registers the activity on the
 * app-wide stack, inflates getLayoutId and binds ButterKnife. onDestroy undoes the bind and the
 * registration. Status bar setup is left to initStatusBar, which runs when the window is attached,
 * after onCreate.
 */
package com.norvotix.common.base;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.norvotix.common.R;
import com.alibaba.android.arouter.launcher.ARouter;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class BaseActivity extends AppCompatActivity {

  protected Context context;
  private Unbinder unbinder;
  private ViewStub loadingStub;

  protected abstract int getLayoutId();

  protected void hideStub() {
    if (loadingStub != null) {
      loadingStub.setVisibility(View.GONE);
    }
  }

  @Override
  public void onAttachedToWindow() {
    super.onAttachedToWindow();
    initStatusBar();
  }

  /**
   * 初始化状态栏
   */
  protected abstract void initStatusBar();

  protected void setStatusBarColor(int colorId) {
    // Goes on to applyStatusBar with a black navigation bar and darkFont set to false.
    setStatusBarStyle(colorId, false);
  }

  protected void applyStatusBar(int statusColor, int barColor, boolean darkFont) {
    // The darkFont flag only drives automatic dark mode for the status bar; statusBarDarkFont is
    // always requested as true.
    ImmersionBar.with(this)
        .statusBarColor(statusColor)
        .navigationBarColor(barColor)
        .autoStatusBarDarkModeEnable(darkFont)
        .autoDarkModeEnable(true)
        .statusBarDarkFont(true)
        .init();
  }

  protected void setStatusBarStyle(int statusColor, boolean darkFont) {
    applyStatusBar(statusColor, R.color.black, darkFont);
  }

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    ARouter.getInstance().inject(this);
    BaseApplication.getInstance().getActivityStack().addActivity(this);
    context = this;
    // A layout id of 0 skips both inflation and binding, so unbinder stays null and no content is
    // set here.
    if (getLayoutId() != 0) {
      setContentView(getLayoutId());
      unbinder = ButterKnife.bind(this);
    }
  }

  /**
   * Ends both the load-more and refresh animations; a null layout is skipped.
   */
  protected void finishRefresh(SmartRefreshLayout smartRefreshLayout) {
    if (smartRefreshLayout == null) return;
    smartRefreshLayout.finishLoadMore();
    smartRefreshLayout.finishRefresh();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    if (unbinder != null) {
      unbinder.unbind();
    }
    BaseApplication.getInstance().getActivityStack().removeActivity(this);
  }
}
