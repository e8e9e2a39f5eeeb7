/*
 * Registers a new member in up to three requests. sendCode checks the phone and asks for an SMS
 * code of type 1; on state 1 it starts a 60-second countdown that keeps the send button disabled.
 * register checks the phone, the code and the password length, then sends them with the optional
 * referral code. On success it calls login with the same phone and password, which stores the user
 * and the login request the way the login screen does. login finishes the screen in every case,
 * setting RESULT_OK only when the login succeeds. Failed replies toast the server's message
 * through message, or a fixed default.
 */
package com.belranex.nydaily.mine;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.belranex.nydaily.App;
import com.belranex.nydaily.R;
import com.belranex.nydaily.requestbean.GetSmsSendcodeReq;
import com.belranex.nydaily.requestbean.SetMemberLoginReq;
import com.belranex.nydaily.requestbean.SetMemberRegisterReq;
import com.belranex.nydaily.responbean.BaseBeanRsp;
import com.belranex.nydaily.responbean.SetMemberLoginRsp;
import com.belranex.nydaily.responbean.SmsSendcodeRsp;
import com.belranex.nydaily.tools.CDUtil;

/**
 * 注册: phone number, the SMS code sent by set.sms.sendcode, a password and an optional referral
 * code go to set.member.register. A registered user is logged in at once (set.member.login) and
 * the screen closes with RESULT_OK.
 */
public class RegisterActivity extends AppCompatActivity implements View.OnClickListener {
    private EditText mPhone, mCode, mPassword, mReferral;
    private TextView mSendCode;
    /**
     * Kept so onDestroy can cancel a countdown that is still running; it stays null until the
     * first code is sent successfully.
     */
    private CountDownTimer timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        ((TextView) findViewById(R.id.topTitle)).setText("注册");
        findViewById(R.id.back).setOnClickListener(this);
        mPhone = findViewById(R.id.phone);
        mCode = findViewById(R.id.code);
        mPassword = findViewById(R.id.password);
        mReferral = findViewById(R.id.referralcode);
        mSendCode = findViewById(R.id.sendCode);
        mSendCode.setOnClickListener(this);
        findViewById(R.id.register).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.back) {
            finish();
        } else if (id == R.id.sendCode) {
            sendCode();
        } else if (id == R.id.register) {
            register();
        }
    }

    private boolean checkPhone(String phone) {
        // Accepts exactly 11 digits, so 1380013800 (10 digits) or 138-0013-800 fail. The toast is
        // shown here, so callers only need to return.
        if (phone.length() != 11 || !TextUtils.isDigitsOnly(phone)) {
            toast("请输入正确的手机号");
            return false;
        }
        return true;
    }

    private void sendCode() {
        String phone = mPhone.getText().toString().trim();
        if (!checkPhone(phone)) {
            return;
        }
        GetSmsSendcodeReq req = new GetSmsSendcodeReq();
        req.mobile = phone;
        req.type = 1;
        // Disabled before the request so repeated taps cannot send several codes. It is enabled
        // again on failure here, or by the timer's onFinish.
        mSendCode.setEnabled(false);
        App.getInstance().requestJsonData(req, new Response.Listener<BaseBeanRsp<SmsSendcodeRsp>>() {
            @Override
            public void onResponse(BaseBeanRsp<SmsSendcodeRsp> response) {
                if (response != null && response.verification && response.data != null && response.data.size() > 0
                        && response.data.get(0).state == 1) {
                    toast("验证码已发送");
                    startTimer();
                } else {
                    mSendCode.setEnabled(true);
                    toast(message(response, "验证码发送失败"));
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                mSendCode.setEnabled(true);
                toast("网络错误，请重试！");
            }
        });
    }

    private void startTimer() {
        // Runs 60000 ms with 1000 ms ticks. Each tick shows the remaining whole seconds; for
        // example 45000 ms left gives 45秒后重发.
        timer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mSendCode.setText((millisUntilFinished / 1000) + "秒后重发");
            }

            @Override
            public void onFinish() {
                mSendCode.setText("获取验证码");
                mSendCode.setEnabled(true);
            }
        }.start();
    }

    private void register() {
        final String phone = mPhone.getText().toString().trim();
        String code = mCode.getText().toString().trim();
        final String password = mPassword.getText().toString();
        if (!checkPhone(phone)) {
            return;
        }
        if (TextUtils.isEmpty(code)) {
            toast("请输入验证码");
            return;
        }
        // Only the length is checked: any six characters pass and five are refused.
        if (password.length() < 6) {
            toast("密码至少6位");
            return;
        }
        SetMemberRegisterReq req = new SetMemberRegisterReq();
        req.mobile = phone;
        req.code = code;
        req.password = password;
        // The referral code is always sent, as an empty string when the field is blank.
        req.referralcode = mReferral.getText().toString().trim();
        App.getInstance().requestJsonData(req, new Response.Listener<BaseBeanRsp<SmsSendcodeRsp>>() {
            @Override
            public void onResponse(BaseBeanRsp<SmsSendcodeRsp> response) {
                if (response != null && response.verification && response.data != null && response.data.size() > 0
                        && response.data.get(0).state == 1) {
                    toast("注册成功");
                    // Uses the values captured before the request rather than the fields, so edits
                    // made after tapping don't change what logs in.
                    login(phone, password);
                } else {
                    toast(message(response, "注册失败"));
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                toast("网络错误，请重试！");
            }
        });
    }

    private void login(String phone, String password) {
        final SetMemberLoginReq req = new SetMemberLoginReq();
        req.username = phone;
        req.password = password;
        App.getInstance().requestJsonData(req, new Response.Listener<BaseBeanRsp<SetMemberLoginRsp>>() {
            @Override
            public void onResponse(BaseBeanRsp<SetMemberLoginRsp> response) {
                if (response != null && response.verification && response.data != null && response.data.size() > 0
                        && response.data.get(0).state == 1) {
                    App.getInstance().updateUser(response.data.get(0));
                    CDUtil.saveObject(Boolean.FALSE, "isOther");
                    CDUtil.saveObject(req, "loginReq");
                    setResult(RESULT_OK);
                }
                // Finishes whatever the login outcome. Without RESULT_OK, LoginActivity's
                // onActivityResult does not close the login screen.
                finish();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                finish();
            }
        });
    }

    /**
     * Returns the first item's non-empty msg and otherwise falls back to def, which also covers a
     * null response.
     */
    private static String message(BaseBeanRsp<SmsSendcodeRsp> response, String def) {
        if (response != null && response.data != null && response.data.size() > 0
                && !TextUtils.isEmpty(response.data.get(0).msg)) {
            return response.data.get(0).msg;
        }
        return def;
    }

    private void toast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops onTick and onFinish from touching the button after the activity is
        // gone.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }
}
