/*
 * Collects a new student's details through rows loaded by the presenter, opening a picker for each
 * row and writing the choice back into that row. Choices that later requests need are also kept in
 * fields: area for the school list, school and gradeYear for the class list, gradeClass and sex
 * for saving. Presenter results arrive through the SchoolAreaView callbacks, which open the next
 * dialog or fill a row. save checks every row after the first, then the gender, then sends a
 * Student, and onStudentAdded reports success.
 */
package com.norvotix.user;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.norvotix.common.base.BaseFullScreenActivity;
import com.norvotix.common.net.response.BaseResponse;
import com.norvotix.common.util.MiscUtils;
import com.norvotix.common.util.ToastUtil;
import com.norvotix.user.bean.Area;
import com.norvotix.user.bean.School;
import com.norvotix.user.bean.Student;
import com.norvotix.user.bean.Term;
import com.norvotix.user.presenter.StudentInfoPresenter;
import com.norvotix.user.ui.adapter.AddStudentAdapter;
import com.norvotix.user.ui.dialog.AreaSelectDialog;
import com.norvotix.user.ui.dialog.InputDialog;
import com.norvotix.user.ui.dialog.SchoolPickerDialog;
import com.norvotix.user.ui.dialog.WheelPickerDialog;
import com.norvotix.user.view.SchoolAreaView;
import com.alibaba.android.arouter.facade.annotation.Route;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * 添加学生: the rows are picked in order (area, school, grade, class, name), then the gender.
 * Saving sets RESULT_OK and tells the home through the addStudent broadcast.
 */
@Route(path = "/user/AddStudentActivity")
public class AddStudentActivity extends BaseFullScreenActivity<StudentInfoPresenter> implements SchoolAreaView {
    @BindView(R2.id.rv_add_student)
    RecyclerView rvAddStudent;
    @BindView(R2.id.tv_title)
    TextView tvTitle;

    /**
     * Filled once by showTerms; row indices are fixed: 0 is filled by showArea, 1 area, 2 school,
     * 3 grade, 4 class, 5 name.
     */
    private final List<Term> terms = new ArrayList<>();
    /**
     * AreaSelectDialog is built around this same list, so it is cleared and refilled in place,
     * never replaced.
     */
    private final List<Area> areas = new ArrayList<>();
    private AddStudentAdapter adapter;
    private AreaSelectDialog areaDialog;
    private Area area;
    private School school;
    /**
     * 1 to 6 once a grade is picked, 0 before.
     */
    private int gradeYear;
    private String gradeClass;
    /**
     * -1 until a radio button is checked; after that 1 for the boy button and 0 for any other.
     */
    private int sex = -1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_student;
    }

    @Override
    protected StudentInfoPresenter createPresenter() {
        return new StudentInfoPresenter();
    }

    @Override
    protected void initStatusBar() {
        super.initStatusBar();
        tvTitle.setText("添加学生");
        adapter = new AddStudentAdapter(R.layout.item_add_student, terms);
        rvAddStudent.setLayoutManager(new LinearLayoutManager(this));
        rvAddStudent.setAdapter(adapter);
        adapter.setOnItemClickListener((a, view, position) -> onTermClick(position));
        ((RadioGroup) findViewById(R.id.rg_add_student_sex)).setOnCheckedChangeListener(
                (group, checkedId) -> sex = checkedId == R.id.rb_add_student_boy ? 1 : 0);
        findViewById(R.id.btn_add_student_save).setOnClickListener(v -> save());
        // The row list stays empty until showTerms delivers it.
        getPresenter().loadTerms();
    }

    private void onTermClick(int position) {
        if (position == 1) {
            // Built on the first tap and reused; the top-level areas, with parent 0, are requested
            // only then, and showAreas fills the dialog when they arrive.
            if (areaDialog == null) {
                areaDialog = new AreaSelectDialog(this, areas);
                areaDialog.setOnAreaSelectedListener(this::onAreaPicked);
                getPresenter().loadChildAreas(0);
            }
            areaDialog.getDialog().show();
        } else if (position == 2 && checkFilled(1)) {
            getPresenter().loadSchools(area.areaId);
        } else if (position == 3) {
            List<String> grades = new ArrayList<>();
            for (int i = 1; i <= 6; i++) {
                grades.add(MiscUtils.getGradeName(i));
            }
            new WheelPickerDialog(this, grades, "请选择年级").setOnSelectedListener(grade -> {
                // gradeYear is the 1-based index of the picked name: picking the third name gives
                // 3.
                gradeYear = grades.indexOf(grade) + 1;
                showInfo(3, grade);
            });
        } else if (position == 4 && checkFilled(2) && checkFilled(3)) {
            getPresenter().loadGrades(school.schoolId, gradeYear);
        } else if (position == 5) {
            // Row 5's hint also serves as the input dialog's hint.
            InputDialog inputDialog = new InputDialog(this, "学生姓名", terms.get(5).hint);
            inputDialog.setOnInputListener(name -> showInfo(5, name));
            inputDialog.show();
        }
    }

    /**
     * A district (no children) ends the pick; any other area, or the top (id 0), loads its
     * children into the dialog.
     */
    private void onAreaPicked(Area picked, int position) {
        // Example: picking an area with childNumber 5 loads its children into the same dialog;
        // picking one with childNumber 0 stores it and fills row 1.
        if (picked.areaId != 0 && picked.childNumber == 0) {
            area = picked;
            showInfo(1, picked.shortName);
        } else {
            getPresenter().loadChildAreas(picked.areaId);
        }
    }

    /** Shows the row's hint as a toast while the row is still empty. */
    private boolean checkFilled(int position) {
        // A row counts as filled by its shown text, which showInfo sets, not by the matching
        // field.
        if (TextUtils.isEmpty(terms.get(position).info)) {
            ToastUtil.showShortToast(terms.get(position).hint);
            return false;
        }
        return true;
    }

    private void showInfo(int position, String info) {
        terms.get(position).info = info;
        adapter.notifyItemChanged(position);
    }

    private void save() {
        // Starts at 1, so row 0 is not required; checking stops at the first empty row, so one
        // toast at most.
        for (int i = 1; i < terms.size(); i++) {
            if (!checkFilled(i)) {
                return;
            }
        }
        if (sex < 0) {
            ToastUtil.showShortToast("请选择性别");
            return;
        }
        // Fields feed the Student in this order: class, grade year, school id, sex, then the typed
        // name from row 5.
        getPresenter().saveStudent(new Student(gradeClass, gradeYear, school.schoolId, sex, terms.get(5).info));
    }

    @Override
    public void showTerms(List<Term> terms) {
        // Appends to the list the adapter already holds.
        this.terms.addAll(terms);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showArea(Area area) {
        showInfo(0, area.shortName);
    }

    @Override
    public void showAreas(List<Area> areas) {
        this.areas.clear();
        this.areas.addAll(areas);
        // Sorted by Area's own ordering before the dialog redraws.
        Collections.sort(this.areas);
        // areaDialog is always set here, because child areas are requested only after it is built
        // or from its own listener.
        areaDialog.refresh();
    }

    @Override
    public void showSchools(List<School> schools) {
        // A new picker opens on each tap on row 2; the pick sets school and fills row 2.
        new SchoolPickerDialog(this, schools).setOnSchoolSelectedListener(picked -> {
            school = picked;
            showInfo(2, picked.schoolName);
        });
    }

    @Override
    public void showGrades(String[] classes) {
        new WheelPickerDialog(this, Arrays.asList(classes), "请选择班级").setOnSelectedListener(picked -> {
            // The class string is stored as given and later passed unchanged to the Student.
            gradeClass = picked;
            showInfo(4, picked);
        });
    }

    @Override
    public void onStudentAdded(BaseResponse response) {
        ToastUtil.showShortToast(response.getMsg());
        // The local broadcast reaches only receivers inside this app that are registered for this
        // action.
        LocalBroadcastManager.getInstance(getApplicationContext())
                .sendBroadcast(new Intent("com.norvotix.education.addStudent"));
        // The result is set before finish so the calling screen receives RESULT_OK.
        setResult(RESULT_OK);
        finish();
    }

    public void onClick() {
        finish();
    }
}
