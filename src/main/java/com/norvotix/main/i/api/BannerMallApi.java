/*
 * Supplies the two data sources of the mall screen: the goods banners for a student and a paged
 * list of mall items. Both calls go through the shared request client with the lifecycle owner
 * given at construction. Each returns an Observable for BannerMallPresenter to subscribe to.
 */
package com.norvotix.main.i.api;

import androidx.lifecycle.LifecycleOwner;

import com.norvotix.common.base.bean.Banner;
import com.norvotix.common.base.bean.BasePage;
import com.norvotix.common.base.bean.Mall;
import com.norvotix.common.base.mvp.BaseModel;
import com.norvotix.common.http.RequestClients;
import com.norvotix.common.params.RequestParams;

import java.util.List;
import io.reactivex.Observable;

public class BannerMallApi extends BaseModel {

    public BannerMallApi(LifecycleOwner lifecycleOwner) {
        super(lifecycleOwner);
    }

    /**
     * 获取商城Banner
     */
    public Observable<List<Banner>> fetchBanners(long studentId) {
        // The student id and the fixed segment "goods" both go into the path, so studentId 7 gives
        // "/api-system/banners/app/student/7/goods". asList maps the reply to a List<Banner>.
        String url = String.format("/api-system/banners/app/student/%s/%s", studentId, "goods");
        return RequestClients.get().asList(getLifecycleOwner(), url
                , Banner.class);
    }

    /**
     * Unlike the banner call, paging and the student id travel as named params, and requestPage
     * wraps the reply in BasePage<Mall>.
     */
    public Observable<BasePage<Mall>> fetchMalls(int currPage, int pageSize, long studentId) {
        RequestParams params = new RequestParams();
        params.putInteger("currPage", currPage);
        params.putInteger("pageSize", pageSize);
        params.putLong("studentId", studentId);
        return RequestClients.get().requestPage(getLifecycleOwner(), "/api-course/goods/app", params
                , Mall.class);

    }

}
