/*
 * Checks the splash screen's two routes and the application's exit. On a first run, with the
 * isFirst preference absent, the splash shows an agreement dialog: agreeing stores isFirst false,
 * closes the dialog and opens login, while disagreeing finishes the splash, kills the process and
 * leaves the flag unset. On later runs no dialog appears; a label counts down from three once a
 * second and routes to login after two seconds, or at once when tapped. The agreement's two links
 * start BrowserActivity with a title and URL, and onTerminate finishes tracked activities and asks
 * to exit with status 0.
 */
package com.norvotix.education;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.norvotix.common.base.BaseApplication;
import com.norvotix.education.app.AppApplication;
import com.norvotix.main.BrowserActivity;
import com.norvotix.testing.AppTest;
import com.norvotix.testing.AppTestRunner.ExitGuard;
import com.norvotix.user.login.ui.LoginActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;

import java.time.Duration;

public class SplashTest extends AppTest {

    /**
     * Returns the most recent dialog Robolectric recorded and fails the test unless it is a
     * showing AgreementDialog.
     */
    private Dialog agreement(SplashActivity splash) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof AgreementDialog && dialog.isShowing());
        return dialog;
    }

    /**
     * Confirms the manifest's Application subclass is the one running and registered as
     * BaseApplication's instance, and that the package's launcher intent names SplashActivity.
     */
    @Test
    public void launchingFromTheManifestRunsTheApplicationAndShowsTheSplash() {
        assertTrue(app() instanceof AppApplication);
        assertTrue(BaseApplication.getInstance() == app());
        Intent launcher = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        assertEquals(SplashActivity.class.getName(), launcher.getComponent().getClassName());
        SplashActivity splash = launch(SplashActivity.class, launcher);
        assertFalse(splash.isFinishing());
    }

    @Test
    public void firstRunAgreeingStoresTheFlagAndOpensLogIn() {
        SplashActivity splash = launch(SplashActivity.class, null);
        Dialog dialog = agreement(splash);
        click(dialog.findViewById(R.id.btnAgree));
        // The read defaults to true, so false here can only come from a value the agree button
        // stored.
        assertFalse(prefs().getBooleanWithDefault("isFirst", true));
        assertFalse(dialog.isShowing());
        LoginActivity login = follow(LoginActivity.class);
        assertFalse(login.isFinishing());
        // The splash finishes itself after handing over to login, so back does not return to it.
        assertTrue(splash.isFinishing());
    }

    @Test
    public void firstRunDisagreeingEndsTheProcess() {
        SplashActivity splash = launch(SplashActivity.class, null);
        click(agreement(splash).findViewById(R.id.btnDisagree));
        assertTrue(splash.isFinishing());
        // ShadowProcess records killProcess on the test's own pid instead of ending the JVM.
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
        // Still reading as the default true means nothing was stored, so the next launch asks for
        // agreement again.
        assertTrue(prefs().getBooleanWithDefault("isFirst", true));
    }

    @Test
    public void laterRunCountsDownAndRoutesToLogInWithoutASavedLogIn() {
        // With isFirst false the splash skips the agreement and starts the countdown straight
        // away.
        prefs().putBoolean("isFirst", false);
        SplashActivity splash = launch(SplashActivity.class, null);
        TextView skip = splash.findViewById(R.id.skipText);
        assertEquals("3 跳过", skip.getText().toString());
        assertNull(ShadowDialog.getLatestDialog());
        idleFor(Duration.ofSeconds(1));
        assertEquals("2 跳过", skip.getText().toString());
        // Nothing starts while the label still reads 2; routing comes only when the second tick
        // would take it lower.
        assertNull(nextStarted());
        idleFor(Duration.ofSeconds(1));
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void tappingSkipRoutesAtOnce() {
        prefs().putBoolean("isFirst", false);
        SplashActivity splash = launch(SplashActivity.class, null);
        // Tapping the countdown label routes immediately instead of waiting for the ticks.
        click(splash.findViewById(R.id.skipText));
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        idleFor(Duration.ofSeconds(3));
        // Three more seconds cover the whole countdown, so a null here shows tapping skip stopped
        // the timer from routing again.
        assertNull("the countdown does not route a second time", nextStarted());
    }

    @Test
    public void theAgreementsLinksOpenTheBrowserWithTitleAndUrl() {
        SplashActivity splash = launch(SplashActivity.class, null);
        TextView content = agreement(splash).findViewById(R.id.tvContent);
        // The content is a Spanned carrying one ClickableSpan per agreement, in text order: the
        // user agreement first, then the privacy policy.
        ClickableSpan[] links = ((Spanned) content.getText()).getSpans(0, content.length(), ClickableSpan.class);
        assertEquals(2, links.length);
        links[0].onClick(content);
        Intent user = nextStarted();
        assertEquals(BrowserActivity.class.getName(), user.getComponent().getClassName());
        assertEquals("用户协议", user.getStringExtra("browserTitle"));
        assertEquals("https://app-h5.eduapp.example/user-agreement.html", user.getStringExtra("browserUrl"));
        links[1].onClick(content);
        Intent privacy = nextStarted();
        assertEquals("隐私协议", privacy.getStringExtra("browserTitle"));
        assertEquals("https://app-h5.eduapp.example/user-privacy-policy.html", privacy.getStringExtra("browserUrl"));

        // Feeds the privacy intent to a real BrowserActivity to check it shows the title extra and
        // loads the URL extra in its WebView.
        BrowserActivity browser = launch(BrowserActivity.class, privacy);
        assertEquals("隐私协议", ((TextView) browser.findViewById(com.norvotix.main.R.id.tv_browser_title)).getText().toString());
        assertEquals("https://app-h5.eduapp.example/user-privacy-policy.html",
                shadowOf((android.webkit.WebView) browser.findViewById(com.norvotix.main.R.id.web_browser)).getLastLoadedUrl());
    }

    /**
     * onTerminate runs only after the splash has started, so there is a tracked activity for it to
     * finish.
     */
    @Test
    public void terminatingTheAppFinishesTheTrackedActivitiesAndAsksForExit() {
        prefs().putBoolean("isFirst", false);
        Activity splash = launch(SplashActivity.class, null);
        // Clears any exit status left from earlier, so the assertion below reads only the status
        // this onTerminate records.
        ExitGuard.takeExitStatus();
        ExitGuard.run(() -> app().onTerminate());
        assertEquals(Integer.valueOf(0), ExitGuard.takeExitStatus());
        assertTrue(splash.isFinishing());
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
        com.alibaba.android.arouter.launcher.ARouter.init(app());   // for the teardown's own onTerminate
    }
}
