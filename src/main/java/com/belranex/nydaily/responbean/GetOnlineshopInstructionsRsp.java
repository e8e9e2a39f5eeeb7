/*
 * Has the same id, title and content shape as GetOnlineshopInstructionsBean.
 */
package com.belranex.nydaily.responbean;

import java.io.Serializable;

//    get.onlineshop.instructions 说明
public class GetOnlineshopInstructionsRsp implements Serializable {
    private static final long serialVersionUID = 1L;
    public int id;
    public String title;
    public String content;
}
