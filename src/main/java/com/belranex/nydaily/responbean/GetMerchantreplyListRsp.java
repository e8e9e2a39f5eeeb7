package com.belranex.nydaily.responbean;

import java.io.Serializable;
import java.util.List;

//    分站商家评论列表
public class GetMerchantreplyListRsp implements Serializable {
    private static final long serialVersionUID = 1L;
    public avg avg;
    /**
     * Combines java.util.List with the inner class list as its element type; the two names differ
     * only in case.
     */
    public List<list> list;

    public class list implements Serializable {
        public int commentid;
        public int userid;
        public String portrait;
        public String username;
        public int environmentfen;
        public int tastefen;
        public int totalfen;
        public String comment;
        public String commenttime;
        public int parkingfen;
        public int showname;
        public int serverfen;
        public String imglist;
        public String goodsname;
    }

    public class avg implements Serializable {
        public float totalfen;
        public int total;

    }
}
