package com.belranex.nydaily.responbean;

//商城购物车
public class GetJSGoodsInfo {

        public String goodsid;
        /**
         * Quantity and prices are all Strings; parse them before any arithmetic.
         */
        public String quantity;
        public String pvids;
        public String totalprice;
        public String buyprice;
        public String goodsimg;
        public String goodsname;
        public String attrname;

}
