/*
 * Tests for the profile screen, driven the way the mine tab opens it: each test logs in, opens
 * PersonalInfoActivity with the loaded user row, drives the child screens (field edit, gender
 * dialog, gallery pick and crop, phone change), and then checks the backend's tables. Results from
 * child activities are handed back by hand through receiveResult against the request intent that
 * was started. Every saved change is expected to send one haveModifyData local broadcast, which a
 * receiver counts in modifyBroadcasts. Several tests stop the backend to check that a failed
 * request closes the loading dialog and shows a toast.
 */
package com.norvotix.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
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
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.norvotix.common.base.bean.User;
import com.norvotix.common.widget.dialog.LoadingDialog;
import com.norvotix.server.Backend;
import com.norvotix.testing.AppTest;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.Random;

import javax.imageio.ImageIO;

public class ProfileTest extends AppTest {

    /**
     * The seeded parent account that every test here logs in as; it is also the key used to find
     * that user's row in the users table.
     */
    private static final String PARENT = "13800000001";
    /**
     * The action the screen is expected to use for the crop request that follows a successful
     * gallery pick.
     */
    private static final String CROP = "com.android.camera.action.CROP";

    /**
     * Incremented by the receiver that openProfile registers, and read from await conditions after
     * the screen's requests complete.
     */
    private int modifyBroadcasts;

    /**
     * Scans the backend's users table for the row whose mobile matches exactly, and returns null
     * when there is none; the phone-change test relies on that null for the old number.
     */
    private JsonObject user(String mobile) throws Exception {
        for (JsonElement row : StudentTest.table(backend, "users")) {
            if (mobile.equals(row.getAsJsonObject().get("mobile").getAsString())) {
                return row.getAsJsonObject();
            }
        }
        return null;
    }

    /** As the mine tab opens it: the user it loaded, as the extra "dataUser". */
    private PersonalInfoActivity openProfile() throws Exception {
        loginAs(PARENT, 0);
        // Registered before the screen opens, so a broadcast sent by its first save is not missed.
        LocalBroadcastManager.getInstance(app()).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                modifyBroadcasts++;
            }
        }, new IntentFilter("com.norvotix.education.haveModifyData"));
        // The user is built from the backend's own row, so the values the screen shows at start
        // are the stored ones.
        User user = new Gson().fromJson(user(PARENT), User.class);
        ARouter.getInstance().build("/user/PersonalInfoActivity").withSerializable("dataUser", user).navigation();
        return follow(PersonalInfoActivity.class);
    }

    /**
     * Each profile row is a compound view; its value text sits in the tv_multiple_msg child of the
     * row id that is passed in.
     */
    private static String shown(Activity screen, int row) {
        return ((TextView) screen.findViewById(row).findViewById(R.id.tv_multiple_msg)).getText().toString();
    }

    private static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    /** Edits the row on ModifyActivity and hands its result back. */
    private void modify(PersonalInfoActivity info, int row, String text) {
        click(info.findViewById(row));
        // The request is peeked rather than taken, so it stays queued; it is then kept so the edit
        // screen's result can be delivered against it.
        Intent request = shadowOf(info).peekNextStartedActivityForResult().intent;
        ModifyActivity modify = follow(ModifyActivity.class);
        type(modify, R.id.et_modify_input, text);
        click(modify.findViewById(R.id.tv_right_text));
        // The save tap must finish ModifyActivity before any result is read from it.
        assertTrue(modify.isFinishing());
        // Feeds the edit screen's result code and intent into PersonalInfoActivity, which then
        // shows and saves the new value.
        shadowOf(info).receiveResult(request, shadowOf(modify).getResultCode(), shadowOf(modify).getResultIntent());
    }

    @Test
    public void aNicknameEditedOnItsScreenIsStoredAndAnnounced() throws Exception {
        PersonalInfoActivity info = openProfile();
        assertEquals("小明妈妈", shown(info, R.id.mtv_p_nick));
        modify(info, R.id.mtv_p_nick, "小明的妈妈");
        assertEquals("小明的妈妈", shown(info, R.id.mtv_p_nick));
        await(() -> modifyBroadcasts == 1);
        assertEquals("小明的妈妈", user(PARENT).get("nickName").getAsString());

        // Seven copies of a ten-character run make 70 characters, so the stored signature is
        // expected to be cut to the first 60.
        StringBuilder tooLong = new StringBuilder();
        for (int i = 0; i < 7; i++) {
            tooLong.append("一二三四五六七八九十");
        }
        modify(info, R.id.miv_p_sig, tooLong.toString());
        // The second save is the second broadcast, and the await waits for that before the table
        // is read.
        await(() -> modifyBroadcasts == 2);
        assertEquals("a signature keeps 60 characters", tooLong.substring(0, 60), user(PARENT).get("signature").getAsString());
    }

    @Test
    public void theGenderPickedInItsDialogIsStored() throws Exception {
        PersonalInfoActivity info = openProfile();
        assertEquals("女", shown(info, R.id.miv_p_sex));
        settle();
        int before = modifyBroadcasts;   // an earlier test's answers may still arrive
        // Cancel must close the gender dialog without a request, so the broadcast count stays
        // where it was.
        click(info.findViewById(R.id.miv_p_sex));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_gender_cancel));
        settle();
        assertEquals(before, modifyBroadcasts);

        click(info.findViewById(R.id.miv_p_sex));
        Dialog dialog = ShadowDialog.getLatestDialog();
        click(dialog.findViewById(R.id.tv_gender_male));
        // Choosing a gender closes the dialog straight away, before the saved answer comes back.
        assertFalse(dialog.isShowing());
        assertEquals("男", shown(info, R.id.miv_p_sex));
        await(() -> modifyBroadcasts == before + 1);
        // Picking male is stored as sex 1.
        assertEquals(1, user(PARENT).get("sex").getAsInt());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)   // as the start command draws
    public void aPickedAndCroppedAvatarIsCompressedAndUploaded() throws Exception {
        PersonalInfoActivity info = openProfile();
        shadowOf(app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(info.findViewById(R.id.cl_personal_item));
        // The pick request is taken from the queue, so the next look at started activities sees
        // only what the cancelled result causes.
        Intent pick = shadowOf(info).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(info).receiveResult(pick, Activity.RESULT_CANCELED, null);
        assertNotEquals("a cancelled pick crops nothing", CROP, shadowOf(info).peekNextStartedActivityForResult().intent.getAction());

        Intent crop = pickPhoto(info);
        assertEquals(CROP, crop.getAction());
        // The cropped image goes to the file named by the crop request's EXTRA_OUTPUT, so the test
        // writes it there itself and returns a null result intent.
        File cropped = croppedFile(crop);
        writePhoto(cropped);
        // More than 2 MiB makes the upload depend on compression; the 1024 by 1024 noise PNG comes
        // out over that because noise barely compresses.
        assertTrue(cropped.length() > 2 * 1024 * 1024);
        shadowOf(info).receiveResult(crop, Activity.RESULT_OK, null);

        await(() -> modifyBroadcasts == 1);
        JsonObject upload = StudentTest.table(backend, "uploads").get(0).getAsJsonObject();
        assertEquals(upload.get("url").getAsString(), user(PARENT).get("avatar").getAsString());
        // The uploaded size must be under a quarter of the cropped file, so a 3 MiB file has to
        // shrink below about 768 KiB.
        assertTrue("compressed", upload.get("size").getAsLong() < cropped.length() / 4);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aCroppedFileThatCannotBeCompressedIsUploadedAsItIs() throws Exception {
        PersonalInfoActivity info = openProfile();
        Intent crop = pickPhoto(info);
        File cropped = croppedFile(crop);
        // Three MiB of seeded random bytes is not a decodable image, so compression cannot apply,
        // and the upload size must equal the file length exactly.
        byte[] noImage = new byte[3 * 1024 * 1024];
        new Random(7).nextBytes(noImage);
        Files.write(cropped.toPath(), noImage);
        shadowOf(info).receiveResult(crop, Activity.RESULT_OK, null);

        await(() -> modifyBroadcasts == 1);
        assertEquals(cropped.length(), StudentTest.table(backend, "uploads").get(0).getAsJsonObject().get("size").getAsLong());
    }

    /** Picks a gallery photo for the avatar and returns the crop request that follows. */
    private static Intent pickPhoto(PersonalInfoActivity info) {
        shadowOf(app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(info.findViewById(R.id.cl_personal_item));
        Intent pick = shadowOf(info).getNextStartedActivityForResult().intent;
        // A media content URI stands for the gallery answer; the code under test only has to pass
        // it on to the crop request.
        shadowOf(info).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        return shadowOf(info).getNextStartedActivityForResult().intent;
    }

    /** Where the crop request has the cropped image written, its folder made. */
    private static File croppedFile(Intent crop) {
        File cropped = new File(((Uri) crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        // The crop target's folder may not exist yet in the sandbox, and the test writes the file
        // before delivering the result.
        cropped.getParentFile().mkdirs();
        return cropped;
    }

    /** A photo too big to upload as it is: a PNG of noise, which native graphics decode too. */
    static void writePhoto(File file) throws Exception {
        file.getParentFile().mkdirs();
        // At 3 bytes a pixel, 1024 by 1024 is 3 MiB raw; a fixed seed gives the same image and
        // size on every run.
        BufferedImage image = new BufferedImage(1024, 1024, BufferedImage.TYPE_INT_RGB);
        Random random = new Random(7);
        for (int x = 0; x < 1024; x++) {
            for (int y = 0; y < 1024; y++) {
                image.setRGB(x, y, random.nextInt());
            }
        }
        ImageIO.write(image, "png", file);
    }

    @Test
    public void theNumberChangesWithTheRightCodeAndThenLogsIn() throws Exception {
        String newMobile = "13900000009";
        PersonalInfoActivity info = openProfile();
        click(info.findViewById(R.id.miv_p_mobile));
        Intent request = shadowOf(info).peekNextStartedActivityForResult().intent;
        ChangePhoneActivity change = follow(ChangePhoneActivity.class);
        type(change, R.id.et_change_phone, newMobile);
        click(change.findViewById(R.id.tv_change_get_code));
        // lastCode is polled until the send-code request has reached the backend and a code exists
        // for the new number.
        await(() -> backend.lastCode(newMobile, 1) != null);

        String code = backend.lastCode(newMobile, 1);
        // The wrong code is picked so that it can never equal the real one: if the sent code is
        // all zeros, all ones is typed instead.
        type(change, R.id.et_change_psw, "000000".equals(code) ? "111111" : "000000");
        click(change.findViewById(R.id.btn_change_action));
        await(() -> "验证码错误".equals(lastToast()));
        assertFalse(change.isFinishing());

        type(change, R.id.et_change_psw, code);
        click(change.findViewById(R.id.btn_change_action));
        await(change::isFinishing);
        // The finished change screen's result makes the profile show the new number.
        shadowOf(info).receiveResult(request, shadowOf(change).getResultCode(), shadowOf(change).getResultIntent());
        assertEquals(newMobile, shown(info, R.id.miv_p_mobile));
        assertEquals(newMobile, user(newMobile).get("mobile").getAsString());
        // The user row is moved to the new number rather than copied, and the account's existing
        // password still logs in under it.
        assertNull(user(PARENT));
        assertTrue(backend.passwordWorks(newMobile, "123456"));
    }

    @Test
    public void theSendCodeLinkLocksAtTheTapBeforeAnyAnswerOrTick() throws Exception {
        click(openProfile().findViewById(R.id.miv_p_mobile));
        ChangePhoneActivity change = follow(ChangePhoneActivity.class);
        type(change, R.id.et_change_phone, "13900000009");
        View send = change.findViewById(R.id.tv_change_get_code);
        // performClick runs only the listener, with nothing else let run, so the link must be
        // disabled inside the tap itself.
        send.performClick();   // no answer and no tick has arrived yet
        assertFalse(send.isEnabled());
    }

    /** The loading dialog that the last request put up closes once the request fails, with a toast. */
    static void awaitLoadingClosedByAFailure(Dialog loading) {
        // Only a LoadingDialog counts here; a toast must also exist, since the failure is reported
        // that way.
        assertTrue(loading instanceof LoadingDialog);
        await(() -> !loading.isShowing());
        assertNotNull(lastToast());
    }

    @Test
    public void aFailedFieldSaveClosesTheLoadingDialog() throws Exception {
        PersonalInfoActivity info = openProfile();
        // The backend is stopped after the screen has loaded, so only the save request fails.
        Backend.stopRunning();
        modify(info, R.id.mtv_p_nick, "小明的妈妈");
        awaitLoadingClosedByAFailure(ShadowDialog.getLatestDialog());
    }

    @Test
    public void aFailedAvatarUploadClosesTheLoadingDialog() throws Exception {
        PersonalInfoActivity info = openProfile();
        Intent crop = pickPhoto(info);
        File cropped = croppedFile(crop);
        // An 8 by 8 image is far under the size that triggers compression, so the failure comes
        // from the upload request itself.
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", cropped);   // small: uploaded as it is
        Backend.stopRunning();
        shadowOf(info).receiveResult(crop, Activity.RESULT_OK, null);
        awaitLoadingClosedByAFailure(ShadowDialog.getLatestDialog());
    }
}
