/*
 * Connects the home activity's three view fields to views in the given layout and clears them on
 * unbind. Lookups check id and type up front, and unbind can run only once.
 */
package com.norvotix.main;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;

public class HomeActivity_ViewBinding implements Unbinder {
  private HomeActivity target;

  @UiThread
  public HomeActivity_ViewBinding(HomeActivity target, View source) {
    this.target = target;

    // A missing id or a view of another type makes this lookup fail during binding instead of
    // leaving a null field.
    target.flHomeContent = Utils.findRequiredViewAsType(source, R.id.fl_home_content, "field 'flHomeContent'", FrameLayout.class);
    target.containerHome = Utils.findRequiredViewAsType(source, R.id.container_home, "field 'containerHome'", ConstraintLayout.class);
    target.bottomNavigationBar = Utils.findRequiredViewAsType(source, R.id.bottom_navigation_bar, "field 'bottomNavigationBar'", BottomNavigationBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeActivity target = this.target;
    // The stored target is nulled first, so any later unbind call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flHomeContent = null;
    target.containerHome = null;
    target.bottomNavigationBar = null;
  }
}
