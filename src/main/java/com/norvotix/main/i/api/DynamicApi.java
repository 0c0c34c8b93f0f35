/*
 * Wraps three requests behind the dynamic feed screen: a paged feed filtered by type, a like
 * action, and the simple module list. Each method builds its own path and passes the lifecycle
 * owner from construction to the shared request client.
 */
package com.norvotix.main.i.api;

import androidx.lifecycle.LifecycleOwner;

import com.norvotix.common.base.mvp.BaseModel;
import com.norvotix.common.http.RequestClients;
import com.norvotix.common.net.response.BaseResponse;
import com.norvotix.main.bean.DynamicBean;
import com.norvotix.main.bean.ModuleBean;

import java.util.List;
import io.reactivex.Observable;

public class DynamicApi extends BaseModel {


    public DynamicApi(LifecycleOwner lifecycleOwner) {
        super(lifecycleOwner);
    }


    /**
     * 分页获取动态，type为0时不限类型
     */
    public Observable<DynamicBean> fetchDynamics(int type, int currPage, int pageSize) {
        // Type and paging are written into the query string rather than into params. Type 0
        // becomes an empty value, so type 0, page 1, size 10 gives
        // "?type=&currPage=1&pageSize=10", while type 3 gives "?type=3&currPage=1&pageSize=10".
        String url = 0 == type ? String.format("/api-system/dynamics/app?type=%s&currPage=%s&pageSize=%s", "", currPage, pageSize) :
                String.format("/api-system/dynamics/app?type=%s&currPage=%s&pageSize=%s", type, currPage, pageSize);
        return RequestClients.get().request(getLifecycleOwner(),
                url, null
                , DynamicBean.class);

    }

    /**
     * 点赞动态
     */
    public Observable<BaseResponse> likeDynamic(int dynamicId, int studentId) {
        String url = String.format("/api-system/dynamic/%s/like/%s", dynamicId, studentId);
        // Both ids go into the path, so dynamic 5 and student 9 give
        // "/api-system/dynamic/5/like/9". This is the only call in these files sent through
        // RequestClients.post().
        return RequestClients.post().request(getLifecycleOwner(), url, null, BaseResponse.class);
    }

    /**
     * 获得简单的模块列表
     */
    public Observable<List<ModuleBean>> fetchModules() {
        return RequestClients.get().requestList(getLifecycleOwner(), "/api-system/modules/simple"
                , null, ModuleBean.class);
    }
}
