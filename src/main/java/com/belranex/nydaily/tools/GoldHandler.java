/*
 * Turns a message carrying gift text into a GoldDialog on the GiftShareUtils activity and shows it
 * only while that activity is not finishing.
 */
package com.belranex.nydaily.tools;

import android.os.Handler;
import android.os.Message;

import com.belranex.nydaily.dialog.GoldDialog;

class GoldHandler extends Handler {
    final GiftShareUtils shareUtils;

    GoldHandler(GiftShareUtils shareUtils) {
        this.shareUtils = shareUtils;
    }

    @Override
    public void handleMessage(Message msg) {
        GoldDialog goldDialog = new GoldDialog(shareUtils.activity, msg.obj.toString());
        if (!shareUtils.activity.isFinishing()) {
            goldDialog.show();
            Handler handler = new Handler();
            // A DismissRunnable cancels the dialog 1500 ms later.
            handler.postDelayed(new DismissRunnable(this, goldDialog), 1500);
        }
    }
}
