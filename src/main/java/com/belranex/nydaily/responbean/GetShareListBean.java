/*
 * Sharer row with the user id, name, avatar and share time.
 */
package com.belranex.nydaily.responbean;

import java.io.Serializable;

//    get.source.sharelist 分享列表
public class GetShareListBean implements Serializable {
    private static final long serialVersionUID = 1L;
    public int userid;
    public String userName;
    public String portrait;
    public String addtime;
}
