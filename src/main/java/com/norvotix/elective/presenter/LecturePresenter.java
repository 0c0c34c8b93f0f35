package com.norvotix.elective.presenter;

import com.norvotix.common.base.bean.BasePage;
import com.norvotix.common.base.bean.FamousCourse;
import com.norvotix.common.base.mvp.BasePresenter;
import com.norvotix.elective.model.FamousCourseListApi;
import com.norvotix.elective.view.FamousCourseListView;
import io.reactivex.functions.Consumer;


public class LecturePresenter extends BasePresenter<FamousCourseListApi, FamousCourseListView> {
    @Override
    protected FamousCourseListApi createModel() {
        return new FamousCourseListApi(getLifecycleOwner());
    }

    /**
     * Loads one page of famous courses for a keyword and page size; the page goes straight to
     * onFamousCourses, with no loading state or empty check.
     */
    public void loadLectures(int page, String keyword, int pageSize) {
        getModel().fetchFamousCourses(page, keyword, pageSize)
                .subscribe(new Consumer<BasePage<FamousCourse>>() {
                    @Override
                    public void accept(BasePage<FamousCourse> coursePage) {
                        getView().onFamousCourses(coursePage);
                    }
                });
    }
}
