/*
 * Reads and clears the local cache, and logs the user out. The cache size read and the clearing
 * both run CacheUtil on the io scheduler and report to the LogoutView on the main thread. Logout
 * forwards the LogoutModel's response to the view. The model is built in createModel from the
 * presenter's lifecycle owner.
 */
package com.norvotix.user.presenter;

import android.content.Context;

import com.norvotix.common.base.mvp.BasePresenter;
import com.norvotix.common.net.response.BaseResponse;
import com.norvotix.common.util.CacheUtil;
import com.norvotix.user.model.LogoutModel;
import com.norvotix.user.view.LogoutView;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class CachePresenter extends BasePresenter<LogoutModel, LogoutView> {

    /**
     * Shows the string returned by CacheUtil.getCacheSize through showCacheSize.
     */
    public void loadCacheSize(Context context) {
        // Work on a background scheduler, deliver the result on the main thread
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) {
                // Emits one value and does not complete. The consumer below only reacts to onNext,
                // so the single emission is all the chain needs.
                emitter.onNext(CacheUtil.getCacheSize(context));
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String cacheSize) {
                        // Runs on the main thread because of observeOn, so the view can be updated
                        // directly here.
                        getView().showCacheSize(cacheSize);
                    }
                });
    }

    /**
     * Uses the same scheduling chain as loadCacheSize, and calls onCacheCleared once clearing has
     * finished.
     */
    public void clearCache(Context context) {
        Observable.create(new ObservableOnSubscribe<Object>() {
            @Override
            public void subscribe(ObservableEmitter<Object> emitter) {
                // Clearing runs before the emission, so onCacheCleared is reached only after
                // clearCache has returned.
                CacheUtil.clearCache(context);
                // The empty string is only a signal, and the consumer ignores its value.
                emitter.onNext("");
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) {
                        getView().onCacheCleared();
                    }
                });
    }

    @Override
    protected LogoutModel createModel() {
        return new LogoutModel(getLifecycleOwner());
    }

    /**
     * Sends the logout request and passes the server's BaseResponse to onLogoutSuccess. Only a
     * success consumer is given, and no loading state is shown.
     */
    public void logout() {
        getModel().logout().subscribe(new Consumer<BaseResponse>() {
            @Override
            public void accept(BaseResponse baseResponse) {
                getView().onLogoutSuccess(baseResponse);
            }
        });
    }

}
