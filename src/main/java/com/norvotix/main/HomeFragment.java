/*
 * Runs the home screen: it asks HomePresenter for the mall address and the student list, and the
 * answers come back through the HomeDataView callbacks. showStudents picks the current student, by
 * the id stored under "currentStudentId" or else the first one. It then requests home data with
 * that student's id, or with "0" when there are no students. showHome splits one banner list into
 * four floors and fills five lists, each shown either through its adapter or as an empty state.
 * The UserSession logged-in flag, set from whether students exist, gates most taps, and a local
 * broadcast restarts the chain at loadStudents.
 */
package com.norvotix.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norvotix.common.base.BaseMvpFragment;
import com.norvotix.common.base.bean.Student;
import com.norvotix.common.session.UserSession;
import com.norvotix.common.util.CheckUtil;
import com.norvotix.common.util.MiscUtils;
import com.norvotix.common.util.SharedPrefsHelper;
import com.norvotix.common.widget.SpaceItemDecoration;
import com.norvotix.common.widget.NoStudentDialog;
import com.norvotix.common.widget.StudentPickerDialog;
import com.norvotix.main.bean.HomeBean;
import com.norvotix.main.bean.HomeBean.BannerListDTO;
import com.norvotix.main.bean.HomeBean.HonorAdviserListDTO;
import com.norvotix.main.bean.HomeBean.LectureListDTO;
import com.norvotix.main.bean.HomeBean.ModuleListDTO;
import com.norvotix.main.bean.HomeBean.SelectCourseListDTO;
import com.norvotix.main.bean.HomeBean.TeacherListDTO;
import com.norvotix.main.i.presenter.HomePresenter;
import com.norvotix.main.mvp.view.HomeDataView;
import com.norvotix.main.ui.adapter.HomeModuleAdapter;
import com.norvotix.main.ui.adapter.HonorAdviserAdapter;
import com.norvotix.main.ui.adapter.SelectCourseAdapter;
import com.norvotix.main.ui.adapter.HomeTeacherAdapter;
import com.norvotix.main.ui.adapter.LectureAdapter;
import com.norvotix.main.widget.MyGridLayoutManager;
import com.norvotix.main.widget.NetworkImageHolderView;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.gyf.immersionbar.ImmersionBar;
import com.gyf.immersionbar.components.SimpleImmersionOwner;

import net.lucode.hackware.magicindicator.buildins.UIUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * HomePresenter answers through the HomeDataView callbacks showHome, showStudents and showShopUrl.
 * SimpleImmersionOwner lets the immersion-bar library call initImmersionBar and
 * immersionBarEnabled.
 */
public class HomeFragment extends BaseMvpFragment<HomePresenter> implements HomeDataView, SimpleImmersionOwner {

    /**
     * One banner per floor tag. showHome feeds this one only entries whose floor is "#B1", and the
     * next three get "#B2", "#B3" and "#B4".
     */
    @BindView(R2.id.convenientBannerBannerAct1)
    ConvenientBanner convenientBannerBannerAct1;
    @BindView(R2.id.convenientBannerBannerAct2)
    ConvenientBanner convenientBannerBannerAct2;
    @BindView(R2.id.convenientBannerBannerAct3)
    ConvenientBanner convenientBannerBannerAct3;
    @BindView(R2.id.convenientBannerBannerAct4)
    ConvenientBanner convenientBannerBannerAct4;

    /**
     * Layout managers are set once in initRecyclerViews. Adapters are attached only when the first
     * showHome brings data for that section.
     */
    @BindView(R2.id.recyclerView1)
    RecyclerView rvModules;
    @BindView(R2.id.recyclerView2)
    RecyclerView rvAdvisers;
    @BindView(R2.id.recyclerView3)
    RecyclerView rvCourses;
    @BindView(R2.id.recyclerView4)
    RecyclerView rvTeachers;
    @BindView(R2.id.recyclerView5)
    RecyclerView rvLectures;

    /**
     * but1 and but2 open their pages without a login check, while but3 and but4 require login in
     * onClick. The show methods disable each label and change its text when its section is empty.
     */
    @BindView(R2.id.but1)
    TextView tvMoreAdvisers;
    @BindView(R2.id.but2)
    TextView tvMoreCourses;
    @BindView(R2.id.but3)
    TextView tvMoreTeachers;
    @BindView(R2.id.but4)
    TextView tvMoreLectures;

    /**
     * Each image is made visible by its show method when that section's list is empty or null, and
     * hidden otherwise.
     */
    @BindView(R2.id.img1)
    ImageView ivNoAdvisers;
    @BindView(R2.id.img2)
    ImageView ivNoTeachers;
    @BindView(R2.id.img3)
    ImageView ivNoCourses;
    @BindView(R2.id.img4)
    ImageView ivNoLectures;

    /**
     * Shows the current student's name, or the add-student prompt when there are none. Tapping it
     * opens the picker or the add-student page.
     */
    @BindView(R2.id.tv_name)
    TextView tvName;
    @BindView(R2.id.ll_home1)
    LinearLayout llElective;
    @BindView(R2.id.ll_home2)
    LinearLayout llMall;

    /**
     * Holds the last list passed to showStudents; it stays null until that first reply.
     * selectStudent and the elective route read it.
     */
    private List<Student> students;

    /**
     * Each adapter is created on the first non-empty load of its section and reused through
     * replaceData afterwards.
     */
    private HomeModuleAdapter moduleAdapter;
    private HonorAdviserAdapter honorAdviserAdapter;
    private SelectCourseAdapter courseAdapter;
    private HomeTeacherAdapter teacherAdapter;
    private LectureAdapter lectureAdapter;
    /**
     * Set by showShopUrl once loadShopUrl answers. It is null until then, and taps on the mall
     * entry are ignored meanwhile.
     */
    private String mallUrl;
    /**
     * Null when there are no students. Otherwise it is set by selectStudent or the picker, and its
     * id goes to loadHome and to the featured-course and module routes.
     */
    private Student currentStudent;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initData() {
        initRecyclerViews();
        getPresenter().loadShopUrl();
        registerStudentReceiver();
        getPresenter().loadStudents();
    }

    private void initRecyclerViews() {
        // 1. 功能模块 (4列)
        GridLayoutManager gridLayoutManager1 = new MyGridLayoutManager(getActivity(), 4);
        gridLayoutManager1.setOrientation(LinearLayoutManager.VERTICAL);
        rvModules.setLayoutManager(gridLayoutManager1);

        // 2. 名誉顾问 (3列)
        GridLayoutManager gridLayoutManager2 = new MyGridLayoutManager(getActivity(), 3);
        gridLayoutManager2.setOrientation(LinearLayoutManager.VERTICAL);
        rvAdvisers.setLayoutManager(gridLayoutManager2);

        // 3. 精选课程 (横向)
        LinearLayoutManager linearLayoutManager3 = new LinearLayoutManager(getActivity());
        linearLayoutManager3.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvCourses.setLayoutManager(linearLayoutManager3);
        // dip2px turns 12 dp into pixels for the screen density, so the gap between horizontal
        // course cards looks the same across devices.
        rvCourses.addItemDecoration(new SpaceItemDecoration(UIUtil.dip2px(getActivity(), 12), 0));

        // 4. 超赞名师 (3列)
        GridLayoutManager gridLayoutManager4 = new MyGridLayoutManager(getActivity(), 3);
        gridLayoutManager4.setOrientation(LinearLayoutManager.VERTICAL);
        rvTeachers.setLayoutManager(gridLayoutManager4);

        // 5. 名师讲座 (横向)
        LinearLayoutManager linearLayoutManager5 = new LinearLayoutManager(getActivity());
        linearLayoutManager5.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvLectures.setLayoutManager(linearLayoutManager5);
        // Same 12 dp spacing as the course row.
        rvLectures.addItemDecoration(new SpaceItemDecoration(UIUtil.dip2px(getActivity(), 12), 0));
    }

    @Override
    protected HomePresenter createPresenter() {
        return new HomePresenter();
    }

    @Override
    public void showHome(HomeBean response) {
        // 设置banner轮播图
        List<BannerListDTO> banners1 = filterBannersByFloor(response.getBannerList(), "#B1");
        initBanner1(banners1);

        List<BannerListDTO> banners2 = filterBannersByFloor(response.getBannerList(), "#B2");
        initBanner2(banners2);

        List<BannerListDTO> banners3 = filterBannersByFloor(response.getBannerList(), "#B3");
        initBanner3(banners3);

        List<BannerListDTO> banners4 = filterBannersByFloor(response.getBannerList(), "#B4");
        initBanner4(banners4);

        showModules(response);
        showHonoraryAdvisors(response);
        showCourses(response);
        showTeachers(response);
        showLectures(response);
    }

    /**
     * 按楼层过滤轮播图数据
     */
    private List<BannerListDTO> filterBannersByFloor(List<BannerListDTO> bannerList, String floor) {
        // Always returns a new list and never null, so the initBanner loops can call size()
        // safely. A null or empty input gives an empty list, and banners with a null floor never
        // match because floor.equals(null) is false. For example, floors ["#B1","#B2","#B1"]
        // filtered by "#B1" give entries 0 and 2.
        List<BannerListDTO> filteredList = new ArrayList<>();
        if (bannerList != null && bannerList.size() > 0) {
            for (BannerListDTO banner : bannerList) {
                if (floor.equals(banner.getFloor())) {
                    filteredList.add(banner);
                }
            }
        }
        return filteredList;
    }

    private void initBanner1(List<BannerListDTO> banners) {
        // URLs are collected in order, so a click position indexes straight back into banners.
        List<String> imageUrls = new ArrayList<>();
        for (int i = 0; i < banners.size(); i++) {
            String bannerImg = banners.get(i).getBannerImg();
            imageUrls.add(bannerImg);
        }
        // Banner 1 alone gets this 65 dp indicator offset, applied before pages are set.
        convenientBannerBannerAct1.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL,
                UIUtil.dip2px(getActivity(), 65));
        convenientBannerBannerAct1.setPages(new CBViewHolderCreator() {
            @Override
            public Holder createHolder(View itemView) {
                return new NetworkImageHolderView(itemView);
            }

            @Override
            public int getLayoutId() {
                return R.layout.banner_layout;
            }
        }, imageUrls);

        // Any count other than one enables looping and auto-turning, so zero also takes this
        // branch. With 3 images the banner turns every 5000 ms, which is 5 seconds, and loops.
        // With exactly 1 it neither loops nor turns, and the indicator is not made visible here.
        if (imageUrls.size() != 1) {
            convenientBannerBannerAct1.setPointViewVisible(true);
            convenientBannerBannerAct1.startTurning(5000);//设置轮播
            convenientBannerBannerAct1.setPageIndicator(new int[]{R.mipmap.icon_banner_circular, R.mipmap.icon_banner_rectangle});
            convenientBannerBannerAct1.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
            convenientBannerBannerAct1.setCanLoop(true);
        } else {
            convenientBannerBannerAct1.setCanLoop(false);
        }
        // The listener captures this call's filtered list, so each showHome rebinds clicks to
        // fresh data.
        convenientBannerBannerAct1.setOnItemClickListener(position -> onBanner1Click(banners, position));
    }

    /**
     * Same steps as initBanner1 for floor "#B2", without the 65 dp indicator offset. The holder
     * here is built with an extra argument of 8.
     */
    private void initBanner2(List<BannerListDTO> banners) {
        List<String> imageUrls = new ArrayList<>();
        for (int i = 0; i < banners.size(); i++) {
            String bannerImg = banners.get(i).getBannerImg();
            imageUrls.add(bannerImg);
        }
        // setPages receives the URL list in the order of banners, keeping click positions aligned
        // with it.
        convenientBannerBannerAct2.setPages(new CBViewHolderCreator() {
            @Override
            public Holder createHolder(View itemView) {
                return new NetworkImageHolderView(itemView, 8);
            }

            @Override
            public int getLayoutId() {
                return R.layout.banner_layout;
            }
        }, imageUrls);

        // Same one-image rule as banner 1: a single image disables looping and auto-turning.
        if (imageUrls.size() != 1) {
            convenientBannerBannerAct2.setPointViewVisible(true);
            convenientBannerBannerAct2.startTurning(5000);//设置轮播
            convenientBannerBannerAct2.setPageIndicator(new int[]{R.mipmap.icon_banner_circular, R.mipmap.icon_banner_rectangle});
            convenientBannerBannerAct2.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
            convenientBannerBannerAct2.setCanLoop(true);
        } else {
            convenientBannerBannerAct2.setCanLoop(false);
        }
        convenientBannerBannerAct2
                .setOnItemClickListener(position -> onBanner2Click(banners, position));
    }

    /**
     * Same steps as initBanner2, for floor "#B3".
     */
    private void initBanner3(List<BannerListDTO> banners) {
        List<String> imageUrls = new ArrayList<>();
        for (int i = 0; i < banners.size(); i++) {
            String bannerImg = banners.get(i).getBannerImg();
            imageUrls.add(bannerImg);
        }
        convenientBannerBannerAct3.setPages(new CBViewHolderCreator() {
            @Override
            public Holder createHolder(View itemView) {
                return new NetworkImageHolderView(itemView, 8);
            }

            @Override
            public int getLayoutId() {
                return R.layout.banner_layout;
            }
        }, imageUrls);

        if (imageUrls.size() != 1) {
            convenientBannerBannerAct3.setPointViewVisible(true);
            convenientBannerBannerAct3.startTurning(5000);//设置轮播
            convenientBannerBannerAct3.setPageIndicator(new int[]{R.mipmap.icon_banner_circular, R.mipmap.icon_banner_rectangle});
            convenientBannerBannerAct3.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
            convenientBannerBannerAct3.setCanLoop(true);
        } else {
            convenientBannerBannerAct3.setCanLoop(false);
        }
        convenientBannerBannerAct3
                .setOnItemClickListener(position -> onBanner3Click(banners, position));
    }

    /**
     * Same steps as initBanner2, for floor "#B4".
     */
    private void initBanner4(List<BannerListDTO> banners) {
        List<String> imageUrls = new ArrayList<>();
        for (int i = 0; i < banners.size(); i++) {
            String bannerImg = banners.get(i).getBannerImg();
            imageUrls.add(bannerImg);
        }
        convenientBannerBannerAct4.setPages(new CBViewHolderCreator() {
            @Override
            public Holder createHolder(View itemView) {
                return new NetworkImageHolderView(itemView, 8);
            }

            @Override
            public int getLayoutId() {
                return R.layout.banner_layout;
            }
        }, imageUrls);

        if (imageUrls.size() != 1) {
            convenientBannerBannerAct4.setPointViewVisible(true);
            convenientBannerBannerAct4.startTurning(5000);//设置轮播
            convenientBannerBannerAct4.setPageIndicator(new int[]{R.mipmap.icon_banner_circular, R.mipmap.icon_banner_rectangle});
            convenientBannerBannerAct4.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
            convenientBannerBannerAct4.setCanLoop(true);
        } else {
            convenientBannerBannerAct4.setCanLoop(false);
        }
        // Written as an anonymous listener rather than a helper, but it does the same as
        // onBanner1Click: the position indexes this floor's list.
        convenientBannerBannerAct4.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                BannerListDTO bannerListDTO = banners.get(position);
                handleBannerClick(bannerListDTO);
            }
        });
    }

    @Override
    public void initImmersionBar() {
        // The first banner is used as the title-bar view, so the library pads it for the status
        // bar. Light status-bar text is drawn over the banner image.
        ImmersionBar.with(this)
                .titleBar(convenientBannerBannerAct1)
                .statusBarDarkFont(false).init();
    }

    @Override
    public boolean immersionBarEnabled() {
        return true; // 支持沉浸式状态栏
    }

    @Override
    public void showStudents(List<Student> studentList) {
        this.students = studentList;
        // The session receives the same list before the emptiness check, so a null reply is stored
        // as null.
        UserSession.getInstance().setStudents(students);
        // With no students the home page still loads, with id "0", and the user is prompted to add
        // one.
        if (!CheckUtil.isCollectionNotEmpty(studentList)) {
            this.currentStudent = null;
            getPresenter().loadHome("0");
            tvName.setText("添加学生");
            showNoStudentDialog();
            UserSession.getInstance().setLoggedIn(false);
        } else {
            UserSession.getInstance().setLoggedIn(true);
            // -1 is read when nothing is stored. Unless a student has id -1, selectStudent then
            // falls back to the first student and stores that id.
            long currentStudentId = SharedPrefsHelper.getInstance().getLong("currentStudentId", -1);
            selectStudent(currentStudentId);
        }
    }

    @Override
    public void showShopUrl(String shopUrl) {
        // Enables the mall entry in onClick; until this runs, mallUrl stays null.
        this.mallUrl = shopUrl;
    }

    @Override
    public void onResume() {
        super.onResume();
        // 刷新学生信息
        if (currentStudent != null) {
            long currentStudentId = SharedPrefsHelper.getInstance().getLong("currentStudentId", -1);
            // The stored id can change while this fragment is off screen. With current id 12 and
            // stored id 15, selectStudent(15) switches the name and reloads home.
            if (currentStudentId != currentStudent.studentId) {
                selectStudent(currentStudentId);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters from the same application-context LocalBroadcastManager used in
        // registerStudentReceiver, so the receiver stops calling the presenter after destroy.
        LocalBroadcastManager.getInstance(getContext().getApplicationContext())
                .unregisterReceiver(studentAddedReceiver);
    }

    @OnClick({R2.id.tv_name, R2.id.ll_home1, R2.id.ll_home2, R2.id.but1, R2.id.but2, R2.id.but3, R2.id.but4})
    public void onClick(View view) {
        // The name label, but1 and but2 are handled before the login gate and return early. Every
        // other id needs a logged-in session.
        int id = view.getId();

        if (id == R.id.tv_name) {  // 点击学生姓名
            // With no students, the tap goes straight to adding one instead of opening an empty
            // picker.
            if (!CheckUtil.isCollectionNotEmpty(students)) {
                openAddStudent();
            } else {
                showStudentPicker(students);
            }
            return;
        } else if (id == R.id.but1) {
            openHonoraryAdvisors();
            return;
        } else if (id == R.id.but2) {
            openFeaturedCourses();
            return;
        }
        // When not logged in, the enroll dialog replaces navigation for ll_home1, ll_home2, but3
        // and but4.
        if (!UserSession.getInstance().isLoggedIn()) {
            MiscUtils.showEnrollDialog(getActivity());
            return;
        }

        if (id == R.id.ll_home1) {
            // The whole student list is passed to the elective page under the key "Student".
            if (students != null) {
                ARouter.getInstance().build("/elective/ElectiveActivity")
                        .withObject("Student", students)
                        .navigation();
            }
        } else if (id == R.id.ll_home2) {
            // Taps made before showShopUrl has run do nothing.
            if (mallUrl != null)
                ARouter.getInstance()
                        .build("/main/MallBrowserActivity")
                        .withString("browserTitle", "知行苑商城")
                        .withString("browserUrl", mallUrl)
                        .navigation();
        } else if (id == R.id.but3) {
            ARouter.getInstance()
                    .build("/main/FamousTeacherActivity")
                    .navigation();
        } else if (id == R.id.but4) {
            ARouter.getInstance()
                    .build("/elective/TeacherLectureHallActivity")
                    .navigation();
        }
    }

    /**
     * 显示空状态对话框
     */
    private void showNoStudentDialog() {
        // The dialog's add action uses the same route as the name label.
        NoStudentDialog dialog = new NoStudentDialog(getContext());
        dialog.setOnAddStudentListener(this::openAddStudent);
        dialog.show();
    }

    /**
     * 显示多学生选择器
     */
    private void showStudentPicker(List<Student> studentList) {
        // The listener both reloads home and stores the chosen id, so the next onResume sees no
        // mismatch and does not reload again.
        StudentPickerDialog pickerDialog = new StudentPickerDialog(getActivity(), studentList, true);
        pickerDialog.setListener(new StudentPickerDialog.StudentPickerListener() {
            @Override
            public void onStudentSelected(List<Student> students, int position) {
                // Loads home for the chosen student, makes it current and stores its id.
                Student student = students.get(position);
                currentStudent = student;
                // The id is passed to the presenter as a string, the same form selectStudent uses.
                getPresenter().loadHome(student.studentId + "");
                tvName.setText(student.studentName);
                SharedPrefsHelper.getInstance().putLong("currentStudentId", student.studentId);
            }

            @Override
            public void onAddStudent() {
                openAddStudent();
            }
        });
        // The picker wraps its dialog, and showing goes through getDialog().
        pickerDialog.getDialog().show();
    }

    /**
     * 选择指定的学生
     */
    private void selectStudent(long studentId) {
        // Cleared first so that a failed search is detectable below rather than keeping the
        // previous student.
        currentStudent = null;
        // 查找指定ID的学生
        for (Student student : students) {
            // Requires students to be non-null and non-empty. Callers get here only after a
            // non-empty list arrived.
            if (student.studentId == studentId) {
                currentStudent = student;
                break;
            }
        }
        // 如果未找到，默认选择第一个
        if (currentStudent == null) {
            // Runs when no student has the id. The first student becomes current, and its
            // id is stored so onResume finds no mismatch.
            currentStudent = students.get(0);
            SharedPrefsHelper.getInstance().putLong("currentStudentId", currentStudent.studentId);
        }
        // Label and home data always follow the resolved student. With ids [7, 9], a request for 9
        // picks the second. A request for -1 picks 7 and stores 7.
        tvName.setText(currentStudent.studentName);
        getPresenter().loadHome(currentStudent.studentId + "");
    }

    /**
     * Fires on the local "com.norvotix.education.addStudent" action. The reload comes back
     * through showStudents, which reselects a student and reloads home.
     */
    BroadcastReceiver studentAddedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // 学生数据发生变化，需要重新加载
            getPresenter().loadStudents();
        }
    };

    private void handleBannerClick(BannerListDTO bannerListDTO) {
        switch (bannerListDTO.getBannerType()) {
            case 0:
                bannerListDTO.getLinkFlag();
                break;
            case 1:
                bannerListDTO.getLinkFlag();
                break;
            case 2:
                bannerListDTO.getLinkFlag();
                break;
            case 3:
                bannerListDTO.getLinkFlag();
                break;
            case 4:
                bannerListDTO.getLinkFlag();
                break;
        }
    }

    /**
     * position is an index into this floor's filtered list, built in the same order as the
     * banner's URLs.
     */
    private void onBanner1Click(List<BannerListDTO> banners, int position) {
        BannerListDTO bannerListDTO = banners.get(position);
        handleBannerClick(bannerListDTO);
    }

    /**
     * Same as onBanner1Click, for floor "#B2".
     */
    private void onBanner2Click(List<BannerListDTO> banners, int position) {
        BannerListDTO bannerListDTO = banners.get(position);
        handleBannerClick(bannerListDTO);
    }

    /**
     * Same as onBanner1Click, for floor "#B3".
     */
    private void onBanner3Click(List<BannerListDTO> banners, int position) {
        BannerListDTO bannerListDTO = banners.get(position);
        handleBannerClick(bannerListDTO);
    }

    /**
     * 打开所有名誉顾问
     */
    private void openHonoraryAdvisors() {
        // No login check applies; onClick reaches this before the gate.
        ARouter.getInstance()
                .build("/elective/HonoraryAdvisorActivity")
                .navigation();
    }

    private void openFeaturedCourses() {
        // Uses 0 when no student is current, the same value showStudents sends with loadHome in
        // that case.
        long studentId = currentStudent == null ? 0 : currentStudent.studentId;
        ARouter.getInstance().build("/elective/FeaturedActivity").withLong("studentId", studentId).navigation();
    }

    /**
     * 注册学生信息广播
     */
    private void registerStudentReceiver() {
        IntentFilter filter = new IntentFilter();
        // Only this action string wakes studentAddedReceiver, so a sender must use exactly the
        // same text.
        filter.addAction("com.norvotix.education.addStudent");
        // Registered on the application context's LocalBroadcastManager, so only broadcasts sent
        // inside this app arrive. onDestroy removes it.
        LocalBroadcastManager.getInstance(getContext().getApplicationContext())
                .registerReceiver(studentAddedReceiver, filter);
    }

    private void openAddStudent() {
        // Reached from the name label, the empty-state dialog and the picker's add action.
        ARouter.getInstance().build("/user/AddStudentActivity").navigation();
    }

    private void showModules(HomeBean response) {
        // The first call builds the adapter and its click handler. Later calls only swap the
        // adapter's data.
        if (moduleAdapter == null) {
            moduleAdapter = new HomeModuleAdapter(getActivity(), response.getModuleList());
            moduleAdapter.setOnItemClickListener(new HomeModuleAdapter.ModuleClickListener() {
                @Override
                public void onItemClick(int position) {
                    ModuleListDTO moduleListDTO = response.getModuleList().get(position);
                    int type = moduleListDTO.getType();
                    // Type 1 modules need login and pass the whole module object plus the current
                    // student's id to the activity page.
                    if (type == 1) {
                        if (!UserSession.getInstance().isLoggedIn()) {
                            MiscUtils.showEnrollDialog(getActivity());
                            return;
                        }
                        ARouter.getInstance().build("/main/HuoDongActivity")
                                .withSerializable("ModuleListDTO", moduleListDTO)
                                .withLong("studentId", currentStudent.studentId)
                                .navigation();
                    } else {
                        String moduleName = moduleListDTO.getModuleName();
                        // For other types, two module names are checked and trigger the enroll
                        // dialog when not logged in.
                        if (TextUtils.equals(moduleName, "远程教学") && !UserSession.getInstance().isLoggedIn()) {
                            MiscUtils.showEnrollDialog(getActivity());
                            return;
                        }
                        if (TextUtils.equals(moduleName, "一对一") && !UserSession.getInstance().isLoggedIn()) {
                            MiscUtils.showEnrollDialog(getActivity());
                        }
                    }
                }
            });
            rvModules.setAdapter(moduleAdapter);
        } else {
            moduleAdapter.replaceData(response.getModuleList());
        }
    }

    private void showHonoraryAdvisors(HomeBean homeBean) {
        // An empty or null list disables the label, so taps on it no longer reach onClick, and
        // shows the empty image.
        if (homeBean.getHonorAdviserList() == null || homeBean.getHonorAdviserList().size() <= 0) {
            ivNoAdvisers.setVisibility(View.VISIBLE);
            tvMoreAdvisers.setText("名誉顾问入驻中");
            tvMoreAdvisers.setEnabled(false);
        } else {
            tvMoreAdvisers.setEnabled(true);
            tvMoreAdvisers.setText("更多名誉顾问");
            ivNoAdvisers.setVisibility(View.GONE);
            if (honorAdviserAdapter == null) {
                honorAdviserAdapter = new HonorAdviserAdapter(getActivity(), homeBean.getHonorAdviserList());
                honorAdviserAdapter.setOnItemClickListener(new HonorAdviserAdapter.AdviserClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        // The detail page is opened by the adviser's int id.
                        HonorAdviserListDTO honorAdviserListDTO = homeBean.getHonorAdviserList().get(position);
                        ARouter.getInstance()
                                .build("/elective/HonoraryDetailActivity")
                                .withInt("honorAdviserId", honorAdviserListDTO.getHonorAdviserId())
                                .navigation();
                    }
                });
                rvAdvisers.setAdapter(honorAdviserAdapter);
            } else {
                honorAdviserAdapter.replaceData(homeBean.getHonorAdviserList());
            }
        }
    }

    private void showCourses(HomeBean homeBean) {
        List<SelectCourseListDTO> courses = homeBean.getSelectCourseList();
        // When CheckUtil accepts the list, the label is enabled and the adapter is created or
        // refreshed; otherwise the empty state is shown.
        if (CheckUtil.isCollectionNotEmpty(courses)) {
            tvMoreCourses.setText(getString(R.string.more_feature_courses));
            tvMoreCourses.setEnabled(true);
            ivNoCourses.setVisibility(View.GONE);

            if (courseAdapter == null) {
                courseAdapter = new SelectCourseAdapter(getActivity(), courses);
                courseAdapter.setOnItemClickListener(new SelectCourseAdapter.CourseClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        // Opens the in-app browser with the course name as title and its H5 detail
                        // URL as the page.
                        SelectCourseListDTO selectCourseListDTO = courses.get(position);
                        ARouter.getInstance()
                                .build("/main/BrowserActivity")
                                .withString("browserTitle", selectCourseListDTO.getCourseName())
                                .withString("browserUrl", selectCourseListDTO.getDetailH5Url())
                                .navigation();
                    }
                });
                rvCourses.setAdapter(courseAdapter);
            } else {
                courseAdapter.replaceData(courses);
            }
        } else {
            ivNoCourses.setVisibility(View.VISIBLE);
            tvMoreCourses.setEnabled(false);
            tvMoreCourses.setText("暂无课程");
        }
    }

    private void showTeachers(HomeBean homeBean) {
        // Same empty-state handling as the advisers section.
        if (homeBean.getTeacherList() == null || homeBean.getTeacherList().size() <= 0) {
            ivNoTeachers.setVisibility(View.VISIBLE);
            tvMoreTeachers.setText("名师入驻中");
            tvMoreTeachers.setEnabled(false);
        } else {
            tvMoreTeachers.setEnabled(true);
            tvMoreTeachers.setText("更多超赞名师");
            ivNoTeachers.setVisibility(View.GONE);

            if (teacherAdapter == null) {
                teacherAdapter = new HomeTeacherAdapter(getActivity(), homeBean.getTeacherList());
                teacherAdapter.setOnItemClickListener(new HomeTeacherAdapter.TeacherClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        // Teacher details need login; otherwise the enroll dialog opens instead.
                        if (!UserSession.getInstance().isLoggedIn()) {
                            MiscUtils.showEnrollDialog(getActivity());
                            return;
                        }
                        TeacherListDTO teacherListDTO = homeBean.getTeacherList().get(position);
                        ARouter.getInstance()
                                .build("/elective/TeacherDetailActivity")
                                .withInt("teacherId", teacherListDTO.getTeacherId())
                                .navigation();
                    }
                });
                rvTeachers.setAdapter(teacherAdapter);
            } else {
                teacherAdapter.replaceData(homeBean.getTeacherList());
            }
        }
    }

    private void showLectures(HomeBean homeBean) {
        List<LectureListDTO> lectures = homeBean.getLectureList();
        // Same pattern as showCourses: the list is checked once and the empty state is shown when
        // CheckUtil rejects it.
        if (CheckUtil.isCollectionNotEmpty(lectures)) {
            tvMoreLectures.setEnabled(true);
            tvMoreLectures.setText("更多名师讲堂");
            ivNoLectures.setVisibility(View.GONE);

            if (lectureAdapter == null) {
                lectureAdapter = new LectureAdapter(getActivity(), lectures);
                lectureAdapter.setOnItemClickListener(new LectureAdapter.LectureClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        // Lecture videos need login as well.
                        if (!UserSession.getInstance().isLoggedIn()) {
                            MiscUtils.showEnrollDialog(getActivity());
                            return;
                        }
                        LectureListDTO lectureListDTO = lectures.get(position);
                        int lectureId = lectureListDTO.getLectureId();
                        // The video page receives the lecture's int id and its name as the title.
                        ARouter.getInstance()
                                .build("/elective/VideoActivity")
                                .withInt("lectureId", lectureId)
                                .withString("videoTitle", lectureListDTO.getLectureName())
                                .navigation();
                    }
                });
                rvLectures.setAdapter(lectureAdapter);
            } else {
                lectureAdapter.replaceData(lectures);
            }
        } else {
            ivNoLectures.setVisibility(View.VISIBLE);
            tvMoreLectures.setEnabled(false);
            tvMoreLectures.setText("暂无名师讲堂");
        }
    }
}
