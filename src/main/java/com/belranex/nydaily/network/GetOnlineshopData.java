/*
 * Builds signed request URLs for the online-shop service and lists the Method names it takes.
 * requestJsonUrl turns a request bean into JSON with fastjson and encrypts it with this class's
 * own KeyStr. It passes the result, together with bean.myAddr(), to GetUrl, which signs it and
 * joins the URL. This mirrors the main-API builder in GetData, but uses a separate base address
 * and key and adds no siteid pair.
 */
package com.belranex.nydaily.network;

import com.alibaba.fastjson.JSON;
import com.belranex.nydaily.App;
import com.belranex.nydaily.requestbean.BaseBeanReq;

public class GetOnlineshopData {
    //网络访问地址
    public static final String url = System.getProperty("nydaily.shopurl", "http://api.shop.example/");
    //私钥
    public static final String KeyStr = "YOUR_SHOP_SIGN_KEY";

    /**
     * The Sign covers KeyStr, the literal Method, the method name, the literal Params, the
     * encrypted params and KeyStr again, encoded as GBK; changing that order changes every Sign
     * produced.
     */
    private final static String GetUrl(String Method, String Params) throws Exception {
        String dataUrl = "";
        //生成签名
        String Sign = Algorithm.Md5Encrypt(KeyStr + "Method" + Method + "Params" + Params + KeyStr, "GBK");
        //拼接url
        dataUrl = url + "?Method=" + Method + "&Params=" + Params + "&Sign=" + Sign;
        // Every URL built here is logged at error level, including the encrypted Params and the
        // Sign.
        App.getInstance().Log.e(dataUrl);
        //返回url
        return dataUrl;
    }

    /**
     * Returns null if serialising, encrypting or signing throws; the exception is logged and not
     * rethrown.
     */
    public static <T> String requestJsonUrl(BaseBeanReq<T> bean) {
        String dataUrl = null;
        try {
            //加密
            App.getInstance().Log.i(JSON.toJSONString(bean));
            dataUrl = GetUrl(bean.myAddr(), Algorithm.DesEncrypt(JSON.toJSONString(bean), KeyStr));
        } catch (Exception e) {
            App.getInstance().Log.e(e);
        }
        return dataUrl;
    }

    /**
     * Method values used with the shop key. Some, such as get.goods.list and get.ad.list, share a
     * value with constants in GetData, but a request built here goes to the shop address and is
     * signed with the shop key.
     */
    public static String GetOnlineshopCoupon = "get.onlineshop.coupon";
    public static String SetOnlineshopCoupon = "set.onlineshop.coupon";

    public static String GetOnlineshopMycoupon = "get.onlineshop.mycoupon";
    public static String SetOnlineshopMycoupon = "set.onlineshop.mycoupon";

    public static String GetOnlineshopRedpacketlist = "get.onlineshop.redpacketlist";
    public static String GetOnlineshopMyredpacket = "get.onlineshop.myredpacket";
    /**
     * The value reads redpackedetail; the string is signed and sent unchanged, so it must match
     * exactly.
     */
    public static String GetOnlineshopRedpacketdetail = "get.onlineshop.redpackedetail";
    public static String SetOnlineshopRedpacketdetail = "set.onlineshop.redpackedetail";

    public static String GetOnlineshopMyorderlist = "get.onlineshop.myorderlist";
    public static String SetOnlineshopCreateorder = "set.onlineshop.createorder";
    public static String GetOnlineshopOrdersure = "get.onlineshop.ordersure";
    public static String GetOnlineshopMyaddresslist = "get.onlineshop.myaddresslist";
    public static String SetOnlineshopMyaddresslist = "set.onlineshop.myaddresslist";
    public static String GetOnlineshopMyaddressdetail = "get.onlineshop.myaddressdetail";
    public static String SetOnlineshopMyaddressdetail = "set.onlineshop.myaddressdetail";
    public static String GetOnlineshopOrderpay = "get.onlineshop.orderpay";
    public static String GetOnlineshopAlipayurl = "get.onlineshop.alipayurl";
    public static String GetOnlineshopWxpayurl = "get.onlineshop.wxpayurl";
    public static String GetPaymentWay = "get.payment.way";
    public static String SetOnlineshopOrderdelete = "set.onlineshop.orderdelete";
    public static String SetOnlineshopOrderrefund = "set.onlineshop.orderrefund";

    public static String SetOnlineshopOrdercancel = "set.onlineshop.ordercancel";

    public static String GetOnlineshopMycollection = "get.onlineshop.mycollection";
    public static String SetOnlineshopMycollection = "set.onlineshop.mycollection";


    public static String GetOnlineshopMycomment = "get.onlineshop.mycomment";
    /**
     * Same value as GetData.SetPictureAdd, but a request built through this class carries the shop
     * key's signature.
     */
    public static String SetPictureAdd = "set.picture.add";
    public static String SetOnlineshopMycomment = "set.onlineshop.mycomment";
    public static String SetMyCommentDelete = "set.mycomment.delete";

    public static String SetOnlineshopConfirmorder = "set.onlineshop.confirmorder";
    public static String GetOnlineshopOrderLogistics = "get.onlineshop.orderlogistics";
    public static String GetOnlineshopMyorderdetail = "get.onlineshop.myorderdetail";

    public static String GetOnlineshopInstructions = "get.onlineshop.instructions";
    public static String GetGoodsHotSearch = "get.goods.hotsearch";
    public static String GetGoodsClass = "get.goods.class";
    public static String SetGoodsColletion = "set.goods.collection";
    public static String SetGoodsMoreColletion = "set.goods.morecollection";

    public static String GetGoodsComment = "get.goods.comment";

    public static String GetGoodsDetial = "get.goods.detial";
    public static String GetGoodsList = "get.goods.list";
    public static String GetAdList = "get.ad.list";

    public static String SetOnlineshopMyIDCardCheck = "set.onlineshop.myidcardcheck";
    public static String GetOnlineshopMyIDCardCheck = "get.onlineshop.myidcardcheck";

}
