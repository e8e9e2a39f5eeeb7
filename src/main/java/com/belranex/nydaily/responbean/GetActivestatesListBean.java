/*
 * One entry of the user's activity feed; the ids, counters and strings map one-to-one onto JSON
 * keys.
 */
package com.belranex.nydaily.responbean;

import java.io.Serializable;
import java.util.List;

//    get.activestates.list 我的动态
public class GetActivestatesListBean implements Serializable {
    private static final long serialVersionUID = 1L;
    public int id;
    public int userid;
    public int subclass;
    public int sourceid;
    public int mainclass;
    public int support;
    public int selfpraise;
    public int commentcount;
    public String username;
    public String note;
    public String addtime;
    public String title;
    public String portrait;
    /**
     * No default is given, so this is null when the reply omits the image list; check before
     * iterating.
     */
    public List<String> images;
}
