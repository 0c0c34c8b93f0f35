/*
 * Tests for the student screens: the list of a user's students, deleting one, adding one through
 * the area, school, grade and class pickers and the name dialog, and the enrol prompt. Tests log
 * in as a seeded parent, open StudentMangerActivity through the router, and find rows by laying
 * the RecyclerView out at a fixed size and searching its views for a text. The backend's students
 * table is read after each change, and the addStudent local broadcast, counted by a receiver, must
 * fire once per saved change. The row and table helpers here are also used by ProfileTest and
 * SettingsTest.
 */
package com.norvotix.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.contrarywind.view.WheelView;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.norvotix.common.util.MiscUtils;
import com.norvotix.server.Backend;
import com.norvotix.testing.AppTest;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

public class StudentTest extends AppTest {

    /**
     * Incremented by the receiver that listenAsTheHome registers, and only moved by successful
     * adds and deletes.
     */
    private int studentBroadcasts;

    /** Counts the addStudent broadcasts, which the home listens to. */
    private void listenAsTheHome() {
        LocalBroadcastManager.getInstance(app()).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                studentBroadcasts++;
            }
        }, new IntentFilter("com.norvotix.education.addStudent"));
    }

    /**
     * Each call logs in again and opens a new list screen, which lets one test hold two screens
     * for the same user.
     */
    private StudentMangerActivity openStudents(String mobile) throws Exception {
        loginAs(mobile, 0);
        ARouter.getInstance().build("/user/StudentMangerActivity").navigation();
        return follow(StudentMangerActivity.class);
    }

    /** The row of the list that shows the text, or null. */
    static View row(RecyclerView list, String text) {
        laidOut(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (shows(list.getChildAt(i), text)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    static RecyclerView laidOut(RecyclerView list) {
        // A fixed 1080 by 5000 exact size gives the list room to lay out every row of a short list
        // as a child, whatever the sandbox window is.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 5000);
        return list;
    }

    /**
     * Depth-first: a TextView counts only on an exact match of its whole text, a ViewGroup counts
     * if any child does, and any other view never counts.
     */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView) {
            return text.equals(((TextView) view).getText().toString());
        }
        // The instanceof test in the loop condition means a view that is not a group ends the loop
        // without being cast.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (shows(((ViewGroup) view).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    public static void clickRow(RecyclerView list, String text) {
        // The row is looked up again after the await, since layout may have rebound the list;
        // click then gets a live view.
        await(() -> row(list, text) != null);
        click(row(list, text));
    }

    /** A table of the stand-in, read through its text: the stand-in's Gson is not the sandbox's. */
    static JsonArray table(Backend backend, String name) throws Exception {
        // The backend's db field is read by name through reflection and parsed from its text, so
        // this code never casts to the backend's own JSON types.
        Object db = Backend.class.getField("db").get(backend);
        // Returns null if the named table is absent from the text.
        return JsonParser.parseString(db.toString()).getAsJsonObject().getAsJsonArray(name);
    }

    /**
     * Filters the students table by userId; the seeded parents used here have ids 1 and 4.
     */
    private List<JsonObject> studentsOf(int userId) throws Exception {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement row : table(backend, "students")) {
            if (row.getAsJsonObject().get("userId").getAsInt() == userId) {
                rows.add(row.getAsJsonObject());
            }
        }
        return rows;
    }

    private static Dialog shownDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    /** Taps the wheel's row below the middle, lets it settle there, and confirms. */
    private static void pickNextOnWheel() {
        // The picker dialog and its first wheel can appear after the tap, so both are awaited
        // before the wheel is used.
        await(() -> ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.options1) != null);
        Dialog dialog = shownDialog();
        WheelView wheel = dialog.findViewById(R.id.options1);
        // The height is left unspecified so that the wheel takes its natural height, which the tap
        // position is worked out from.
        wheel.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        wheel.layout(0, 0, 1080, wheel.getMeasuredHeight());
        // With three rows shown, the lowest spans two thirds to the full height, so its middle is
        // at five sixths; on a 300-pixel wheel that is y 250.
        float y = wheel.getHeight() * 5 / 6f;   // three rows show: the middle of the lowest one
        long now = SystemClock.uptimeMillis();
        // A down and up at the same point, 50 ms apart with no movement, is a tap, so the wheel
        // scrolls to that row rather than flinging.
        wheel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, y, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 100, y, 0));
        // One second of idle time lets the scroll animation settle before the confirm button reads
        // the selection.
        idleFor(Duration.ofSeconds(1));
        click(dialog.findViewById(R.id.bt_sure_select_school));
        assertFalse(dialog.isShowing());
    }

    /**
     * Reads the value text of the add form row whose label matches the subject.
     */
    private static String info(AddStudentActivity add, String subject) {
        View row = row(add.rvAddStudent, subject);
        return ((TextView) row.findViewById(R.id.tv_item_add_student_info)).getText().toString();
    }

    @Test
    public void theListShowsTheUsersStudentsAndDeletingOneRemovesItEverywhere() throws Exception {
        listenAsTheHome();
        StudentMangerActivity students = openStudents("13800000001");
        RecyclerView list = students.findViewById(R.id.Rv_student_manager);
        // The first parent is seeded with two students, so the await ends once both rows are
        // bound.
        await(() -> list.getAdapter().getItemCount() == 2);
        assertNotNull(row(list, "王小明"));
        assertNotNull(row(list, "三年级3班"));
        assertNotNull(row(list, "东城实验小学"));

        click(row(list, "王小红").findViewById(R.id.fl_delete_stu));
        await(() -> list.getAdapter().getItemCount() == 1);
        assertEquals(1, studentsOf(1).size());
        assertEquals("王小明", studentsOf(1).get(0).get("studentName").getAsString());
        // Deleting must notify the home once through the addStudent broadcast.
        assertEquals(1, studentBroadcasts);
        assertNull(row(list, "王小红"));
    }

    @Test
    public void aUserWithoutStudentsSeesTheEmptyList() throws Exception {
        StudentMangerActivity students = openStudents("13800000004");
        RecyclerView list = students.findViewById(R.id.Rv_student_manager);
        // For a user with no students the adapter still has one item: the empty view.
        await(() -> list.getAdapter().getItemCount() == 1);
        assertNotNull("the empty view", laidOut(list).getChildAt(0).findViewById(R.id.iv_empty));
    }

    @Test
    public void aStudentDeletedOnAnotherScreenStaysListedThere() throws Exception {
        listenAsTheHome();
        StudentMangerActivity students = openStudents("13800000001");
        RecyclerView list = students.findViewById(R.id.Rv_student_manager);
        await(() -> list.getAdapter().getItemCount() == 2);
        StudentMangerActivity elsewhere = openStudents("13800000001");
        RecyclerView other = elsewhere.findViewById(R.id.Rv_student_manager);
        await(() -> other.getAdapter().getItemCount() == 2);
        // The delete runs on the second screen, so the first one still lists the deleted student.
        click(row(other, "王小明").findViewById(R.id.fl_delete_stu));
        await(() -> other.getAdapter().getItemCount() == 1);
        assertEquals(1, studentBroadcasts);

        // Deleting the same student again from the stale list must not remove its row and must
        // send no broadcast.
        click(row(list, "王小明").findViewById(R.id.fl_delete_stu));
        settle();
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals(1, studentBroadcasts);
    }

    @Test
    public void addAStudentPickingAreaSchoolGradeClassNameAndGender() throws Exception {
        listenAsTheHome();
        StudentMangerActivity students = openStudents("13800000004");
        click(students.findViewById(R.id.manager_add));
        // The add request is kept so its result can be delivered to the list screen at the end.
        Intent addIntent = shadowOf(students).peekNextStartedActivityForResult().intent;
        AddStudentActivity add = follow(AddStudentActivity.class);
        RecyclerView rows = add.rvAddStudent;

        clickRow(rows, "地区");
        RecyclerView areas = shownDialog().findViewById(R.id.rv_area);
        // Province, city and district are picked in the same dialog, one level at a time.
        clickRow(areas, "北京");
        clickRow(areas, "北京市");
        clickRow(areas, "东城区");
        assertFalse("a district ends the pick", ShadowDialog.getLatestDialog().isShowing());
        assertEquals("东城区", info(add, "地区"));

        clickRow(rows, "学校");
        // Each wheel moves one row down from where it starts, so the second school, grade and
        // class are picked.
        pickNextOnWheel();
        assertEquals("东城实验小学", info(add, "学校"));
        clickRow(rows, "年级");
        pickNextOnWheel();
        assertEquals("二年级", info(add, "年级"));
        clickRow(rows, "班级");
        pickNextOnWheel();
        assertEquals("2班", info(add, "班级"));

        click(add.findViewById(R.id.btn_add_student_save));
        // Saving with every picker filled but no name is refused with a toast before any request.
        assertEquals("请填写学生姓名", lastToast());
        clickRow(rows, "姓名");
        Dialog input = shownDialog();
        click(input.findViewById(R.id.btn_dialog_sure));
        // An empty name keeps the input dialog open.
        assertTrue("an empty name is not taken", input.isShowing());
        ((TextView) input.findViewById(R.id.et_dialog_input)).setText("赵小雨");
        click(input.findViewById(R.id.btn_dialog_sure));
        assertFalse(input.isShowing());
        click(add.findViewById(R.id.rb_add_student_girl));
        click(add.findViewById(R.id.btn_add_student_save));
        await(add::isFinishing);

        List<JsonObject> saved = studentsOf(4);
        assertEquals(1, saved.size());
        JsonObject student = saved.get(0);
        assertEquals("赵小雨", student.get("studentName").getAsString());
        // The second school has id 2, and the second grade is stored as gradeYear 2.
        assertEquals("2", student.get("schoolId").getAsString());
        assertEquals(2, student.get("gradeYear").getAsInt());
        assertEquals("2班", student.get("gradeClass").getAsString());
        // The girl option is stored as sex 0, the opposite of the gender dialog's male value of 1
        // in ProfileTest.
        assertEquals(0, student.get("sex").getAsInt());
        assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());
        assertEquals(1, studentBroadcasts);

        // Handing back RESULT_OK makes the list screen reload, and the new student then shows with
        // its grade and class as one text.
        shadowOf(students).receiveResult(addIntent, Activity.RESULT_OK, null);
        RecyclerView list = students.findViewById(R.id.Rv_student_manager);
        await(() -> row(list, "赵小雨") != null);
        assertNotNull(row(list, "二年级2班"));
    }

    @Test
    public void savingWithoutSchoolOrNameIsRefusedBeforeAnyRequest() throws Exception {
        loginAs("13800000004", 0);
        ARouter.getInstance().build("/user/AddStudentActivity").navigation();
        AddStudentActivity add = follow(AddStudentActivity.class);
        click(add.findViewById(R.id.btn_add_student_save));
        assertEquals("请选择所在地区", lastToast());
        // The class row checks the school first and refuses with a toast while no school is
        // chosen.
        clickRow(add.rvAddStudent, "班级");
        assertEquals("请选择所在学校", lastToast());
        // settle lets anything queued run, so the absence of a finish and of a saved row shows no
        // request was made.
        settle();
        assertFalse(add.isFinishing());
        assertTrue(studentsOf(4).isEmpty());
    }

    @Test
    public void theEnrollPromptLeadsToAddingAStudent() throws Exception {
        StudentMangerActivity students = openStudents("13800000004");
        // The enrol prompt is shown directly on the list screen instead of being reached by
        // tapping.
        MiscUtils.showEnrollDialog(students);
        click(shownDialog().findViewById(com.norvotix.common.R.id.tv_common_confirm));
        AddStudentActivity add = follow(AddStudentActivity.class);
        assertEquals("添加学生", add.tvTitle.getText().toString());
    }

    @Test
    public void aFailedListLoadClosesTheLoadingDialogAndShowsTheEmptyList() throws Exception {
        loginAs("13800000001", 0);
        Backend.stopRunning();
        ARouter.getInstance().build("/user/StudentMangerActivity").navigation();
        RecyclerView list = follow(StudentMangerActivity.class).findViewById(R.id.Rv_student_manager);
        // The loading dialog check is shared with ProfileTest, and after the failure the list
        // falls back to its single empty view.
        ProfileTest.awaitLoadingClosedByAFailure(ShadowDialog.getLatestDialog());
        assertEquals(1, list.getAdapter().getItemCount());
        assertNotNull("the empty view", laidOut(list).getChildAt(0).findViewById(R.id.iv_empty));
    }
}
