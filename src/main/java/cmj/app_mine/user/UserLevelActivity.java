/*
 * Member level screen. initData first writes the level line from the locally stored user, then
 * requests the level info. From the first entry of the reply it builds one text block, adding each
 * of the seven sections through append only when that section is non-empty. A failed or unverified
 * reply leaves mContent as it was, and a network error shows a toast.
 */
package cmj.app_mine.user;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.belranex.nydaily.App;
import com.belranex.nydaily.requestbean.GetMemberLevelinfoReq;
import com.belranex.nydaily.responbean.BaseBeanRsp;
import com.belranex.nydaily.responbean.GetMemberLevelinfo;

import cmj.app_mine.R;
import cmj.baselibrary.common.BaseActivity;
import cmj.baselibrary.common.BaseApplication;
import cmj.baselibrary.data.result.GetMemberMessageResult;

/**
 * 会员等级 (nyrb://mine/userlevel): the user's level and the rules of get.member.levelinfo.
 */
public class UserLevelActivity extends BaseActivity {
    private TextView mLevel, mContent;

    @Override
    public int getLayoutId() {
        return R.layout.mine_activity_user_level;
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.mTitle)).setText("会员等级");
        findViewById(R.id.mBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mLevel = findViewById(R.id.mLevel);
        mContent = findViewById(R.id.mContent);
    }

    @Override
    public void initData(Bundle bundle) {
        GetMemberMessageResult user = BaseApplication.getInstance().getUserData();
        // Empty text when no user is stored; the level number comes only from local data, not from
        // the request below.
        mLevel.setText(user != null ? "当前等级 Lv" + user.getGlevel() : "");
        App.getInstance().requestJsonData(new GetMemberLevelinfoReq(), new Response.Listener<BaseBeanRsp<GetMemberLevelinfo>>() {
            @Override
            public void onResponse(BaseBeanRsp<GetMemberLevelinfo> response) {
                if (response != null && response.verification && response.data != null && response.data.size() > 0) {
                    GetMemberLevelinfo info = response.data.get(0);
                    StringBuilder text = new StringBuilder();
                    // The order of these calls is the order of the sections on screen.
                    append(text, "会员升级", info.memberupgrade);
                    append(text, "积分等级", info.integrallevel);
                    append(text, "如何获得金币", info.aboutgetgold);
                    append(text, "金币商城", info.aboutgoldshop);
                    append(text, "金币规则", info.goldrules);
                    append(text, "等级区别", info.different);
                    append(text, "违规处理", info.violations);
                    // trim removes the blank line left after the last section; if every section is
                    // empty, the text is empty.
                    mContent.setText(text.toString().trim());
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                showToastTips("网络错误，请重试！");
            }
        });
    }

    /**
     * Each non-empty value adds its title, a newline, the value and a blank line; a null or empty
     * value adds nothing, title included.
     */
    private static void append(StringBuilder text, String title, String value) {
        if (!TextUtils.isEmpty(value)) {
            text.append(title).append('\n').append(value).append("\n\n");
        }
    }
}
