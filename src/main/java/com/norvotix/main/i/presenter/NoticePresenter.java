/*
 * Loads a page of notices for a client type and shows it, an empty-state error, or a toast.
 * Loading is shown before the request and hidden on every path, success or failure.
 */
package com.norvotix.main.i.presenter;

import com.norvotix.common.base.bean.BasePage;
import com.norvotix.common.base.bean.Notice;
import com.norvotix.common.base.mvp.BasePresenter;
import com.norvotix.common.util.CheckUtil;
import com.norvotix.common.util.ToastUtil;
import com.norvotix.main.i.api.NoticeApi;
import com.norvotix.main.mvp.view.NoticeView;
import io.reactivex.functions.Consumer;

/**
 * 数据展示Presenter
 *
 */
public class NoticePresenter extends BasePresenter<NoticeApi, NoticeView> {


    @Override
    protected NoticeApi createModel() {
        return new NoticeApi(getLifecycleOwner());
    }

    /**
     * 加载公告
     */
    public void loadNotices(int currPage, int pageSize
            , int clientType) {
        showLoading();
        getModel().fetchNotices(currPage, pageSize, clientType).subscribe(new Consumer<BasePage<Notice>>() {
            @Override
            public void accept(BasePage<Notice> basePage) {
                // A null page and a page with an empty data list both lead to showError(null).
                // hideLoading sits after the if, so both branches share it.
                if (CheckUtil.isNotNull(basePage) && CheckUtil.isCollectionNotEmpty(basePage.data)) {
                    getView().showNotices(basePage);
                } else {
                    getView().showError(null);
                }
                hideLoading();
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                // A failure is shown as a short toast only when the throwable's message is
                // non-empty, so an empty message shows nothing. hideLoading runs in both cases.
                String message = throwable.getMessage();
                if (CheckUtil.isNotEmptyString(message)) {
                    ToastUtil.showShortToast(message);
                }
                hideLoading();
            }
        });
    }
}
