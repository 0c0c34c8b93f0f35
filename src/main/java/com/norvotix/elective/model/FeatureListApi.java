/*
 * Pages through featured courses matching courseName for one student, returning a BasePage of
 * Feature.
 */
package com.norvotix.elective.model;

import androidx.lifecycle.LifecycleOwner;

import com.norvotix.common.base.bean.BasePage;
import com.norvotix.common.base.mvp.BaseModel;
import com.norvotix.common.http.RequestClients;
import com.norvotix.common.params.RequestParams;
import com.norvotix.elective.bean.Feature;
import io.reactivex.Observable;

public class FeatureListApi extends BaseModel {

    public FeatureListApi(LifecycleOwner owner) {
        super(owner);
    }

    /**
     * 精选课程 - 分页查询
     */
    public Observable<BasePage<Feature>> fetchFeatureList(int currPage, int pageSize, String courseName, long studentId) {
        RequestParams params = new RequestParams();
        params.putInteger("currPage", currPage);
        params.putInteger("pageSize", pageSize);
        params.putString("courseName", courseName);
        // studentId is put with putLong because it is a long, unlike the three other values.
        params.putLong("studentId", studentId);
        // Each Feature in the returned page has a selectCourseId that FeatureDetailApi takes for
        // its detail lookup.
        return RequestClients.get().requestPage(getLifecycleOwner(), "/api-system/select-courses/app", params, Feature.class);
    }
}
