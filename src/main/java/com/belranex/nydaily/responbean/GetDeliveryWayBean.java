/*
 * Delivery option row; because price is a string, callers must parse it before doing arithmetic.
 */
package com.belranex.nydaily.responbean;

import java.io.Serializable;

//    get.delivery.way 配送方式
public class GetDeliveryWayBean implements Serializable {
    private static final long serialVersionUID = 1L;
    public int id;
    public String name;
    public String price;
}
