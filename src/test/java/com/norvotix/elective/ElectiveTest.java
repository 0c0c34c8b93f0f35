/*
 * Walks the elective screens as the logged-in parent, whose students include 101 and 102: the
 * catalogue of courses by category tab, sub-category chip and student; a course's detail with its
 * enrol button; the free-course order; and the timetable calendar. Screens are reached with
 * ARouter paths and then followed from the started intent, while data comes from the test backend
 * that AppTest holds. The last group stops that backend or strips a table to check that failures
 * end the loading dialog and that empty answers leave the screens empty without raising errors.
 */
package com.norvotix.elective;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.haibin.calendarview.CalendarView;
import com.norvotix.common.base.bean.Course;
import com.norvotix.common.base.bean.Student;
import com.norvotix.common.session.UserSession;
import com.norvotix.common.widget.dialog.LoadingDialog;
import com.norvotix.server.Backend;
import com.norvotix.server.OrderApi;
import com.norvotix.testing.AppTest;
import com.norvotix.user.OrderConfirmActivity;
import com.norvotix.user.PayResultActivity;
import com.norvotix.user.StudentTest;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import io.reactivex.plugins.RxJavaPlugins;

import java.lang.reflect.Field;
import java.time.DayOfWeek;
import java.time.Duration;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ElectiveTest extends AppTest {

    /**
     * Login name of the seeded parent account, passed to loginAs as is.
     */
    private static final String PARENT = "13800000001";

    /** The parent's students from the seed, as the home holds them. */
    private List<Student> students() {
        // The backend stores each student under "id" but Student reads "studentId", so every "id"
        // key is renamed before parsing; a row such as {"id":101,...} becomes
        // {"studentId":101,...}, while keys like "userId" stay as they are because the quote must
        // come right before "id".
        String rows = String.valueOf(backend.where("students", "userId", "1")).replace("\"id\":", "\"studentId\":");
        // The anonymous TypeToken subclass keeps the generic List<Student> type, which Gson needs
        // to build Student objects instead of maps.
        return new Gson().fromJson(rows, new TypeToken<List<Student>>() { }.getType());
    }

    private ElectiveActivity openCatalogue(long savedStudentId) throws Exception {
        loginAs(PARENT, 0);
        // The saved student id decides whose courses the catalogue opens with; an id that is not
        // among the passed students leaves it empty, as a later test shows.
        prefs().putLong("currentStudentId", savedStudentId);
        // as HomeFragment's catalogue entry sends them
        ARouter.getInstance().build("/elective/ElectiveActivity").withObject("Student", students()).navigation();
        return follow(ElectiveActivity.class);
    }

    /**
     * Returns the first ElectiveFragment that is resumed and fails with AssertionError when none
     * is.
     */
    private static ElectiveFragment shownPage(ElectiveActivity elective) {
        for (Fragment fragment : elective.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ElectiveFragment && fragment.isResumed()) {
                return (ElectiveFragment) fragment;
            }
        }
        throw new AssertionError("no page shown");
    }

    private static BaseQuickAdapter<?, ?> adapter(RecyclerView list) {
        return (BaseQuickAdapter<?, ?>) list.getAdapter();
    }

    private static void tapRow(RecyclerView list, int position) {
        // A RecyclerView creates view holders only when laid out; without this measure and a
        // 1080x1920 layout, findViewHolderForAdapterPosition would return null and the click would
        // throw.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        click(list.findViewHolderForAdapterPosition(position).itemView);
    }

    private static void pickStudent(int position) {
        // The student picker is a dialog, so its list is found in the latest recorded dialog, not
        // in the activity.
        RecyclerView names = ShadowDialog.getLatestDialog().findViewById(com.norvotix.common.R.id.rv_student_picker);
        tapRow(names, position);
    }

    /**
     * The catalogue opens on the first student with three category tabs, the first shown in the
     * list; paging, chips and switching student each narrow or grow the course list.
     */
    @Test
    public void theCatalogueListsCoursesByCategoryChildSchoolAndGrade() throws Exception {
        ElectiveActivity elective = openCatalogue(101);
        TabLayout tabs = elective.findViewById(R.id.tabLayout);
        await(() -> tabs.getTabCount() == 3);
        assertEquals("艺术", tabs.getTabAt(0).getText());
        assertEquals("王小明", ((TextView) elective.findViewById(R.id.tv_right_text)).getText().toString());

        await(() -> elective.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof ElectiveFragment && f.isResumed() && f.getView() != null));
        RecyclerView courses = shownPage(elective).getView().findViewById(R.id.recyclerView_com);
        // 20 is the first page; after loading more, 24 means a second page of 4 was appended.
        await(() -> adapter(courses).getData().size() == 20);
        SmartRefreshLayout refresh = shownPage(elective).getView().findViewById(R.id.srl_com);
        refresh.autoLoadMore();
        // Gives the load-more request and its finishing animation a second to complete before
        // counting rows.
        idleFor(Duration.ofSeconds(1));
        await(() -> adapter(courses).getData().size() == 24);

        RecyclerView chips = elective.findViewById(R.id.recyclerView2);
        assertEquals(3, chips.getAdapter().getItemCount());
        // The second chip narrows the shown tab's courses to 8 for the first student.
        tapRow(chips, 1);
        await(() -> adapter(courses).getData().size() == 8);

        // Tapping the student's name opens the picker; position 1 is the second student.
        click(elective.findViewById(R.id.tv_right_text));
        pickStudent(1);
        assertEquals("王小红", ((TextView) elective.findViewById(R.id.tv_right_text)).getText().toString());
        // school 2 teaches 音乐 to grades 4-6 (合唱团) and 1-3 (竖笛): the fifth-grader gets one
        await(() -> adapter(courses).getData().size() == 1);
        assertEquals("合唱团", ((Course) adapter(courses).getData().get(0)).courseClassName);

        tapRow(chips, 2);
        // The third chip has no course for the second student, so the adapter switches to its
        // empty view.
        await(() -> adapter(courses).hasEmptyView());
    }

    @Test
    public void aSavedStudentNotInTheListLeavesTheCatalogueEmpty() throws Exception {
        ElectiveActivity elective = openCatalogue(999);
        // Lets every pending request finish so the empty result is final before the checks.
        settle();
        assertEquals(0, ((TabLayout) elective.findViewById(R.id.tabLayout)).getTabCount());
        assertEquals("", ((TextView) elective.findViewById(R.id.tv_right_text)).getText().toString());
    }

    /**
     * Enrolment runs through a real CourseDetailActivity built with its own controller, so the way
     * back from payment can be delivered to the same instance.
     */
    @Test
    public void theDetailShowsTheCourseForTheStudentAndEnrollsAfterPayment() throws Exception {
        ElectiveActivity elective = openCatalogue(101);
        await(() -> elective.findViewById(R.id.vp_course).findViewById(R.id.recyclerView_com) != null);
        RecyclerView courses = elective.findViewById(R.id.vp_course).findViewById(R.id.recyclerView_com);
        await(() -> adapter(courses).getData().size() == 20);
        tapRow(courses, 1);
        // Keeping the controller lets newIntent reach this very activity later, as happens when it
        // is brought back rather than recreated.
        ActivityController<CourseDetailActivity> controller =
                Robolectric.buildActivity(CourseDetailActivity.class, nextStarted()).setup().visible();
        CourseDetailActivity detail = controller.get();
        Button enroll = detail.findViewById(R.id.btn_course_detail_submit);
        // The button's label arrives with the detail request, so waiting for it also waits for the
        // other fields to be filled.
        await(() -> "立即报名".contentEquals(enroll.getText()));
        assertTrue(enroll.isEnabled());
        assertEquals("素描基础班", ((TextView) detail.findViewById(R.id.tv_course_name_n)).getText().toString());
        assertEquals("¥610.00", ((TextView) detail.findViewById(R.id.tv_course_total_price)).getText().toString());
        assertEquals("已报0/20人", ((TextView) detail.findViewById(R.id.tv_show_status_n)).getText().toString());
        RecyclerView lessons = detail.findViewById(R.id.recyclerView);
        // The detail's own list holds the course's four lessons.
        assertEquals(4, adapter(lessons).getData().size());

        click(enroll);
        Intent order = nextStarted();
        assertEquals("com.norvotix.user.OrderConfirmActivity", order.getComponent().getClassName());
        // Row 1 of the first tab is course class 2, and the order screen receives that id to bill.
        assertEquals(2L, order.getLongExtra("courseClassId", 0));
        // paid there, PayResultActivity's way back:
        ARouter.getInstance().build("/elective/CourseDetailActivity").navigation();
        // Delivering the new intent makes the detail reload, and it now finds the student
        // enrolled.
        controller.newIntent(nextStarted());
        assertEquals("已报名", enroll.getText().toString());
        assertFalse(enroll.isEnabled());
    }

    /**
     * A free course skips the payment channels: confirming the order enrols at once, shows a
     * success toast and opens the result screen.
     */
    @Test
    public void theFreeCourseFoundInTheCatalogueIsEnrolledAtOnce() throws Exception {
        ElectiveActivity elective = openCatalogue(101);
        TabLayout tabs = elective.findViewById(R.id.tabLayout);
        await(() -> tabs.getTabCount() == 3);
        tabs.getTabAt(1).select();                                   // 体育
        settle();
        RecyclerView courses = shownPage(elective).getView().findViewById(R.id.recyclerView_com);
        // Finds and taps the row by course name, so the test does not depend on that course's
        // position on the tab.
        StudentTest.clickRow(courses, "围棋公益课");
        CourseDetailActivity detail = follow(CourseDetailActivity.class);
        Button enroll = detail.findViewById(R.id.btn_course_detail_submit);
        await(() -> "立即报名".contentEquals(enroll.getText()));
        UserSession.getInstance().setStudents(students());          // as the home leaves them
        UserSession.getInstance().setStudent(students().get(0));
        click(enroll);

        OrderConfirmActivity confirm = follow(OrderConfirmActivity.class);
        await(() -> ((TextView) confirm.findViewById(com.norvotix.user.R.id.tv_name)).length() > 0);
        // The pay channel section stays hidden for a free course, so submitting places the order
        // with nothing to pay.
        assertEquals(View.GONE, confirm.findViewById(com.norvotix.user.R.id.cl_pay_channel_contain).getVisibility());
        click(confirm.findViewById(com.norvotix.user.R.id.btn_order_confirm_submit));
        await(confirm::isFinishing);
        assertEquals("报名成功", lastToast());
        // The backend's record now holds the enrolment for student 101.
        assertTrue(OrderApi.enrolled(backend, 38, 101));
        PayResultActivity result = follow(PayResultActivity.class);
        assertEquals("报名成功", ((TextView) result.findViewById(com.norvotix.user.R.id.tv_title)).getText().toString());
    }

    /**
     * Each course class in the loop has a different state for student 101, and each state must
     * show its own label with the button disabled.
     */
    @Test
    public void theEnrollButtonFollowsTheCourseStateForTheStudent() throws Exception {
        loginAs(PARENT, 0);
        // Each label pairs by index with the course class id below it.
        String[] expected = {"已报名", "已报满", "未开始报名"};
        long[] courses = {1, 5, 6};
        for (int i = 0; i < courses.length; i++) {
            ARouter.getInstance().build("/elective/CourseDetailActivity")
                    .withLong("courseClassId", courses[i]).withLong("studentId", 101).navigation();
            Button enroll = follow(CourseDetailActivity.class).findViewById(R.id.btn_course_detail_submit);
            // The lambda needs an effectively final value and the loop index i is not, so the
            // label is copied out first.
            String text = expected[i];
            await(() -> text.contentEquals(enroll.getText()));
            assertFalse(enroll.isEnabled());
        }
    }

    // ---- the timetable

    @SuppressWarnings("unchecked")
    private static Map<String, ?> marked(CalendarView calendar) {
        // CalendarView keeps its marked days in a private field named schemes, read by reflection;
        // its keys are the same eight-digit dates that key builds.
        try {
            Field schemes = CalendarView.class.getDeclaredField("schemes");
            schemes.setAccessible(true);
            return (Map<String, ?>) schemes.get(calendar);
        } catch (ReflectiveOperationException e) {
            // A missing or renamed field is a broken test setup, so it is rethrown unchecked with
            // the cause kept.
            throw new IllegalStateException(e);
        }
    }

    private static String key(LocalDate day) {
        // BASIC_ISO_DATE gives year, month and day as eight digits without separators, the form of
        // the calendar's keys.
        return day.format(DateTimeFormatter.BASIC_ISO_DATE);
    }

    /** Taps the day's cell on the page of its month, shown, which starts on the Sunday before the 1st. */
    private static void tapDay(CalendarView calendar, LocalDate day) {
        // The calendar's second child is the month pager; the shown page is tagged with its own
        // position, so the current item finds it.
        ViewPager pager = (ViewPager) calendar.getChildAt(1);
        View page = pager.findViewWithTag(pager.getCurrentItem());
        LocalDate first = day.withDayOfMonth(1);
        // Counts days since the 1st and adds the 1st's weekday, turned Sunday-first by the modulo,
        // since DayOfWeek runs from Monday 1 to Sunday 7; for a month starting on a Wednesday (3),
        // the 10th is 9 + 3 = 12, row 1, column 5, a Friday.
        int index = (int) (day.toEpochDay() - first.toEpochDay()) + first.getDayOfWeek().getValue() % 7;
        // Aims at the centre of the cell, with the page split into 7 columns and 6 rows; for index
        // 12 that is x = 5.5/7 and y = 1.5/6 of the page.
        float x = (index % 7 + 0.5f) * page.getWidth() / 7;
        float y = (index / 7 + 0.5f) * page.getHeight() / 6;
        long now = SystemClock.uptimeMillis();
        // A down and an up at the same point and time make a tap without any move in between.
        page.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        page.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
        settle();
    }

    /** The parent's timetable, as MineFragment's timetable entry opens it. */
    private CourseScheduleActivity openTimetable() throws Exception {
        loginAs(PARENT, 0);
        ARouter.getInstance().build("/elective/CourseScheduleActivity").navigation();
        return follow(CourseScheduleActivity.class);
    }

    /**
     * The timetable opens on the first student, marks the days with lessons and lists a picked
     * day's lessons; choosing the second student redraws the marks and saves the choice.
     */
    @Test
    public void theTimetableMarksLessonDaysAndListsAPickedDay() throws Exception {
        CourseScheduleActivity schedule = openTimetable();
        CalendarView calendar = schedule.findViewById(R.id.calendarView);
        TextView day = schedule.findViewById(R.id.tv_current_day);
        await(() -> ((TextView) schedule.findViewById(R.id.tv_schedule_Stu_name)).getText().toString().equals("王小明"));
        await(() -> !marked(calendar).isEmpty());

        // 王小明 has 创意美术班 on Mondays and 少儿篮球 on Fridays; every weekday lies in today's month within a week
        LocalDate today = LocalDate.now();
        LocalDate lessonDay = null;
        LocalDate freeDay = null;
        // Later matches overwrite earlier ones, so each variable ends on the last Monday or
        // Wednesday in the window that falls in today's month.
        for (int i = -7; i <= 7; i++) {
            LocalDate d = today.plusDays(i);
            if (d.getMonth() == today.getMonth() && d.getDayOfWeek() == DayOfWeek.MONDAY) {
                lessonDay = d;
            } else if (d.getMonth() == today.getMonth() && d.getDayOfWeek() == DayOfWeek.WEDNESDAY) {
                freeDay = d;
            }
        }
        assertTrue(marked(calendar).containsKey(key(lessonDay)));
        assertFalse(marked(calendar).containsKey(key(freeDay)));

        tapDay(calendar, lessonDay);
        RecyclerView lessons = schedule.findViewById(R.id.rv_schedule);
        await(() -> adapter(lessons).getData().size() == 1 && lessons.getVisibility() == View.VISIBLE);
        // Laying out the list through tapRow creates the row views, which the findViewById below
        // needs.
        tapRow(lessons, 0);
        assertEquals("创意美术班", ((TextView) lessons.findViewById(R.id.tv_schedule_course_name)).getText().toString());

        tapDay(calendar, freeDay);
        assertEquals(View.VISIBLE, schedule.findViewById(R.id.ll_empty_course).getVisibility());
        assertEquals(View.GONE, lessons.getVisibility());

        // a day beyond the week either side is out of range and leaves the selection
        LocalDate outside = today.plusDays(today.plusDays(8).getMonth() == today.getMonth() ? 8 : -8);
        tapDay(calendar, outside);
        // The current-day label still shows the Wednesday, so the out-of-range tap changed
        // nothing.
        assertEquals(String.valueOf(freeDay.getDayOfMonth()), day.getText().toString());

        click(schedule.findViewById(R.id.ll_schedule));
        pickStudent(1);
        // 王小红's 合唱团 is on Tuesdays
        await(() -> !marked(calendar).isEmpty() && marked(calendar).keySet().stream().allMatch(
                k -> LocalDate.parse(k, DateTimeFormatter.BASIC_ISO_DATE).getDayOfWeek() == DayOfWeek.TUESDAY));
        // Choosing a student is saved, so the next screen starts with student 102.
        assertEquals(102L, prefs().getLong("currentStudentId", -1L));
    }

    // ---- failures and edge cases

    /** The loading dialog the screen showed last ends in time. */
    private static void awaitLoadingEnds() {
        // Reads the latest dialog at once, before anything else shows one, then waits until it is
        // dismissed.
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading instanceof LoadingDialog);
        await(() -> !loading.isShowing());
    }

    private CourseDetailActivity openDetailOffline() throws Exception {
        loginAs(PARENT, 0);
        // Stopping the backend makes the detail request fail, which is what the tests below rely
        // on.
        Backend.stopRunning();
        ARouter.getInstance().build("/elective/CourseDetailActivity")
                .withLong("courseClassId", 2).withLong("studentId", 101).navigation();
        return follow(CourseDetailActivity.class);
    }

    @Test
    public void aFailedCourseDetailEndsTheLoading() throws Exception {
        openDetailOffline();
        awaitLoadingEnds();
    }

    @Test
    public void enrollingBeforeTheDetailCameStaysOnTheDetail() throws Exception {
        CourseDetailActivity detail = openDetailOffline();
        // By now the detail request has failed; tapping enrol without a loaded course must start
        // nothing.
        settle();
        click(detail.findViewById(R.id.btn_course_detail_submit));
        assertNull(nextStarted());
    }

    /**
     * With the categories table gone the catalogue gets no tabs; any error that RxJava could not
     * deliver is collected instead of thrown, so the test can assert there were none.
     */
    @Test
    public void aCatalogueWithoutCategoriesOpensEmpty() throws Exception {
        List<Throwable> errors = new ArrayList<>();
        RxJavaPlugins.setErrorHandler(errors::add);
        Object db = Backend.class.getField("db").get(backend);     // the stand-in's Gson is not the sandbox's
        // Removes the table through the same reflection, since the backend's classes are not
        // visible to the test's own types.
        db.getClass().getMethod("remove", String.class).invoke(db, "categories");
        ElectiveActivity elective = openCatalogue(101);
        settle();
        assertEquals(0, ((TabLayout) elective.findViewById(R.id.tabLayout)).getTabCount());
        assertTrue(String.valueOf(errors), errors.isEmpty());
    }

    @Test
    public void resumingAfterTheSessionLostItsStudentKeepsTheCourses() throws Exception {
        loginAs(PARENT, 0);
        prefs().putLong("currentStudentId", 101);
        ARouter.getInstance().build("/elective/ElectiveActivity").withObject("Student", students()).navigation();
        ActivityController<ElectiveActivity> controller =
                Robolectric.buildActivity(ElectiveActivity.class, nextStarted()).setup().visible();
        await(() -> controller.get().findViewById(R.id.vp_course).findViewById(R.id.recyclerView_com) != null);
        RecyclerView courses = controller.get().findViewById(R.id.vp_course).findViewById(R.id.recyclerView_com);
        await(() -> adapter(courses).getData().size() == 20);
        // Clears the session's student, then pauses and resumes, to show resuming does not reload
        // or empty the list.
        UserSession.getInstance().setStudent(null);
        controller.pause().resume();
        settle();
        assertEquals(20, adapter(courses).getData().size());
    }

    /**
     * After the first load succeeds the backend is stopped, so switching student makes the
     * timetable request fail, and the loading dialog must still close.
     */
    @Test
    public void aFailedTimetableLoadEndsTheLoading() throws Exception {
        CourseScheduleActivity schedule = openTimetable();
        CalendarView calendar = schedule.findViewById(R.id.calendarView);
        await(() -> !marked(calendar).isEmpty());
        Backend.stopRunning();
        click(schedule.findViewById(R.id.ll_schedule));
        pickStudent(1);
        awaitLoadingEnds();
    }
}
