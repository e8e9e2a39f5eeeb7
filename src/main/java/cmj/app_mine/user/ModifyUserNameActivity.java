/*
 * Nickname editor built on ModifyTextActivity: it prefills the edit box with the stored nickname
 * and, on commit, accepts 1 to 16 characters and puts them on the request's nickname field.
 */
package cmj.app_mine.user;

import android.os.Bundle;
import android.text.TextUtils;

import com.belranex.nydaily.requestbean.BeanUpdateMemberInformation;

import cmj.baselibrary.common.BaseApplication;
import cmj.baselibrary.data.result.GetMemberMessageResult;

/**
 * 修改昵称 (nyrb://mine/modifyusername): sends the new nickname (set.member.information) and
 * closes with UserMessageActivity.NAME_RESULT_CODE and the name.
 */
public class ModifyUserNameActivity extends ModifyTextActivity {

    public ModifyUserNameActivity() {
        super("修改昵称", "请输入昵称", UserMessageActivity.NAME_RESULT_CODE, UserMessageActivity.NAME_RESULT_VALUE);
    }

    @Override
    public void initData(Bundle bundle) {
        GetMemberMessageResult user = BaseApplication.getInstance().getUserData();
        // Nothing is prefilled when no user is stored; otherwise the cursor is placed after the
        // last character of the name.
        if (user != null && user.getLocke() != null) {
            mEdit.setText(user.getLocke());
            mEdit.setSelection(user.getLocke().length());
        }
    }

    @Override
    protected String fill(BeanUpdateMemberInformation req, String name) {
        if (TextUtils.isEmpty(name)) {
            return "昵称不能为空";
        }
        // length() counts Java chars of the trimmed text, so for example 16 Chinese characters
        // pass and 17 are refused.
        if (name.length() > 16) {
            return "昵称不能超过16个字";
        }
        req.nickname = name;
        return null;
    }
}
