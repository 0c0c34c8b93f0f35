package com.norvotix.teacher;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

/**
 * Binds TeacherHomeActivity's views and click handlers. Every clickable view calls the activity's
 * one onClick, which dispatches by view id.
 */
public class TeacherHomeActivity_ViewBinding implements Unbinder {
  private TeacherHomeActivity target;

  /**
   * These views are kept so unbind() can detach their listeners after the target fields are
   * nulled.
   */
  private View viewTeacherManager;

  private View viewStuImg;

  private View viewPersonBg;

  private View viewLogout;

  private View viewChangeRole;

  private View viewTeacherClassSch;

  @UiThread
  public TeacherHomeActivity_ViewBinding(final TeacherHomeActivity target, View source) {
    this.target = target;

    View view;
    target.tlCourse = Utils.findRequiredViewAsType(source, R.id.tl_course, "field 'tlCourse'", TabLayout.class);
    target.vpTeacherCourse = Utils.findRequiredViewAsType(source, R.id.vp_teacher_course, "field 'vpTeacherCourse'", ViewPager2.class);
    // The background image gets a listener even though onClick takes no action for it.
    view = Utils.findRequiredView(source, R.id.v_person_bg, "field 'vPersonBg' and method 'onClick'");
    target.vPersonBg = Utils.castView(view, R.id.v_person_bg, "field 'vPersonBg'", ImageView.class);
    viewPersonBg = view;
    // The debouncing listener ignores a repeat click while one is still being handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvStudentManager = Utils.findRequiredViewAsType(source, R.id.tv_student_manager, "field 'tvStudentManager'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cl_teacher_manager, "field 'clTeacherManager' and method 'onClick'");
    target.clTeacherManager = Utils.castView(view, R.id.cl_teacher_manager, "field 'clTeacherManager'", ConstraintLayout.class);
    viewTeacherManager = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvStudName = Utils.findRequiredViewAsType(source, R.id.tv_stud_name, "field 'tvStudName'", TextView.class);
    target.ivStuSex = Utils.findRequiredViewAsType(source, R.id.iv_stu_sex, "field 'ivStuSex'", ImageView.class);
    target.tvStuSignature = Utils.findRequiredViewAsType(source, R.id.tv_stu_signature, "field 'tvStuSignature'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_stu_img, "field 'ivStuImg' and method 'onClick'");
    target.ivStuImg = Utils.castView(view, R.id.iv_stu_img, "field 'ivStuImg'", ImageView.class);
    viewStuImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_change_role, "field 'tvChangeRole' and method 'onClick'");
    target.tvChangeRole = Utils.castView(view, R.id.tv_change_role, "field 'tvChangeRole'", TextView.class);
    viewChangeRole = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvClassName = Utils.findRequiredViewAsType(source, R.id.tv_class_name, "field 'tvClassName'", TextView.class);
    // Bound as a plain View with no cast, because only its visibility is used.
    target.vUnreadMsgFlag = Utils.findRequiredView(source, R.id.v_unread_msg_flag, "field 'vUnreadMsgFlag'");
    // The schedule entry and the logout button are click-only. They have no field on the activity.
    view = Utils.findRequiredView(source, R.id.cl_teacher_class_sch, "method 'onClick'");
    viewTeacherClassSch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_logout, "method 'onClick'");
    viewLogout = view;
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
    TeacherHomeActivity target = this.target;
    // unbind() may run only once. A second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes a repeated call detectable.
    this.target = null;

    target.tlCourse = null;
    target.vpTeacherCourse = null;
    target.vPersonBg = null;
    target.tvStudentManager = null;
    target.clTeacherManager = null;
    target.tvStudName = null;
    target.ivStuSex = null;
    target.tvStuSignature = null;
    target.ivStuImg = null;
    target.tvChangeRole = null;
    target.tvClassName = null;
    target.vUnreadMsgFlag = null;

    // Removing listeners drops the anonymous listeners holding the activity, so the views stop
    // referencing it.
    viewPersonBg.setOnClickListener(null);
    viewPersonBg = null;
    viewTeacherManager.setOnClickListener(null);
    viewTeacherManager = null;
    viewStuImg.setOnClickListener(null);
    viewStuImg = null;
    viewChangeRole.setOnClickListener(null);
    viewChangeRole = null;
    viewTeacherClassSch.setOnClickListener(null);
    viewTeacherClassSch = null;
    viewLogout.setOnClickListener(null);
    viewLogout = null;
  }
}
