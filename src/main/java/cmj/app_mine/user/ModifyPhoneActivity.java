/*
 * Phone-number variant of ModifyTextActivity. The constructor passes the title, hint and the
 * result code and key from UserMessageActivity. initData switches the input to a phone keypad.
 * fill checks the number and puts it into the update request.
 */
package cmj.app_mine.user;

import android.os.Bundle;
import android.text.TextUtils;

import com.belranex.nydaily.requestbean.BeanUpdateMemberInformation;

/**
 * 修改手机号 (nyrb://mine/modifyphone): sends the new phone number (set.member.information) and
 * closes with UserMessageActivity.PHONE_RESULT_CODE and the number.
 */
public class ModifyPhoneActivity extends ModifyTextActivity {

    public ModifyPhoneActivity() {
        super("修改手机号", "请输入新手机号", UserMessageActivity.PHONE_RESULT_CODE, UserMessageActivity.PHONE_RESULT_VALUE);
    }

    @Override
    public void initData(Bundle bundle) {
        // mEdit comes from ModifyTextActivity; only the keyboard type changes here.
        mEdit.setInputType(android.text.InputType.TYPE_CLASS_PHONE);
    }

    /**
     * Returns a complaint when the text is not exactly 11 digits; otherwise it sets req.phone and
     * returns null.
     */
    @Override
    protected String fill(BeanUpdateMemberInformation req, String phone) {
        if (phone.length() != 11 || !TextUtils.isDigitsOnly(phone)) {
            return "请输入正确的手机号";
        }
        req.phone = phone;
        return null;
    }
}
