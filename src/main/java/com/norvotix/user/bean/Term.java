/*
 * Subject entry with info, hint and resource id; the constructor takes info before hint.
 */
package com.norvotix.user.bean;

public class Term {
    public String subject;
    public String hint;
    public String info;
    public int resId;

    public Term(String subject, String info, String hint, int resId) {
        this.subject = subject;
        this.info = info;
        this.resId = resId;
        this.hint = hint;
    }
}
