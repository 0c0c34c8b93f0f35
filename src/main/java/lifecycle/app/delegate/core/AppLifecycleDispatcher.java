/*
 * Keeps one shared instance, built when the class loads and handed out by getInstance, whose
 * lifecycle entry points all return at once without reading their arguments, so they can be called
 * in any order and any number of times.
 */
package lifecycle.app.delegate.core;

import android.content.Context;
import android.content.res.Configuration;

/**
 * Hands the application's lifecycle on to the delegates registered with it. Nothing registers one
 * yet, so each call has no one to reach.
 */
public class AppLifecycleDispatcher {

    private static final AppLifecycleDispatcher INSTANCE = new AppLifecycleDispatcher();

    public static AppLifecycleDispatcher getInstance() {
        return INSTANCE;
    }

    public void attachBaseContext(Context base) {
    }

    public void onCreate() {
    }

    public void onConfigurationChanged(Configuration newConfig) {
    }

    public void onLowMemory() {
    }

    public void onTerminate() {
    }

    public void onTrimMemory(int level) {
    }
}
