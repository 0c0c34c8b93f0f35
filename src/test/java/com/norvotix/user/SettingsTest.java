/*
 * Tests for the settings screen and the pages it leads to: the row view's text size, password
 * change, cache size and clearing, logout, about and the agreement links, the help video, and
 * feedback. Most tests log in, open SettingActivity through the router with the extras the mine
 * tab would pass, tap rows, and confirm or cancel the dialogs that follow. Outcomes are read from
 * shown text, toasts, the next started intent, saved preferences and the backend's tables. Cancel
 * paths are always checked before confirm paths on the same screen, so a cancelled action can be
 * shown to leave state untouched.
 */
package com.norvotix.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonObject;
import com.norvotix.common.MultipleItemView;
import com.norvotix.main.BrowserActivity;
import com.norvotix.server.Backend;
import com.norvotix.testing.AppTest;
import com.norvotix.user.login.ui.LoginActivity;
import com.norvotix.user.login.ui.ModifyPswActivity;
import com.shuyu.gsyvideoplayer.video.NormalGSYVideoPlayer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

public class SettingsTest extends AppTest {

    private static final String PARENT = "13800000001";

    /** As the mine tab opens it for a user with a password. */
    private SettingActivity openSettings() throws Exception {
        loginAs(PARENT, 0);
        // The hasPsw extra marks the user as having a password, which the password-change test
        // relies on.
        ARouter.getInstance().build("/user/SettingActivity").withBoolean("hasPsw", true).navigation();
        return follow(SettingActivity.class);
    }

    private static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    /**
     * Reads the value text of a settings row from its tv_multiple_msg child.
     */
    private static String shown(Activity screen, int row) {
        return ((TextView) screen.findViewById(row).findViewById(R.id.tv_multiple_msg)).getText().toString();
    }

    @Test
    @Config(qualifiers = "xhdpi")
    public void aRowsRightTextSizeFromItsLayoutIsDrawnAtThatSize() {
        // The attribute set stands in for a layout that declares rightTextSize on the row view.
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(com.norvotix.common.R.attr.rightTextSize, "16sp").build();
        TextView msg = new MultipleItemView(app(), attrs).findViewById(R.id.tv_multiple_msg);
        // At xhdpi the density is 2, so a right text size of 16sp must be drawn at 32 pixels.
        assertEquals(32f, msg.getTextSize(), 0.01f);
    }

    @Test
    public void aWrongOldPasswordIsRefusedAndTheNewOneThenLogsIn() throws Exception {
        click(openSettings().findViewById(R.id.miv_setting_modify_psw));
        ModifyPswActivity psw = follow(ModifyPswActivity.class);
        // The old password is wrong here while the new one and its repeat match, so the only
        // refusal can come from the old password check.
        type(psw, R.id.et_modify_old, "654321");
        type(psw, R.id.et_modify_new, "abc12345");
        type(psw, R.id.et_modify_new_again, "abc12345");
        click(psw.findViewById(R.id.btn_modify_submit));
        await(() -> "原密码错误".equals(lastToast()));
        assertFalse(psw.isFinishing());

        // The new fields keep their text, so only the old password changes for the second submit.
        type(psw, R.id.et_modify_old, "123456");
        click(psw.findViewById(R.id.btn_modify_submit));
        await(psw::isFinishing);
        assertTrue(backend.passwordWorks(PARENT, "abc12345"));
        // The change must replace the old password, not add a second one.
        assertFalse(backend.passwordWorks(PARENT, "123456"));
    }

    @Test
    public void withoutAUserThePasswordRowIsHidden() throws Exception {
        loginAs(PARENT, 0);
        // With userEmpty and no hasPsw, both the password row and its divider must be gone.
        ARouter.getInstance().build("/user/SettingActivity").withBoolean("userEmpty", true).navigation();
        SettingActivity settings = follow(SettingActivity.class);
        assertEquals(View.GONE, settings.findViewById(R.id.miv_setting_modify_psw).getVisibility());
        assertEquals(View.GONE, settings.findViewById(R.id.tv_divider_psw).getVisibility());
    }

    @Test
    public void theCacheSizeShowsAndClearingItShowsTheNewSize() throws Exception {
        // Exactly 2048 bytes in the cache directory is expected to read as 2.00KB, and the size is
        // awaited because it is worked out after the screen opens.
        File cached = new File(app().getCacheDir(), "cached.bin");
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[2048]);
        }
        SettingActivity settings = openSettings();
        await(() -> "2.00KB".equals(shown(settings, R.id.miv_setting_clear_cache)));

        click(settings.findViewById(R.id.miv_setting_clear_cache));
        // Cancel in the confirm dialog must leave the file where it is.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel));
        settle();
        assertTrue("cancel keeps the cache", cached.exists());

        click(settings.findViewById(R.id.miv_setting_clear_cache));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm));
        // Confirming opens a second dialog that reports progress; it is taken right after the tap
        // so it can be checked once the size reads 0B.
        Dialog progress = ShadowDialog.getLatestDialog();
        await(() -> "0B".equals(shown(settings, R.id.miv_setting_clear_cache)));
        assertFalse(cached.exists());
        assertEquals("清除完成", ((TextView) progress.findViewById(R.id.tv_dialog_clear_state)).getText().toString());
    }

    @Test
    public void logoutEndsTheTokenOpensLogInAndClosesTheHome() throws Exception {
        // A one-slot array, so the anonymous receiver can change the count.
        int[] logouts = new int[1];
        LocalBroadcastManager.getInstance(app()).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                logouts[0]++;
            }
        }, new IntentFilter(app().getPackageName() + ".logout"));
        SettingActivity settings = openSettings();
        // The token is read before logout, because logging out clears the configValue preference.
        String token = prefs().getString("configValue");
        click(settings.findViewById(R.id.btn_logout));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel));
        settle();
        assertFalse(settings.isFinishing());
        // A cancelled logout must keep the token valid on the backend.
        assertTrue(backend.tokenIsValid(token));

        click(settings.findViewById(R.id.btn_logout));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm));
        await(settings::isFinishing);
        assertFalse(backend.tokenIsValid(token));
        assertNull(prefs().getString("configValue"));
        assertEquals(1, logouts[0]);
        // Log-in must be the screen started after logout.
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void aboutShowsTheVersionAndTheAgreementsOpenInTheBrowser() throws Exception {
        SettingActivity settings = openSettings();
        click(settings.findViewById(R.id.miv_setting_about));
        AboutActivity about = follow(AboutActivity.class);
        assertEquals("智趣园 V1.0.0", ((TextView) about.findViewById(R.id.tv_about_version)).getText().toString());

        // The settings screen stays in place under AboutActivity, so its agreement row can still
        // be tapped.
        click(settings.findViewById(R.id.miv_setting_secret_protocol));
        Intent browser = nextStarted();
        assertEquals(BrowserActivity.class.getName(), browser.getComponent().getClassName());
        // The agreement opens in BrowserActivity, with its title passed in the browserTitle extra.
        assertEquals("隐私协议", browser.getStringExtra("browserTitle"));
    }

    @Test
    public void helpPlaysTheHelpVideo() {
        ARouter.getInstance().build("/user/UseHelpActivity").navigation();
        UseHelpActivity help = follow(UseHelpActivity.class);
        NormalGSYVideoPlayer player = help.findViewById(R.id.ncsyv_player);
        // The player is checked for its URL only; nothing is played.
        assertEquals("https://upload.example/default/help/app-use-help.mp4", player.getUrl());
    }

    @Test
    public void feedbackWithAReasonAndAnImageReachesTheStandIn() throws Exception {
        loginAs(PARENT, 0);
        ARouter.getInstance().build("/user/SuggestActivity").navigation();
        SuggestActivity suggest = follow(SuggestActivity.class);
        RecyclerView reasons = suggest.findViewById(R.id.rv_suggest);
        View submit = suggest.findViewById(R.id.btn_submit);
        // Submit starts disabled with empty content, and also stays disabled for content under ten
        // characters.
        assertFalse("nothing written: no submit", submit.isEnabled());
        type(suggest, R.id.et_suggest_content, "太短了");
        assertFalse("under ten characters: no submit", submit.isEnabled());
        String content = "课表页面打开很慢，希望能改进一下";
        type(suggest, R.id.et_suggest_content, content);
        assertTrue(submit.isEnabled());
        click(submit);
        // With enough text but no reason picked, a tap on submit gives a toast instead of a
        // request.
        assertEquals("请选择问题的类型", lastToast());

        StudentTest.clickRow(reasons, "体验问题");
        shadowOf(app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        RecyclerView images = suggest.findViewById(R.id.rv_feedback);
        // Tapping the + cell asks for storage permission, granted above, before the pick starts.
        StudentTest.clickRow(images, "+");
        Intent pick = shadowOf(suggest).getNextStartedActivityForResult().intent;
        File photo = new File(app().getFilesDir(), "photo.jpg");
        ProfileTest.writePhoto(photo);
        // The photo goes back as a file URI, so the picked image is read straight from the app's
        // files folder.
        shadowOf(suggest).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // The count includes the + cell, so one picked photo makes two items.
        assertEquals(2, images.getAdapter().getItemCount());

        click(submit);
        await(suggest::isFinishing);
        assertEquals("提交成功", lastToast());
        JsonObject feedback = StudentTest.table(backend, "feedbacks").get(0).getAsJsonObject();
        assertEquals(content, feedback.get("content").getAsString());
        // The picked reason is stored both by its type id and by its name.
        assertEquals("2", feedback.get("feedbackType").getAsString());
        assertEquals("体验问题", feedback.get("typeName").getAsString());
        // The image is uploaded first, and the feedback row stores the URL the upload returned.
        assertEquals(StudentTest.table(backend, "uploads").get(0).getAsJsonObject().get("url").getAsString(),
                feedback.get("feedbackImg").getAsString());
    }

    @Test
    public void aFailedReasonsLoadOnFeedbackIsToasted() throws Exception {
        loginAs(PARENT, 0);
        // Stopping the backend before the screen opens makes the request for the list of reasons
        // fail at load time.
        Backend.stopRunning();
        ARouter.getInstance().build("/user/SuggestActivity").navigation();
        follow(SuggestActivity.class);
        await(() -> lastToast() != null);
    }
}
