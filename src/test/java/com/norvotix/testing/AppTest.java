/*
 * Base class for the app's Robolectric tests. Before each test it starts the local Backend and
 * gives ToastUtil the current Application. After each test it drains the main looper and clears
 * the static singletons the app caches. In between, subclasses use its helpers to log in over
 * HTTP, launch or follow activities, click views and wait, idling the main looper while waiting
 * because backend answers arrive on another thread and reach the UI only when that looper runs.
 */
package com.norvotix.testing;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.norvotix.common.location.LocationHelper;
import com.norvotix.common.session.UserSession;
import com.norvotix.common.util.SharedPrefsHelper;
import com.norvotix.common.util.ToastUtil;
import com.norvotix.server.Backend;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * The host harness: the manifest's Application under Robolectric, the backend stand-in on the
 * port that the app's base_url setting names, and the app's singletons reset between tests.
 */
@RunWith(AppTestRunner.class)
public abstract class AppTest {

    /**
     * Set before each test; subclasses insert rows into it, ask it about tokens and synchronize on
     * it.
     */
    protected Backend backend;

    @Before
    public void startBackend() throws Exception {
        backend = Backend.start(Backend.DEFAULT_PORT);
        // ToastUtil keeps the Application it saw when its class was loaded: give it this test's.
        setStatic(ToastUtil.class, "appContext", app());
    }

    @After
    public void resetSingletons() throws Exception {
        shadowOf(Looper.getMainLooper()).idle();   // lets ButterKnife's click debouncer re-enable
        // ARouter is reset by the app itself: Robolectric's teardown runs onTerminate, which destroys it
        setStatic(SharedPrefsHelper.class, "instance", null);
        setStatic(UserSession.class, "instance", null);
        setStatic(LocalBroadcastManager.class, "mInstance", null);
        setStatic(LocationHelper.class, "instance", null);
    }

    protected static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    protected static SharedPrefsHelper prefs() {
        return SharedPrefsHelper.getInstance();
    }

    protected static void setStatic(Class<?> type, String name, Object value) throws Exception {
        // getDeclaredField finds only fields declared on that class itself, so a renamed field
        // throws NoSuchFieldException in setup or teardown.
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    /** Runs the main looper until the condition holds (answers arrive from the io thread). */
    protected static void await(BooleanSupplier condition) {
        // Ten seconds in all, checked every 10 ms; the main looper is idled before each check so
        // posted answers are handled first.
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in time");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Lets the requests in flight finish and their answers be handled. */
    protected static void settle() {
        // Unlike await, this always runs the full 300 ms, idling every 10 ms, with no condition to
        // stop it early.
        long end = System.currentTimeMillis() + 300;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    protected static void idleFor(Duration duration) {
        // Advances the paused main looper's clock and runs tasks whose delays fall within that
        // span, with no real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(duration);
    }

    protected static void click(View view) {
        // Idled first so pending posted work is done before the click, and again after so work the
        // click posts runs before the caller checks.
        shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static String lastToast() {
        // Null if no toast has been shown in this test.
        return ShadowToast.getTextOfLatestToast();
    }

    /** The next activity the app asked to start, or null. */
    protected static Intent nextStarted() {
        // Taking the intent removes it from the queue, so each started intent is seen only once.
        return shadowOf(app()).getNextStartedActivity();
    }

    /** Starts and shows the activity as the app would (initStatusBar runs on attach). */
    protected static <T extends Activity> T launch(Class<T> type, Intent intent) {
        // setup() creates, starts and resumes the activity, visible() attaches its window, and the
        // final idle runs what those steps posted.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup().visible();
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    /** Starts the activity the app asked for last, as the system would. */
    protected static <T extends Activity> T follow(Class<T> type) {
        Intent intent = nextStarted();
        // Fails with what was found when nothing was started or a different screen was.
        if (intent == null || !type.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + type.getSimpleName() + " to be started, got " + intent);
        }
        return launch(type, intent);
    }

    /**
     * Logs in over HTTP as LoginActivity's finishLogin stores it: the token, hasLogin, the role.
     * The log-in screens have their own tests; this is the short way in for the others.
     */
    protected void loginAs(String mobile, int role) throws Exception {
        OkHttpClient client = new OkHttpClient();
        // The same password is sent for every mobile.
        String body = "{\"mobile\":\"" + mobile + "\",\"password\":\"123456\"}";
        Request request = new Request.Builder()
                .url("http://127.0.0.1:" + backend.port() + "/api-uaa/oauth/app/user/login")
                .post(RequestBody.create(MediaType.parse("application/json"), body)).build();
        String token;
        try (Response response = client.newCall(request).execute()) {
            // The token is read from data.authorizationToken in the JSON answer; an answer without
            // it throws.
            token = com.google.gson.JsonParser.parseString(response.body().string()).getAsJsonObject()
                    .getAsJsonObject("data").get("authorizationToken").getAsString();
        }
        // Stored under the keys the app reads: the token as configValue, then the login flag and
        // the role.
        prefs().putString("configValue", token);
        prefs().putBoolean("hasLogin", true);
        prefs().putInt("currentRole", role);
    }
}
