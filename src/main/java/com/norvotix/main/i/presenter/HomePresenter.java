package com.norvotix.main.i.presenter;

import com.norvotix.common.base.bean.Student;
import com.norvotix.common.base.mvp.BasePresenter;
import com.norvotix.main.bean.HomeBean;
import com.norvotix.main.i.api.HomeApi;
import com.norvotix.main.mvp.view.HomeDataView;

import java.util.List;

/**
 * 首页数据展示Presenter
 *
 */
public class HomePresenter extends BasePresenter<HomeApi, HomeDataView> {


    @Override
    protected HomeApi createModel() {
        return new HomeApi(getLifecycleOwner());
    }

    /**
     * 加载首页
     */
    public void loadHome(String studentId) {
        // The home bean goes to the view with no null or empty check.
        showLoading();
        getModel().fetchHome(studentId).j(new f.b.m.c<HomeBean>() {
            @Override
            public void accept(HomeBean homeBean) {
                getView().showHome(homeBean);
                hideLoading();
            }
        }, new f.b.m.c<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                // On failure only the log entry and hidden loading happen, and showHome is not
                // called.
                e.e.a.f_2.d("throwable = " , throwable);
                hideLoading();
            }
        });
    }




    /**
     * 获取商城url
     */
    public void loadShopUrl() {
        // The shop url reaches the view through showMessage, as a message string.
        getModel().fetchShopUrl().i( new f.b.m.c<String >() {
            @Override
            public void accept(String string) {
                getView().showMessage(string);
            }
        });
    }


    /**
     * 获取所有学员数据
     */
    public void loadStudents() {
        // The student list is passed on as received, with no empty check.
        getModel().fetchStudents().i( new f.b.m.c<List<Student>>() {
            @Override
            public void accept(List<Student> listBaseResponse) {
                getView().showStudents(listBaseResponse);
            }
        });
    }
}
