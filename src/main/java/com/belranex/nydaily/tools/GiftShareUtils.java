/*
 * Sends a member collect or share request and reacts to the server's reply on the calling
 * activity. SetCollect fills a request and hands a collectListener to App's requestJsonData. The
 * listener reads the first data entry: when isCollect is false and a non-empty gift comes back, it
 * posts the gift text to goldHandler; otherwise it toasts the server message. The activity field
 * is shared with GoldHandler, which reads it when the posted message is handled.
 */
package com.belranex.nydaily.tools;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.android.volley.Response;
import com.belranex.nydaily.App;
import com.belranex.nydaily.requestbean.SetMemberCollectionReq;
import com.belranex.nydaily.responbean.BaseBeanRsp;
import com.belranex.nydaily.responbean.SmsSendcodeRsp;

public class GiftShareUtils {
    // Shows the gift dialog for a gift returned by the server
    private Handler goldHandler = new GoldHandler(this);
    Activity activity;

    public GiftShareUtils(Activity activity) {
        this.activity = activity;
    }

    /**
     * Sends a share/collect request for the current user and shows the gift
     * returned by the server, if any.
     */
    public void SetCollect(int connectType, int ShareCollectType, boolean isCollect, Object connectid, String connectname) {
        SetMemberCollectionReq req = new SetMemberCollectionReq();
        // A user who is not logged in is sent with userid 0.
        req.userid = App.getInstance().isLogin() ? App.getInstance().getCurrentUser().userid : 0;
        req.connectid = connectid;
        req.connecttype = connectType;
        req.connectname = connectname;
        req.ShareCollectType = ShareCollectType;

        // isCollect travels with the listener so that the reply can decide whether to look for a
        // gift.
        App.getInstance().requestJsonData(req, new collectListener(isCollect), null);
    }

    class collectListener implements Response.Listener<BaseBeanRsp<SmsSendcodeRsp>> {
        boolean isCollect;

        public collectListener(boolean isCollect) {
            this.isCollect = isCollect;
        }

        @Override
        public void onResponse(BaseBeanRsp<SmsSendcodeRsp> rsp) {

            if (rsp.verification) {
                // Only the first data entry is read; state 1 is handled as success, and any other
                // state toasts its msg.
                if (rsp.data.get(0).state == 1) {
                    {
                        // With state 1 and isCollect true, nothing is shown.
                        if (!isCollect) {
                            String gift = rsp.data.get(0).gift;
                            App.getInstance().Log.d("gift===>" + gift);
                            if (gift != null && !gift.equals("")) {
                                App.getInstance().Log.d("123131gift===>" + gift);
                                Message message = new Message();
                                // GoldHandler converts obj back to text with toString for the
                                // dialog.
                                message.obj = gift;
                                goldHandler.sendMessage(message);
                            } else
                                Toast.makeText(activity, rsp.data.get(0).msg, Toast.LENGTH_SHORT).show();
                        }
                    }
                } else
                    Toast.makeText(activity, rsp.data.get(0).msg, Toast.LENGTH_SHORT).show();
            }
        }
    }
}
