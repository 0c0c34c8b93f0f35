/*
 * Finds every view that HomeFragment uses in the inflated source view, stores each one in a field
 * of the fragment, and wires seven clickable views to the fragment's single onClick(View). A
 * lookup fails with an exception when its id is missing or the view has a different type, so the
 * layout and the fields must stay in step. The binding keeps the fragment and the clickable views
 * until unbind runs. unbind must be called once, during teardown, to null the fields and detach
 * the listeners, and a second call throws.
 */
package com.norvotix.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound. unbind sets it to null, which is how a repeated unbind call is detected.
   */
  private HomeFragment target;

  /**
   * Kept only so unbind can remove the click listener; the same holds for the other View fields
   * below.
   */
  private View tvMoreAdvisersView;

  private View tvMoreCoursesView;

  private View tvMoreTeachersView;

  private View tvMoreLecturesView;

  private View llElectiveView;

  private View llMallView;

  private View tvNameView;

  @UiThread
  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException, naming the field in its message, if the
    // id is absent or the view is not of the requested class.
    target.convenientBannerBannerAct1 = Utils.findRequiredViewAsType(source, R.id.convenientBannerBannerAct1, "field 'convenientBannerBannerAct1'", ConvenientBanner.class);
    target.convenientBannerBannerAct2 = Utils.findRequiredViewAsType(source, R.id.convenientBannerBannerAct2, "field 'convenientBannerBannerAct2'", ConvenientBanner.class);
    target.convenientBannerBannerAct3 = Utils.findRequiredViewAsType(source, R.id.convenientBannerBannerAct3, "field 'convenientBannerBannerAct3'", ConvenientBanner.class);
    target.convenientBannerBannerAct4 = Utils.findRequiredViewAsType(source, R.id.convenientBannerBannerAct4, "field 'convenientBannerBannerAct4'", ConvenientBanner.class);
    // The layout ids are numbered recyclerView1 to recyclerView5 while the fields are named by
    // content, so this mapping alone decides which list shows what; reordering the ids changes it.
    target.rvModules = Utils.findRequiredViewAsType(source, R.id.recyclerView1, "field 'rvModules'", RecyclerView.class);
    target.rvAdvisers = Utils.findRequiredViewAsType(source, R.id.recyclerView2, "field 'rvAdvisers'", RecyclerView.class);
    target.rvCourses = Utils.findRequiredViewAsType(source, R.id.recyclerView3, "field 'rvCourses'", RecyclerView.class);
    target.rvTeachers = Utils.findRequiredViewAsType(source, R.id.recyclerView4, "field 'rvTeachers'", RecyclerView.class);
    target.rvLectures = Utils.findRequiredViewAsType(source, R.id.recyclerView5, "field 'rvLectures'", RecyclerView.class);
    // Clickable views are first looked up untyped, so the same View can be cast into the field and
    // also kept for unbind.
    view = Utils.findRequiredView(source, R.id.but1, "field 'tvMoreAdvisers' and method 'onClick'");
    target.tvMoreAdvisers = Utils.castView(view, R.id.but1, "field 'tvMoreAdvisers'", TextView.class);
    tvMoreAdvisersView = view;
    // Every listener forwards the clicked View, so the fragment's onClick must tell the seven
    // sources apart by id. The debouncing listener drops a click that follows a handled one too
    // quickly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.but2, "field 'tvMoreCourses' and method 'onClick'");
    target.tvMoreCourses = Utils.castView(view, R.id.but2, "field 'tvMoreCourses'", TextView.class);
    tvMoreCoursesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.but3, "field 'tvMoreTeachers' and method 'onClick'");
    target.tvMoreTeachers = Utils.castView(view, R.id.but3, "field 'tvMoreTeachers'", TextView.class);
    tvMoreTeachersView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.but4, "field 'tvMoreLectures' and method 'onClick'");
    target.tvMoreLectures = Utils.castView(view, R.id.but4, "field 'tvMoreLectures'", TextView.class);
    tvMoreLecturesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_home1, "field 'llElective' and method 'onClick'");
    target.llElective = Utils.castView(view, R.id.ll_home1, "field 'llElective'", LinearLayout.class);
    llElectiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_home2, "field 'llMall' and method 'onClick'");
    target.llMall = Utils.castView(view, R.id.ll_home2, "field 'llMall'", LinearLayout.class);
    llMallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_name, "field 'tvName' and method 'onClick'");
    target.tvName = Utils.castView(view, R.id.tv_name, "field 'tvName'", TextView.class);
    tvNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The image views get no listener and are only assigned.
    target.ivNoAdvisers = Utils.findRequiredViewAsType(source, R.id.img1, "field 'ivNoAdvisers'", ImageView.class);
    target.ivNoTeachers = Utils.findRequiredViewAsType(source, R.id.img2, "field 'ivNoTeachers'", ImageView.class);
    target.ivNoCourses = Utils.findRequiredViewAsType(source, R.id.img3, "field 'ivNoCourses'", ImageView.class);
    target.ivNoLectures = Utils.findRequiredViewAsType(source, R.id.img4, "field 'ivNoLectures'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying the field into a local before clearing it lets the rest of the method use the
    // fragment, while any later call sees null and throws.
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields stops it from holding the old view tree after teardown.
    target.convenientBannerBannerAct1 = null;
    target.convenientBannerBannerAct2 = null;
    target.convenientBannerBannerAct3 = null;
    target.convenientBannerBannerAct4 = null;
    target.rvModules = null;
    target.rvAdvisers = null;
    target.rvCourses = null;
    target.rvTeachers = null;
    target.rvLectures = null;
    target.tvMoreAdvisers = null;
    target.tvMoreCourses = null;
    target.tvMoreTeachers = null;
    target.tvMoreLectures = null;
    target.llElective = null;
    target.llMall = null;
    target.tvName = null;
    target.ivNoAdvisers = null;
    target.ivNoTeachers = null;
    target.ivNoCourses = null;
    target.ivNoLectures = null;

    // Listeners are removed before the references are dropped, so the views no longer point back
    // at the fragment.
    tvMoreAdvisersView.setOnClickListener(null);
    tvMoreAdvisersView = null;
    tvMoreCoursesView.setOnClickListener(null);
    tvMoreCoursesView = null;
    tvMoreTeachersView.setOnClickListener(null);
    tvMoreTeachersView = null;
    tvMoreLecturesView.setOnClickListener(null);
    tvMoreLecturesView = null;
    llElectiveView.setOnClickListener(null);
    llElectiveView = null;
    llMallView.setOnClickListener(null);
    llMallView = null;
    tvNameView.setOnClickListener(null);
    tvNameView = null;
  }
}
