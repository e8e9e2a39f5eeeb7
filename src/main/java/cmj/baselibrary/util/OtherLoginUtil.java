/*
 * Requests a user profile from a social platform through the share SDK and maps the returned
 * key-value data into an OtherLoginMessage for the listener. The held activity both starts the
 * request and receives the result. The hosting activity must forward its onActivityResult here so
 * the SDK can complete the authorization.
 */
package cmj.baselibrary.util;

import android.app.Activity;
import android.content.Intent;

import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

import cmj.baselibrary.data.result.OtherLoginMessage;

/**
 * 第三方登录：向平台（微信、QQ、微博）取得用户信息，交给 onSuccess
 */
public class OtherLoginUtil {

    private Activity mActivity;
    /**
     * Optional: a result that arrives while no listener is set is dropped.
     */
    private OtherMessageListener mListener;

    public OtherLoginUtil(Activity activity) {
        this.mActivity = activity;
    }

    public void setOnOtherLoginListener(OtherMessageListener listener) {
        this.mListener = listener;
    }

    public void loginWechat() {
        login(SHARE_MEDIA.WEIXIN);
    }

    public void loginSina() {
        login(SHARE_MEDIA.SINA);
    }

    public void loginQQ() {
        login(SHARE_MEDIA.QQ);
    }

    private void login(SHARE_MEDIA platform) {
        UMShareAPI.get(mActivity).getPlatformInfo(mActivity, platform, new UMAuthListener() {
            @Override
            public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
                OtherLoginMessage message = new OtherLoginMessage();
                // The type is the platform enum constant's name, such as WEIXIN.
                message.setType(platform.name());
                // The keys read are uid, name and iconurl, and any missing key leaves its field
                // null.
                message.setOpenid(data.get("uid"));
                message.setNickname(data.get("name"));
                message.setHeadimg(data.get("iconurl"));
                // Only the exact value 女 maps to 0; any other value, including a missing one, maps
                // to 1.
                message.setSex("女".equals(data.get("gender")) ? 0 : 1);
                if (mListener != null) {
                    mListener.onSuccess(message);
                }
            }
        });
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Must be called from the host activity's onActivityResult with the unchanged arguments.
        UMShareAPI.get(mActivity).onActivityResult(requestCode, resultCode, data);
    }

    public interface OtherMessageListener {
        void onSuccess(OtherLoginMessage message);
    }
}
