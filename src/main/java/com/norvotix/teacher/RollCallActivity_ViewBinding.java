/*
 * Wires a RollCallActivity to its layout. The constructor finds the title text, the right-hand
 * image, the list and the SmartRefreshLayout inside the source view and stores them on the
 * activity's fields. Clicks on the right image, the back icon and the finish button all go to the
 * activity's single onClick(View), which must tell them apart by the clicked view. The three
 * clickable views are kept here so unbind can detach their listeners. unbind clears the activity's
 * fields and then those listeners.
 */
package com.norvotix.teacher;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class RollCallActivity_ViewBinding implements Unbinder {
  private RollCallActivity target;

  private View comBackView;

  private View rightImageView;

  private View finishRollCallView;

  @UiThread
  public RollCallActivity_ViewBinding(final RollCallActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // One lookup serves both the field and the click handler, so the description names both uses
    // and appears in the error if the view is missing.
    view = Utils.findRequiredView(source, R.id.iv_right_image, "field 'ivRightImage' and method 'onClick'");
    target.ivRightImage = Utils.castView(view, R.id.iv_right_image, "field 'ivRightImage'", ImageView.class);
    rightImageView = view;
    // DebouncingOnClickListener ignores a repeat click that arrives before the main thread has
    // reset it, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SmartRefreshLayout.class);
    // The back icon is bound only for clicks, so the activity has no field for it; this class
    // keeps the view so the listener can be removed later.
    view = Utils.findRequiredView(source, R.id.iv_com_back, "method 'onClick'");
    comBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_finish_roll_call, "method 'onClick'");
    finishRollCallView = view;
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
    RollCallActivity target = this.target;
    // A second unbind call fails here instead of touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivRightImage = null;
    target.recyclerView = null;
    target.srl = null;

    // Removing each listener drops the anonymous listener, which holds a reference to the
    // activity.
    rightImageView.setOnClickListener(null);
    rightImageView = null;
    comBackView.setOnClickListener(null);
    comBackView = null;
    finishRollCallView.setOnClickListener(null);
    finishRollCallView = null;
  }
}
