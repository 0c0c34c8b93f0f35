/*
 * Requests a page of top teachers, optionally narrowed by name, using the lifecycle owner given at
 * construction.
 */
package com.norvotix.main.i.api;

import androidx.lifecycle.LifecycleOwner;

import com.norvotix.common.base.bean.PageTeacher;
import com.norvotix.common.base.mvp.BaseModel;
import com.norvotix.common.http.RequestClients;
import com.norvotix.common.params.RequestParams;
import io.reactivex.Observable;

public class TeacherApi extends BaseModel {

    public TeacherApi( LifecycleOwner lifecycleOwner) {
        super(lifecycleOwner);
    }

    public Observable<PageTeacher> fetchTopTeachers(int currPage, int pageSize, String teacherName) {
        RequestParams params = new RequestParams();
        params.putInteger("currPage", currPage);
        params.putInteger("pageSize", pageSize);
        params.putString("teacherName", teacherName);
        // Unlike the other paged calls, this one uses request with PageTeacher.class, so the
        // paging wrapper is PageTeacher itself rather than BasePage. teacherName is put as given.
        return RequestClients.get().request(getLifecycleOwner(), "/api-system/top-teachers/app"
                , params, PageTeacher.class);
    }
}
