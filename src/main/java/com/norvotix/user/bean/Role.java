/*
 * Selectable role entry: a role code, Chinese and English titles and a picture resource value;
 * isSelect starts false.
 */
package com.norvotix.user.bean;

public class Role {
    public String titleCn;
    public String titleEn;
    public int currentRole;
    public int picRes;
    public boolean isSelect;

    public Role(int currentRole, String titleCn, String titleEn, int picRes) {
        this.currentRole = currentRole;
        this.titleCn = titleCn;
        this.titleEn = titleEn;
        this.picRes = picRes;
    }
}
