/*
 * Application singleton that wires up the app's shared services and holds login state. onCreate
 * stores the instance, then sets up networking, routing, logging, crash reporting and
 * SharedPrefsHelper, in that order. The token is cached in memory and mirrored in
 * SharedPrefsHelper under configValue. Disposables are kept by key in a map made on first add, and
 * the activity stack is also created on first use. exitApp finishes every tracked activity, then
 * kills the process.
 */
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

import com.alibaba.android.arouter.launcher.ARouter;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.LogcatLogStrategy;
import com.orhanobut.logger.Logger;
import com.orhanobut.logger.PrettyFormatStrategy;

import io.reactivex.disposables.Disposable;
import io.reactivex.plugins.RxJavaPlugins;

import okhttp3.ConnectionSpec;
import okhttp3.OkHttpClient;

import rxhttp.wrapper.param.RxHttp;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HttpsURLConnection;

public class BaseApplication extends Application {

  /**
   * Set in onCreate; null before then.
   */
  private static BaseApplication instance;

  private String token;

  private Map<String, Disposable> listeners;
  private ActivityStack activityStack;

  public static BaseApplication getInstance() {
    return instance;
  }

  private void initRouter() {
    ARouter.init(instance);
  }

  private void initCrashReport() {
    CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
  }


  private void initLogger() {
    PrettyFormatStrategy config = PrettyFormatStrategy.newBuilder()
        .showThreadInfo(false)
        .methodCount(0)
        .methodOffset(7)
        .logStrategy(new LogcatLogStrategy())
        .tag("APP_LOG")
        .build();
    Logger.addLogAdapter(new AndroidLogAdapter(config) {
      @Override
      public boolean isLoggable(int priority, String tag) {
        // Compares two different literals, so it returns false for every call and this adapter
        // prints nothing.
        return TextUtils.equals("release", "teDebug");
      }
    });

  }

  private void initNetwork() {
    SslTrustManager sslTrustManager = new SslTrustManager();
    SslSocketFactory sslSocketFactory = new SslSocketFactory(sslTrustManager);
    RxHttp.setDebug(false);

    OkHttpClient.Builder builder = new OkHttpClient.Builder();
    builder.addInterceptor(new HttpInterceptor());
    builder.connectTimeout(30, TimeUnit.SECONDS);
    builder.readTimeout(30, TimeUnit.SECONDS);
    builder.writeTimeout(30, TimeUnit.SECONDS);
    // Allows both modern TLS and plain HTTP connections.
    builder.connectionSpecs(Arrays.asList(ConnectionSpec.MODERN_TLS, ConnectionSpec.CLEARTEXT));
    // The socket factory wraps the same trust manager instance that is passed here.
    builder.sslSocketFactory(sslSocketFactory, sslTrustManager);
    builder.hostnameVerifier(HttpsURLConnection.getDefaultHostnameVerifier());

    RxHttp.init(builder.build());

    RxJavaPlugins.setErrorHandler(throwable -> {
      // Errors with a null or empty message are dropped without logging or reporting.
      if (!TextUtils.isEmpty(throwable.getMessage())) {
        Logger.e(throwable, "RxJavaPlugins", "");
        CrashReport.postCatchedException(throwable);
      }
    });
  }

  public void addListener(String key, Disposable disposable) {
    if (listeners == null) {
      listeners = new HashMap<>(16);
    }
    listeners.put(key, disposable);
  }


  @Override
  protected void attachBaseContext(Context base) {
    super.attachBaseContext(base);
    MultiDex.install(this);
  }

  public void exitApp() {
    // Finishes the tracked activities before killing the process.
    getActivityStack().finishAll();
    Process.killProcess(Process.myPid());
    System.exit(0);
  }

  public ActivityStack getActivityStack() {
    if (activityStack == null) {
      activityStack = new ActivityStack();
    }
    return activityStack;
  }

  public String getToken() {
    if (TextUtils.isEmpty(token)) {
      // Reloads from SharedPrefsHelper whenever the cached token is null or empty, so
      // SharedPrefsHelper.init from onCreate must have run first.
      token = SharedPrefsHelper.getInstance().getString("configValue");
    }
    return token;
  }

  public Map<String, Disposable> getListeners() {
    if (listeners == null) {
      // Returns a fresh map without storing it, so entries put into it are not kept.
      return new HashMap<>(16);
    }
    return listeners;
  }

  public void clearLogin() {
    token = null;
    SharedPrefsHelper.getInstance().remove("configValue");
    SharedPrefsHelper.getInstance().remove("hasLogin");
    CacheUtil.clearAllCache(getApplicationContext());
  }

  public void removeListener(String key) {
    listeners.remove(key);
  }

  public void setToken(String value) {
    // Writes to storage only when the value changes; equal values, including two nulls, are
    // skipped.
    if (!TextUtils.equals(token, value)) {
      token = value;
      SharedPrefsHelper.getInstance().putString("configValue", token);
    }
  }

  @Override
  public void onCreate() {
    super.onCreate();
    // Set first, because initRouter passes instance to ARouter.
    instance = this;
    initNetwork();
    initRouter();
    initLogger();
    initCrashReport();
    // Comes after the other init steps; getToken, setToken and clearLogin depend on it.
    SharedPrefsHelper.init(getApplicationContext(), "studyapp", Context.MODE_PRIVATE);
  }

  @Override
  public void onTerminate() {
    super.onTerminate();
    ARouter.getInstance().destroy();
    exitApp();
  }
}
