/*
 * Section-navigation entry whose id, name, icon and target url each map straight from JSON.
 */
package com.belranex.nydaily.responbean;

import java.io.Serializable;

//    get.blockguide.list 版块导航
public class GetBlockguideListRsp implements Serializable {
    private static final long serialVersionUID = 1L;
    public int id;
    public String name;
    public String icon;
    public String url;
}
