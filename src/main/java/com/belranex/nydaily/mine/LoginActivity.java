/*
 * Logs the user in with a phone number and password. login checks both fields and ignores taps
 * while a request is pending, using the loading flag. On a verified reply with state 1 it stores
 * the user in the app, saves isOther as false and saves the request itself under loginReq through
 * CDUtil, then closes with RESULT_OK. Other states toast the server's message; a missing or
 * unverified reply and network errors toast fixed messages. Registration is opened for a result,
 * and a successful one also closes this screen with RESULT_OK.
 */
package com.belranex.nydaily.mine;

import android.content.Intent;
import android.os.Bundle;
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
import com.belranex.nydaily.requestbean.SetMemberLoginReq;
import com.belranex.nydaily.responbean.BaseBeanRsp;
import com.belranex.nydaily.responbean.SetMemberLoginRsp;
import com.belranex.nydaily.tools.CDUtil;

/**
 * 登录: phone number and password against set.member.login. A good reply becomes the app's user
 * (App.updateUser) and the request is kept ("loginReq", "isOther" = false) for the screens that
 * log in again to refresh the gold count. Closes with RESULT_OK.
 */
public class LoginActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * This request code ties the register screen's result back to onActivityResult.
     */
    private static final int REQUEST_REGISTER = 1;
    private EditText mAccount;
    private EditText mPassword;
    private TextView mLogin;
    /**
     * Set just before the request is sent and cleared in both listeners, so it is true only while
     * a login is in flight.
     */
    private boolean loading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ((TextView) findViewById(R.id.topTitle)).setText("登录");
        findViewById(R.id.back).setOnClickListener(this);
        mAccount = findViewById(R.id.account);
        mPassword = findViewById(R.id.password);
        mLogin = findViewById(R.id.login);
        mLogin.setOnClickListener(this);
        findViewById(R.id.register).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.back) {
            finish();
        } else if (id == R.id.register) {
            startActivityForResult(new Intent(this, RegisterActivity.class), REQUEST_REGISTER);
        } else if (id == R.id.login) {
            login();
        }
    }

    private void login() {
        String account = mAccount.getText().toString().trim();
        // Unlike the account, the password is not trimmed, so spaces at either end are sent as
        // typed.
        String password = mPassword.getText().toString();
        if (TextUtils.isEmpty(account)) {
            Toast.makeText(this, "请输入手机号", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(password)) {
            Toast.makeText(this, "请输入密码", Toast.LENGTH_SHORT).show();
            return;
        }
        // This test comes after the field checks, so an empty field still toasts even while a
        // request is pending.
        if (loading) {
            return;
        }
        loading = true;
        // Declared final because the success listener saves this same object under loginReq.
        final SetMemberLoginReq req = new SetMemberLoginReq();
        req.username = account;
        req.password = password;
        App.getInstance().requestJsonData(req, new Response.Listener<BaseBeanRsp<SetMemberLoginRsp>>() {
            @Override
            public void onResponse(BaseBeanRsp<SetMemberLoginRsp> response) {
                loading = false;
                if (response != null && response.verification && response.data != null && response.data.size() > 0) {
                    SetMemberLoginRsp user = response.data.get(0);
                    // With a verified reply, any state other than 1 counts as a refused login, and
                    // the server's msg is shown when present.
                    if (user.state == 1) {
                        App.getInstance().updateUser(user);
                        CDUtil.saveObject(Boolean.FALSE, "isOther");
                        CDUtil.saveObject(req, "loginReq");
                        Toast.makeText(LoginActivity.this, "登录成功", Toast.LENGTH_SHORT).show();
                        setResult(RESULT_OK);
                        finish();
                    } else {
                        Toast.makeText(LoginActivity.this, TextUtils.isEmpty(user.msg) ? "账号或密码错误" : user.msg, Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(LoginActivity.this, "登录失败，请重试！", Toast.LENGTH_SHORT).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                loading = false;
                Toast.makeText(LoginActivity.this, "网络错误，请重试！", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Registering also logs in: nothing is left to do here.
        if (requestCode == REQUEST_REGISTER && resultCode == RESULT_OK) {
            // Passes the success on, so whatever opened the login screen gets RESULT_OK as if the
            // login had happened here.
            setResult(RESULT_OK);
            finish();
        }
    }
}
