/*
 * Feeds HomeDataView from HomeApi with the home data for one student, the shop URL and the student
 * list. Only loadHome shows and hides loading and has an error consumer, which logs the throwable
 * and hides loading. The other two pass their results straight to the view.
 */
package com.norvotix.main.i.presenter;

import com.norvotix.common.base.bean.Student;
import com.norvotix.common.base.mvp.BasePresenter;
import com.norvotix.main.bean.HomeBean;
import com.norvotix.main.i.api.HomeApi;
import com.norvotix.main.mvp.view.HomeDataView;

import java.util.List;
import com.orhanobut.logger.Logger;
import io.reactivex.functions.Consumer;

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
        showLoading();
        // The HomeBean goes to showHome without a null check. hideLoading runs in both consumers,
        // so a failed request still clears the indicator.
        getModel().fetchHome(studentId).subscribe(new Consumer<HomeBean>() {
            @Override
            public void accept(HomeBean homeBean) {
                getView().showHome(homeBean);
                hideLoading();
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                Logger.e("throwable = " , throwable);
                hideLoading();
            }
        });
    }




    /**
     * 获取商城url
     */
    public void loadShopUrl() {
        getModel().fetchShopUrl().subscribe( new Consumer<String >() {
            @Override
            public void accept(String shopUrl) {
                // The string from fetchShopUrl is forwarded as is, with no loading state.
                getView().showShopUrl(shopUrl);
            }
        });
    }


    /**
     * 获取所有学员数据
     */
    public void loadStudents() {
        getModel().fetchStudents().subscribe( new Consumer<List<Student>>() {
            @Override
            public void accept(List<Student> students) {
                // The student list is forwarded without checks.
                getView().showStudents(students);
            }
        });
    }
}
