/*
 * Binds ModifyActivity's five view fields from its layout. Clicks on the right-hand text, the back
 * icon and the clear icon are routed to target.onClick. Those three click views are kept so unbind
 * can later remove their listeners and clear the fields.
 */
package com.norvotix.user;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ModifyActivity_ViewBinding implements Unbinder {
  private ModifyActivity target;

  private View rightTextView;

  private View backView;

  private View clearView;

  @UiThread
  public ModifyActivity_ViewBinding(final ModifyActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // tv_right_text is both a field and a click source, whereas the back and clear ids below get
    // only a listener.
    view = Utils.findRequiredView(source, R.id.tv_right_text, "field 'tvRightText' and method 'onClick'");
    target.tvRightText = Utils.castView(view, R.id.tv_right_text, "field 'tvRightText'", TextView.class);
    rightTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvModifyTitle = Utils.findRequiredViewAsType(source, R.id.tv_modify_title, "field 'tvModifyTitle'", TextView.class);
    // A missing et_modify_input, or a view there that is not an EditText, throws
    // IllegalStateException naming the field.
    target.etModifyInput = Utils.findRequiredViewAsType(source, R.id.et_modify_input, "field 'etModifyInput'", EditText.class);
    target.tvModifyLimit = Utils.findRequiredViewAsType(source, R.id.tv_modify_limit, "field 'tvModifyLimit'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_com_back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_modify_clear, "method 'onClick'");
    clearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Nulling target first turns any second call into an IllegalStateException. The listeners are
   * detached before their view references are dropped, so the views stop holding the activity
   * through the anonymous listeners.
   */
  @Override
  @CallSuper
  public void unbind() {
    ModifyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvRightText = null;
    target.tvModifyTitle = null;
    target.etModifyInput = null;
    target.tvModifyLimit = null;

    rightTextView.setOnClickListener(null);
    rightTextView = null;
    backView.setOnClickListener(null);
    backView = null;
    clearView.setOnClickListener(null);
    clearView = null;
  }
}
