/*
 * Login result: the user type codes and the authorization token.
 */
package com.norvotix.user.bean;

public class LoginInfo {
    public int[] appUserTypeList;
    public String authorizationToken;
}
