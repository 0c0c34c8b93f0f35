/*
 * Loads one honorary adviser's detail by its id.
 */
package com.norvotix.elective.model;

import androidx.lifecycle.LifecycleOwner;

import com.norvotix.common.base.mvp.BaseModel;
import com.norvotix.common.http.RequestClients;
import com.norvotix.elective.bean.HonoraryDetail;
import io.reactivex.Observable;

public class HonoraryDetailApi extends BaseModel {

    public HonoraryDetailApi(LifecycleOwner owner) {
        super(owner);
    }

    /**
     * 名誉顾问 - 详情
     */
    public Observable<HonoraryDetail> fetchHonoraryDetail(int honorAdviserId) {
        // The id goes into the path, so honorAdviserId 4 gives /api-system/honor-adviser/app/4; no
        // parameters are sent.
        String url = String.format("/api-system/honor-adviser/app/%s", honorAdviserId);
        return RequestClients.get().request(getLifecycleOwner(), url, null, HonoraryDetail.class);
    }
}
