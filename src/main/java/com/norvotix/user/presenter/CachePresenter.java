package com.norvotix.user.presenter;

import android.content.Context;

import com.norvotix.common.base.mvp.BasePresenter;
import com.norvotix.common.net.response.BaseResponse;
import com.norvotix.common.util.CacheUtil;
import com.norvotix.user.model.LogoutModel;
import com.norvotix.user.view.LogoutView;

import f.b.e_2;
import f.b.f_2;
import f.b.m.c;

public class CachePresenter extends BasePresenter<LogoutModel, LogoutView> {

    /**
     * Shows the string returned by CacheUtil.getCacheSize through showMessage.
     */
    public void loadCacheSize(Context context) {
        // Work on a background scheduler, deliver the result on the main thread
        f.b.c.d(new f_2<String>() {
            @Override
            public void a(e_2<String> emitter) {
                emitter.c(CacheUtil.getCacheSize(context));
            }
        })
                .m(f.b.p.a.a())
                .e(f.b.j.b.a.a())
                .i(new c<String>() {
                    @Override
                    public void accept(String str) {
                        getView().showMessage(str);
                    }
                });
    }

    /**
     * Uses the same scheduling chain as loadCacheSize, and calls onLogout once clearing has
     * finished.
     */
    public void clearCache(Context context) {
        f.b.c.d(new f_2<Object>() {
            @Override
            public void a(e_2<Object> emitter) {
                CacheUtil.clearCache(context);
                // The subscriber ignores this value. It only signals that clearCache has returned.
                emitter.c("");
            }
        })
                .m(f.b.p.a.a())
                .e(f.b.j.b.a.a())
                .i(new c<Object>() {
                    @Override
                    public void accept(Object o) {
                        getView().onLogout();
                    }
                });
    }

    @Override
    protected LogoutModel createModel() {
        return new LogoutModel(getLifecycleOwner());
    }

    /**
     * Logs out through the model and passes the server response to onLogoutSuccess.
     */
    public void logout() {
        getModel().logout().i(new c<BaseResponse>() {
            @Override
            public void accept(BaseResponse baseResponse) {
                getView().onLogoutSuccess(baseResponse);
            }
        });
    }

}
