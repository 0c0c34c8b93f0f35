/*
 * Channel entry with an int res, a name, a selected flag and a method string, all set through the
 * constructor.
 */
package com.norvotix.common.base.bean;

public class Channel {
    public int res;
    public String name;
    public boolean select;
    public String method;

    public Channel(int res, String name, boolean select, String method) {
        this.res = res;
        this.name = name;
        this.select = select;
        this.method = method;
    }
}
