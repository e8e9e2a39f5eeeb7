/*
 * Splits a raw payment result on semicolons and pulls out the braced values of resultStatus,
 * result and memo; a field missing from the input stays null.
 */
package com.belranex.nydaily.alipay.sdk.demo;

import android.text.TextUtils;

/**
 * 解析支付宝返回 "resultStatus={9000};memo={...};result={...}"。
 */
public class PayResult {
    private String resultStatus;
    private String result;
    private String memo;

    public PayResult(String rawResult) {
        if (TextUtils.isEmpty(rawResult))
            return;
        for (String resultParam : rawResult.split(";")) {
            // resultStatus is tested before result because both start with result; the else keeps
            // a resultStatus part from also being read as result.
            if (resultParam.startsWith("resultStatus"))
                resultStatus = gatValue(resultParam, "resultStatus");
            else if (resultParam.startsWith("result"))
                result = gatValue(resultParam, "result");
            if (resultParam.startsWith("memo"))
                memo = gatValue(resultParam, "memo");
        }
    }

    /**
     * Takes the text between key={ and the last } of the part, e.g. resultStatus={9000} gives
     * 9000; returns an empty string if the prefix is absent or no } comes after it.
     */
    private String gatValue(String content, String key) {
        String prefix = key + "={";
        int start = content.indexOf(prefix);
        int end = content.lastIndexOf("}");
        if (start < 0 || end < start + prefix.length())
            return "";
        return content.substring(start + prefix.length(), end);
    }

    public String getResultStatus() {
        return resultStatus;
    }

    @Override
    public String toString() {
        return "resultStatus={" + resultStatus + "};memo={" + memo + "};result={" + result + "}";
    }
}
