/*
 * Password change screen. commit checks three rules in order: the old password is not empty, the
 * new one has at least 6 characters, and the confirmation matches. Only then does it send the user
 * id with both passwords. On state 1 it rewrites the stored "loginReq" with the new password and
 * closes the screen. On failure it shows the server's message or a fallback, and a network error
 * shows its own toast.
 */
package cmj.app_mine.user;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.belranex.nydaily.App;
import com.belranex.nydaily.requestbean.BeanUpdateMemberModifypwd;
import com.belranex.nydaily.requestbean.SetMemberLoginReq;
import com.belranex.nydaily.responbean.BaseBeanRsp;
import com.belranex.nydaily.responbean.SmsSendcodeBean;
import com.belranex.nydaily.tools.CDUtil;

import cmj.app_mine.R;
import cmj.baselibrary.common.BaseActivity;
import cmj.baselibrary.common.BaseApplication;

/**
 * 修改密码 (nyrb://mine/modifypassword): the old password and the new one twice go to
 * set.member.modifypwd. The kept login request ("loginReq") gets the new password.
 */
public class ModifyPasswordActivity extends BaseActivity {
    private EditText mOldPassword, mNewPassword, mConfirmPassword;

    @Override
    public int getLayoutId() {
        return R.layout.mine_activity_modify_password;
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.mTitle)).setText("修改密码");
        findViewById(R.id.mBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mOldPassword = findViewById(R.id.mOldPassword);
        mNewPassword = findViewById(R.id.mNewPassword);
        mConfirmPassword = findViewById(R.id.mConfirmPassword);
        findViewById(R.id.mCommit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commit();
            }
        });
    }

    /**
     * Nothing to load; the screen starts with empty fields.
     */
    @Override
    public void initData(Bundle bundle) {
    }

    private void commit() {
        // Neither password is trimmed, so leading and trailing spaces count as characters.
        String oldPassword = mOldPassword.getText().toString();
        // final so the reply listener can write it into the stored login request.
        final String newPassword = mNewPassword.getText().toString();
        if (TextUtils.isEmpty(oldPassword)) {
            showToastTips("请输入原密码");
            return;
        }
        // Counts characters only: "abc12" (5) is refused and "abc123" (6) is accepted.
        if (newPassword.length() < 6) {
            showToastTips("新密码至少6位");
            return;
        }
        // Compares exact text, so a confirmation differing only in a trailing space is refused.
        if (!newPassword.equals(mConfirmPassword.getText().toString())) {
            showToastTips("两次输入的密码不一致");
            return;
        }
        BeanUpdateMemberModifypwd req = new BeanUpdateMemberModifypwd();
        req.userid = BaseApplication.getInstance().getCurrentUserId();
        req.oldpwd = oldPassword;
        req.newpwd = newPassword;
        App.getInstance().requestJsonData(req, new Response.Listener<BaseBeanRsp<SmsSendcodeBean>>() {
            @Override
            public void onResponse(BaseBeanRsp<SmsSendcodeBean> response) {
                if (response != null && response.verification && response.data != null && response.data.size() > 0
                        && response.data.get(0).state == 1) {
                    Object loginReq = CDUtil.readObject("loginReq");
                    // Only a stored SetMemberLoginReq is changed; if nothing or another type is
                    // stored, nothing is saved.
                    if (loginReq instanceof SetMemberLoginReq) {
                        ((SetMemberLoginReq) loginReq).password = newPassword;
                        CDUtil.saveObject(loginReq, "loginReq");
                    }
                    showToastTips("密码修改成功");
                    finish();
                } else {
                    // The server's msg is used only when it is not empty; otherwise the text is
                    // "修改失败".
                    showToastTips(response != null && response.data != null && response.data.size() > 0
                            && !TextUtils.isEmpty(response.data.get(0).msg) ? response.data.get(0).msg : "修改失败");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                showToastTips("网络错误，请重试！");
            }
        });
    }
}
