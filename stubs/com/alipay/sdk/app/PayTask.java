/* Stand-in for the Alipay SDK's PayTask: no payment service is rebuilt; every payment answers
 * "cancelled by the user" (resultStatus 6001) unless test code sets {@link #answer}. */
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {
    static final String UNPAID = "resultStatus={6001};memo={用户取消};result={}";
    public static volatile String answer = UNPAID;

    private final Activity activity;

    public PayTask(Activity activity) {
        this.activity = activity;
    }

    public synchronized String pay(String orderInfo) {
        return answer;
    }

    public synchronized String pay(String orderInfo, boolean isShowPayLoading) {
        return pay(orderInfo);
    }
}
