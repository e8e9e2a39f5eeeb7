/*
 * Asks the server for an ad-read reward and shows it. setAddreadAdd sends a request with the
 * current user's id through the app's JSON request helper. On a verified reply whose first item
 * has a non-empty gift, the listener hands the gift to a Handler. The Handler shows a GoldDialog
 * over the stored activity and cancels it 1500 ms later.
 */
package com.belranex.nydaily.tools;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.android.volley.Response;
import com.belranex.nydaily.App;
import com.belranex.nydaily.dialog.GoldDialog;
import com.belranex.nydaily.requestbean.SetAdreadAddReq;
import com.belranex.nydaily.responbean.BaseBeanRsp;
import com.belranex.nydaily.responbean.StateSuccessRsp;

/**
 * 请求接口
 */

public class AdreadAddUtils {

    /**
     * The dialog is built on this activity, so it must be non-null before any reply arrives.
     */
    Activity activity;

    public AdreadAddUtils(Activity activity) {
        this.activity = activity;
    }

    // 请求获取金币礼物
    public void setAddreadAdd() {
        SetAdreadAddReq setAdreadAdd = new SetAdreadAddReq();
        // Guests are sent with userid 0.
        setAdreadAdd.userid = (App.getInstance().isLogin() ? App.getInstance().getCurrentUser().userid : 0);
        App.getInstance().requestJsonData(setAdreadAdd, new setAdreadAddListener(), null);
    }

    private class setAdreadAddListener implements Response.Listener<BaseBeanRsp<StateSuccessRsp>> {
        @Override
        public void onResponse(BaseBeanRsp<StateSuccessRsp> response) {
            // The size check guards the get(0) calls below, so an empty data list shows nothing.
            if (response.verification && response.data.size() > 0) {
                if (response.data.get(0).gift != null &&
                        !TextUtils.isEmpty(response.data.get(0).gift)) {
                    Message msg = new Message();
                    msg.obj = response.data.get(0).gift;
                    goldHandler.sendMessage(msg);
                }
            }
        }
    }

    /**
     * The no-argument Handler binds to the Looper of the thread that creates this object, so
     * construct it on the main thread for the dialog to be shown there.
     */
    private Handler goldHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            final Object gift = msg.obj;
            final GoldDialog dialog = new GoldDialog(activity, gift.toString());
            // The dialog is still built when the activity is finishing, but it is never shown
            // then, so no cancel is scheduled.
            if (!activity.isFinishing()) {
                dialog.show();
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {//将dismiss延迟1500
                    @Override
                    public void run() {
                        dialog.cancel();
                    }
                }, 1500);
            }

        }
    };
}
