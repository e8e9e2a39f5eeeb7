/*
 * Base screen for editing one text field of the member profile. initView sets the title and hint
 * and wires the back and commit buttons. commit trims the input and passes it to the subclass's
 * fill, which either rejects it with a tip or puts it on a new update request. The current user id
 * is then added and the request goes through App.requestJsonData. Only a reply whose first data
 * entry has state 1 counts as success: the screen then returns resultCode with the trimmed value
 * under resultKey and closes. mEdit is protected so subclasses can prefill it.
 */
package cmj.app_mine.user;

import android.content.Intent;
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
 * Changes one field of the member (set.member.information) and closes with resultCode and the
 * value under resultKey.
 */
public abstract class ModifyTextActivity extends BaseActivity {
    protected EditText mEdit;
    private final String title, hint, resultKey;
    private final int resultCode;

    /**
     * The four values are fixed by each subclass's no-argument constructor. Title and hint go to
     * the views in initView; resultCode and resultKey are used only in the success result.
     */
    protected ModifyTextActivity(String title, String hint, int resultCode, String resultKey) {
        this.title = title;
        this.hint = hint;
        this.resultCode = resultCode;
        this.resultKey = resultKey;
    }

    /** The tip when value is wrong, else null with value put on req. */
    protected abstract String fill(BeanUpdateMemberInformation req, String value);

    @Override
    public int getLayoutId() {
        return R.layout.mine_activity_modify_text;
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.mTitle)).setText(title);
        findViewById(R.id.mBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mEdit = findViewById(R.id.mEdit);
        mEdit.setHint(hint);
        findViewById(R.id.mCommit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commit();
            }
        });
    }

    private void commit() {
        // Trimmed, so input of only spaces reaches fill as an empty string, and this same trimmed
        // value is what the caller receives.
        final String value = mEdit.getText().toString().trim();
        BeanUpdateMemberInformation req = new BeanUpdateMemberInformation();
        // A non-null tip ends commit before any request is built further or sent, so validation
        // failures never reach the network.
        String tip = fill(req, value);
        if (tip != null) {
            showToastTips(tip);
            return;
        }
        // Set here, after validation, for every subclass, so fill only has to supply its own
        // field.
        req.userid = BaseApplication.getInstance().getCurrentUserId();
        App.getInstance().requestJsonData(req, new Response.Listener<BaseBeanRsp<SmsSendcodeRsp>>() {
            @Override
            public void onResponse(BaseBeanRsp<SmsSendcodeRsp> response) {
                // All five checks must hold; for example a reply with verification true but state
                // 0 in its first entry goes to the failure branch.
                if (response != null && response.verification && response.data != null && response.data.size() > 0
                        && response.data.get(0).state == 1) {
                    showToastTips("修改成功");
                    // The value captured before the request is handed back, not anything read from
                    // the response.
                    setResult(resultCode, new Intent().putExtra(resultKey, value));
                    finish();
                } else {
                    // Uses the server's message when the first entry has a non-empty one,
                    // otherwise the generic failure text, including when the response itself is
                    // null.
                    showToastTips(response != null && response.data != null && response.data.size() > 0
                            && !TextUtils.isEmpty(response.data.get(0).msg) ? response.data.get(0).msg : "修改失败");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A network error only shows a toast; the screen stays open with the input intact
                // so the user can retry.
                showToastTips("网络错误，请重试！");
            }
        });
    }
}
