/*
 * Mall screen callbacks: the banner list, and the goods one page at a time wrapped in BasePage.
 */
package com.norvotix.main.mvp.view;

import com.norvotix.common.base.bean.Banner;
import com.norvotix.common.base.bean.BasePage;
import com.norvotix.common.base.bean.Mall;
import com.norvotix.common.base.mvp.BaseView2;

import java.util.List;

public interface MallView extends BaseView2 {

    void showBanners(List<Banner> banners);

    void showMalls(BasePage<Mall> page);
}
