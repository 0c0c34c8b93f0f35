/*
 * Drives the mall screen by loading banners and a page of mall items separately from BannerMallApi
 * and sending each to MallView. Each call reports an empty result through showError with its own
 * tag, "fromBanner" or "fromMall", so one view method serves both sources. Only the mall load
 * shows and hides the loading indicator.
 */
package com.norvotix.main.i.presenter;

import com.norvotix.common.base.bean.Banner;
import com.norvotix.common.base.bean.BasePage;
import com.norvotix.common.base.bean.Mall;
import com.norvotix.common.base.mvp.BasePresenter;
import com.norvotix.common.util.CheckUtil;
import com.norvotix.main.i.api.BannerMallApi;
import com.norvotix.main.mvp.view.MallView;

import java.util.List;
import io.reactivex.functions.Consumer;

public class BannerMallPresenter extends BasePresenter<BannerMallApi, MallView> {


    @Override
    protected BannerMallApi createModel() {
        return new BannerMallApi(getLifecycleOwner());
    }

    public void loadBanners(long studentId) {
        getModel().fetchBanners(studentId).subscribe(new Consumer<List<Banner>>() {
            @Override
            public void accept(List<Banner> banners) {
                // An empty banner list goes to showError("fromBanner") instead of showBanners, and
                // no loading state is touched.
                if (CheckUtil.isCollectionNotEmpty(banners)) {
                    getView().showBanners(banners);
                } else {
                    getView().showError("fromBanner");
                }
            }
        });
    }

    public void loadMalls(int currPage, int pageSize, long studentId) {
        showLoading();
        // showLoading comes before the request, so each branch below must clear it.
        getModel().fetchMalls(currPage, pageSize, studentId).subscribe(new Consumer<BasePage<Mall>>() {
            @Override
            public void accept(BasePage<Mall> mallBasePage) {
                // Malls use the "fromMall" tag. Loading is hidden whether or not the page has data.
                if (mallBasePage != null && CheckUtil.isCollectionNotEmpty(mallBasePage.data)) {
                    // A page counts as data only when it is non-null and its data list is not
                    // empty. The view is updated before loading is hidden.
                    getView().showMalls(mallBasePage);
                    hideLoading();
                } else {
                    getView().showError("fromMall");
                    hideLoading();
                }
            }
        });
    }
}
