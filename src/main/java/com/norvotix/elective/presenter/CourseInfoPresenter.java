package com.norvotix.elective.presenter;

import com.norvotix.common.base.bean.CourseInfo;
import com.norvotix.common.base.mvp.BasePresenter;
import com.norvotix.elective.model.CourseInfoApi;
import com.norvotix.elective.view.CourseInfoView;
import io.reactivex.functions.Consumer;


public class CourseInfoPresenter extends BasePresenter<CourseInfoApi, CourseInfoView> {

    @Override
    protected CourseInfoApi createModel() {
        return new CourseInfoApi(getLifecycleOwner());
    }

    /**
     * Takes an int lecture id, whereas CourseDetailPresenter takes a long course class id plus a
     * student id; the result goes straight to the view.
     */
    public void loadCourseInfo(int lectureId) {
        getModel().fetchCourseInfo(lectureId).subscribe(new Consumer<CourseInfo>() {
            @Override
            public void accept(CourseInfo info) {
                getView().onCourseInfo(info);
            }
        });
    }
}
