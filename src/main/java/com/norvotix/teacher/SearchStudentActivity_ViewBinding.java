/*
 * Binds SearchStudentActivity's search field and result list from the source view, and sends
 * clicks on the cancel text to its no-argument onClick. unbind clears both fields, removes the
 * cancel listener, and throws if the bindings were already cleared.
 */
package com.norvotix.teacher;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SearchStudentActivity_ViewBinding implements Unbinder {
  private SearchStudentActivity target;

  private View searchCancelView;

  @UiThread
  public SearchStudentActivity_ViewBinding(final SearchStudentActivity target, View source) {
    this.target = target;

    View view;
    target.searchView = Utils.findRequiredViewAsType(source, R.id.searchView, "field 'searchView'", SearchView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // The cancel text is bound only for clicks. It is kept here, not on the activity, so unbind
    // can detach its listener.
    view = Utils.findRequiredView(source, R.id.tv_search_cancel, "method 'onClick'");
    searchCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchStudentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchView = null;
    target.recyclerView = null;

    searchCancelView.setOnClickListener(null);
    searchCancelView = null;
  }
}
