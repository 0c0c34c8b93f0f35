/*
 * A fragment that inflates fragment_notification and does nothing else: initData is empty and
 * createPresenter returns null, so it runs without a presenter.
 */
package com.norvotix.main;

import com.norvotix.common.base.BaseMvpFragment;
import com.norvotix.common.base.mvp.BasePresenter;

public class NotificationFragment extends BaseMvpFragment {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_notification;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }
}
