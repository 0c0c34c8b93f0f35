/*
 * One process-wide object owns a lazily built AMap client. The client is made on the first
 * startLocation and asks for one high-accuracy fix per start. Its single internal listener
 * forwards each fix to whatever listener was set last, so callers can swap listeners without
 * rebuilding the client. stopLocation only halts a running request, while destroyLocation frees
 * the client and drops the listener.
 */
package com.norvotix.common.location;

import android.content.Context;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

/**
 * The app's one AMap location client. Each startLocation() asks for a single high-accuracy fix,
 * which goes to the listener set last. destroyLocation() frees the client; the next use makes a new
 * one.
 */
public class LocationHelper {

    private static LocationHelper instance;

    private final Context context;
    private AMapLocationClient client;
    private AMapLocationListener listener;

    private LocationHelper(Context context) {
        // The application context is kept, so the singleton never holds an activity.
        this.context = context.getApplicationContext();
    }

    /**
     * synchronized makes racing first calls create a single instance. Later calls ignore their
     * context.
     */
    public static synchronized LocationHelper getInstance(Context context) {
        if (instance == null) {
            instance = new LocationHelper(context);
        }
        return instance;
    }

    /**
     * Read when a fix arrives, not when the request starts, so it must be set before the fix comes
     * back or the fix is dropped.
     */
    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void startLocation() {
        // The first call, and the first call after destroyLocation, builds the client.
        client().startLocation();
    }

    /**
     * Does nothing before the first start or after destroyLocation.
     */
    public void stopLocation() {
        if (client != null) {
            client.stopLocation();
        }
    }

    public void destroyLocation() {
        if (client != null) {
            client.onDestroy();
            client = null;
        }
        // The listener is cleared as well, so after a destroy the caller has to set it again.
        listener = null;
    }

    private AMapLocationClient client() {
        if (client == null) {
            // AMap refuses to run until the privacy policy has been shown and agreed to; the app
            // cannot be used without agreeing to it on the first start (SplashActivity).
            AMapLocationClient.updatePrivacyShow(context, true, true);
            AMapLocationClient.updatePrivacyAgree(context, true);
            try {
                client = new AMapLocationClient(context);
            } catch (Exception e) {
                // The constructor can throw a checked exception. Wrapping it lets startLocation
                // declare none, and the failure reaches its caller unchecked.
                throw new IllegalStateException("AMap location client not available", e);
            }
            AMapLocationClientOption option = new AMapLocationClientOption();
            option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            // Each startLocation gives one callback, after which the client stops by itself.
            option.setOnceLocation(true);
            client.setLocationOption(option);
            // The field is read at each callback rather than captured, which is what lets the
            // target listener change later.
            client.setLocationListener(location -> {
                if (listener != null) {
                    listener.onLocationChanged(location);
                }
            });
        }
        return client;
    }
}
