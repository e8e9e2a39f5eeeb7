/*
 * Shipping record whose carrier, tracking number, state and content are all strings.
 */
package com.belranex.nydaily.responbean;

import java.io.Serializable;

//    get.onlineshop.orderlogistics 物流
public class GetOnlineshopOrderLogistics implements Serializable {
    private static final long serialVersionUID = 1L;
    public String company;
    public String number;
    public String state;
    public String content;
}
