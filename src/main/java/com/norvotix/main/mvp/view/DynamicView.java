/*
 * Callbacks that DynamicFragment implements: modules become tabs, a page of posts fills the list,
 * and a like's response reloads it.
 */
package com.norvotix.main.mvp.view;

import com.norvotix.common.base.mvp.BaseView2;
import com.norvotix.common.net.response.BaseResponse;
import com.norvotix.main.bean.DynamicBean;
import com.norvotix.main.bean.ModuleBean;

import java.util.List;

/**
 * The dynamics tab.
 */
public interface DynamicView extends BaseView2 {

    void showDynamics(DynamicBean dynamicBean);

    void showResponse(BaseResponse response);

    void showModules(List<ModuleBean> modules);
}
