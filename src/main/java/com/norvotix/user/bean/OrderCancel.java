/*
 * Cancellation request: the order id and the description text.
 */
package com.norvotix.user.bean;

public class OrderCancel {
    public long orderId;
    public String applyDesc;
}
