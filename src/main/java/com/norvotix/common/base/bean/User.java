package com.norvotix.common.base.bean;

/**
 * <pre>
 *     desc  : 用户实体类
 * </pre>
 */
public class User extends BaseBean {


    /**
     * areaId : 0
     * areaName : string
     * avatar : string
     * mobile : string
     * nickName : string
     * realName : string
     * sex : 0
     * signature : string
     * unReadNotice : 0
     * passwordFlag : 0
     */


    public int areaId;
    public String areaName;
    public String avatar;
    public String mobile;
    public String nickName;
    public int sex;
    public String signature;
    public int unReadNotice;
    public String realName;
    /**
     * Integer rather than int, so a missing key stays null and is kept apart from 0. Unboxing a
     * null value throws.
     */
    public Integer unPayCount;
    public Integer passwordFlag;
}
