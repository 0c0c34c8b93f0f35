/*
 * Carries a user's profile fields on BaseBean; passwordFlag and unPayCount are boxed Integers, so
 * unlike the int fields they can be null.
 */
package com.norvotix.user.bean;

import com.norvotix.common.base.bean.BaseBean;

public class User extends BaseBean {

    public int sex;
    public String avatar;
    public String nickName;
    public String mobile;
    public String realName;
    public Integer passwordFlag;
    public int areaId;
    public Integer unPayCount;
    public String areaName;
    public String signature;


}
