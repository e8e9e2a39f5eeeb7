package com.belranex.nydaily.responbean;

import java.io.Serializable;

/**
 * Serializable data holder for one goods row; GroupPrice and MarketPrice are strings, not numbers.
 */
public class GetMerchanttuanListRsp implements Serializable {
    private static final long serialVersionUID = 1L;
    public int goodsid;
    public int classid;
    public String img;

    public String name;
    public String GroupPrice;
    public String MarketPrice;

}
