/*
 * ButterKnife binding for ElectiveActivity: the constructor assigns the required views to the
 * activity's fields and sends clicks on the right-hand text and the back button to onClick through
 * debouncing listeners. unbind clears those fields and detaches both listeners, and may run only
 * once.
 */
package com.norvotix.elective;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

public class ElectiveActivity_ViewBinding implements Unbinder {
  private ElectiveActivity target;

  private View viewTvRightText;

  private View viewIvComBack;

  @UiThread
  public ElectiveActivity_ViewBinding(final ElectiveActivity target, View source) {
    this.target = target;

    View view;
    // tv_right_text is both a field and a click target, so it is found once and castView checks
    // that it is a TextView.
    view = Utils.findRequiredView(source, R.id.tv_right_text, "field 'tvRightText' and method 'onClick'");
    target.tvRightText = Utils.castView(view, R.id.tv_right_text, "field 'tvRightText'", TextView.class);
    viewTvRightText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Each lookup throws with the quoted description if the view is missing or of another type.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.recyclerView2 = Utils.findRequiredViewAsType(source, R.id.recyclerView2, "field 'recyclerView2'", RecyclerView.class);
    target.vpCourse = Utils.findRequiredViewAsType(source, R.id.vp_course, "field 'vpCourse'", ViewPager2.class);
    view = Utils.findRequiredView(source, R.id.iv_com_back, "method 'onClick'");
    viewIvComBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ElectiveActivity target = this.target;
    // target is null after the first unbind, so a repeat call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRightText = null;
    target.tabLayout = null;
    target.recyclerView2 = null;
    target.vpCourse = null;

    // viewTvRightText and viewIvComBack exist only so their listeners can be removed here. A second
    // unbind has already thrown above.
    viewTvRightText.setOnClickListener(null);
    viewTvRightText = null;
    viewIvComBack.setOnClickListener(null);
    viewIvComBack = null;
  }
}
