/*
 * Loads a page of top teachers and passes it to TeacherView, or reports that nothing came back.
 */
package com.norvotix.main.i.presenter;

import com.norvotix.common.base.bean.PageTeacher;
import com.norvotix.common.base.mvp.BasePresenter;
import com.norvotix.common.util.CheckUtil;
import com.norvotix.main.i.api.TeacherApi;
import com.norvotix.main.mvp.view.TeacherView;

public class TeacherPresenter extends BasePresenter<TeacherApi, TeacherView> {

    @Override
    protected TeacherApi createModel() {
        return new TeacherApi(getLifecycleOwner());
    }

    public void loadTeachers(int currPage, int pageSize, String teacherName) {

        getModel().fetchTopTeachers(currPage, pageSize, teacherName).subscribe(page -> {
            handleTeachers(page);
        });
    }


    /**
     * A non-null PageTeacher with a non-empty data list goes to showTeachers, and null or empty
     * data goes to showError(null). This presenter uses no loading indicator.
     */
    private void handleTeachers(PageTeacher page) {
        if (CheckUtil.isNotNull(page) && CheckUtil.isCollectionNotEmpty(page.data)) {
            getView().showTeachers(page);
        }else {
            getView().showError(null);
        }
    }
}
