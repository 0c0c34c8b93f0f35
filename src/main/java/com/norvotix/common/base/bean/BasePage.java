/*
 * Generic page wrapper holding the server's paging counters and the items of type T for the
 * current page.
 */
package com.norvotix.common.base.bean;

import java.util.List;

public class BasePage<T> {


    /**
     * currPage : 0
     * data : [{}]
     * nextPageNo : 0
     * pageSize : 0
     * prePageNo : 0
     * totalCount : 0
     * totalPage : 0
     */


    public int currPage;
    public int nextPageNo;
    public int pageSize;
    public int prePageNo;
    public int totalCount;
    public int totalPage;

    public List<T> data;
}
