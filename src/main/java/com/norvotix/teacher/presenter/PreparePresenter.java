package com.norvotix.teacher.presenter;

import com.norvotix.common.net.response.BaseResponse;
import com.norvotix.teacher.bean.Prepare;
import com.norvotix.teacher.model.PrepareModel;
import com.norvotix.teacher.view.PrepareView;

import com.norvotix.common.base.mvp.BasePresenter;
import com.norvotix.common.util.ToastUtil;
import io.reactivex.functions.Consumer;

/**
 * Loads a lesson plan for display and saves an edited one through PrepareModel, reporting results
 * to PrepareView.
 */
public class PreparePresenter extends BasePresenter<PrepareModel, PrepareView> {
    @Override
    protected PrepareModel createModel() {
        return new PrepareModel(getLifecycleOwner());
    }

    /**
     * 获取教案信息
     */
    public void loadPrepare(String id) {
        getModel().getPrepare(id).subscribe(new Consumer<Prepare>() {
            @Override
            public void accept(Prepare prepare) {
                // The parsed Prepare goes straight to showPrepare without loading being shown.
                getView().showPrepare(prepare);
            }
        });
    }

    public void savePrepare(Prepare prepare) {
        getModel().savePrepare(prepare).subscribe(new Consumer<BaseResponse>() {
            @Override
            public void accept(BaseResponse response) {
                // The raw BaseResponse is passed on, so the view decides what counts as success.
                getView().onPrepareSaved(response);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable e) {
                // On failure the loading indicator is hidden and the error message shown as a
                // short toast; the view gets no callback.
                hideLoading();
                ToastUtil.showShortToast(e.getMessage());
            }
        });
    }


}
