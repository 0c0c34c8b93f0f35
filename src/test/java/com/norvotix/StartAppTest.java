/*
 * Drives the app from the package's launcher intent through the first-run agreement to the login
 * screen and writes a PNG of each stage. startTheApp launches the splash, captures it together
 * with the agreement dialog, taps agree, follows the started LoginActivity, lets it settle and
 * captures it alone. save renders the activity's decor view into a bitmap and, when given a
 * dialog, dims that picture and draws the dialog's own window centred on top, because a dialog's
 * window is not part of the activity's view tree.
 */
package com.norvotix;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.norvotix.education.R;
import com.norvotix.education.SplashActivity;
import com.norvotix.testing.AppTest;
import com.norvotix.user.login.ui.LoginActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start command (README): the backend stand-in, then the manifest's Application and launcher
 * as Robolectric hosts them, followed to the first real screen. What the screens show is drawn
 * with Robolectric's native graphics into target/start-splash.png and target/start-screen.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class StartAppTest extends AppTest {

    @Test
    public void startTheApp() throws Exception {
        Intent launcher = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        SplashActivity splash = launch(SplashActivity.class, launcher);
        // The agreement is a separate window, so it is fetched from Robolectric's record of the
        // latest dialog rather than from the splash's views.
        Dialog agreement = ShadowDialog.getLatestDialog();
        save(splash, agreement, "start-splash.png");

        click(agreement.findViewById(R.id.btnAgree));
        LoginActivity screen = follow(LoginActivity.class);
        // Lets queued work on the login screen run so its capture shows the laid-out screen rather
        // than its first frame.
        settle();
        save(screen, null, "start-screen.png");
    }

    private static void save(Activity activity, Dialog dialog, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        // ARGB_8888 keeps alpha, which the dimming layer below relies on; the size is the decor
        // view's laid-out size, so at the configured xxhdpi (density 3) and w411dp it is about
        // 1233 pixels wide.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        root.draw(canvas);
        if (dialog != null) {
            View window = dialog.getWindow().getDecorView();
            // An alpha of 0x80 is 128 of 255, so everything already drawn is darkened by about
            // half, like the dim behind a shown dialog.
            canvas.drawARGB(0x80, 0, 0, 0);
            canvas.save();
            // Centres the dialog on the screen: a 1233-pixel-wide root and a 1000-pixel-wide
            // dialog window give a left offset of (1233 - 1000) / 2 = 116.5; save and restore undo
            // this shift afterwards.
            canvas.translate((root.getWidth() - window.getWidth()) / 2f, (root.getHeight() - window.getHeight()) / 2f);
            window.draw(canvas);
            canvas.restore();
        }
        // The path is relative to the working directory; if no target directory exists there,
        // FileOutputStream throws FileNotFoundException and the test fails.
        File out = new File("target", name);
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        // A zero-length file would mean compress wrote nothing, so the capture counts as failed.
        assertTrue(out.length() > 0);
        System.out.println("Wrote " + out.getAbsolutePath());
    }
}
