package com.norvotix.elective.presenter;

import com.norvotix.common.base.bean.CourseDetail;
import com.norvotix.common.base.mvp.BasePresenter;
import com.norvotix.common.util.ToastUtil;
import com.norvotix.elective.model.CourseDetailApi;
import com.norvotix.elective.view.CourseDetailView;
import io.reactivex.functions.Consumer;


public class CourseDetailPresenter extends BasePresenter<CourseDetailApi, CourseDetailView> {
    @Override
    protected CourseDetailApi createModel() {
        return new CourseDetailApi(getLifecycleOwner());
    }

    /**
     * Requests the detail of one course class for one student; the loading state stays shown until
     * the detail has reached the view or the request has failed.
     */
    public void loadCourseDetail(long courseClassId, long studentId) {
        showLoading();
        getModel().fetchCourseDetail(courseClassId, studentId)
                .subscribe(new Consumer<CourseDetail>() {
                    @Override
                    public void accept(CourseDetail courseDetail) {
                        getView().onCourseDetail(courseDetail);
                        hideLoading();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        ToastUtil.showShortToast(throwable.getMessage());
                        hideLoading();
                    }
                });
    }
}
