/*
 * MVP activity base that shows the bound action bar and sets a white status bar in onCreate.
 */
package com.norvotix.common.base;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.norvotix.common.R;
import com.norvotix.common.base.mvp.BasePresenter;
import com.norvotix.common.widget.ActionBar;

public abstract class BaseActionBarActivity<P extends BasePresenter> extends
    BaseMvpActivity<P> {

  @BindView(2359)
  ActionBar actionBar;
  @BindView(2344)
  View actionBarLine;

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Relies on the bind done in BaseActivity.onCreate, which only happens when getLayoutId is
    // non-zero; otherwise actionBar is null here.
    actionBar.setVisibility(View.VISIBLE);
    setStatusBarColor(R.color.white);
  }
}
