package com.norvotix.main.bean;

/**
 * The detail of one goods of the mall; no screen reads its fields.
 */
public class GoodsDetail {
}
