/*
 * Binds SearchActivity's search view, cancel text and history layout from the inflated layout. It
 * wires clicks on the cancel text and on the clear-history icon to the activity. A missing or
 * mistyped required view makes the lookup throw, and the quoted description names what was
 * expected. unbind clears the fields and detaches both listeners through the stored views.
 */
package com.norvotix.main;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.SearchView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvotix.main.widget.AutoFlowLayout;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  /**
   * The clicked views are kept here so that unbind can remove their listeners.
   */
  private View tvSearchCancelView;

  private View clearHistoryView;

  @UiThread
  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    target.searchView = Utils.findRequiredViewAsType(source, R.id.searchView, "field 'searchView'", SearchView.class);
    view = Utils.findRequiredView(source, R.id.tv_search_cancel, "field 'tvSearchCancel' and method 'onClick'");
    target.tvSearchCancel = Utils.castView(view, R.id.tv_search_cancel, "field 'tvSearchCancel'", TextView.class);
    tvSearchCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.aflSearchHistory = Utils.findRequiredViewAsType(source, R.id.afl_search_history, "field 'aflSearchHistory'", AutoFlowLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_clear_history, "method 'onClick' and method 'onClick'");
    clearHistoryView = view;
    // A tap on the clear icon calls both of the activity's onClick handlers: the one taking a View
    // first, then the one with no arguments.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchActivity target = this.target;
    // target is set to null on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchView = null;
    target.tvSearchCancel = null;
    target.aflSearchHistory = null;

    tvSearchCancelView.setOnClickListener(null);
    tvSearchCancelView = null;
    clearHistoryView.setOnClickListener(null);
    clearHistoryView = null;
  }
}
