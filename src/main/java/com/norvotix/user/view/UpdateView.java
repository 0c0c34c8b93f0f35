/*
 * Receives the Update emitted by UpdateModel.checkUpdate.
 */
package com.norvotix.user.view;

import com.norvotix.common.base.bean.Update;
import com.norvotix.common.base.mvp.BaseView2;

/**
 * describe: 检查更新
 */
public interface UpdateView extends BaseView2 {

    void showUpdate(Update update);
}
