/*
 * Binds PersonalInfoActivity's views into its fields and routes clicks on eight views to the
 * activity's single onClick method, then undoes all of it in unbind. The constructor looks up each
 * view by id inside the source view. The Utils helpers throw if a required id is absent or the
 * view has the wrong type, so a layout change fails at bind time rather than later. Views that get
 * listeners are also kept in private fields, so unbind can detach those listeners after clearing
 * the activity's fields. unbind may run only once.
 */
package com.norvotix.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvotix.common.MultipleItemView;

public class PersonalInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value is what marks the bindings as
   * cleared.
   */
  private PersonalInfoActivity target;

  /**
   * The clickable views are held here as well as on the target, because the back button and the
   * personal item have no target field and unbind still has to reach every listener.
   */
  private View nickView;

  private View mobileView;

  private View realNameView;

  private View sigView;

  private View sexView;

  private View locationView;

  private View backView;

  private View personalItemView;

  @UiThread
  public PersonalInfoActivity_ViewBinding(final PersonalInfoActivity target, View source) {
    this.target = target;

    // Reused for each clickable lookup. The view is found as a plain View and then cast, so the
    // error text can name both the field and the onClick method it serves.
    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvMultipleTitle = Utils.findRequiredViewAsType(source, R.id.tv_multiple_title, "field 'tvMultipleTitle'", TextView.class);
    target.ivPersonnalIc = Utils.findRequiredViewAsType(source, R.id.iv_personnal_ic, "field 'ivPersonnalIc'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.mtv_p_nick, "field 'mtvPNick' and method 'onClick'");
    target.mtvPNick = Utils.castView(view, R.id.mtv_p_nick, "field 'mtvPNick'", MultipleItemView.class);
    nickView = view;
    // ButterKnife's debouncing listener drops a click that arrives before the previous one has
    // been handled, so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener calls the same onClick, which has to tell the rows apart by v.getId().
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.miv_p_mobile, "field 'mivPMobile' and method 'onClick'");
    target.mivPMobile = Utils.castView(view, R.id.miv_p_mobile, "field 'mivPMobile'", MultipleItemView.class);
    mobileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.miv_p_real_name, "field 'mivPRealName' and method 'onClick'");
    target.mivPRealName = Utils.castView(view, R.id.miv_p_real_name, "field 'mivPRealName'", MultipleItemView.class);
    realNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.miv_p_sig, "field 'mivPSig' and method 'onClick'");
    target.mivPSig = Utils.castView(view, R.id.miv_p_sig, "field 'mivPSig'", MultipleItemView.class);
    sigView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.miv_p_sex, "field 'mivPSex' and method 'onClick'");
    target.mivPSex = Utils.castView(view, R.id.miv_p_sex, "field 'mivPSex'", MultipleItemView.class);
    sexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.miv_p_location, "field 'mivPLocation' and method 'onClick'");
    target.mivPLocation = Utils.castView(view, R.id.miv_p_location, "field 'mivPLocation'", MultipleItemView.class);
    locationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rvPersonalInfo = Utils.findRequiredViewAsType(source, R.id.rv_personal_info, "field 'rvPersonalInfo'", ConstraintLayout.class);
    // The llPersonalItems field is bound from the id linearLayout4, not from an id that matches
    // the field name.
    target.llPersonalItems = Utils.findRequiredViewAsType(source, R.id.linearLayout4, "field 'llPersonalItems'", LinearLayout.class);
    // These last two views are looked up only to attach the click listener, so a missing id throws
    // here even though no field is set.
    view = Utils.findRequiredView(source, R.id.iv_com_back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_personal_item, "method 'onClick'");
    personalItemView = view;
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
    PersonalInfoActivity target = this.target;
    // A second unbind call, or a call after a failed clear, throws here instead of touching fields
    // that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is nulled first, so the guard above trips on any later call.
    this.target = null;

    target.tvTitle = null;
    target.tvMultipleTitle = null;
    target.ivPersonnalIc = null;
    target.mtvPNick = null;
    target.mivPMobile = null;
    target.mivPRealName = null;
    target.mivPSig = null;
    target.mivPSex = null;
    target.mivPLocation = null;
    target.rvPersonalInfo = null;
    target.llPersonalItems = null;

    // Removing each listener drops the anonymous class's reference to the activity, so the views
    // no longer keep it reachable.
    nickView.setOnClickListener(null);
    nickView = null;
    mobileView.setOnClickListener(null);
    mobileView = null;
    realNameView.setOnClickListener(null);
    realNameView = null;
    sigView.setOnClickListener(null);
    sigView = null;
    sexView.setOnClickListener(null);
    sexView = null;
    locationView.setOnClickListener(null);
    locationView = null;
    backView.setOnClickListener(null);
    backView = null;
    personalItemView.setOnClickListener(null);
    personalItemView = null;
  }
}
