/*
 * Forwards each application lifecycle callback, memory signal and configuration change to the
 * AppLifecycleDispatcher singleton. Every forward runs after the superclass has handled the event,
 * so the dispatcher sees the same events, in the same order, as the application.
 */
package com.norvotix.education.app;

import android.content.Context;
import android.content.res.Configuration;

import com.norvotix.common.base.BaseApplication;

import lifecycle.app.delegate.core.AppLifecycleDispatcher;

public class AppApplication extends BaseApplication {
    @Override
    public void onCreate() {
        super.onCreate();
        AppLifecycleDispatcher.getInstance().onCreate();
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // The dispatcher receives the raw base context, before onCreate has run.
        AppLifecycleDispatcher.getInstance().attachBaseContext(base);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        AppLifecycleDispatcher.getInstance().onConfigurationChanged(newConfig);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        AppLifecycleDispatcher.getInstance().onLowMemory();
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        AppLifecycleDispatcher.getInstance().onTerminate();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        AppLifecycleDispatcher.getInstance().onTrimMemory(level);
    }
}
