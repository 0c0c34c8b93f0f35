/*
 * Callbacks for the confirm-order page: the Confirm from PayModel.loadConfirm, the OrderRes of a
 * created order and a Channel list, plus the BaseView pay callbacks.
 */
package com.norvotix.user.view;

import com.norvotix.common.base.bean.Channel;
import com.norvotix.common.base.bean.OrderRes;
import com.norvotix.common.base.mvp.BaseView;
import com.norvotix.user.bean.Confirm;

import java.util.List;

/**
 * describe: 确认订单页面
 */
public interface ConfirmView extends BaseView {

    void showConfirm(Confirm confirm);

    void showOrder(OrderRes order);

    void showChannels(List<Channel> channels);

}
