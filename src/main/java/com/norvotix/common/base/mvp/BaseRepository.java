/*
 * Base model that can run an Alipay payment. It keeps the screen's LifecycleOwner through
 * BaseModel and adds pay, which turns the SDK's blocking call into an Observable.
 */
package com.norvotix.common.base.mvp;

import android.app.Activity;

import androidx.lifecycle.LifecycleOwner;

import com.alipay.sdk.app.PayTask;

import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * A model that can also hand an order to Alipay.
 */
public class BaseRepository extends BaseModel {

    public BaseRepository(LifecycleOwner owner) {
        super(owner);
    }

    /**
     * Alipay's pay call blocks until the user is done, so it runs on io; its result map arrives on
     * the main thread.
     */
    public Observable<Map<String, String>> pay(Activity activity, String orderInfo) {
        // fromCallable starts a new payment for each subscription. The true argument asks the SDK
        // to show its own loading indicator.
        return Observable.fromCallable(() -> new PayTask(activity).payV2(orderInfo, true))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
