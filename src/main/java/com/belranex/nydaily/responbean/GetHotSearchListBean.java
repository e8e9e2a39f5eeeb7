/*
 * A hot search keyword together with its id.
 */
package com.belranex.nydaily.responbean;

import java.io.Serializable;

//    热门搜索
public class GetHotSearchListBean implements Serializable {
    private static final long serialVersionUID = 1L;
    public int id;
    public String searchkey;
}
