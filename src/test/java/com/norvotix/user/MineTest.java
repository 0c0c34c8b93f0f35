/*
 * Checks the mine tab of the home screen. openMine logs a user in through HomeScreens, takes the
 * fragment at tab 2 and waits for the user's name. The tests then tap its entries and check where
 * Routes saw the app go, the dialog shown instead, or the notice count after broadcasts and an
 * edited profile.
 */
package com.norvotix.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.norvotix.common.base.bean.User;
import com.norvotix.common.widget.CommonDialog;
import com.norvotix.main.HomeScreens;
import com.norvotix.testing.Routes;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class MineTest extends HomeScreens {

    private View mine;

    /** Starts the app logged in and opens the home's mine tab. */
    private View openMine(String mobile) throws Exception {
        openHome(mobile);
        View view = tab(2, "/user/MineFragment").getView();
        // The name is filled only after the user request answers, so later reads see loaded data.
        await(() -> text(view.findViewById(R.id.tv_stud_name)).length() > 0);
        return view;
    }

    private String text(int id) {
        return text(mine.findViewById(id));
    }

    private void tap(int id) {
        click(mine.findViewById(id));
    }

    @Test
    public void mineShowsTheUserAndTheUnreadCountAndItsEntriesRoute() throws Exception {
        mine = openMine(PARENT);
        assertEquals("王芳", text(R.id.tv_stud_name));
        assertEquals("陪孩子一起成长", text(R.id.tv_stu_signature));
        assertEquals("2", text(R.id.tv_notice_count));          // three notices, one read

        int[] orders = {R.id.mmith_my_order, R.id.mmith_unpay, R.id.mmith_paid, R.id.mmith_classed, R.id.mmith_canceled};
        // Each of the five order entries opens OrderActivity with its index in this array as the
        // position.
        for (int position = 0; position < orders.length; position++) {
            tap(orders[position]);
            assertEquals(position, Routes.routedTo("/user/OrderActivity").getInt("position"));
        }
        tap(R.id.miv_setting);
        assertTrue(Routes.routedTo("/user/SettingActivity").getBoolean("hasPsw"));
        tap(R.id.iv_stu_img);
        assertEquals("王芳", ((User) Routes.routedTo("/user/PersonalInfoActivity").getSerializable("dataUser")).realName);
        tap(R.id.miv_use_help);
        Routes.routedTo("/user/UseHelpActivity");
        tap(R.id.tv_stu_img_edit);
        Routes.routedTo("/user/RoleActivity");
        tap(R.id.cl_stu_manager);
        Routes.routedTo("/user/StudentMangerActivity");
        tap(R.id.cl_stu_class_sch);
        Routes.routedTo("/elective/CourseScheduleActivity");
        tap(R.id.rl_notification);
        // Opening the notices passes no clientType and clears the unread count to empty text.
        assertFalse(Routes.routedTo("/main/NoticeActivity").containsKey("clientType"));
        assertEquals("", text(R.id.tv_notice_count));
    }

    @Test
    public void withoutAStudentTheOrdersAndTimetableAskToEnroll() throws Exception {
        // NO_STUDENTS has no student, so both taps show a CommonDialog instead of navigating;
        // assertNoRoute checks that neither a lost route nor a started activity came of them.
        mine = openMine(NO_STUDENTS);
        tap(R.id.mmith_unpay);
        tap(R.id.cl_stu_class_sch);
        assertTrue(ShadowDialog.getLatestDialog() instanceof CommonDialog);
        Routes.assertNoRoute();
    }

    @Test
    public void aChangedProfileOrTagReloadsTheUserAndTheCount() throws Exception {
        mine = openMine(PARENT);
        backend.insert("notices", "{\"id\": 9, \"clientType\": 0, \"title\": \"新通知\", \"createTime\": \"2026-07-01 08:00:00\", \"readBy\": []}");
        // Each broadcast makes the tab reload, and one new unread notice per step moves the count
        // from 2 to 3, then to 4.
        LocalBroadcastManager.getInstance(app()).sendBroadcast(new Intent("com.norvotix.education.haveModifyData"));
        await(() -> "3".equals(text(R.id.tv_notice_count)));
        backend.insert("notices", "{\"id\": 10, \"clientType\": 0, \"title\": \"又一条\", \"createTime\": \"2026-07-02 08:00:00\", \"readBy\": []}");
        LocalBroadcastManager.getInstance(app()).sendBroadcast(new Intent("com.norvotix.education.tagChange"));
        await(() -> "4".equals(text(R.id.tv_notice_count)));
    }

    @Test
    public void aNameEditedInThePersonalInfoShowsInMineAfterItsBroadcast() throws Exception {
        mine = openMine(PARENT);
        tap(R.id.iv_stu_img);
        PersonalInfoActivity info = follow(PersonalInfoActivity.class);
        click(info.findViewById(R.id.miv_p_real_name));
        // Robolectric does not deliver a result back on its own, so the request is kept here to
        // hand the modify screen's result to info below.
        Intent request = shadowOf(info).peekNextStartedActivityForResult().intent;
        ModifyActivity modify = follow(ModifyActivity.class);
        ((TextView) modify.findViewById(R.id.et_modify_input)).setText("王芳芳");
        click(modify.findViewById(R.id.tv_right_text));
        shadowOf(info).receiveResult(request, shadowOf(modify).getResultCode(), shadowOf(modify).getResultIntent());
        // The info screen's broadcast after the result updates the name on the mine tab.
        await(() -> "王芳芳".equals(text(R.id.tv_stud_name)));
    }
}
