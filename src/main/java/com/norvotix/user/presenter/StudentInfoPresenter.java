/*
 * Feeds the student information form. It loads child areas, a single area by its ad code, the
 * schools of an area and the grades of a school, saves a Student, and builds the fixed list of
 * form rows. Each load subscribes once to an AreaSchoolModel Observable and forwards the result to
 * the matching SchoolAreaView method. Saving toasts a failure's message. loadTerms makes no
 * request and fills the view directly.
 */
package com.norvotix.user.presenter;

import android.annotation.SuppressLint;

import com.norvotix.common.base.mvp.BasePresenter;
import com.norvotix.common.net.response.BaseResponse;
import com.norvotix.common.util.ToastUtil;
import com.norvotix.user.R;
import com.norvotix.user.bean.Area;
import com.norvotix.user.bean.School;
import com.norvotix.user.bean.Student;
import com.norvotix.user.bean.Term;
import com.norvotix.user.model.AreaSchoolModel;
import com.norvotix.user.view.SchoolAreaView;


import java.util.ArrayList;
import java.util.List;
import io.reactivex.functions.Consumer;

public class StudentInfoPresenter extends BasePresenter<AreaSchoolModel, SchoolAreaView> {


    @Override
    protected AreaSchoolModel createModel() {
        return new AreaSchoolModel(getLifecycleOwner());
    }


    @SuppressLint("CheckResult")
    public void loadChildAreas(int areaId) {
        // The area id is passed as given, and each emitted list goes to the view through
        // showAreas.
        getModel().loadChildAreas(areaId).subscribe(list -> {
            showAreas(list);
        });
    }

    private void showAreas(List<Area> areas) {
        getView().showAreas(areas);
    }


    @SuppressLint("CheckResult")
    public void loadArea(String adCode) {
        // adCode is a String key handed to the model, and the single Area that comes back goes to
        // showArea.
        getModel().loadAreaByAdCode(adCode).subscribe(new Consumer<Area>() {
            @Override
            public void accept(Area area) {
                getView().showArea(area);
            }
        });
    }


    @SuppressLint("CheckResult")
    public void loadGrades(String schoolId, int term) {
        // schoolId is a String while the area ids are ints. The grades come back as a String array
        // and are shown as they are.
        getModel().loadGrades(schoolId, term).subscribe(new Consumer<String[]>() {
            @Override
            public void accept(String[] grades) {
                getView().showGrades(grades);
            }

        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {

            }
        });
    }

    @SuppressLint("CheckResult")
    public void loadSchools(int areaId) {
        // The area id selects which schools are loaded, and the list goes to the view unchanged.
        getModel().loadSchools(areaId).subscribe(new Consumer<List<School>>() {
            @Override
            public void accept(List<School> schools) {
                getView().showSchools(schools);
            }
        });
    }

    @SuppressLint("CheckResult")
    public void saveStudent(Student student) {
        // Success goes through showSaveResult to onStudentAdded. A failure only shows a short
        // toast.
        getModel().saveStudent(student).subscribe(new Consumer<BaseResponse>() {
            @Override
            public void accept(BaseResponse response) {
                showSaveResult(response);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                ToastUtil.showShortToast(throwable.getMessage());
            }
        });

    }

    private void showSaveResult(BaseResponse response) {
        getView().onStudentAdded(response);
    }

    public void loadTerms() {
        // Six rows are added, in the order location, area, school, grade, class and student name.
        List<Term> terms = new ArrayList<>();
        // The location row is built with two empty strings and the position icon. The middle four
        // rows each carry a prompt string and the more icon.
        Term location = new Term("当前位置", "", "", R.drawable.icon_position);
        Term area = new Term("地区", "", "请选择所在地区",
                R.drawable.icon_more);
        Term school = new Term("学校", "", "请选择所在学校",
                R.drawable.icon_more);
        Term grade = new Term("年级", "", "请选择年级",
                R.drawable.icon_more);
        Term className = new Term("班级", "", "请选择班级",
                R.drawable.icon_more);
        // The name row passes 0 as its drawable id, unlike the other rows.
        Term studentName = new Term("姓名", "", "请填写学生姓名", 0);
        terms.add(location);
        terms.add(area);
        terms.add(school);
        terms.add(grade);
        terms.add(className);
        terms.add(studentName);
        getView().showTerms(terms);
    }
}
