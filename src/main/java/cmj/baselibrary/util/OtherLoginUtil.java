package cmj.baselibrary.util;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import cmj.baselibrary.data.result.OtherLoginMessage;

/**
 * 第三方登录。第三方登录未接入：调用时提示，不回调 onSuccess
 */
public class OtherLoginUtil {

    private Activity mActivity;
    private OtherMessageListener mListener;

    public OtherLoginUtil(Activity activity) {
        this.mActivity = activity;
    }

    public void setOnOtherLoginListener(OtherMessageListener listener) {
        this.mListener = listener;
    }

    public void loginWechat() {
        notSupported();
    }

    public void loginSina() {
        notSupported();
    }

    public void loginQQ() {
        notSupported();
    }

    private void notSupported() {
        if (mActivity != null) {
            Toast.makeText(mActivity, "第三方登录暂未开通", Toast.LENGTH_SHORT).show();
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 没有第三方登录页面，不会有结果
    }

    public interface OtherMessageListener {
        void onSuccess(OtherLoginMessage message);
    }
}
