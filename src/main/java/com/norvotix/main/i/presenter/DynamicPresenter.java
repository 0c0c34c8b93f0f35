/*
 * Connects DynamicView to DynamicApi for three actions: loading a page of feed items, liking an
 * item, and listing modules. The feed load and the like show loading first and hide it in both the
 * success and error consumers, logging errors through Logger. The module load uses neither loading
 * nor an error consumer. Empty or missing feed data is reported with showError(null).
 */
package com.norvotix.main.i.presenter;

import com.norvotix.common.base.mvp.BasePresenter;
import com.norvotix.common.net.response.BaseResponse;
import com.norvotix.common.util.CheckUtil;
import com.norvotix.main.bean.DynamicBean;
import com.norvotix.main.bean.ModuleBean;
import com.norvotix.main.i.api.DynamicApi;
import com.norvotix.main.mvp.view.DynamicView;

import java.util.List;
import com.orhanobut.logger.Logger;
import io.reactivex.functions.Consumer;

/**
 * 动态展示Presenter
 *
 */
public class DynamicPresenter extends BasePresenter<DynamicApi, DynamicView> {


    @Override
    protected DynamicApi createModel() {
        return new DynamicApi(getLifecycleOwner());
    }

    /**
     * 加载动态
     */
    public void loadDynamics(int type, int currPage, int pageSize) {
        showLoading();
        getModel().fetchDynamics( type, currPage, pageSize).subscribe(new Consumer<DynamicBean>() {
            @Override
            public void accept(DynamicBean dynamicBean) {
                // Success needs a non-null DynamicBean whose getData() list is non-empty.
                // Otherwise the view gets showError(null), and in both cases hideLoading follows
                // the view call.
                if (CheckUtil.isNotNull(dynamicBean)&&CheckUtil.isCollectionNotEmpty(dynamicBean.getData())){
                    // Loading is hidden after the list has been shown.
                    getView().showDynamics(dynamicBean);
                    hideLoading();
                }else{
                    getView().showError(null);
                    hideLoading();
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                // The error is logged only and the view is not told, but hideLoading still runs so
                // the indicator does not stay up.
                Logger.e("throwable = " , throwable);
                hideLoading();
            }
        });
    }




    /**
     * 点赞
     */
    public void likeDynamic(int dynamicId,int studentId) {
        showLoading();
        getModel().likeDynamic(dynamicId,studentId).subscribe(new Consumer<BaseResponse>() {
            @Override
            public void accept(BaseResponse response) {
                // The raw BaseResponse is handed to the view unchecked, so showResponse decides
                // whether the like succeeded.
                getView().showResponse(response);
                hideLoading();
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                Logger.e("throwable = " , throwable);
                hideLoading();
            }
        });
    }


    /**
     * 获得简单的模块列表
     */
    public void loadModules() {
        // Modules go to the view as received, with no null or empty check and no loading state.
        getModel().fetchModules().subscribe( new Consumer<List<ModuleBean>>() {
            @Override
            public void accept(List<ModuleBean> modules) {
                getView().showModules(modules);
            }
        });
    }
}
