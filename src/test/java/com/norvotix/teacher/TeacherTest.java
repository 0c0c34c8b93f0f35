/*
 * Robolectric tests drive the teacher side of the app end to end against the local Backend: each
 * test logs a teacher in, passes the splash screen to reach the home, and then works lesson lists,
 * sign-in, preparation, roll call, summaries and the timetable through real clicks, key events and
 * touches. The helpers share the home controller field. home() sets it, and away(), back() and
 * tab() then read and drive it, so home() has to run first in every test. Screens the home opens
 * are launched from the intent it queued after the home has been paused and stopped, and back()
 * replays the return so the home's resume path runs. Failure cases stop the backend partway
 * through and check that loading ends, a toast appears and the screen stays open.
 */
package com.norvotix.teacher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Canvas;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.norvotix.common.location.LocationHelper;
import com.norvotix.education.SplashActivity;
import com.norvotix.testing.AppTest;
import com.norvotix.teacher.ui.adapter.ScheduleAdapter;
import com.norvotix.testing.AppTestRunner.ExitGuard;
import com.norvotix.server.Backend;
import com.norvotix.user.login.ui.LoginActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCanvas;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLegacyCanvas;

import java.time.Duration;
import java.time.LocalDate;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class TeacherTest extends AppTest {

    /**
     * Mobile of the teacher whose counts the tests assert: three coming lessons, one today, and 25
     * ended lessons over two pages.
     */
    private static final String TEACHER = "13800000002";
    /** Where the seed's 创意美术B班 meets, which has a lesson today. */
    private static final double LAT = 39.9331, LNG = 116.4170;

    /**
     * Controller of the current home, set by home(); away(), back() and tab() drive its lifecycle
     * and read its fragments, so they throw if called before it.
     */
    private ActivityController<TeacherHomeActivity> home;

    /** Started as the app starts a teacher who logged in before: the splash routes by the saved role. */
    private TeacherHomeActivity home(String mobile) throws Exception {
        // isFirst false keeps the splash on its returning-user path; loginAs with role 1 has to
        // run before the splash is launched, because the routing reads what it stored.
        prefs().putBoolean("isFirst", false);
        loginAs(mobile, 1);
        click(launch(SplashActivity.class, null).findViewById(com.norvotix.education.R.id.skipText));
        // Taking the splash's routed intent off the queue here means later nextStarted() calls see
        // only what the home itself starts.
        Intent intent = nextStarted();
        assertEquals(TeacherHomeActivity.class.getName(), intent.getComponent().getClassName());
        // Built from that intent rather than through launch() so the controller is kept for the
        // lifecycle steps that away() and back() replay.
        home = Robolectric.buildActivity(TeacherHomeActivity.class, intent).setup().visible();
        return home.get();
    }

    /** Opens a screen the home started, the home going to the background meanwhile. */
    private <T extends Activity> T away(Class<T> type) {
        // Pausing and stopping first mirrors a real hand-off, so the restart in back() goes
        // through the home's restart and resume path.
        home.pause().stop();
        return follow(type);
    }

    private void back() {
        // Restart, start, resume is the order the platform uses for a stopped activity; settle()
        // then lets the requests sent on resume be answered.
        home.restart().start().resume();
        settle();
    }

    private RecyclerView tab(int position) {
        TeacherHomeActivity activity = home.get();
        ((ViewPager2) activity.findViewById(R.id.vp_teacher_course)).setCurrentItem(position, false);
        settle();
        RecyclerView list = activity.getSupportFragmentManager().findFragmentByTag("f" + position)
                .getView().findViewById(R.id.rv_course_item);
        // Returns only once the first page has loaded, so callers can count or read rows at once;
        // a tab that stays empty fails the wait after ten seconds.
        await(() -> list.getAdapter().getItemCount() > 0);
        return list;
    }

    private static View row(RecyclerView list, int position) {
        // A detached RecyclerView binds no rows until it is laid out, so a layout is forced here,
        // tall enough for lower rows to be bound; a position that still gets no holder makes the
        // itemView read throw.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 10000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View root, int id) {
        // Throws ClassCastException if the id names a view that is not a TextView, and
        // NullPointerException if no view has that id.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    private static String text(Dialog dialog, int id) {
        return text(dialog.getWindow().getDecorView(), id);
    }

    private static Dialog dialog() {
        // Fails unless a dialog exists and is still showing, so an earlier dismissed dialog is
        // never returned in its place.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog != null && dialog.isShowing());
        return dialog;
    }

    /** Types into the field's input dialog and publishes it. */
    private static void input(Activity screen, int field, String text) {
        // Clicking the field has to show a new dialog; otherwise dialog() returns a stale one or
        // fails, and the text goes nowhere.
        click(screen.findViewById(field));
        Dialog input = dialog();
        ((TextView) input.findViewById(R.id.et_input_message)).setText(text);
        click(input.findViewById(R.id.tv_publish));
    }

    private static void fixAt(double lat, double lng) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lng);
        // Stamped with the present wall-clock and elapsed-realtime times so the fix reads as
        // current.
        location.setTime(System.currentTimeMillis());
        location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        // Robolectric's LocationManager shadow hands the fix to registered listeners and keeps it
        // as that provider's last known location.
        shadowOf((LocationManager) app().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(location);
    }

    @Test
    public void theHomeShowsTheTeacherTheUnreadDotAndTheLessonsAndLogsOut() throws Exception {
        TeacherHomeActivity activity = home(TEACHER);
        // The profile loads in the background, so the name is awaited; once it shows, the
        // signature is expected to be there too.
        await(() -> "李华".equals(text(activity, R.id.tv_stud_name)));
        assertEquals("教书育人", text(activity, R.id.tv_stu_signature));
        await(() -> activity.findViewById(R.id.v_unread_msg_flag).getVisibility() == View.VISIBLE);
        // The role-switch control stays hidden for this account.
        assertEquals(View.GONE, activity.findViewById(R.id.tv_change_role).getVisibility());
        TabLayout tabs = activity.findViewById(R.id.tl_course);
        assertEquals("未上课", tabs.getTabAt(0).getText());
        assertEquals("已结束", tabs.getTabAt(2).getText());
        assertEquals(3, tab(0).getAdapter().getItemCount());

        click(activity.findViewById(R.id.cl_teacher_manager));
        // Opening the notices clears the unread dot at once, as part of the click.
        assertEquals(View.GONE, activity.findViewById(R.id.v_unread_msg_flag).getVisibility());
        Intent notices = nextStarted();
        assertEquals("com.norvotix.main.NoticeActivity", notices.getComponent().getClassName());
        // The notice screen is given clientType 1, the same value home() stored as the role.
        assertEquals(1, notices.getIntExtra("clientType", 0));

        // A single back press only arms the exit: a toast asks for a second press and the activity
        // keeps running.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出程序", lastToast());
        assertFalse("one back press only warns", activity.isFinishing());

        // The token is read before logging out so the backend can be asked afterwards whether it
        // still accepts it.
        String token = prefs().getString("configValue");
        click(activity.findViewById(R.id.tv_logout));
        // Logging out goes through a confirm dialog. Only the confirm ends the session, finishes
        // the home and opens the login screen.
        click(dialog().findViewById(com.norvotix.user.R.id.tv_confirm));
        await(activity::isFinishing);
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertFalse(backend.tokenIsValid(token));
        assertFalse(prefs().getBoolean("hasLogin"));
    }

    @Test
    public void aSecondBackPressWithinTwoSecondsExits() throws Exception {
        TeacherHomeActivity activity = home(TEACHER);
        KeyEvent press = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // The first press arms the exit; the second, sent at once under ExitGuard, falls inside
        // the two-second window.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, press);
        // Any status left from before is taken and dropped, so the value asserted next comes from
        // the second press.
        ExitGuard.takeExitStatus();
        ExitGuard.run(() -> activity.onKeyDown(KeyEvent.KEYCODE_BACK, press));
        assertEquals(Integer.valueOf(0), ExitGuard.takeExitStatus());
        assertTrue(activity.isFinishing());
        com.alibaba.android.arouter.launcher.ARouter.init(app());   // for the teardown's own onTerminate
    }

    @Test
    public void eachTabListsItsLessonsAndPagesByTwenty() throws Exception {
        home(TEACHER);
        // ISO dates compare as strings in date order, and a time that begins with today's date and
        // goes on also compares greater, so the loop checks that no coming lesson is dated before
        // today.
        String today = LocalDate.now().toString();
        RecyclerView coming = tab(0);
        for (int i = 0; i < 3; i++) {
            assertTrue(text(row(coming, i), R.id.tv_time).compareTo(today) > 0);
        }
        RecyclerView now = tab(1);
        assertEquals(1, now.getAdapter().getItemCount());
        // The current tab holds only today's lesson, with its time span.
        assertEquals(today + " 16:00-17:30", text(row(now, 0), R.id.tv_time));

        RecyclerView ended = tab(2);
        // The ended tab shows a first page of 20, newest first, so row 0 is dated yesterday.
        assertEquals(20, ended.getAdapter().getItemCount());
        assertTrue(text(row(ended, 0), R.id.tv_time).startsWith(LocalDate.now().minusDays(1).toString()));
        SmartRefreshLayout srl = home.get().getSupportFragmentManager().findFragmentByTag("f2").getView().findViewById(R.id.srl);
        // idleFor advances the main looper's clock so the layout's delayed and animated steps run
        // and the load-more request is sent.
        srl.autoLoadMore();
        idleFor(Duration.ofSeconds(2));
        // 20 + 5: the second page holds the remaining 5 lessons, making 25 in all.
        await(() -> ended.getAdapter().getItemCount() == 25);
        idleFor(Duration.ofSeconds(2));
        // After the short second page, a further autoLoadMore is refused and returns false.
        assertFalse("the last page turns load-more off", srl.autoLoadMore());
        srl.autoRefresh();
        idleFor(Duration.ofSeconds(2));
        // A refresh starts over from page one, so the count falls back from 25 to 20.
        await(() -> ended.getAdapter().getItemCount() == 20);
    }

    @Test
    public void anotherTeacherSeesOnlyTheirOwnLessons() throws Exception {
        // A different teacher: the coming tab lists only their 2 lessons, not TEACHER's 3.
        home("13800000003");
        RecyclerView coming = tab(0);
        assertEquals(2, coming.getAdapter().getItemCount());
        assertEquals("围棋入门班", text(row(coming, 1), R.id.tv_class_name));
    }

    @Test
    public void signingInAsksForLocationAndShowsTheResult() throws Exception {
        home(TEACHER);
        RecyclerView now = tab(1);
        click(row(now, 0).findViewById(R.id.tv_lesson_sign));
        // The click asks for both location permissions. The test answers that request itself and
        // denies both to reach the denial path.
        org.robolectric.shadows.ShadowActivity.PermissionsRequest asked = shadowOf(home.get()).getLastRequestedPermission();
        home.get().onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        settle();
        assertTrue("settings are offered instead", dialog().findViewById(com.norvotix.common.R.id.tv_msg) != null);

        // Granted up front now, so the second tap goes straight to locating.
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // 0.001 degree of latitude is about 111 m north of the class, close enough for the sign-in
        // to succeed.
        fixAt(LAT + 0.001, LNG);
        click(row(now, 0).findViewById(R.id.tv_lesson_sign));
        await(() -> ShadowDialog.getLatestDialog() instanceof com.norvotix.teacher.ui.SignDialog);
        Dialog sign = dialog();
        assertEquals("签到成功", text(sign, R.id.tv_sign_state));
        // Closing the result dialog updates the row's sign label in place.
        click(sign.findViewById(R.id.tv_sign_btn));
        assertEquals("已签到", text(row(now, 0), R.id.tv_lesson_sign));
        // A refresh fetches the list again, so the signed label surviving it shows that the state
        // was stored by the backend and not only set on the row.
        home.get().getSupportFragmentManager().findFragmentByTag("f1").getView().<SmartRefreshLayout>findViewById(R.id.srl).autoRefresh();
        idleFor(Duration.ofSeconds(2));
        settle();
        assertEquals("the stand-in keeps it", "已签到", text(row(now, 0), R.id.tv_lesson_sign));
    }

    @Test
    public void signingInFarFromTheClassFails() throws Exception {
        home(TEACHER);
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // 0.01 degree of latitude is about 1.11 km, which the dialog reports in whole metres as
        // 1112.
        fixAt(LAT + 0.01, LNG);
        click(row(tab(1), 0).findViewById(R.id.tv_lesson_sign));
        await(() -> ShadowDialog.getLatestDialog() instanceof com.norvotix.teacher.ui.SignDialog);
        Dialog sign = dialog();
        assertEquals("签到失败", text(sign, R.id.tv_sign_state));
        assertEquals("距上课位置1112米", text(sign, R.id.tv_sign_title));
    }

    @Test
    public void withLocationOffTheSettingsAreOffered() throws Exception {
        home(TEACHER);
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // Permissions are granted but the provider is switched off, so the tap shows a dialog
        // whose confirm opens the system location settings.
        shadowOf((LocationManager) app().getSystemService(Context.LOCATION_SERVICE)).setLocationEnabled(false);
        click(row(tab(1), 0).findViewById(R.id.tv_lesson_sign));
        click(dialog().findViewById(com.norvotix.common.R.id.tv_confirm));
        Intent settings = nextStarted();
        assertEquals(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS, settings.getAction());
    }

    @Test
    public void aLessonIsPreparedAndTheListShowsItOnReturn() throws Exception {
        home(TEACHER);
        RecyclerView coming = tab(0);
        // Preparing is done on a coming lesson; the home queues the prepare screen, which away()
        // launches.
        click(row(coming, 0).findViewById(R.id.tv_lesson_prepare));
        PrepareActivity prepare = away(PrepareActivity.class);
        // Lesson details load in the background, so the title is awaited before the lesson number
        // and teacher are read.
        await(() -> "创意美术B班".equals(text(prepare, R.id.tv_course_name_p)));
        assertEquals("第2节课", text(prepare, R.id.tv_class_count));
        assertEquals("李华", text(prepare, R.id.tv_teacher_name_p));
        assertFalse("nothing filled in yet", prepare.findViewById(R.id.btn_finish_prepare).isEnabled());

        // Text that is only spaces is refused with a toast.
        input(prepare, R.id.tv_class_type, "   ");
        assertEquals("请输入文字", lastToast());
        int[] fields = {R.id.tv_class_type, R.id.tv_reference, R.id.tv_teach_target, R.id.tv_teach_point,
                R.id.tv_teach_hard, R.id.tv_teach_activity, R.id.tv_teacher_activity};
        for (int field : fields) {
            // Padded with spaces to show that entries are trimmed: " 水彩 " becomes the two
            // characters counted in "2/200".
            input(prepare, field, " 水彩 ");
        }
        assertEquals("水彩", text(prepare, R.id.tv_class_type));
        assertEquals("2/200", text(prepare, R.id.tv_teach_hard_limit));
        // With all seven fields filled the finish button is enabled, and saving finishes the
        // screen.
        click(prepare.findViewById(R.id.btn_finish_prepare));
        await(prepare::isFinishing);

        // Returning to the home makes it reload, and the prepared label is awaited on the same
        // row.
        back();
        await(() -> "已备课".equals(text(row(coming, 0), R.id.tv_lesson_prepare)));
    }

    /** The first coming lesson's roll call, once its three students are listed. */
    private RollCallActivity openRollCall() throws Exception {
        // The roll call opens from the current tab's lesson, and this returns only after the three
        // students are listed.
        home(TEACHER);
        click(row(tab(1), 0).findViewById(R.id.tv_lesson_order));
        RollCallActivity roll = away(RollCallActivity.class);
        RecyclerView students = roll.findViewById(R.id.recyclerView);
        await(() -> students.getAdapter().getItemCount() == 3);
        return roll;
    }

    @Test
    public void theRollIsCalledSearchedAndFinished() throws Exception {
        RollCallActivity roll = openRollCall();
        RecyclerView students = roll.findViewById(R.id.recyclerView);
        assertEquals("王小明", text(row(students, 0), R.id.tv_student_name));
        // Marks are set per row: row 0 arrived, row 1 late. settle() lets each mark's request
        // finish.
        click(row(students, 0).findViewById(R.id.tv_status_arrived));
        click(row(students, 1).findViewById(R.id.tv_status_late));
        settle();

        // The search is started from the roll call, which stays built underneath and is clicked
        // again after the search.
        click(roll.findViewById(R.id.iv_right_image));
        SearchStudentActivity search = follow(SearchStudentActivity.class);
        SearchView query = search.findViewById(R.id.searchView);
        RecyclerView found = search.findViewById(R.id.recyclerView);
        // A query that matches nobody empties the list instead of keeping earlier rows.
        query.setQuery("没有这个人", true);
        settle();
        assertEquals(0, found.getAdapter().getItemCount());
        // Part of a name is enough to match; the info line joins gender, grade and class.
        query.setQuery("小红", true);
        await(() -> found.getAdapter().getItemCount() == 1);
        assertEquals("王小红", text(row(found, 0), R.id.tv_student_name));
        assertEquals("女 5年级 1班", text(row(found, 0), R.id.tv_student_info));
        // A leave mark set from the search result counts in the roll call's result below.
        click(row(found, 0).findViewById(R.id.tv_status_leave));
        settle();

        click(roll.findViewById(R.id.btn_finish_roll_call));
        await(() -> ShadowDialog.getLatestDialog() instanceof com.norvotix.teacher.ui.RollCallResultDialog);
        Dialog result = dialog();
        // 3 expected: 1 arrived and 1 on leave, with no late student.
        assertEquals("应到3人，实到1人，请假1人，迟到0人", text(result, R.id.tv_result));
        click(result.findViewById(R.id.tv_sure));
        assertTrue(roll.isFinishing());
        back();
        await(() -> "已点名".equals(text(row(tab(1), 0), R.id.tv_lesson_order)));
        // The home row accounts for the rest. The student left unmarked is counted absent, so 1
        // arrived + 1 on leave + 1 absent make the 3.
        assertEquals("实到1人，迟到0人，请假1人，缺勤1人", text(row(tab(1), 0), R.id.tv_attendance));
    }

    @Test
    public void aSummaryIsLoadedAndSaved() throws Exception {
        home(TEACHER);
        // Summaries are written for ended lessons, so row 0 of tab 2 is used.
        click(row(tab(2), 0).findViewById(R.id.tv_lesson_summary));
        Intent opened = nextStarted();
        SummaryActivity summary = Robolectric.buildActivity(SummaryActivity.class, opened).setup().visible().get();
        await(() -> "少儿编程A班".equals(text(summary, R.id.tv_course_name)));
        assertEquals("东城第一小学", text(summary, R.id.tv_course_loaction));
        assertFalse("no summary yet", summary.findViewById(R.id.btn_finish_summary).isEnabled());
        input(summary, R.id.tv_summary_content, "学会了循环");
        input(summary, R.id.tv_accident_content, "无");
        // The counter shows the summary's length out of 400: five characters give "5/400".
        assertEquals("5/400", text(summary, R.id.tv_summaty_limit));
        click(summary.findViewById(R.id.btn_finish_summary));
        await(summary::isFinishing);
        assertEquals("完成总结", lastToast());

        // A fresh screen from the same intent loads the saved summary and accident text back from
        // the backend.
        SummaryActivity again = launch(SummaryActivity.class, opened);
        await(() -> "学会了循环".equals(text(again, R.id.tv_summary_content)));
        assertEquals("无", text(again, R.id.tv_accident_content));
    }

    @Test
    public void aRollCallRowTappedWhileTheListRefreshesDoesNotCrash() throws Exception {
        RollCallActivity roll = openRollCall();
        RecyclerView students = roll.findViewById(R.id.recyclerView);
        // The status view is captured before the refresh, so the click lands on a row the refresh
        // is about to replace.
        View late = row(students, 2).findViewById(R.id.tv_status_late);
        synchronized (backend) {   // the refreshed page waits for the stand-in
            roll.<SmartRefreshLayout>findViewById(R.id.srl).autoRefresh();
            idleFor(Duration.ofSeconds(2));
            click(late);
        }
        // Once the backend is released the refresh completes, and the list has to come back with
        // all 3 students.
        await(() -> students.getAdapter().getItemCount() == 3);
    }

    @Test
    public void aRollCallListThatFailsToLoadEndsTheLoadingAndSaysSo() throws Exception {
        home(TEACHER);
        click(row(tab(1), 0).findViewById(R.id.tv_lesson_order));
        // The backend is stopped after the click but before the roll call starts, so its first
        // load fails.
        Backend.stopRunning();
        away(RollCallActivity.class);
        // Right after the launch the loading dialog is the latest one; the failure has to dismiss
        // it and show a toast.
        Dialog loading = ShadowDialog.getLatestDialog();
        await(() -> !loading.isShowing());
        assertTrue(lastToast() != null);
    }

    @Test
    public void aLessonListScrolledWhileItRefreshesDoesNotCrash() throws Exception {
        home(TEACHER);
        RecyclerView ended = tab(2);
        ended.measure(0, 0);
        // A short height gives the list room to scroll while the refresh is held.
        ended.layout(0, 0, 1080, 800);
        synchronized (backend) {   // the refreshed page waits for the stand-in
            home.get().getSupportFragmentManager().findFragmentByTag("f2").getView().<SmartRefreshLayout>findViewById(R.id.srl).autoRefresh();
            idleFor(Duration.ofSeconds(2));
            ended.scrollBy(0, 3000);
        }
        await(() -> ended.getAdapter().getItemCount() == 20);
    }

    @Test
    public void aReusedLessonRowShowsNoOtherLessonsAttendance() throws Exception {
        home(TEACHER);
        // Awaited first so the inserts below land after the list's own lessons exist.
        tab(0);   // the stand-in has made the lessons
        String attendance = "\"attendance\": {\"arrivedCount\": 2, \"lateCount\": 0, \"leaveCount\": 1, \"absenteeismCount\": 0}";
        // a second lesson yesterday and today, after the seed's, each with its roll called
        backend.insert("teacherSchedules", "{\"id\": 126, \"classId\": 1, \"teacherId\": 2, \"lesson\": 26, \"date\": \""
                + LocalDate.now().minusDays(1) + "\", " + attendance + "}");
        backend.insert("teacherSchedules", "{\"id\": 205, \"classId\": 2, \"teacherId\": 2, \"lesson\": 5, \"date\": \""
                + LocalDate.now() + "\", " + attendance + "}");
        // Tab 1 (today) and tab 2 (ended) each get one inserted lesson with attendance of 2
        // arrived and 1 on leave.
        for (int position = 1; position <= 2; position++) {
            RecyclerView list = tab(position);
            // The refresh brings the inserted lesson in, and row 1 is awaited until its attendance
            // box shows.
            home.get().getSupportFragmentManager().findFragmentByTag("f" + position).getView().<SmartRefreshLayout>findViewById(R.id.srl).autoRefresh();
            idleFor(Duration.ofSeconds(2));
            await(() -> list.getAdapter().getItemCount() > 1
                    && row(list, 1).findViewById(R.id.tv_attendance_contain).getVisibility() == View.VISIBLE);
            View reused = row(list, 1);
            // as the list does when the row scrolls away and comes back for a lesson with no roll call
            list.getAdapter().bindViewHolder(list.getChildViewHolder(reused), 0);
            // Binding position 0 into row 1's holder has to hide the attendance box and show the
            // divider line, not keep what the previous lesson set.
            assertEquals(View.GONE, reused.findViewById(R.id.tv_attendance_contain).getVisibility());
            assertEquals(View.VISIBLE, reused.findViewById(R.id.tv_line).getVisibility());
        }
    }

    @Test
    public void aPlanThatFailsToSaveIsToldAndTheScreenStays() throws Exception {
        home(TEACHER);
        click(row(tab(0), 0).findViewById(R.id.tv_lesson_prepare));
        PrepareActivity prepare = away(PrepareActivity.class);
        await(() -> "创意美术B班".equals(text(prepare, R.id.tv_course_name_p)));
        for (int field : new int[]{R.id.tv_class_type, R.id.tv_reference, R.id.tv_teach_target, R.id.tv_teach_point,
                R.id.tv_teach_hard, R.id.tv_teach_activity, R.id.tv_teacher_activity}) {
            input(prepare, field, "水彩");
        }
        // The backend goes down only after the fields are filled, so only the save request fails.
        Backend.stopRunning();
        click(prepare.findViewById(R.id.btn_finish_prepare));
        await(() -> lastToast() != null);
        // The failure is reported by a toast and the screen stays open with the plan.
        assertFalse(prepare.isFinishing());
    }

    @Test
    public void aSummaryThatFailsToSaveIsToldAndTheScreenStays() throws Exception {
        home(TEACHER);
        click(row(tab(2), 0).findViewById(R.id.tv_lesson_summary));
        SummaryActivity summary = launch(SummaryActivity.class, nextStarted());
        await(() -> "少儿编程A班".equals(text(summary, R.id.tv_course_name)));
        input(summary, R.id.tv_summary_content, "学会了循环");
        // Stopped after typing, so only the save fails and the screen has to stay.
        Backend.stopRunning();
        click(summary.findViewById(R.id.btn_finish_summary));
        await(() -> lastToast() != null);
        assertFalse(summary.isFinishing());
    }

    /** The days of the shown week that carry a mark (the dot CustomWeekView draws under a day). */
    private static Set<Integer> markedColumns(View week) {
        // Robolectric's legacy graphics shadow records draw calls on a plain Canvas, so drawing
        // the week once lists every circle it drew.
        Canvas canvas = new Canvas();
        week.draw(canvas);
        ShadowLegacyCanvas drawn = Shadow.extract(canvas);
        Set<Integer> columns = new HashSet<>();
        for (int i = 0; i < drawn.getCirclePaintHistoryCount(); i++) {
            ShadowCanvas.CirclePaintHistoryEvent circle = drawn.getDrawnCircle(i);
            // Only circles painted gray or white count as marks.
            if (circle.paint.getColor() == Color.GRAY || circle.paint.getColor() == Color.WHITE) {
                // The x centre maps to one of seven equal columns: on a 1080-pixel week, a dot at
                // 540 gives 540 * 7 / 1080 = 3.5, truncated to 3.
                columns.add((int) (circle.centerX * 7 / week.getWidth()));
            }
        }
        return columns;
    }

    @Test
    public void theTimetableMarksLessonDaysAndListsAPickedDay() throws Exception {
        home(TEACHER);
        click(home.get().findViewById(R.id.cl_teacher_class_sch));
        ScheduleActivity schedule = follow(ScheduleActivity.class);
        RecyclerView lessons = schedule.findViewById(R.id.recyclerView);
        // The list is held and polled, and the checks below rely on it following the adapter's
        // data as days are picked.
        List<?> shown = ((ScheduleAdapter) lessons.getAdapter()).getData();
        await(() -> shown.size() == 1);
        assertEquals("创意美术B班", text(row(lessons, 0), R.id.tv_schedule_course_name));
        // The day label starts on today's date.
        assertEquals(String.valueOf(LocalDate.now().getDayOfMonth()), text(schedule, R.id.tv_current_day));

        // Child 1 of the calendar view is the ViewPager of weeks; the current page's view is found
        // by its tag, the page index.
        ViewPager weeks = (ViewPager) ((ViewGroup) schedule.findViewById(R.id.calendarView)).getChildAt(1);
        View week = weeks.findViewWithTag(weeks.getCurrentItem());
        // java.time numbers Monday 1 to Sunday 7, and % 7 turns Sunday into 0, so columns run from
        // Sunday 0 to Saturday 6.
        int today = LocalDate.now().getDayOfWeek().getValue() % 7;
        // the seed's lessons fall on odd days before today and even days from today on
        int free = today >= 2 ? today - 2 : today + 1;
        // Polled, drawing the week again each time, until today's column has a mark and the free
        // column has none.
        await(() -> markedColumns(week).contains(today) && !markedColumns(week).contains(free));

        float y = week.getHeight() / 2f;
        // An ACTION_UP at the column's centre picks that day: width * (free + 0.5) / 7, for
        // example 1080 * 1.5 / 7 ≈ 231 for column 1.
        week.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, week.getWidth() * (free + 0.5f) / 7, y, 0));
        settle();
        assertEquals(0, shown.size());
        // With no lessons the data is empty, but the adapter still reports one item, its empty
        // view.
        assertEquals(1, lessons.getAdapter().getItemCount());   // the empty view
        week.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, week.getWidth() * (today + 0.5f) / 7, y, 0));
        await(() -> shown.size() == 1);
    }

    @Test
    public void aDayOfTheTimetableThatFailsToLoadEndsTheLoading() throws Exception {
        home(TEACHER);
        click(home.get().findViewById(R.id.cl_teacher_class_sch));
        ScheduleActivity schedule = follow(ScheduleActivity.class);
        Dialog loading = ShadowDialog.getLatestDialog();
        List<?> shown = ((ScheduleAdapter) schedule.<RecyclerView>findViewById(R.id.recyclerView).getAdapter()).getData();
        // The first load has to have finished and closed its loading dialog, so the dialog is
        // known to be hidden before the tap.
        await(() -> shown.size() == 1 && !loading.isShowing());
        ViewPager weeks = (ViewPager) ((ViewGroup) schedule.findViewById(R.id.calendarView)).getChildAt(1);
        View week = weeks.findViewWithTag(weeks.getCurrentItem());
        int today = LocalDate.now().getDayOfWeek().getValue() % 7;
        Backend.stopRunning();
        // The tap sends the day's request at once, so the loading dialog shows again before any
        // idling; the failed request then has to close it.
        week.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, week.getWidth() * (today + 0.5f) / 7, week.getHeight() / 2f, 0));
        assertTrue(loading.isShowing());
        await(() -> !loading.isShowing());
    }
}
