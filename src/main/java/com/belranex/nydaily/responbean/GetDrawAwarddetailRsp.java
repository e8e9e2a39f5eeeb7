/*
 * Prize detail that carries the merchant, goods, validity text, winner number and the url of the
 * QR code image.
 */
package com.belranex.nydaily.responbean;

import java.io.Serializable;

//    get.draw.awarddetail 奖品详情（二维码）
public class GetDrawAwarddetailRsp implements Serializable {
    private static final long serialVersionUID = 1L;
    public String merchantName;
    public String goodsname;
    public String validperiod;
    public String winnernumber;
    public String QRCodeUrl;
}
