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
     * Takes an int course id, whereas CourseDetailPresenter takes a long course id plus a class
     * id; the result goes straight to the view.
     */
    public void loadCourseInfo(int courseId) {
        getModel().fetchCourseInfo(courseId).subscribe(new Consumer<CourseInfo>() {
            @Override
            public void accept(CourseInfo courseDetail) {
                getView().onCourseInfo(courseDetail);
            }
        });
    }
}
