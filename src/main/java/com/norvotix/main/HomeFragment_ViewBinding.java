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

/**
 * Binds twenty views of the HomeFragment layout to the fragment's fields and sends clicks on seven
 * of them to target.onClick(View). One instance covers one bind and one unbind.
 */
public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  /**
   * Clickable views are held here as well as in the target's fields, so unbind can still remove
   * their listeners after those fields are nulled.
   */
  private View but1View;

  private View but2View;

  private View but3View;

  private View but4View;

  private View llHome1View;

  private View llHome2View;

  private View tvNameView;

  /**
   * Every lookup is required. A missing id or a view of the wrong type throws while binding, so
   * the layout must contain all twenty views.
   */
  @UiThread
  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    View view;
    target.convenientBannerBannerAct1 = Utils.findRequiredViewAsType(source, R.id.convenientBannerBannerAct1, "field 'convenientBannerBannerAct1'", ConvenientBanner.class);
    target.convenientBannerBannerAct2 = Utils.findRequiredViewAsType(source, R.id.convenientBannerBannerAct2, "field 'convenientBannerBannerAct2'", ConvenientBanner.class);
    target.convenientBannerBannerAct3 = Utils.findRequiredViewAsType(source, R.id.convenientBannerBannerAct3, "field 'convenientBannerBannerAct3'", ConvenientBanner.class);
    target.convenientBannerBannerAct4 = Utils.findRequiredViewAsType(source, R.id.convenientBannerBannerAct4, "field 'convenientBannerBannerAct4'", ConvenientBanner.class);
    target.recyclerView1 = Utils.findRequiredViewAsType(source, R.id.recyclerView1, "field 'recyclerView1'", RecyclerView.class);
    target.recyclerView2 = Utils.findRequiredViewAsType(source, R.id.recyclerView2, "field 'recyclerView2'", RecyclerView.class);
    target.recyclerView3 = Utils.findRequiredViewAsType(source, R.id.recyclerView3, "field 'recyclerView3'", RecyclerView.class);
    target.recyclerView4 = Utils.findRequiredViewAsType(source, R.id.recyclerView4, "field 'recyclerView4'", RecyclerView.class);
    target.recyclerView5 = Utils.findRequiredViewAsType(source, R.id.recyclerView5, "field 'recyclerView5'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.but1, "field 'but1' and method 'onClick'");
    target.but1 = Utils.castView(view, R.id.but1, "field 'but1'", TextView.class);
    // The shared local is stored before the listener is attached, so unbind can reach each
    // clickable view.
    but1View = view;
    // The debouncing listener ignores a repeated click that arrives before the previous one has
    // been handled, so a double tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All seven listeners pass the clicked view to the same method, which has to tell them
        // apart by the view's id.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.but2, "field 'but2' and method 'onClick'");
    target.but2 = Utils.castView(view, R.id.but2, "field 'but2'", TextView.class);
    but2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.but3, "field 'but3' and method 'onClick'");
    target.but3 = Utils.castView(view, R.id.but3, "field 'but3'", TextView.class);
    but3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.but4, "field 'but4' and method 'onClick'");
    target.but4 = Utils.castView(view, R.id.but4, "field 'but4'", TextView.class);
    but4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_home1, "field 'llHome1' and method 'onClick'");
    target.llHome1 = Utils.castView(view, R.id.ll_home1, "field 'llHome1'", LinearLayout.class);
    llHome1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_home2, "field 'llHome2' and method 'onClick'");
    target.llHome2 = Utils.castView(view, R.id.ll_home2, "field 'llHome2'", LinearLayout.class);
    llHome2View = view;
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
    target.img1 = Utils.findRequiredViewAsType(source, R.id.img1, "field 'img1'", ImageView.class);
    target.img2 = Utils.findRequiredViewAsType(source, R.id.img2, "field 'img2'", ImageView.class);
    target.img3 = Utils.findRequiredViewAsType(source, R.id.img3, "field 'img3'", ImageView.class);
    target.img4 = Utils.findRequiredViewAsType(source, R.id.img4, "field 'img4'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is read and then cleared, so a second unbind throws instead of running twice.
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields lets the fragment outlive its view hierarchy without keeping
    // the old views.
    target.convenientBannerBannerAct1 = null;
    target.convenientBannerBannerAct2 = null;
    target.convenientBannerBannerAct3 = null;
    target.convenientBannerBannerAct4 = null;
    target.recyclerView1 = null;
    target.recyclerView2 = null;
    target.recyclerView3 = null;
    target.recyclerView4 = null;
    target.recyclerView5 = null;
    target.but1 = null;
    target.but2 = null;
    target.but3 = null;
    target.but4 = null;
    target.llHome1 = null;
    target.llHome2 = null;
    target.tvName = null;
    target.img1 = null;
    target.img2 = null;
    target.img3 = null;
    target.img4 = null;

    // Removing the listeners stops these views from referring back to the fragment.
    but1View.setOnClickListener(null);
    but1View = null;
    but2View.setOnClickListener(null);
    but2View = null;
    but3View.setOnClickListener(null);
    but3View = null;
    but4View.setOnClickListener(null);
    but4View = null;
    llHome1View.setOnClickListener(null);
    llHome1View = null;
    llHome2View.setOnClickListener(null);
    llHome2View = null;
    tvNameView.setOnClickListener(null);
    tvNameView = null;
  }
}
