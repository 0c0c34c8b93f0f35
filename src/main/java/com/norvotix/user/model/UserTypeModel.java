/*
 * Fetches the current user's types from /api-user/app-user/user-type as a plain int array, through
 * a GET bound to the base class's lifecycle owner.
 */
package com.norvotix.user.model;

import androidx.lifecycle.LifecycleOwner;

import com.norvotix.common.base.mvp.BaseModel;
import com.norvotix.common.http.RequestClients;
import io.reactivex.Observable;

public class UserTypeModel extends BaseModel {

    public UserTypeModel(LifecycleOwner provider) {
        super(provider);
    }

    public Observable<int[]> loadUserTypes() {
        return RequestClients.get().asObject(getLifecycleOwner(),
                "/api-user/app-user/user-type",
                int[].class);
    }

}
