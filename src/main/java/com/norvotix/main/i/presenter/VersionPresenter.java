/*
 * Checks for an app update and shows the result through UpdateView, or a long toast on failure. No
 * loading indicator is used.
 */
package com.norvotix.main.i.presenter;

import com.norvotix.common.base.bean.Update;
import com.norvotix.common.base.mvp.BasePresenter;
import com.norvotix.common.util.ToastUtil;
import com.norvotix.main.i.api.VersionApi;
import com.norvotix.user.view.UpdateView;

import android.text.TextUtils;
import io.reactivex.functions.Consumer;

/**
 * 更新Presenter
 */
public class VersionPresenter extends BasePresenter<VersionApi, UpdateView> {


    /**
     * 检查更新
     */
    public void checkVersion(String appType,String version) {
        getModel().checkVersion(appType, version).subscribe(new Consumer<Update >() {
            @Override
            public void accept(Update update) {
                // The Update is forwarded unchecked, so the view decides whether it means a newer
                // version is available.
                getView().showUpdate(update);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                // TextUtils.isEmpty treats null and "" alike, so a failure with no message shows
                // nothing. Otherwise the message appears as a long toast.
                if (!TextUtils.isEmpty(throwable.getMessage())){
                    ToastUtil.showLongToast(throwable.getMessage());
                }
            }
        });
    }


    @Override
    protected VersionApi createModel() {
        return new VersionApi(getLifecycleOwner());
    }
}
