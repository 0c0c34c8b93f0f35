/*
 * Asks whether a newer app version exists. checkUpdate places the app code in the path, sends the
 * current version as a request parameter and emits an Update.
 */
package com.norvotix.user.model;

import androidx.lifecycle.LifecycleOwner;

import com.norvotix.common.base.bean.Update;
import com.norvotix.common.base.mvp.BaseModel;
import com.norvotix.common.http.RequestClients;
import com.norvotix.common.params.RequestParams;
import io.reactivex.Observable;

/**
 * describe: 检查更新
 */
public class UpdateModel extends BaseModel {

    public UpdateModel(LifecycleOwner provider) {
        super(provider);
    }

    /**
     * 检查更新 /api-system/app-version/{appCode}/check
     */
    public Observable<Update> checkUpdate(String appCode, String currentVersion) {
        String url = String.format("/api-system/app-version/%s/check", appCode);
        RequestParams params = new RequestParams();
        // For app code "abc" the path is /api-system/app-version/abc/check, and the version does
        // not appear in it.
        params.putString("currentVersion", currentVersion);
        return RequestClients.get().request(getLifecycleOwner(),
                url,
                params, Update.class);
    }
}
