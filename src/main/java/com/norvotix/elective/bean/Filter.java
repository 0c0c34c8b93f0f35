/*
 * Holds one filter option's text and whether it is selected.
 */
package com.norvotix.elective.bean;

public class Filter {
    public String content;
    public boolean isSelect;
}
