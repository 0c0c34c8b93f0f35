/*
 * Adds the two payment outcome callbacks that a paying screen implements.
 */
package com.norvotix.common.base.mvp;

import java.util.Map;

/**
 * A screen that pays: the Alipay result map and the WeChat result code, each with the order id.
 */
public interface BaseView extends BaseView2 {

    void onPayResult(Map<String, String> result, long orderId);

    void onWeChatPayResult(int code, long orderId);
}
