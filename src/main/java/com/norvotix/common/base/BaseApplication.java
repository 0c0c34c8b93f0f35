package com.norvotix.common.base;

import android.app.Application;
import android.content.Context;
import android.os.Process;
import android.text.TextUtils;

import androidx.multidex.MultiDex;

import com.norvotix.common.manager.ActivityStack;
import com.norvotix.common.manager.ssl.SslSocketFactory;
import com.norvotix.common.manager.ssl.SslTrustManager;
import com.norvotix.common.net.response.HttpInterceptor;
import com.norvotix.common.util.CacheUtil;
import com.norvotix.common.util.SharedPrefsHelper;
import com.tencent.bugly.crashreport.CrashReport;

import e.e.a.e_2;
import e.e.a.f_2;
import e.e.a.h_2;

import f.b.k.b;

import h.c0;
import h.m;

import j.f.h.z;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HttpsURLConnection;

/**
 * Process-wide application object. getInstance returns null until onCreate has run.
 */
public class BaseApplication extends Application {

  private static BaseApplication instance;

  private String cachedConfig;

  private Map<String, b> listeners;
  private ActivityStack activityStack;

  public static BaseApplication getInstance() {
    return instance;
  }

  private void initRouter() {
    com.alibaba.android.arouter.d.a.e(instance);
  }

  private void initCrashReport() {
    CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
  }


  private void initLogger() {
    h_2 config = h_2.k()
        .e(false)
        .c(0)
        .d(7)
        .b(new e_2())
        .f("APP_LOG")
        .a();
    f_2.a(new e.e.a.a(config) {
      @Override
      public boolean b(int priority, String tag) {
        // The two literals differ, so this always returns false.
        return TextUtils.equals("release", "teDebug") | false;
      }
    });

  }

  private void initNetwork() {
    SslTrustManager sslTrustManager = new SslTrustManager();
    SslSocketFactory sslSocketFactory = new SslSocketFactory(sslTrustManager);
    z.z(false);

    c0.a mBuilder = new c0.a();
    mBuilder.a(new HttpInterceptor());
    // Connect, read and write timeouts are 30 seconds each.
    mBuilder.c(30, TimeUnit.SECONDS);
    mBuilder.J(30, TimeUnit.SECONDS);
    mBuilder.L(30, TimeUnit.SECONDS);
    mBuilder.d(Arrays.asList(m.h_4, m.i));
    mBuilder.K(sslSocketFactory, sslTrustManager);
    mBuilder.I(HttpsURLConnection.getDefaultHostnameVerifier());

    z.t(mBuilder.b());

    // Throwables with a null or empty message are dropped without logging or crash reporting.
    f.b.o.a.p(throwable -> {
      if (!TextUtils.isEmpty(throwable.getMessage())) {
        f_2.e(throwable, "RxJavaPlugins", "");
        CrashReport.postCatchedException(throwable);
      }
    });
  }

  /**
   * The map is created on the first add. Adding with an existing key replaces the previous entry.
   */
  public void addListener(String key, b disposable) {
    if (listeners == null) {
      listeners = new HashMap<>(16);
    }
    listeners.put(key, disposable);
  }


  @Override
  protected void attachBaseContext(Context base) {
    super.attachBaseContext(base);
    // MultiDex must be installed here, before any class from a secondary dex is loaded.
    MultiDex.install(this);
  }

  /**
   * Finishes all tracked activities, then ends the process. Nothing after this call runs.
   */
  public void exitApp() {
    activityStack.finishAll();
    Process.killProcess(Process.myPid());
    System.exit(0);
  }

  public ActivityStack getActivityStack() {
    if (activityStack == null) {
      activityStack = new ActivityStack();
    }
    return activityStack;
  }

  /**
   * A null or empty cached value triggers a reread from preferences on every call.
   */
  public String getConfigValue() {
    if (TextUtils.isEmpty(cachedConfig)) {
      cachedConfig = SharedPrefsHelper.getInstance().getString("configValue");
    }
    return cachedConfig;
  }

  /**
   * Before any addListener this returns a new empty map that is not stored, so entries put into it
   * are lost.
   */
  public Map<String, b> getListeners() {
    if (listeners == null) {
      return new HashMap<>(16);
    }
    return listeners;
  }

  public void clearConfig() {
    cachedConfig = null;
    SharedPrefsHelper.getInstance().remove("configValue");
    SharedPrefsHelper.getInstance().remove("hasLogin");
    CacheUtil.clearAllCache(getApplicationContext());
  }

  /**
   * Precondition: addListener has run at least once. Before that listeners is null and this
   * throws.
   */
  public void removeListener(String key) {
    listeners.remove(key);
  }

  public void setConfigValue(String value) {
    // Writes to preferences only when the value actually changes.
    if (!TextUtils.equals(cachedConfig, value)) {
      cachedConfig = value;
      SharedPrefsHelper.getInstance().putString("configValue", cachedConfig);
    }
  }

  @Override
  public void onCreate() {
    super.onCreate();
    // Set first so the init steps below can reach getInstance.
    instance = this;
    initNetwork();
    initRouter();
    initLogger();
    initCrashReport();
    // Preferences are initialized last, so none of the init calls above may use SharedPrefsHelper.
    SharedPrefsHelper.init(getApplicationContext(), "studyapp", 0);
  }

  @Override
  public void onTerminate() {
    super.onTerminate();
    com.alibaba.android.arouter.d.a.d().c();
    exitApp();
  }
}
