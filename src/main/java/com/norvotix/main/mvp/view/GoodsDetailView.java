/*
 * Callback for one GoodsDetail, a class with no fields.
 */
package com.norvotix.main.mvp.view;

import com.norvotix.common.base.mvp.BaseView2;
import com.norvotix.main.bean.GoodsDetail;

public interface GoodsDetailView extends BaseView2 {

    void showGoodsDetail(GoodsDetail detail);
}
