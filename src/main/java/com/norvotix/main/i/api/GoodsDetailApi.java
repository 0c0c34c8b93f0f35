/*
 * Fetches a single goods item's detail by id, using the lifecycle owner given at construction.
 */
package com.norvotix.main.i.api;

import androidx.lifecycle.LifecycleOwner;

import com.norvotix.common.base.mvp.BaseModel;
import com.norvotix.common.http.RequestClients;
import com.norvotix.main.bean.GoodsDetail;
import io.reactivex.Observable;

public class GoodsDetailApi extends BaseModel {

    public GoodsDetailApi( LifecycleOwner lifecycleOwner) {
        super(lifecycleOwner);
    }

    public Observable<GoodsDetail> fetchGoodsDetail(long id) {
        // The long id fills the path, so 1001 gives "/api-course/goods/app/1001". asObject maps
        // the reply straight to GoodsDetail and sends no params.
        String url=String.format("/api-course/goods/app/%s",id);
        return RequestClients.get().asObject(getLifecycleOwner(), url
                ,GoodsDetail.class);
    }
}
