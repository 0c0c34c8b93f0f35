package com.norvotix.user.view;

import com.norvotix.common.base.mvp.BaseView2;
import com.norvotix.common.net.response.BaseResponse;

public interface LogoutView extends BaseView2 {

    void showCacheSize(String cacheSize);
    void onCacheCleared();
    /**
     * Takes the raw response, while onCacheCleared takes no arguments.
     */
    void onLogoutSuccess(BaseResponse response);

}
