/*
 * Binds PrepareActivity's views by id and sends clicks from nine views to its onClick, then undoes
 * all of this in unbind. The constructor looks up each required view under source and casts it to
 * the field's declared type. For each clickable view it keeps a private reference so unbind can
 * remove the listener later. Every listener is a DebouncingOnClickListener that forwards to
 * target.onClick. unbind works only once: it clears target first, so a second call throws, and
 * then nulls every bound field and listener.
 */
package com.norvotix.teacher;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PrepareActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind, where null marks bindings that are already
   * cleared.
   */
  private PrepareActivity target;

  /**
   * These view fields exist so unbind can remove each click listener. The back view has no
   * activity field, so viewBack is its only reference.
   */
  private View viewClassType;

  private View viewReference;

  private View viewTeachTarget;

  private View viewTeachPoint;

  private View viewTeachHard;

  private View viewTeachActivity;

  private View viewTeacherActivity;

  private View viewFinishPrepare;

  private View viewBack;

  /**
   * Must be called on the UI thread. findRequiredView fails when an id is absent under source, and
   * the failure message includes the quoted description.
   */
  @UiThread
  public PrepareActivity_ViewBinding(final PrepareActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: the view is looked up, cast into the activity field, stored
    // for unbind, and given a listener.
    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_class_type, "field 'tvClassType' and method 'onClick'");
    // castView checks the found view against TextView and fails, naming the field, if the layout
    // uses a different type.
    target.tvClassType = Utils.castView(view, R.id.tv_class_type, "field 'tvClassType'", TextView.class);
    viewClassType = view;
    // DebouncingOnClickListener filters out clicks that arrive in quick succession, so rapid
    // repeat taps reach onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Views with no click handling are only found and cast.
    target.tvCourseNameP = Utils.findRequiredViewAsType(source, R.id.tv_course_name_p, "field 'tvCourseNameP'", TextView.class);
    target.tvClassCount = Utils.findRequiredViewAsType(source, R.id.tv_class_count, "field 'tvClassCount'", TextView.class);
    target.tvTeacherNameP = Utils.findRequiredViewAsType(source, R.id.tv_teacher_name_p, "field 'tvTeacherNameP'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_reference, "field 'tvReference' and method 'onClick'");
    target.tvReference = Utils.castView(view, R.id.tv_reference, "field 'tvReference'", TextView.class);
    viewReference = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvTeachTagertLimit = Utils.findRequiredViewAsType(source, R.id.tv_teach_tagert_limit, "field 'tvTeachTagertLimit'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_teach_target, "field 'tvTeachTarget' and method 'onClick'");
    target.tvTeachTarget = Utils.castView(view, R.id.tv_teach_target, "field 'tvTeachTarget'", TextView.class);
    viewTeachTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvTeachPointLimit = Utils.findRequiredViewAsType(source, R.id.tv_teach_point_limit, "field 'tvTeachPointLimit'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_teach_point, "field 'tvTeachPoint' and method 'onClick'");
    target.tvTeachPoint = Utils.castView(view, R.id.tv_teach_point, "field 'tvTeachPoint'", TextView.class);
    viewTeachPoint = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvTeachHardLimit = Utils.findRequiredViewAsType(source, R.id.tv_teach_hard_limit, "field 'tvTeachHardLimit'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_teach_hard, "field 'tvTeachHard' and method 'onClick'");
    target.tvTeachHard = Utils.castView(view, R.id.tv_teach_hard, "field 'tvTeachHard'", TextView.class);
    viewTeachHard = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvTeachActivityLimit = Utils.findRequiredViewAsType(source, R.id.tv_teach_activity_limit, "field 'tvTeachActivityLimit'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_teach_activity, "field 'tvTeachActivity' and method 'onClick'");
    target.tvTeachActivity = Utils.castView(view, R.id.tv_teach_activity, "field 'tvTeachActivity'", TextView.class);
    viewTeachActivity = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvTeacherActivityLimit = Utils.findRequiredViewAsType(source, R.id.tv_teacher_activity_limit, "field 'tvTeacherActivityLimit'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_teacher_activity, "field 'tvTeacherActivity' and method 'onClick'");
    target.tvTeacherActivity = Utils.castView(view, R.id.tv_teacher_activity, "field 'tvTeacherActivity'", TextView.class);
    viewTeacherActivity = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Cast to Button to match the activity field's type.
    view = Utils.findRequiredView(source, R.id.btn_finish_prepare, "field 'btnFinishPrepare' and method 'onClick'");
    target.btnFinishPrepare = Utils.castView(view, R.id.btn_finish_prepare, "field 'btnFinishPrepare'", Button.class);
    viewFinishPrepare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The back view only carries a click handler, so it is found but never cast or assigned to the
    // activity.
    view = Utils.findRequiredView(source, R.id.iv_com_back, "method 'onClick'");
    viewBack = view;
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
    PrepareActivity target = this.target;
    // A second unbind fails here because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these releases the activity's view references. Any later use of them in the activity
    // would hit null.
    target.tvTitle = null;
    target.tvClassType = null;
    target.tvCourseNameP = null;
    target.tvClassCount = null;
    target.tvTeacherNameP = null;
    target.tvReference = null;
    target.tvTeachTagertLimit = null;
    target.tvTeachTarget = null;
    target.tvTeachPointLimit = null;
    target.tvTeachPoint = null;
    target.tvTeachHardLimit = null;
    target.tvTeachHard = null;
    target.tvTeachActivityLimit = null;
    target.tvTeachActivity = null;
    target.tvTeacherActivityLimit = null;
    target.tvTeacherActivity = null;
    target.btnFinishPrepare = null;

    // Listeners are removed before the references are dropped, because each view still holds its
    // listener, and the listener captures target.
    viewClassType.setOnClickListener(null);
    viewClassType = null;
    viewReference.setOnClickListener(null);
    viewReference = null;
    viewTeachTarget.setOnClickListener(null);
    viewTeachTarget = null;
    viewTeachPoint.setOnClickListener(null);
    viewTeachPoint = null;
    viewTeachHard.setOnClickListener(null);
    viewTeachHard = null;
    viewTeachActivity.setOnClickListener(null);
    viewTeachActivity = null;
    viewTeacherActivity.setOnClickListener(null);
    viewTeacherActivity = null;
    viewFinishPrepare.setOnClickListener(null);
    viewFinishPrepare = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
