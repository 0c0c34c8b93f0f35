/*
 * Fragment base that wraps each subclass layout inside layout_base's fl_content container and
 * binds ButterKnife to the wrapper root. It runs initData once per created view, or only on the
 * first resume when isLazyLoad returns true. When the view is destroyed it unbinds and detaches
 * every view in the tree; the other lifecycle callbacks only log.
 */
package com.norvotix.common.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.norvotix.common.R;
import com.orhanobut.logger.Logger;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class BaseFragment extends Fragment {

  protected Context context;
  private Unbinder unbinder;
  private ViewStub loadingStub;
  private View rootView;
  /**
   * Only read in lazy mode and never reset, so a lazy fragment runs initData once per fragment
   * instance, even if its view is rebuilt.
   */
  private boolean firstLoad = true;

  protected abstract int getLayoutId();

  /**
   * 懒加载方式，此为false则无需懒加载
   */
  protected boolean isLazyLoad() {
    return false;
  }

  private void clearViews(ViewGroup viewGroup) {
    int count = viewGroup.getChildCount();
    // Walk backwards so removing a child does not shift the ones still to visit
    for (int i = count - 1; i >= 0; i--) {
      View view = viewGroup.getChildAt(i);
      // Each child is detached before recursing, so a nested group is emptied after it has left
      // its parent.
      viewGroup.removeView(view);
      if (view instanceof ViewGroup) {
        clearViews((ViewGroup) view);
      }
    }
  }

  protected void hideStub() {
    if (loadingStub != null) {
      loadingStub.setVisibility(View.GONE);
    }
  }

  protected void finishRefreshing(SmartRefreshLayout smartRefreshLayout) {
    if (smartRefreshLayout == null) return;
    smartRefreshLayout.finishLoadMore();
    smartRefreshLayout.finishRefresh();
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    context = getActivity();
  }

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    rootView = inflater.inflate(R.layout.layout_base, container, false);
    ViewGroup frameLayout = rootView.findViewById(R.id.fl_content);
    // Inflated with a null parent, so the layout_ attributes on the subclass layout's root are not
    // applied.
    frameLayout.addView(getLayoutInflater().inflate(getLayoutId(),null));
    // Binding to rootView lets subclass fields find views inside the wrapped layout as well as in
    // layout_base.
    unbinder = ButterKnife.bind(this, rootView);
    return rootView;
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    if (!isLazyLoad()) {
      // Non-lazy fragments call initData each time the view is created, including when the view is
      // rebuilt later.
      initData();
      Logger.d("BaseFragment===" + this.getClass().getSimpleName() + " onViewCreated ");
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    if (isLazyLoad() && firstLoad) {
      initData();
      firstLoad = false;
    }
    Logger.d("BaseFragment===" + this.getClass().getSimpleName() + " onResume ");
  }

  @Override
  public void onPause() {
    super.onPause();
    Logger.d("BaseFragment===" + this.getClass().getSimpleName() + " onPause ");
  }

  @Override
  public void onStop() {
    super.onStop();
    Logger.d("BaseFragment===" + this.getClass().getSimpleName() + " onStop ");
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    if (unbinder != null) {
      unbinder.unbind();
    }
    if (rootView != null) {
      // Unbinds before clearing, so no bound field keeps pointing at views that are being
      // detached.
      clearViews((ViewGroup) rootView);
    }
    rootView = null;
    Logger.d("BaseFragment===" + this.getClass().getSimpleName() + " onDestroyView ");
  }

  @Override
  public void onDetach() {
    super.onDetach();
    Logger.d("BaseFragment===" + this.getClass().getSimpleName() + " onDetach ");
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    Logger.d("BaseFragment===" + this.getClass().getSimpleName() + " onDestroy ");
  }

  protected abstract void initData();
}
