/*
 * Sends a sex change for the current user and handles the reply. On state 1 it updates the stored
 * user data, if present, and shows the new sex text. Otherwise it toasts the server's message or a
 * fallback, and a network error gets its own toast.
 */
package cmj.app_mine.prensenter;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.belranex.nydaily.App;
import com.belranex.nydaily.requestbean.BeanUpdateMemberInformation;
import com.belranex.nydaily.responbean.BaseBeanRsp;
import com.belranex.nydaily.responbean.SmsSendcodeRsp;

import cmj.app_mine.contract.UserMessageContract;
import cmj.baselibrary.common.BaseApplication;
import cmj.baselibrary.data.result.GetMemberMessageResult;

/**
 * Sends the user's sex change (set.member.information) and keeps it in the stored user data.
 */
public class UserMessagePresenter implements UserMessageContract.Presenter {
    private final UserMessageContract.View mView;

    public UserMessagePresenter(UserMessageContract.View view) {
        mView = view;
        view.setPresenter(this);
    }

    @Override
    public void bindPresenter() {
        // The page shows the stored user data; nothing to load.
    }

    @Override
    public void updateSex(final int sex) {
        BeanUpdateMemberInformation req = new BeanUpdateMemberInformation();
        req.userid = BaseApplication.getInstance().getCurrentUserId();
        req.usersex = sex;
        App.getInstance().requestJsonData(req, new Response.Listener<BaseBeanRsp<SmsSendcodeRsp>>() {
            @Override
            public void onResponse(BaseBeanRsp<SmsSendcodeRsp> response) {
                if (response != null && response.verification && response.data != null && response.data.size() > 0
                        && response.data.get(0).state == 1) {
                    GetMemberMessageResult user = BaseApplication.getInstance().getUserData();
                    // With no stored user the stored data is not touched, but the view still shows
                    // the new sex.
                    if (user != null) {
                        user.setSex(sex);
                        BaseApplication.getInstance().setUserData(user);
                    }
                    mView.updateSexView(sex == 1 ? "男" : "女");
                } else {
                    // Uses the server's msg when the reply has one; a null or empty reply falls
                    // back to "修改失败".
                    String msg = response != null && response.data != null && response.data.size() > 0 ? response.data.get(0).msg : null;
                    Toast.makeText(BaseApplication.getInstance(), msg != null ? msg : "修改失败", Toast.LENGTH_SHORT).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(BaseApplication.getInstance(), "网络错误，请重试！", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
