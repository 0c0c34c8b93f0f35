/*
 * Walks through the log-in screens and checks what a log-in leaves behind. LoginActivity hosts the
 * code, password and forgotten-password fragments, which shown finds by type. type and click fill
 * and tap their views, and await or settle let the requests to the backend answer. Afterwards the
 * tests check the stored token, flags and role in prefs, the next started activity, the role
 * picker, the splash's routing, and that requests fail once the token is gone.
 */
package com.norvotix.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.norvotix.education.SplashActivity;
import com.norvotix.testing.AppTest;
import com.norvotix.user.login.ui.ForgetPswFragment;
import com.norvotix.user.login.ui.LoginActivity;
import com.norvotix.user.login.ui.LoginFragment;
import com.norvotix.user.login.ui.PhoneInputFragment;
import com.norvotix.user.role.RoleActivity;

import org.junit.Test;


public class LoginTest extends AppTest {

    /**
     * PARENT has one role; BOTH has two and goes through the role picker.
     */
    private static final String PARENT = "13800000001";
    private static final String BOTH = "13800000003";

    private LoginActivity login;

    /**
     * Only fragments attached to the activity are searched, and the first of the type wins.
     * Throwing AssertionError makes a missing screen a test failure rather than a null view.
     */
    private <T extends Fragment> View shown(Class<T> type) {
        for (Fragment f : login.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f.getView();
            }
        }
        throw new AssertionError(type.getSimpleName() + " not shown");
    }

    /**
     * setText runs the view's text watchers, which the tests rely on to enable buttons and links.
     */
    private static void type(View root, int id, String text) {
        ((TextView) root.findViewById(id)).setText(text);
    }

    private View openLogIn() {
        login = launch(LoginActivity.class, null);
        return shown(PhoneInputFragment.class);
    }

    /**
     * With two roles, the role is chosen later in RoleActivity, so currentRole is checked only
     * when there is one role.
     */
    private void assertLoggedInAs(int role, boolean twoRoles) {
        String token = prefs().getString("configValue");
        assertNotNull(token);
        assertTrue("the stand-in knows the stored token", backend.tokenIsValid(token));
        assertTrue(prefs().getBoolean("hasLogin"));
        assertEquals(twoRoles, prefs().getBoolean("showChangeRole"));
        if (!twoRoles) {
            assertEquals(role, prefs().getInt("currentRole", -1));
        }
    }

    @Test
    public void logInWithAnSmsCode() {
        View phone = openLogIn();
        type(phone, R.id.et_phone_input, PARENT);
        click(phone.findViewById(R.id.tv_get_verify_code_msg));
        // Waits until the code is issued and the submit button is enabled; the log-in code is
        // asked for with 0, and the reset tests use 1.
        await(() -> backend.lastCode(PARENT, 0) != null && phone.findViewById(R.id.bt_phone_input_summit).isEnabled());

        // Types a code that is sure to be wrong: 111111 if the issued code happens to be 000000,
        // otherwise 000000.
        type(phone, R.id.et_forget_verify, "000000".equals(backend.lastCode(PARENT, 0)) ? "111111" : "000000");
        click(phone.findViewById(R.id.bt_phone_input_summit));
        await(() -> "验证码错误".equals(lastToast()));
        assertFalse(login.isFinishing());
        assertFalse(prefs().getBoolean("hasLogin"));

        type(phone, R.id.et_forget_verify, backend.lastCode(PARENT, 0));
        click(phone.findViewById(R.id.bt_phone_input_summit));
        await(() -> login.isFinishing());
        assertLoggedInAs(0, false);
        assertEquals("com.norvotix.main.HomeActivity", nextStarted().getComponent().getClassName());
    }

    @Test
    public void anInvalidPhoneIsRefusedBeforeAnyRequest() {
        View phone = openLogIn();
        type(phone, R.id.et_phone_input, "12345");
        click(phone.findViewById(R.id.tv_get_verify_code_msg));
        // The toast is read before settle, so it comes from the check on the phone itself. settle
        // then lets any request run, and none of them issued a code.
        assertEquals("手机格式不正确", lastToast());
        settle();
        assertNull(backend.lastCode("12345", 0));
    }

    @Test
    public void logInWithAPassword() {
        click(openLogIn().findViewById(R.id.tv_phone_input_psw_login));
        settle();
        View psw = shown(LoginFragment.class);
        type(psw, R.id.et_login_phone, PARENT);
        type(psw, R.id.et_login_psw, "wrong-password");
        click(psw.findViewById(R.id.btn_login_action));
        await(() -> "账号或密码错误".equals(lastToast()));
        assertFalse(login.isFinishing());

        type(psw, R.id.et_login_psw, "123456");
        click(psw.findViewById(R.id.btn_login_action));
        await(() -> login.isFinishing());
        assertLoggedInAs(0, false);
    }

    /** From the code log-in, through the password log-in, to the forgotten-password form. */
    private View openForgotPassword() {
        click(openLogIn().findViewById(R.id.tv_phone_input_psw_login));
        settle();
        click(shown(LoginFragment.class).findViewById(R.id.tv_login_forget));
        settle();
        return shown(ForgetPswFragment.class);
    }

    @Test
    public void aForgottenPasswordIsResetWithACodeAndLogsIn() throws Exception {
        View forget = openForgotPassword();
        type(forget, R.id.et_forget_phone, PARENT);
        click(forget.findViewById(R.id.tv_get_verify_code));
        await(() -> backend.lastCode(PARENT, 1) != null);
        type(forget, R.id.et_forget_verify, backend.lastCode(PARENT, 1));
        type(forget, R.id.et_forget_psw, "newpass1");
        click(forget.findViewById(R.id.btn_forget_action));
        await(() -> login.isFinishing());
        assertLoggedInAs(0, false);

        // The reset replaces the password in the backend: the new one works and the earlier 123456
        // no longer does.
        assertTrue(backend.passwordWorks(PARENT, "newpass1"));
        assertFalse(backend.passwordWorks(PARENT, "123456"));
    }

    @Test
    public void theGetCodeLinkWorksAgainOnceAClearedPhoneIsTypedAgain() {
        View forget = openForgotPassword();
        type(forget, R.id.et_forget_phone, PARENT);
        // Tapping the clear icon empties the field; typing the phone again must enable the link
        // once more.
        click(forget.findViewById(R.id.iv_login_forget_clear));
        type(forget, R.id.et_forget_phone, PARENT);
        View getCode = forget.findViewById(R.id.tv_get_verify_code);
        assertTrue("the link takes a tap again", getCode.isEnabled());
        click(getCode);
        await(() -> backend.lastCode(PARENT, 1) != null);
    }

    @Test
    public void aUserWithTwoRolesPicksOne() {
        View phone = openLogIn();
        click(phone.findViewById(R.id.tv_phone_input_psw_login));
        settle();
        View psw = shown(LoginFragment.class);
        type(psw, R.id.et_login_phone, BOTH);
        type(psw, R.id.et_login_psw, "123456");
        click(psw.findViewById(R.id.btn_login_action));
        await(() -> login.isFinishing());
        // The -1 is never compared, because twoRoles skips the role check.
        assertLoggedInAs(-1, true);

        RoleActivity roles = follow(RoleActivity.class);
        RecyclerView list = roles.findViewById(R.id.rv_role);
        assertEquals(2, list.getAdapter().getItemCount());
        // Measuring and laying out the list makes it bind its rows; without that,
        // findViewHolderForAdapterPosition returns null.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        click(roles.findViewById(R.id.iv_sumit));
        assertFalse("nothing picked yet", roles.isFinishing());
        // Picks the second row, whose role is stored as 1 and which opens the teacher home.
        click(list.findViewHolderForAdapterPosition(1).itemView);
        click(roles.findViewById(R.id.iv_sumit));
        assertEquals(1, prefs().getInt("currentRole", -1));
        assertTrue(roles.isFinishing());
        assertEquals("com.norvotix.teacher.TeacherHomeActivity", nextStarted().getComponent().getClassName());
    }

    @Test
    public void theSplashRoutesASavedLogInByRoleAndAFreshOneToLogIn() throws Exception {
        // Marks the first launch as done so that the skip button routes by the saved log-in.
        prefs().putBoolean("isFirst", false);
        loginAs(PARENT, 0);
        click(launch(SplashActivity.class, null).findViewById(com.norvotix.education.R.id.skipText));
        assertEquals("com.norvotix.main.HomeActivity", nextStarted().getComponent().getClassName());
        // The skip starts exactly one activity.
        assertNull(nextStarted());

        // Dropping only hasLogin, with the token still stored, is enough to send the splash to
        // LoginActivity.
        prefs().remove("hasLogin");
        click(launch(SplashActivity.class, null).findViewById(com.norvotix.education.R.id.skipText));
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void requestsAfterLogInCarryTheTokenAndTheStandInRefusesThemWithout() throws Exception {
        loginAs(BOTH, 0);
        RoleActivity roles = launch(RoleActivity.class, null);
        RecyclerView list = roles.findViewById(R.id.rv_role);
        // With the token, the role list loads its two rows.
        await(() -> list.getAdapter().getItemCount() == 2);

        // Removing the token from prefs and calling clearLogin makes the next request go out
        // without it; the backend refuses it, and the list stays empty.
        prefs().remove("configValue");
        com.norvotix.common.base.BaseApplication.getInstance().clearLogin();
        RoleActivity refused = launch(RoleActivity.class, null);
        settle();
        assertEquals(0, ((RecyclerView) refused.findViewById(R.id.rv_role)).getAdapter().getItemCount());
    }
}
