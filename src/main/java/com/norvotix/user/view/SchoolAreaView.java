/*
 * Callbacks for adding a student, one for each AreaSchoolModel result: a single Area, child areas,
 * schools, grade names and the saved student's response. It also has a Term list that no
 * AreaSchoolModel request produces.
 */
package com.norvotix.user.view;

import com.norvotix.common.base.mvp.BaseView2;
import com.norvotix.common.net.response.BaseResponse;
import com.norvotix.user.bean.Area;
import com.norvotix.user.bean.School;
import com.norvotix.user.bean.Term;

import java.util.List;

/**
 * describe: 选择年级、班级、地区、学校
 */
public interface SchoolAreaView extends BaseView2 {

    void showTerms(List<Term> terms);

    void showArea(Area area);

    void showGrades(String[] grades);

    void showSchools(List<School> schools);

    void showAreas(List<Area> areas);
    void onStudentAdded(BaseResponse response);

}
