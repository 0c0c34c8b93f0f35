/*
 * Home screen callbacks: the home data, the user's students and a shop address, each delivered
 * separately.
 */
package com.norvotix.main.mvp.view;

import com.norvotix.common.base.bean.Student;
import com.norvotix.common.base.mvp.BaseView2;
import com.norvotix.main.bean.HomeBean;

import java.util.List;

public interface HomeDataView extends BaseView2 {

    void showHome(HomeBean homeBean);

    void showStudents(List<Student> students);

    void showShopUrl(String shopUrl);
}
