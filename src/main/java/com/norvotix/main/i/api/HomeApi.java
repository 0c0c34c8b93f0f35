/*
 * Provides the home screen's three requests: the index data for one student, the shop URL as a
 * plain string, and the list of all students. All of them use the shared request client and the
 * lifecycle owner passed to the constructor.
 */
package com.norvotix.main.i.api;

import androidx.lifecycle.LifecycleOwner;

import com.norvotix.common.base.bean.Student;
import com.norvotix.common.base.mvp.BaseModel;
import com.norvotix.common.http.RequestClients;
import com.norvotix.main.bean.HomeBean;

import java.util.List;
import io.reactivex.Observable;

public class HomeApi extends BaseModel {


    public HomeApi(LifecycleOwner lifecycleOwner) {
        super(lifecycleOwner);
    }

    /**
     * 获取首页数据
     */
    public Observable<HomeBean> fetchHome(String studentId) {
        // studentId is a String here and is formatted as is, so "12" gives
        // "/api-system/app/index/12" and a null id gives ".../index/null".
        String url = String.format("/api-system/app/index/%s", studentId);
        return RequestClients.get().request(getLifecycleOwner(),
                url, null
                , HomeBean.class);
    }


    /**
     * 获取商城url
     */
    public Observable<String> fetchShopUrl() {
        // asObject with String.class returns the reply as a bare String rather than a bean.
        return RequestClients.get().asObject(getLifecycleOwner(),
                "/api-user/app-user/shop-url", String.class);
    }


    /**
     * 获得所有学员列表
     */
    public Observable<List<Student>> fetchStudents() {
        return RequestClients.get()
                .asList(getLifecycleOwner(), "/api-user/app-user/simple/students"
                        , Student.class);
    }
}
