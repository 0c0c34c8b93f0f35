/*
 * Asks the server whether a newer build exists for the given app type, using the lifecycle owner
 * given at construction.
 */
package com.norvotix.main.i.api;

import androidx.lifecycle.LifecycleOwner;

import com.norvotix.common.base.bean.Update;
import com.norvotix.common.base.mvp.BaseModel;
import com.norvotix.common.http.RequestClients;
import com.norvotix.common.params.RequestParams;
import io.reactivex.Observable;

public class VersionApi extends BaseModel {


    public VersionApi( LifecycleOwner lifecycleOwner) {
        super(lifecycleOwner);
    }


    public Observable<Update> checkVersion(  String appType,String version) {
        // appType goes into the path and the running version into the currentVersion param, so
        // appType "android" gives "/api-system/app-version/android/check".
        String url=String.format("/api-system/app-version/%s/check",appType);
        RequestParams params = new RequestParams();
        params.putString("currentVersion",version);
        return RequestClients.get().request(getLifecycleOwner(), url,params
                , Update.class);
    }

}
