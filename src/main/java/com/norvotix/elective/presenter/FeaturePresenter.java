package com.norvotix.elective.presenter;

import com.norvotix.common.base.bean.BasePage;
import com.norvotix.common.base.mvp.BasePresenter;
import com.norvotix.common.util.CheckUtil;
import com.norvotix.elective.bean.Feature;
import com.norvotix.elective.model.FeatureListApi;
import com.norvotix.elective.view.FeatureListView;

import com.orhanobut.logger.Logger;
import io.reactivex.functions.Consumer;

/**
 * 精品课列表
 */
public class FeaturePresenter extends BasePresenter<FeatureListApi, FeatureListView> {

    @Override
    protected FeatureListApi createModel() {
        return new FeatureListApi(getLifecycleOwner());
    }

    /**
     * Loads one page of featured courses for a keyword and student; loading is hidden first on
     * either outcome.
     */
    public void loadFeatures(int page, int pageSize, String keyword, long studentId) {
        showLoading();
        getModel().fetchFeatureList(page, pageSize, keyword, studentId)
                .subscribe(new Consumer<BasePage<Feature>>() {
                    @Override
                    public void accept(BasePage<Feature> featureBasePage) {
                        hideLoading();
                        // A null page and a page with an empty data list are treated alike: the
                        // view gets onComplete with null instead of the page.
                        if (CheckUtil.isNotNull(featureBasePage) && CheckUtil.isCollectionNotEmpty(featureBasePage.data)) {
                            getView().onFeatureList(featureBasePage);
                        } else {
                            getView().onComplete(null);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        Logger.d("requestFeaturedData == " + throwable.getMessage());
                        hideLoading();
                    }
                });
    }
}
