/*
 * Notice list callback, which receives each page of notices wrapped in BasePage.
 */
package com.norvotix.main.mvp.view;

import com.norvotix.common.base.bean.BasePage;
import com.norvotix.common.base.bean.Notice;
import com.norvotix.common.base.mvp.BaseView2;

public interface NoticeView extends BaseView2 {

    void showNotices(BasePage<Notice> page);
}
