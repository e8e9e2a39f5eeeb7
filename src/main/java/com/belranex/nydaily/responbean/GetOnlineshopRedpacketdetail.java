/*
 * Red packet detail with its name, value, descriptive content and validity text.
 */
package com.belranex.nydaily.responbean;

import java.io.Serializable;

//    get.onlineshop.redpackedetail 红包详情
public class GetOnlineshopRedpacketdetail implements Serializable {
    private static final long serialVersionUID = 1L;
    public int redpacketid;
    public String name;
    public String price;
    public String content;
    public String validperiod;
}
