/*
 * Supplies a Volley error listener that logs an error through App only when it is not a timeout,
 * server or network error; those kinds are ignored without logging.
 */
package com.belranex.nydaily.network;

import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.belranex.nydaily.App;

public class VEUtil {
    public static class errorListener implements Response.ErrorListener {

        @Override
        public void onErrorResponse(VolleyError volleyError) {

            // 超时、服务器和网络错误不记录日志
            if(volleyError instanceof TimeoutError){
            } else if(REUtil.isServerProblem(volleyError)) {
            } else if(REUtil.isNetworkProblem(volleyError)) {
            } else if(REUtil.isServerProblem(volleyError)) {
            } else {
                App.getInstance().Log.e(volleyError);
            }

        }
    }
}
