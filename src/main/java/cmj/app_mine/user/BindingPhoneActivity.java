/*
 * Registers a third-party account under a phone number. commit checks the number, then sends it
 * with the account's type, icon, openid and nickname from mMessage. A reply with state 1 updates
 * the app user, sets RESULT_OK and closes the screen; any other reply toasts a failure. initData
 * must run before commit, because it guarantees mMessage is not null.
 */
package cmj.app_mine.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.belranex.nydaily.App;
import com.belranex.nydaily.requestbean.BeanSetMemberOtherRegister;
import com.belranex.nydaily.responbean.BaseBeanRsp;
import com.belranex.nydaily.responbean.SetMemberLoginRsp;

import cmj.app_mine.R;
import cmj.baselibrary.common.BaseActivity;
import cmj.baselibrary.data.result.OtherLoginMessage;

/**
 * A third-party account seen for the first time gets a phone number here
 * (set.member.otherregister); the reply logs the user in and the screen closes with RESULT_OK.
 */
public class BindingPhoneActivity extends BaseActivity {
    /**
     * The extra key newIntance uses and the key initData reads from the saved bundle.
     */
    private static final String KEY_MESSAGE = "message";
    private EditText mPhone;
    private OtherLoginMessage mMessage;

    public static Intent newIntance(Context context, OtherLoginMessage msg) {
        Intent intent = new Intent(context, BindingPhoneActivity.class);
        // The cast in initData shows the message is stored as a Serializable under KEY_MESSAGE.
        intent.putExtra(KEY_MESSAGE, msg);
        return intent;
    }

    @Override
    public int getLayoutId() {
        return R.layout.mine_activity_binding_phone;
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.mTitle)).setText("绑定手机");
        findViewById(R.id.mBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mPhone = findViewById(R.id.mPhone);
        findViewById(R.id.mCommit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commit();
            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Reads only the saved-state bundle.
        mMessage = savedInstanceState == null ? null : (OtherLoginMessage) savedInstanceState.getSerializable(KEY_MESSAGE);
        if (mMessage == null) {
            // Falls back to an empty message so the getters in commit never meet a null mMessage.
            mMessage = new OtherLoginMessage();
        }
    }

    private void commit() {
        String phone = mPhone.getText().toString().trim();
        // Trimmed, then it must be exactly 11 digits. "12345678901" passes, while "123 4567 8901"
        // is 13 characters and fails. An empty input fails the length test.
        if (phone.length() != 11 || !TextUtils.isDigitsOnly(phone)) {
            showToastTips("请输入正确的手机号");
            return;
        }
        BeanSetMemberOtherRegister req = new BeanSetMemberOtherRegister();
        req.usermobile = phone;
        req.app = mMessage.getType();
        req.icon = mMessage.getHeadimg();
        req.openid = mMessage.getOpenid();
        req.realname = mMessage.getNickname();
        App.getInstance().requestJsonData(req, new Response.Listener<BaseBeanRsp<SetMemberLoginRsp>>() {
            @Override
            public void onResponse(BaseBeanRsp<SetMemberLoginRsp> response) {
                if (response != null && response.verification && response.data != null && response.data.size() > 0
                        && response.data.get(0).state == 1) {
                    App.getInstance().updateUser(response.data.get(0));
                    showToastTips("绑定成功");
                    // The caller learns of success only through RESULT_OK; no data is attached.
                    setResult(RESULT_OK);
                    finish();
                } else {
                    // Any reply without state 1, including a null or unverified one, shows the
                    // same failure text.
                    showToastTips("绑定失败");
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
