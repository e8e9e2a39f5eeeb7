/*
 * Builds the order string for the mobile.securitypay.pay service from seven caller values plus
 * fixed fields, as key="value" pairs joined by &, and gives the matching sign_type pair.
 */
package com.belranex.nydaily.alipay.sdk.demo;

/**
 * 支付宝订单信息拼接。
 */
public class AlipayKey {

    /** 按支付宝移动支付参数格式拼出订单信息 */
    public static String getOrderInfo(String subject, String body, String price, String notifyUrl,
                                      String partner, String seller, String outTradeNo) {
        String orderInfo = "partner=" + "\"" + partner + "\"";
        orderInfo += "&seller_id=" + "\"" + seller + "\"";
        orderInfo += "&out_trade_no=" + "\"" + outTradeNo + "\"";
        orderInfo += "&subject=" + "\"" + subject + "\"";
        orderInfo += "&body=" + "\"" + body + "\"";
        orderInfo += "&total_fee=" + "\"" + price + "\"";
        orderInfo += "&notify_url=" + "\"" + notifyUrl + "\"";
        orderInfo += "&service=\"mobile.securitypay.pay\"";
        orderInfo += "&payment_type=\"1\"";
        orderInfo += "&_input_charset=\"utf-8\"";
        // it_b_pay, payment_type, charset and return_url are the same for every order; only the
        // seven arguments vary.
        orderInfo += "&it_b_pay=\"30m\"";
        orderInfo += "&return_url=\"m.alipay.com\"";
        return orderInfo;
    }

    /**
     * RSA here matches the SHA1WithRSA signature that SignUtils produces.
     */
    public static String getSignType() {
        return "sign_type=\"RSA\"";
    }
}
