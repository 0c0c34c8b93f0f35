/*
 * Reads user state from the server. loadUnreadCount emits the unread notice count as an Integer.
 * loadUser fetches the latest User from /api-user/app-user, the path that UserInfoModel updates
 * with PUT.
 */
package com.norvotix.user.model;

import androidx.lifecycle.LifecycleOwner;

import com.norvotix.common.base.bean.User;
import com.norvotix.common.base.mvp.BaseModel;
import com.norvotix.common.http.RequestClients;
import io.reactivex.Observable;

public class UserModel extends BaseModel {

    public UserModel(LifecycleOwner provider) {
        super(provider);
    }

    /**
     * 加载未读消息总数
     */
    public Observable<Integer> loadUnreadCount() {
        return RequestClients.get().asObject(getLifecycleOwner(),
                "/api-system/notice/un-read",
                Integer.class);
    }

    /**
     * 从服务器拿最新的用户信息
     */
    public Observable<User> loadUser() {
        // Unlike loadUnreadCount, this goes through request with null params instead of asObject.
        return RequestClients.get().request(getLifecycleOwner(),
                "/api-user/app-user", null,
                User.class);
    }
}
