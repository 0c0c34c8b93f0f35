/*
 * Filled by Gson from the whole envelope when a request asks for BaseResponse instead of its data.
 */
package com.norvotix.common.net.response;

/**
 * The server's answer envelope: statusCode 0 is success, msg says why not.
 */
public class BaseResponse {

    private int statusCode;
    private String msg;

    public int getStatusCode() {
        return statusCode;
    }

    public String getMsg() {
        return msg;
    }
}
