/*
 * Loads a class summary for display and saves an edited one through SummaryModel, reporting
 * results to SummaryView.
 */
package com.norvotix.teacher.presenter;

import com.norvotix.common.base.mvp.BasePresenter;
import com.norvotix.common.net.response.BaseResponse;
import com.norvotix.common.util.ToastUtil;
import com.norvotix.teacher.bean.Summary;
import com.norvotix.teacher.model.SummaryModel;
import com.norvotix.teacher.view.SummaryView;
import io.reactivex.functions.Consumer;


public class SummaryPresenter extends BasePresenter<SummaryModel, SummaryView> {

    @Override
    protected SummaryModel createModel() {
        return new SummaryModel(getLifecycleOwner());
    }

    /**
     * 获取课堂总结
     */
    public void loadSummary(String id) {
        getModel().getSummary(id).subscribe(new Consumer<Summary>() {
            @Override
            public void accept(Summary response) {
                // The parsed Summary goes straight to showSummary without loading being shown.
                getView().showSummary(response);
            }
        });
    }

    public void saveSummary(Summary summary) {
        getModel().saveSummary(summary).subscribe(new Consumer<BaseResponse>() {
            @Override
            public void accept(BaseResponse  response) {
                // The raw BaseResponse is passed on, so the view decides what counts as success.
                getView().onSummarySaved(response);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable e) {
                // On failure loading is hidden and the message toasted; onSummarySaved is not
                // called.
                hideLoading();
                ToastUtil.showShortToast(e.getMessage());
            }
        });
    }

}
