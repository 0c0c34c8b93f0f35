/*
 * Connects a MineFragment to its inflated layout. The constructor looks up each required view by
 * id, stores sixteen of them into the fragment's fields and attaches a click listener to fifteen.
 * Every one of those listeners forwards to the single target.onClick(v), so the fragment must
 * branch on the clicked view's id. The constructor runs on the UI thread, and unbind reverses its
 * work once.
 */
package com.norvotix.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvotix.common.MineMultipleItemViewH;
import com.norvotix.common.MultipleItemView;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value here is how unbind knows it has
   * already run.
   */
  private MineFragment target;

  /**
   * These View fields exist so unbind can remove the listeners set below; each anonymous listener
   * captures the fragment, so a view left with its listener keeps the fragment reachable.
   */
  private View mmithMyOrderView;

  private View mmithUnpayView;

  private View mmithCanceledView;

  private View mmithPaidView;

  private View mmithClassedView;

  private View settingView;

  private View contactUsView;

  private View useHelpView;

  private View studNameView;

  private View stuImgView;

  private View stuImgEditView;

  private View notificationView;

  private View joinUsView;

  private View stuManagerView;

  private View stuClassSchView;

  /**
   * Every lookup throws IllegalStateException, with the quoted description in its message, when
   * the id is absent from source or the view has another class. A layout change that drops one of
   * these ids therefore fails here instead of leaving a null field.
   */
  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    // view is a scratch slot reused by each block: find the view, cast it for the field, keep it
    // for unbind, then attach the listener.
    View view;
    // Views bound through findRequiredViewAsType, like this one, get a field but no listener, so
    // unbind only nulls their field.
    target.tvStudentManager = Utils.findRequiredViewAsType(source,
        R.id.tv_student_manager, "field 'tvStudentManager'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mmith_my_order, "field 'mmithMyOrder' and method 'onClick'");
    target.mmithMyOrder = Utils.castView(view, R.id.mmith_my_order, "field 'mmithMyOrder'", MineMultipleItemViewH.class);
    mmithMyOrderView = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous click's re-enable
    // step has run on the main thread. Its enabled flag is shared by all instances, so a tap on
    // one of these views also briefly blocks the others.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mmith_unpay, "field 'mmithUnpay' and method 'onClick'");
    target.mmithUnpay = Utils.castView(view, R.id.mmith_unpay, "field 'mmithUnpay'", MineMultipleItemViewH.class);
    mmithUnpayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mmith_canceled, "field 'mmithCanceled' and method 'onClick'");
    target.mmithCanceled = Utils.castView(view, R.id.mmith_canceled, "field 'mmithCanceled'", MineMultipleItemViewH.class);
    mmithCanceledView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mmith_paid, "field 'mmithPaid' and method 'onClick'");
    target.mmithPaid = Utils.castView(view, R.id.mmith_paid, "field 'mmithPaid'", MineMultipleItemViewH.class);
    mmithPaidView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mmith_classed, "field 'mmithClassed' and method 'onClick'");
    target.mmithClassed = Utils.castView(view, R.id.mmith_classed, "field 'mmithClassed'", MineMultipleItemViewH.class);
    mmithClassedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The next three views are cast to MultipleItemView instead of MineMultipleItemViewH, but
    // their clicks reach the same onClick as the rows above.
    view = Utils.findRequiredView(source, R.id.miv_setting, "field 'mivSetting' and method 'onClick'");
    target.mivSetting = Utils.castView(view, R.id.miv_setting, "field 'mivSetting'", MultipleItemView.class);
    settingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.miv_contact_us, "field 'mivContactUs' and method 'onClick'");
    target.mivContactUs = Utils.castView(view, R.id.miv_contact_us, "field 'mivContactUs'", MultipleItemView.class);
    contactUsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.miv_use_help, "field 'mivUseHelp' and method 'onClick'");
    target.mivUseHelp = Utils.castView(view, R.id.miv_use_help, "field 'mivUseHelp'", MultipleItemView.class);
    useHelpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // tvStudName is both a bound field and a click source, so taps on this text view also go to
    // onClick.
    view = Utils.findRequiredView(source, R.id.tv_stud_name, "field 'tvStudName' and method 'onClick'");
    target.tvStudName = Utils.castView(view, R.id.tv_stud_name, "field 'tvStudName'", TextView.class);
    studNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvStuSignature = Utils.findRequiredViewAsType(source,
        R.id.tv_stu_signature, "field 'tvStuSignature'", TextView.class);
    // ivStuImg and tvStuImgEdit further down are separate click sources; onClick can tell them
    // apart only by view id.
    view = Utils.findRequiredView(source, R.id.iv_stu_img, "field 'ivStuImg' and method 'onClick'");
    target.ivStuImg = Utils.castView(view, R.id.iv_stu_img, "field 'ivStuImg'", ImageView.class);
    stuImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ivStuSex = Utils.findRequiredViewAsType(source,
        R.id.iv_stu_sex, "field 'ivStuSex'", ImageView.class);
    target.vPersonBg = Utils.findRequiredViewAsType(source,
        R.id.v_person_bg, "field 'vPersonBg'", ImageView.class);
    target.tvNoticeCount = Utils.findRequiredViewAsType(source,
        R.id.tv_notice_count, "field 'tvNoticeCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_stu_img_edit, "field 'tvStuImgEdit' and method 'onClick'");
    target.tvStuImgEdit = Utils.castView(view, R.id.tv_stu_img_edit, "field 'tvStuImgEdit'", TextView.class);
    stuImgEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The last four ids are bound for clicks only: no fragment field receives them, and unbind
    // only clears their listeners.
    view = Utils.findRequiredView(source, R.id.rl_notification, "method 'onClick'");
    notificationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.miv_join_us, "method 'onClick'");
    joinUsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_stu_manager, "method 'onClick'");
    stuManagerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_stu_class_sch, "method 'onClick'");
    stuClassSchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Clears all sixteen fragment fields and detaches all fifteen listeners. Afterwards the
   * fragment's view fields read as null. Overrides must call this through super.
   */
  @Override
  @CallSuper
  public void unbind() {
    // The local copy lets this.target be cleared first, so a second call throws, while the fields
    // below stay reachable through target.
    MineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvStudentManager = null;
    target.mmithMyOrder = null;
    target.mmithUnpay = null;
    target.mmithCanceled = null;
    target.mmithPaid = null;
    target.mmithClassed = null;
    target.mivSetting = null;
    target.mivContactUs = null;
    target.mivUseHelp = null;
    target.tvStudName = null;
    target.tvStuSignature = null;
    target.ivStuImg = null;
    target.ivStuSex = null;
    target.vPersonBg = null;
    target.tvNoticeCount = null;
    target.tvStuImgEdit = null;

    // Each listener is removed before its stored view is nulled; the other order would call
    // setOnClickListener on null.
    mmithMyOrderView.setOnClickListener(null);
    mmithMyOrderView = null;
    mmithUnpayView.setOnClickListener(null);
    mmithUnpayView = null;
    mmithCanceledView.setOnClickListener(null);
    mmithCanceledView = null;
    mmithPaidView.setOnClickListener(null);
    mmithPaidView = null;
    mmithClassedView.setOnClickListener(null);
    mmithClassedView = null;
    settingView.setOnClickListener(null);
    settingView = null;
    contactUsView.setOnClickListener(null);
    contactUsView = null;
    useHelpView.setOnClickListener(null);
    useHelpView = null;
    studNameView.setOnClickListener(null);
    studNameView = null;
    stuImgView.setOnClickListener(null);
    stuImgView = null;
    stuImgEditView.setOnClickListener(null);
    stuImgEditView = null;
    notificationView.setOnClickListener(null);
    notificationView = null;
    joinUsView.setOnClickListener(null);
    joinUsView = null;
    stuManagerView.setOnClickListener(null);
    stuManagerView = null;
    stuClassSchView.setOnClickListener(null);
    stuClassSchView = null;
  }
}
