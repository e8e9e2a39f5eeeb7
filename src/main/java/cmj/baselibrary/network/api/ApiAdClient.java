/*
 * Fetches the ad list through the request helper on App and turns each reply into exactly one
 * onSuccess or onFail call on the given wrapper. One instance is created lazily and shared behind
 * a synchronized getter, and it keeps the application context rather than the one passed in.
 */
package cmj.baselibrary.network.api;

import android.content.Context;

import com.belranex.nydaily.App;

import java.util.ArrayList;

import cmj.baselibrary.data.request.ReqGetAdList;
import cmj.baselibrary.data.result.GetAdListResult;
import cmj.baselibrary.network.SimpleArrayCallBack;

/**
 * 广告接口（get.ad.list），经 App 的 Volley 队列请求，结果在主线程回调
 */
public class ApiAdClient {

    private static ApiAdClient sInstance;
    private final Context mContext;

    private ApiAdClient(Context context) {
        this.mContext = context.getApplicationContext();
    }

    public static synchronized ApiAdClient getApiClientInstance(Context context) {
        if (sInstance == null) {
            sInstance = new ApiAdClient(context);
        }
        return sInstance;
    }

    /**
     * 取广告位 req.adtype 的广告；返回的列表不会为 null（失败时回调 onFail）
     */
    public void getAdList(ReqGetAdList req, final SimpleArrayCallBack<ArrayList<GetAdListResult>> callBack) {
        // A transport error also goes to onFail; String.valueOf turns a null exception message
        // into the text "null", and a null error object gives an empty message.
        App.getInstance().requestJsonData(req, response -> {
            // Success needs a non-null reply with its verification flag set; a null data list is
            // swapped for an empty one, so onSuccess never receives null.
            if (response != null && response.verification) {
                callBack.onSuccess(response.data != null ? response.data : new ArrayList<GetAdListResult>());
            } else {
                // A null reply yields an empty message; otherwise the reply's own error text is
                // passed on.
                callBack.onFail(response == null ? "" : response.error);
            }
        }, error -> callBack.onFail(error == null ? "" : String.valueOf(error.getMessage())));
    }
}
