/*
 * Wraps one AlertDialog built in the constructor that shows a phone number with cancel and dial
 * buttons. show, dismiss and isShowing only delegate to it. Dial sends ACTION_DIAL, which opens
 * the dialer with the number filled in rather than placing the call.
 */
package cmj.baselibrary.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * 拨打电话确认
 */
public class CallPhoneDialog {

    private final AlertDialog mDialog;

    /**
     * The context must be able to host a window, such as an Activity, or showing the dialog fails.
     */
    public CallPhoneDialog(final Context context, final String phone) {
        mDialog = new AlertDialog.Builder(context)
                .setTitle("联系我们")
                .setMessage(phone)
                .setNegativeButton("取消", null)
                .setPositiveButton("拨打", (dialog, which) -> {
                    // The number is used as given; for example 12345 becomes tel:12345 with no
                    // validation.
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
                    try {
                        context.startActivity(intent);
                    } catch (Exception e) {
                        // 没有拨号应用
                    }
                })
                .create();
    }

    public void show() {
        mDialog.show();
    }

    public void dismiss() {
        mDialog.dismiss();
    }

    public boolean isShowing() {
        return mDialog.isShowing();
    }
}
