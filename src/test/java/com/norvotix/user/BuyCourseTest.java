/*
 * Drives the course purchase from the order confirmation screen. Each test logs a parent in, fills
 * UserSession with students, opens the screen through ARouter and taps it. It then checks the
 * shown text, the toasts, the next started activity and the order records the backend holds, read
 * through OrderApi. PayTask.answerWith sets the Alipay answer; before it is called, a payment ends
 * with the cancelled toast.
 */
package com.norvotix.user;

import static com.norvotix.user.OrderTest.PARENT;
import static com.norvotix.user.OrderTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alipay.sdk.app.PayTask;
import com.norvotix.common.base.bean.Student;
import com.norvotix.common.session.UserSession;
import com.norvotix.server.Backend;
import com.norvotix.server.OrderApi;
import com.norvotix.elective.CourseDetailActivity;
import com.norvotix.testing.AppTest;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

public class BuyCourseTest extends AppTest {

    /**
     * Course class ids in the backend's seed data: 36 has a price to pay, while a submit for 38
     * reaches the success toast with no payment step.
     */
    private static final long PAID_COURSE = 36;
    private static final long FREE_COURSE = 38;
    /** The id the stand-in gives the next order. */
    private static final long NEW_ORDER = 1025;

    private static Student student(long id, String name, int grade, String schoolId) {
        Student student = new Student("1班", grade, schoolId, 1, name);
        student.studentId = id;
        return student;
    }

    /**
     * Logs the parent in with the session the home screen leaves (the students, the current one),
     * and opens the confirmation as the course detail's "enroll" does.
     */
    private OrderConfirmActivity confirm(long courseClassId, Student current) throws Exception {
        loginAs(PARENT, 0);
        UserSession.getInstance().setStudents(Arrays.asList(student(101, "王小明", 3, "1"), student(102, "王小红", 5, "2")));
        UserSession.getInstance().setStudent(current);
        ARouter.getInstance().build("/user/OrderConfirmActivity").withLong("courseClassId", courseClassId).navigation();
        OrderConfirmActivity confirm = follow(OrderConfirmActivity.class);
        // The course name appears only once the summary request has answered, so the assertions
        // that follow read loaded fields.
        await(() -> text(confirm, R.id.tv_name).length() > 0);
        return confirm;
    }

    /**
     * Both attempts in the paid test pay the same order, so every field read here is of NEW_ORDER.
     */
    private String order(String field) {
        return OrderApi.orderField(backend, NEW_ORDER, field);
    }

    @Test
    public void buyingAPaidCourseWithAlipayEnrolsTheStudentOncePaid() throws Exception {
        OrderConfirmActivity confirm = confirm(PAID_COURSE, student(101, "王小明", 3, "1"));
        assertEquals("少儿美术启蒙班", text(confirm, R.id.tv_name));
        assertEquals("王小明", text(confirm, R.id.tv_singn_stuname_name));
        assertEquals("1720.00", text(confirm, R.id.tv_total_price));
        View submit = confirm.findViewById(R.id.btn_order_confirm_submit);
        click(submit);
        await(() -> "用户中途取消".equals(lastToast()));
        assertEquals("重新支付", text(confirm, R.id.btn_order_confirm_submit));
        assertNull("an unpaid answer stays on the confirmation", nextStarted());
        // The first, cancelled attempt has already created the order: it is unpaid, has goodsFlag
        // 1, and the student is not enrolled.
        assertEquals("0", order("orderStatus"));
        assertEquals("1", order("goodsFlag"));
        assertFalse(OrderApi.enrolled(backend, PAID_COURSE, 101));

        click(confirm.findViewById(R.id.cl_material_contain_new));
        Dialog material = ShadowDialog.getLatestDialog();
        assertTrue("the material picker shows", material.isShowing());
        click(material.findViewById(R.id.tv_not_need));
        // Declining the material lowers the total from 1720.00 to 1600.00, so the material
        // accounts for 120.00.
        assertEquals("1600.00", text(confirm, R.id.tv_total_price));

        PayTask.answerWith("9000");
        click(submit);
        await(confirm::isFinishing);
        assertEquals("the retry changed the material", "0", order("goodsFlag"));
        OrderApi.notifyPaid(backend, NEW_ORDER); // Alipay tells the server, as it does after a payment
        assertTrue(OrderApi.enrolled(backend, PAID_COURSE, 101));
        PayResultActivity result = follow(PayResultActivity.class);
        assertEquals("报名成功", text(result, R.id.tv_title));

        // The course detail for that student then shows the enrolled label on its submit button.
        ARouter.getInstance().build("/elective/CourseDetailActivity")
                .withLong("courseClassId", PAID_COURSE).withLong("studentId", 101).navigation();
        CourseDetailActivity detail = follow(CourseDetailActivity.class);
        await(() -> "已报名".equals(text(detail, com.norvotix.elective.R.id.btn_course_detail_submit)));
    }

    @Test
    public void confirmingWithoutAStudentIsRefused() throws Exception {
        // A Student with no fields set counts as no chosen student: submit is refused with a toast
        // and nothing starts.
        OrderConfirmActivity confirm = confirm(PAID_COURSE, new Student());
        click(confirm.findViewById(R.id.btn_order_confirm_submit));
        await(() -> "请选择报名学生".equals(lastToast()));
        assertFalse(confirm.isFinishing());
        assertNull(nextStarted());
    }

    @Test
    public void theResultScreensLookCourseOpensThatCoursesDetail() throws Exception {
        // For the free course, submit enrols at once, shows the success toast and opens the result
        // screen with no payment.
        click(confirm(FREE_COURSE, student(101, "王小明", 3, "1")).findViewById(R.id.btn_order_confirm_submit));
        await(() -> "报名成功".equals(lastToast()));
        PayResultActivity result = follow(PayResultActivity.class);
        await(() -> ((ImageView) result.findViewById(R.id.iv_course_pic)).getDrawable() != null); // the query's answer
        click(result.findViewById(R.id.tv_look_course));
        assertTrue(result.isFinishing());
        Intent detail = nextStarted();
        assertEquals("com.norvotix.elective.CourseDetailActivity", detail.getComponent().getClassName());
        assertEquals(FREE_COURSE, detail.getLongExtra("courseClassId", 0));
    }

    @Test
    public void aFailedSummaryLoadClosesTheLoadingDialog() throws Exception {
        loginAs(PARENT, 0);
        UserSession.getInstance().setStudents(Arrays.asList(student(101, "王小明", 3, "1")));
        UserSession.getInstance().setStudent(student(101, "王小明", 3, "1"));
        // Stopping the backend before navigating makes the summary request fail; ProfileTest's
        // helper then checks that the failure closes the loading dialog.
        Backend.stopRunning();
        ARouter.getInstance().build("/user/OrderConfirmActivity").withLong("courseClassId", PAID_COURSE).navigation();
        follow(OrderConfirmActivity.class);
        ProfileTest.awaitLoadingClosedByAFailure(ShadowDialog.getLatestDialog());
    }
}
