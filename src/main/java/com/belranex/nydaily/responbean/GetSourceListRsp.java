/*
 * Holds one row of the news-tip list; details and image start as empty strings rather than null,
 * while title and addtime do not.
 */
package com.belranex.nydaily.responbean;

import java.io.Serializable;

//    get.source.list 报料列表
public class GetSourceListRsp implements Serializable {
    private static final long serialVersionUID = 1L;
    public int sourceid;
    public String title;
    public String details = "";
    public String image = "";
    public String addtime;
    public int plnum;
}
