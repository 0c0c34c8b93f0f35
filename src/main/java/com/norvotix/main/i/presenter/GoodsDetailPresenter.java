/*
 * Loads one goods item's detail and shows it, turning loading on before the request and off after
 * the result.
 */
package com.norvotix.main.i.presenter;

import com.norvotix.common.base.mvp.BasePresenter;
import com.norvotix.main.i.api.GoodsDetailApi;
import com.norvotix.main.mvp.view.GoodsDetailView;

public class GoodsDetailPresenter extends BasePresenter<GoodsDetailApi, GoodsDetailView> {

    @Override
    protected GoodsDetailApi createModel() {
        return new GoodsDetailApi(getLifecycleOwner());
    }

    public void loadGoodsDetail(long id) {
        showLoading();
        getModel().fetchGoodsDetail( id).subscribe(detail -> {
            // The view is updated first and loading is hidden second, the reverse of the order in
            // ActivityDetailPresenter.
            getView().showGoodsDetail(detail);
            hideLoading();
        });
    }
}
