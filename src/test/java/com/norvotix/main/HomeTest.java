/*
 * Checks the student home against the backend data. It covers which student is current and how
 * choosing, deleting or adding one reloads the lists, and what a parent with no student sees. It
 * also checks the routes and extras that taps produce, the dynamics tab and its likes, the update
 * dialog by installed version, exit on a second back press, and the broadcasts that end the home.
 * Data arrives asynchronously, so each test opens the home and then waits on views before
 * asserting.
 */
package com.norvotix.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.android.material.tabs.TabLayout;
import com.norvotix.common.session.UserSession;
import com.norvotix.common.widget.CommonDialog;
import com.norvotix.common.widget.NoStudentDialog;
import com.norvotix.common.widget.dialog.UpdateDialog;
import com.norvotix.main.bean.HomeBean;
import com.norvotix.testing.AppTestRunner.ExitGuard;
import com.norvotix.user.StudentMangerActivity;
import com.norvotix.testing.Routes;

import org.junit.Test;

public class HomeTest extends HomeScreens {

    /**
     * findViewById's generic return casts silently, so a view of another type fails where the
     * result is used.
     */
    private TextView text(int id) {
        return home.findViewById(id);
    }

    private RecyclerView list(int id) {
        return home.findViewById(id);
    }

    private void awaitCount(int id, int count) {
        awaitCount(list(id), count);
    }

    @Test
    public void theHomeShowsTheCurrentStudentAndPickingTheOtherReloadsItForThem() throws Exception {
        // 999 is neither 101 nor 102, so the home falls back to the first student, 王小明, and writes
        // 101 back, as the next lines check.
        prefs().putLong("currentStudentId", 999);   // a student that is no longer there
        openHome(PARENT);
        await(() -> "王小明".equals(text(R.id.tv_name).getText().toString()));
        assertEquals(101, prefs().getLong("currentStudentId", -1));
        awaitCount(R.id.recyclerView3, 5);                      // the featured courses for grade 3
        // Plain asserts work here only because recyclerView3 was awaited first and the other lists
        // have loaded by then.
        assertEquals(4, list(R.id.recyclerView1).getAdapter().getItemCount());
        assertEquals(3, list(R.id.recyclerView2).getAdapter().getItemCount());
        assertEquals(4, list(R.id.recyclerView4).getAdapter().getItemCount());
        assertEquals(4, list(R.id.recyclerView5).getAdapter().getItemCount());

        click(text(R.id.tv_name));
        Dialog picker = shown(com.google.android.material.bottomsheet.BottomSheetDialog.class);
        // Row 1 of the picker is the second student, 王小明 being row 0.
        click(row(picker.findViewById(R.id.rv_student_picker), 1));
        assertFalse(picker.isShowing());
        assertEquals("王小红", text(R.id.tv_name).getText().toString());
        assertEquals(102, prefs().getLong("currentStudentId", -1));
        // The tap is repeated inside await because the grade-5 courses replace the grade-3 ones
        // asynchronously. An early tap on row 3 would route the old course.
        await(() -> {                                           // the fourth course for grade 5 is Python
            click(row(list(R.id.recyclerView3), 3));
            return "Python编程入门".equals(Routes.routedTo("/main/BrowserActivity").getString("browserTitle"));
        });

        click(row(list(R.id.recyclerView1), 0));                 // 课外活动, a module of activities
        Bundle extras = Routes.routedTo("/main/HuoDongActivity");
        // The extras carry the student chosen just before, 102, not the 101 the home opened with.
        assertEquals(102, extras.getLong("studentId"));
        assertEquals("课外活动", ((HomeBean.ModuleListDTO) extras.getSerializable("ModuleListDTO")).getModuleName());
    }

    @Test
    public void deletingTheCurrentStudentMovesTheHomeToTheFirstLeft() throws Exception {
        openHome(PARENT);
        await(() -> "王小明".equals(text(R.id.tv_name).getText().toString()));
        ARouter.getInstance().build("/user/StudentMangerActivity").navigation();
        RecyclerView students = follow(StudentMangerActivity.class).findViewById(R.id.Rv_student_manager);
        awaitCount(students, 2);
        // Deleting the current student reaches the home without reopening it.
        click(row(students, 0).findViewById(R.id.fl_delete_stu));   // 王小明
        await(() -> "王小红".equals(text(R.id.tv_name).getText().toString()));
        assertEquals(102, prefs().getLong("currentStudentId", -1));
    }

    @Test
    public void withNoStudentTheDialogLeadsToAddingOne() throws Exception {
        openHome(NO_STUDENTS);
        await(() -> shown(NoStudentDialog.class) != null);
        assertEquals("添加学生", text(R.id.tv_name).getText().toString());
        // With no student the session does not count as logged in. The add test below sees it turn
        // true once a student exists.
        assertFalse(UserSession.getInstance().isLoggedIn());
        // The teachers list loads even without a student.
        awaitCount(R.id.recyclerView4, 4);

        // Tab 1 leaves no fragment under its tag and shows a CommonDialog instead, and no route is
        // taken.
        assertNull(tab(1, "/elective/CourseFragment"));   // the dynamics need a student
        assertTrue(shown(CommonDialog.class).isShowing());
        Routes.assertNoRoute();

        Dialog dialog = shown(NoStudentDialog.class);
        click(dialog.findViewById(R.id.tv_no_student_add));
        assertFalse(dialog.isShowing());
        // The returned extras are unused; the call stands as the check that this route was taken.
        Routes.routedTo("/user/AddStudentActivity");
    }

    @Test
    public void theDynamicTabListsThePostsAndALikeChangesTheCount() throws Exception {
        openHome(PARENT);
        // The dynamics tab needs a student, so the test waits for the login that follows from
        // having one.
        await(() -> UserSession.getInstance().isLoggedIn());
        View dynamic = tab(1, "/elective/CourseFragment").getView();
        RecyclerView posts = dynamic.findViewById(R.id.rv_dynamic);
        await(() -> posts.getAdapter().getItemCount() == 3);
        assertEquals("春季运动会圆满结束", ((TextView) row(posts, 0).findViewById(R.id.tv_msg)).getText().toString());
        // The same view shows and toggles the count: 1 goes to 2, and a second tap brings it back
        // to 1.
        click(row(posts, 0).findViewById(R.id.tv_count));       // 王小明 likes it
        await(() -> "2".equals(((TextView) row(posts, 0).findViewById(R.id.tv_count)).getText().toString()));
        click(row(posts, 0).findViewById(R.id.tv_count));       // and takes it back
        await(() -> "1".equals(((TextView) row(posts, 0).findViewById(R.id.tv_count)).getText().toString()));

        TabLayout modules = dynamic.findViewById(R.id.tl_dynamic);
        // Five module tabs. Selecting one reloads the posts for it: tab 2 gives one and tab 3
        // none.
        await(() -> modules.getTabCount() == 5);
        modules.getTabAt(2).select();                            // 研学营地
        await(() -> posts.getAdapter().getItemCount() == 1);
        modules.getTabAt(3).select();                            // 远程教学 has no posts
        await(() -> posts.getAdapter().getItemCount() == 0);
    }

    @Test
    public void addingAStudentElsewhereReloadsTheHome() throws Exception {
        openHome(NO_STUDENTS);
        await(() -> "添加学生".equals(text(R.id.tv_name).getText().toString()));
        // The row goes into the backend first, so the reload that the broadcast triggers finds it.
        // Grade 5 then decides the five courses.
        backend.insert("students", "{\"id\": 104, \"userId\": 4, \"studentName\": \"赵小乐\", \"gradeYear\": 5}");
        LocalBroadcastManager.getInstance(app()).sendBroadcast(new Intent("com.norvotix.education.addStudent"));
        await(() -> "赵小乐".equals(text(R.id.tv_name).getText().toString()));
        assertTrue(UserSession.getInstance().isLoggedIn());
        awaitCount(R.id.recyclerView3, 5);                      // of all six, those for grade 5
    }

    @Test
    public void homeTapsRouteWithTheirExtras() throws Exception {
        openHome(PARENT);
        awaitCount(R.id.recyclerView5, 4);

        // Position 2 of the modules list takes no route even though positions 0 and others do.
        click(row(list(R.id.recyclerView1), 2));                 // 远程教学 leads nowhere yet
        Routes.assertNoRoute();

        click(row(list(R.id.recyclerView2), 1));
        // Row positions map to ids in backend order: row 1 gives adviser 2, row 2 teacher 3 and
        // row 0 lecture 1.
        assertEquals(2, Routes.routedTo("/elective/HonoraryDetailActivity").getInt("honorAdviserId"));
        click(row(list(R.id.recyclerView4), 2));
        assertEquals(3, Routes.routedTo("/elective/TeacherDetailActivity").getInt("teacherId"));
        click(row(list(R.id.recyclerView5), 0));
        Bundle lecture = Routes.routedTo("/elective/VideoActivity");
        assertEquals(1, lecture.getInt("lectureId"));
        assertEquals("色彩的秘密", lecture.getString("videoTitle"));
        click(row(list(R.id.recyclerView3), 1));
        Bundle course = Routes.routedTo("/main/BrowserActivity");
        assertEquals("小小合唱团", course.getString("browserTitle"));
        assertEquals("https://h5.example.com/course/2", course.getString("browserUrl"));
        click(text(R.id.but2));
        // but2 passes the current student, 101 for PARENT.
        assertEquals(101, Routes.routedTo("/elective/FeaturedActivity").getLong("studentId"));
    }

    @Test
    public void aForcedUpdateShowsTheDialogAndAnUnforcedOneNothing() throws Exception {
        // The mutable package info is what the app reads as its own version, so changing
        // versionName before a launch changes what the home compares against the update data.
        PackageInfo info = shadowOf(app().getPackageManager()).getInternalMutablePackageInfo(app().getPackageName());
        info.versionName = "0.9.0";                             // 1.0.0 is newer but not forced
        openHome(PARENT);
        awaitCount(R.id.recyclerView3, 5);
        assertNull(shown(UpdateDialog.class));

        info.versionName = "0.8.0";                             // 0.9.0 on the way was forced
        // A fresh launch makes the comparison again with the lower version, and home is reassigned
        // to it.
        home = launch(HomeActivity.class, null);
        await(() -> shown(UpdateDialog.class) != null);
        Dialog update = shown(UpdateDialog.class);
        assertEquals("1.0.0", ((TextView) update.findViewById(R.id.tv_update_version)).getText().toString());
        click(update.findViewById(R.id.tv_update_now));
        // The update button starts a view intent on the market URI for this package.
        Intent market = nextStarted();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals("market://details?id=" + app().getPackageName(), market.getDataString());
    }

    @Test
    public void twoBackPressesInTwoSecondsExit() throws Exception {
        openHome(PARENT);
        // The first press is consumed: it returns true and shows the toast, but the home keeps
        // running.
        assertTrue(home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals(home.getString(R.string.main_exit_app), lastToast());
        assertFalse(home.isFinishing());
        // The second press within two seconds exits the process, so ExitGuard runs it and records
        // the status, 0 here.
        ExitGuard.run(() -> home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals(Integer.valueOf(0), ExitGuard.takeExitStatus());
        assertTrue(home.isFinishing());
    }

    @Test
    public void loggingOutOrChangingRoleEndsTheHome() throws Exception {
        openHome(PARENT);
        // The logout action is built from the package name, while changeRole below uses a fixed
        // action. settle lets the receivers run before the check.
        LocalBroadcastManager.getInstance(app()).sendBroadcast(new Intent(app().getPackageName() + ".logout"));
        settle();
        assertTrue(home.isFinishing());
        // A second home is launched because the first is already finishing, so changeRole is
        // checked on its own.
        HomeActivity again = launch(HomeActivity.class, null);
        LocalBroadcastManager.getInstance(app()).sendBroadcast(new Intent("com.norvotix.education.changeRole"));
        settle();
        assertTrue(again.isFinishing());
    }
}
