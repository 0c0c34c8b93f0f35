/*
 * Requests one page of notices through the shared request client, using the lifecycle owner given
 * at construction.
 */
package com.norvotix.main.i.api;

import androidx.lifecycle.LifecycleOwner;

import com.norvotix.common.base.bean.BasePage;
import com.norvotix.common.base.bean.Notice;
import com.norvotix.common.base.mvp.BaseModel;
import com.norvotix.common.http.RequestClients;
import com.norvotix.common.params.RequestParams;
import io.reactivex.Observable;

public class NoticeApi extends BaseModel {

    public NoticeApi(LifecycleOwner lifecycleOwner) {
        super(lifecycleOwner);
    }

    /**
     * currPage, pageSize and clientType are all sent as integer params. requestPage maps the reply
     * into BasePage<Notice>, which NoticePresenter then checks for null or empty data.
     */
    public Observable<BasePage<Notice>> fetchNotices(int currPage, int pageSize, int clientType) {
        RequestParams params = new RequestParams();
        params.putInteger("currPage", currPage);
        params.putInteger("pageSize", pageSize);
        params.putInteger("clientType", clientType);
        return RequestClients.get().requestPage(getLifecycleOwner(), "/api-system/notices"
                , params, Notice.class);
    }
}
