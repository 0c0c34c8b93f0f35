/*
 * Browses elective courses by category: each category gets a tab and an ElectiveFragment in a
 * ViewPager2, and a wrapping row of subcategory filters follows the selected tab. initStatusBar
 * picks the saved student from the injected list, prepares the filter row and asks
 * CategoryPresenter for categories; onCategories then builds the pager. Page changes swap
 * currentFragment and the filter items, and both filter clicks and student changes are passed only
 * to currentFragment.
 */
package com.norvotix.elective;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.OnClick;

import com.norvotix.common.base.BaseFullScreenActivity;
import com.norvotix.common.base.bean.Student;
import com.norvotix.common.session.UserSession;
import com.norvotix.common.util.CheckUtil;
import com.norvotix.common.util.DensityUtil;
import com.norvotix.common.util.SharedPrefsHelper;
import com.norvotix.common.widget.FlowLayoutManager;
import com.norvotix.common.widget.StudentPickerDialog;
import com.norvotix.elective.bean.Category;
import com.norvotix.elective.presenter.CategoryPresenter;
import com.norvotix.elective.view.CategoryView;
import com.norvotix.elective.ui.ElectiveVpAdapter;
import com.norvotix.elective.ui.FilterAdapter;
import com.norvotix.elective.ui.FlowSpaceItemDecoration;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/elective/ElectiveActivity")
public class ElectiveActivity extends BaseFullScreenActivity<CategoryPresenter> implements CategoryView {
    @BindView(R2.id.tv_right_text)
    TextView tvRightText;
    @BindView(R2.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R2.id.recyclerView2)
    RecyclerView recyclerView2;
    @BindView(R2.id.vp_course)
    ViewPager2 vpCourse;
    /**
     * Filled by the ARouter injector from the "Student" extra; package-private so that injector
     * can assign it.
     */
    @Autowired(name = "Student")
    List<Student> students;
    private List<Category> categories;
    private FilterAdapter filterAdapter;
    /**
     * One fragment per category, in category order, so a pager position indexes fragments,
     * categories and tabs alike.
     */
    private List<ElectiveFragment> fragments = new ArrayList<>();
    /**
     * Shared with FilterAdapter and refilled in place on each page change.
     */
    private List<Category.ChildCategory> childCategories = new ArrayList<>();
    /**
     * Set only in onPageSelected; the picker listener and onFilterItemClick both call methods on
     * it.
     */
    private ElectiveFragment currentFragment;
    private Student currentStudent;

    @OnClick({R2.id.iv_com_back, R2.id.tv_right_text})
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.iv_com_back) {
            finishAfterTransition();
        } else if (viewId == R.id.tv_right_text) {
            if (!CheckUtil.isCollectionNotEmpty(students)) {
                return;
            }
            StudentPickerDialog pickerDialog = new StudentPickerDialog(this, students, false);
            pickerDialog.setListener(new StudentPickerDialog.StudentPickerListener() {
                @Override
                public void onStudentSelected(List<Student> students, int position) {
                    currentStudent = students.get(position);
                    showStudentName(currentStudent);
                    // Only the visible fragment receives the new student; UserSession is updated
                    // as well.
                    currentFragment.setStudent(currentStudent);
                    UserSession.getInstance().setStudent(currentStudent);
                }

                @Override
                public void onCancel() {
                }
            });
            pickerDialog.getDialog().show();
        }
    }

    private void showStudentName(Student student) {
        tvRightText.setText(student.studentName);
    }

    private void setupViewPager() {
        for (Category category : categories) {
            // Needs currentStudent and categories set; each fragment gets the student's school and
            // grade year plus its category id.
            fragments.add(ElectiveFragment.newInstance(currentStudent.schoolId, currentStudent.gradeYear, category.categoryId));
        }
        ElectiveVpAdapter vpAdapter = new ElectiveVpAdapter(this, fragments);
        vpCourse.setAdapter(vpAdapter);
        vpCourse.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL); // 设置 ViewPager2 的方向为水平滑动
        // ViewPager2 rejects limits below 1 other than its default constant, so an empty category
        // list still yields 1.
        vpCourse.setOffscreenPageLimit(Math.max(categories.size(), 1)); // 设置所有页面都保持在内存中
        TabLayoutMediator mediator = new TabLayoutMediator(
                tabLayout,
                vpCourse,
                (tab, position) -> setTabTitle(tab, position)
        );
        vpCourse.setCurrentItem(0, true);
        // attach must follow setAdapter, since TabLayoutMediator needs the pager's adapter when
        // attaching.
        mediator.attach();
        vpCourse.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                currentFragment = fragments.get(position);
                Logger.d("onPageSelected == " + position);
                Category category = categories.get(position);
                // The same ChildCategory objects are reused, so their isSelect flags survive
                // switching tabs away and back.
                childCategories.clear();
                if (CheckUtil.isCollectionNotEmpty(category.childCategory)) {
                    childCategories.addAll(category.childCategory);
                }
                filterAdapter.notifyDataSetChanged();
            }
        });
    }

    private void setTabTitle(TabLayout.Tab tab, int position) {
        tab.setText(categories.get(position).categoryName);
    }

    private void setupFilter() {
        // FlowLayoutManager wraps the filter items onto new lines when a row is full.
        recyclerView2.setLayoutManager(new FlowLayoutManager());
        filterAdapter = new FilterAdapter(childCategories);
        recyclerView2.setAdapter(filterAdapter);
        FlowSpaceItemDecoration itemDecoration = new FlowSpaceItemDecoration(
                DensityUtil.dpToPx(6.0F),
                DensityUtil.dpToPx(0.0F)
        );
        recyclerView2.addItemDecoration(itemDecoration);
        filterAdapter.setOnItemClickListener((baseAdapter, view, position) -> onFilterItemClick(baseAdapter, view, position));
    }

    /**
     * Keeps exactly one item selected: with items A, B and C and A selected, clicking C marks C,
     * sends C's categoryId to the current fragment and clears A; clicking the selected item does
     * nothing.
     */
    private void onFilterItemClick(BaseQuickAdapter baseAdapter, View view, int position) {
        Category.ChildCategory childCategory = childCategories.get(position);
        if (childCategory.isSelect) {
            return; // 如果当前项已选中，则直接返回，不进行任何操作
        }
        childCategory.isSelect = true;
        currentFragment.setCategoryId(childCategory.categoryId);
        // 取消之前选中项
        for (Category.ChildCategory item : childCategories) {
            if (item != childCategory) {
                item.isSelect = false;
            }
        }
        // 更新 RecyclerView的数据
        baseAdapter.notifyDataSetChanged();
    }

    @Override
    public void onCategories(List<Category> categories) {
        this.categories = categories;
        setupViewPager();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_elective_new;
    }

    @Override
    protected void initStatusBar() {
        super.initStatusBar();
        // The saved id defaults to -1; the loop does not break, so if several students match, the
        // last one wins.
        long studentId = SharedPrefsHelper.getInstance().getLong("currentStudentId", -1L);
        for (Student student : students) {
            if (student.studentId == studentId) {
                currentStudent = student;
                UserSession.getInstance().setStudent(student);
            }
        }
        // Without a matching student the filter row is never set up and no categories are
        // requested.
        if (currentStudent == null) {
            return;
        }
        showStudentName(currentStudent);
        // The filter adapter must exist before categories arrive, because onPageSelected notifies
        // it.
        setupFilter();
        getPresenter().loadCategories();
    }

    @Override
    protected CategoryPresenter createPresenter() {
        return new CategoryPresenter();
    }
}
