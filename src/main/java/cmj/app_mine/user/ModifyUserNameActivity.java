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
import cmj.baselibrary.data.result.GetMemberMessageResult;

/**
 * 修改昵称 (nyrb://mine/modifyusername): sends the new nickname (set.member.information) and
 * closes with UserMessageActivity.NAME_RESULT_CODE and the name.
 */
public class ModifyUserNameActivity extends BaseActivity {
    private EditText mEdit;

    @Override
    public int getLayoutId() {
        return R.layout.mine_activity_modify_text;
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.mTitle)).setText("修改昵称");
        findViewById(R.id.mBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mEdit = (EditText) findViewById(R.id.mEdit);
        mEdit.setHint("请输入昵称");
        findViewById(R.id.mCommit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commit();
            }
        });
    }

    @Override
    public void initData(Bundle bundle) {
        GetMemberMessageResult user = BaseApplication.getInstance().getUserData();
        if (user != null && user.getLocke() != null) {
            mEdit.setText(user.getLocke());
            mEdit.setSelection(user.getLocke().length());
        }
    }

    private void commit() {
        final String name = mEdit.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            showToastTips("昵称不能为空");
            return;
        }
        if (name.length() > 16) {
            showToastTips("昵称不能超过16个字");
            return;
        }
        BeanUpdateMemberInformation req = new BeanUpdateMemberInformation();
        req.userid = BaseApplication.getInstance().getUserId_2();
        req.nickname = name;
        App.getInstance().requestJsonData(req, new Response.Listener<BaseBeanRsp<SmsSendcodeRsp>>() {
            @Override
            public void onResponse(BaseBeanRsp<SmsSendcodeRsp> response) {
                if (response != null && response.verification && response.data != null && response.data.size() > 0
                        && response.data.get(0).state == 1) {
                    showToastTips("修改成功");
                    setResult(UserMessageActivity.NAME_RESULT_CODE,
                            new Intent().putExtra(UserMessageActivity.NAME_RESULT_VALUE, name));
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
