/*
 * Like list for a post, holding comment and support totals plus a nested list of the users who
 * liked it.
 */
package com.belranex.nydaily.responbean;

import java.io.Serializable;
import java.util.List;

//    get.source.praiselist 点赞列表
public class GetDynamicShareListBean implements Serializable {
    private static final long serialVersionUID = 1L;
    public int commentcount;
    public int selfpraise;
    public int support;
    /**
     * No default is given, so this is null when the reply omits the list.
     */
    public List<SupportlistBean> supportlist;

    /**
     * Declared static and nested so fastjson can build each liker entry on its own.
     */
    public static class SupportlistBean implements Serializable {
        private static final long serialVersionUID = 1L;
        public String portrait;
        public String userName;
        public int userid;
    }
}
