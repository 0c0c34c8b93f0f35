/*
 * Pages through honorary advisers filtered by adviserName, returning a BasePage of Honorary.
 */
package com.norvotix.elective.model;

import androidx.lifecycle.LifecycleOwner;

import com.norvotix.common.base.bean.BasePage;
import com.norvotix.common.base.mvp.BaseModel;
import com.norvotix.common.http.RequestClients;
import com.norvotix.common.params.RequestParams;
import com.norvotix.elective.bean.Honorary;
import io.reactivex.Observable;

public class HonoraryListApi extends BaseModel {

    public HonoraryListApi(LifecycleOwner owner) {
        super(owner);
    }

    /**
     * 名誉顾问 - 分页查询
     */
    public Observable<BasePage<Honorary>> fetchHonoraryList(int currPage, int pageSize, String adviserName) {
        RequestParams params = new RequestParams();
        params.putInteger("currPage", currPage);
        params.putInteger("pageSize", pageSize);
        params.putString("adviserName", adviserName);
        // The plural honor-advisers path serves the list, and each Honorary's honorAdviserId feeds
        // HonoraryDetailApi.
        return RequestClients.get().requestPage(getLifecycleOwner(), "/api-system/honor-advisers/app", params, Honorary.class);
    }
}
