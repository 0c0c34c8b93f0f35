/*
 * Result of placing an order: the order id, the pay channel and that channel's pay sign.
 */
package com.norvotix.common.base.bean;

public class OrderRes {
    public long orderId;
    public String payChannel;
    public String paySign;
}
