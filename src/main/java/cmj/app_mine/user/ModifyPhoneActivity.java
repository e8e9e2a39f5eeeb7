package cmj.app_mine.user;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.belranex.nydaily.App;
import com.belranex.nydaily.requestbean.BeanUpdateMemberInformation;
import com.belranex.nydaily.responbean.BaseBeanRsp;
import com.belranex.nydaily.responbean.SmsSendcodeRsp;

import cmj.app_mine.R;
import cmj.baselibrary.common.BaseActivity;
import cmj.baselibrary.common.BaseApplication;

/**
 * 修改手机号 (nyrb://mine/modifyphone): sends the new phone number (set.member.information) and
 * closes with UserMessageActivity.PHONE_RESULT_CODE and the number.
 */
public class ModifyPhoneActivity extends BaseActivity {
    private EditText mEdit;

    @Override
    public int getLayoutId() {
        return R.layout.mine_activity_modify_text;
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.mTitle)).setText("修改手机号");
        findViewById(R.id.mBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mEdit = (EditText) findViewById(R.id.mEdit);
        mEdit.setHint("请输入新手机号");
        findViewById(R.id.mCommit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commit();
            }
        });
    }

    @Override
    public void initData(Bundle bundle) {
        mEdit.setInputType(android.text.InputType.TYPE_CLASS_PHONE);
    }

    private void commit() {
        final String phone = mEdit.getText().toString().trim();
        if (phone.length() != 11 || !TextUtils.isDigitsOnly(phone)) {
            showToastTips("请输入正确的手机号");
            return;
        }
        BeanUpdateMemberInformation req = new BeanUpdateMemberInformation();
        req.userid = BaseApplication.getInstance().getUserId_2();
        req.phone = phone;
        App.getInstance().requestJsonData(req, new Response.Listener<BaseBeanRsp<SmsSendcodeRsp>>() {
            @Override
            public void onResponse(BaseBeanRsp<SmsSendcodeRsp> response) {
                if (response != null && response.verification && response.data != null && response.data.size() > 0
                        && response.data.get(0).state == 1) {
                    showToastTips("修改成功");
                    setResult(UserMessageActivity.PHONE_RESULT_CODE,
                            new Intent().putExtra(UserMessageActivity.PHONE_RESULT_VALUE, phone));
                    finish();
                } else {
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
