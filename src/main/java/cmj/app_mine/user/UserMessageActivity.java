/*
 * Shows the signed-in user's profile (avatar, name, sex, masked phone, level badge, referral code)
 * and lets the user edit each field, share a referral link or log out. initView wires the views
 * and click handlers and initData then fills them from the user data held by BaseApplication, so
 * initView must run first. Name, phone and avatar edits open routed screens with REQUEST_CODE, and
 * onActivityResult copies the returned value into that shared user data. Sex changes go through
 * the presenter instead. finish() reports back to the caller with PHOTO_RESULT_CODE whenever the
 * avatar or name changed.
 */
package cmj.app_mine.user;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.widget.ImageView;
import android.widget.TextView;

import cmj.app_mine.R;
import cmj.app_mine.contract.UserMessageContract;
import cmj.app_mine.dialog.NotifySexDialog;
import cmj.app_mine.prensenter.UserMessagePresenter;
import cmj.baselibrary.common.BaseActivity;
import cmj.baselibrary.common.BaseApplication;
import cmj.baselibrary.data.ShareData;
import cmj.baselibrary.data.result.GetMemberMessageResult;
import cmj.baselibrary.dialog.ShareDialog;
import cmj.baselibrary.util.GlideAppUtil;

import com.luojilab.component.componentlib.router.ui.UIRouter;
import com.luojilab.router.facade.annotation.RouteNode;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

@RouteNode(path = "/usermessage", desc = "用户信息页")
public class UserMessageActivity extends BaseActivity implements UserMessageContract.View {

    /**
     * Result codes and extra keys are a contract with the editing screens: each returns one
     * positive code plus the matching string extra, and onActivityResult switches on these values.
     */
    public static final String SP_KEY = "USER_MESSAGE_TIME";
    public static final String PHOTO_RESULT_VALUE = "photo";
    public static final int PHOTO_RESULT_CODE = 256;
    public static final String NAME_RESULT_VALUE = "name";
    public static final int NAME_RESULT_CODE = 257;
    public static final String PHONE_RESULT_VALUE = "phone";
    public static final int PHONE_RESULT_CODE = 258;
    private static final int REQUEST_CODE = 255;//跳转请求码
    private TextView mLevelStr;
    private NotifySexDialog mDialog;

    private ShareDialog dialog;
    private ImageView mUserHeader, mUserLevel, mUserIdentity;
    private TextView
            mUserName, mUserTel
            , mUserShare, mUserSex, mUserChangePW;
    private UserMessageContract.Presenter mPresenter;
    /**
     * Set only by avatar or name edits; a phone edit leaves it false, so it alone does not change
     * the result sent by finish().
     */
    private boolean isUserChange = false;//用户信息是否改动

    @SuppressLint("SetTextI18n")
    @Override
    public void initData(Bundle savedInstanceState) {
        GetMemberMessageResult result =
                BaseApplication.getInstance().getUserData();
        // Reads the shared user data, so it assumes a signed-in user whose data is already stored.
        GlideAppUtil.glideRound(this, result.getHeadimg(), mUserHeader, GlideAppUtil.DEFULT_TYPE.USER_HEAD);//设置用户头像

        updateUserName(result.getLocke());//更新名字
        // Sex code 1 shows 男 and any other value shows 女, matching the 1/0 values the sex dialog
        // sends to the presenter.
        updateSexView(result.getSex() == 1 ? "男" : "女");//更新用户性别
        updatePhone(result.getAccount());
        mLevelStr.setText("Lv" + result.getGlevel());
        // Maps every five levels to one badge, with upper bounds inclusive; for example Glevel 12
        // fails the 5 and 10 tests and gets mine_level_str_2, and anything above 25 gets
        // mine_level_str_5.
        if (result.getGlevel() <= 5)
            mUserLevel.setImageResource(R.drawable.mine_level_str_0);
        else if (result.getGlevel() <= 10)
            mUserLevel.setImageResource(R.drawable.mine_level_str_1);
        else if (result.getGlevel() <= 15)
            mUserLevel.setImageResource(R.drawable.mine_level_str_2);
        else if (result.getGlevel() <= 20)
            mUserLevel.setImageResource(R.drawable.mine_level_str_3);
        else if (result.getGlevel() <= 25)
            mUserLevel.setImageResource(R.drawable.mine_level_str_4);
        else
            mUserLevel.setImageResource(R.drawable.mine_level_str_5);
        mUserShare.setText(result.getReferralcode());
        new UserMessagePresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.mine_activity_user_message;
    }

    @Override
    public void initView() {
        mUserHeader = findViewById(R.id.mUserHeader);

        mUserName = findViewById(R.id.mUserName);
        mUserSex = findViewById(R.id.mUserSex);
        mUserTel = findViewById(R.id.mUserTel);
        mUserChangePW = findViewById(R.id.mUserChangePW);
        mUserShare = findViewById(R.id.mUserShare);
        mUserIdentity = findViewById(R.id.mUserIdentity);
        mUserLevel = findViewById(R.id.mUserLevel);
        mLevelStr = findViewById(R.id.mLevelStr);
        // The share dialog is built on the first click and reused afterwards, so its title and
        // link keep the values from that first click even if the name or phone is edited later.
        findViewById(R.id.mShareBtn).setOnClickListener(v -> {
            if (dialog == null) {
                String url = BaseApplication.getInstance().getUserData().getReferralurl();
                try {
                    // Title starts with the masked phone currently shown; the link appends yqcode
                    // and the UTF-8 URL-encoded name, joined with & when the referral URL already
                    // has a query string and ? otherwise.
                    dialog = ShareDialog.newsIntent(new ShareData(mUserTel.getText() + "邀请您玩转" + getResources().getString(R.string.appname) + "客户端", "我正在这里浏览最新有趣的新闻，完成每日任务还能赚金币兑换礼品，快来加入吧！", ""
                            , url + (url != null && url.contains("?") ? "&" : "?") + "yqcode=" + BaseApplication.getInstance().getUserData().getReferralcode() + "&username=" + URLEncoder.encode(BaseApplication.getInstance().getUserData().getLocke(), "UTF-8")));
                    dialog.show(getFragmentManager(), getLocalClassName());
                } catch (UnsupportedEncodingException e) {
                    // If encoding fails, no dialog is created or shown, and the next click tries
                    // again.
                    e.printStackTrace();
                }
            } else {
                dialog.show(getFragmentManager(), getLocalClassName());
            }
        });
        // Logout clears the session cookies before removing the user data. Clearing isUserChange
        // keeps finish() from replacing NAME_RESULT_CODE with PHOTO_RESULT_CODE.
        findViewById(R.id.mUserExit).setOnClickListener(v -> {
            CookieSyncManager.createInstance(this);
            CookieManager instance = CookieManager.getInstance();
            instance.setAcceptCookie(true);
            instance.removeSessionCookie();
            CookieSyncManager.getInstance().sync();
            BaseApplication.getInstance().removeUserData();//去除用户数据
            isUserChange = false;
            setResult(NAME_RESULT_CODE);
            finish();
        });

        // Avatar, name and phone screens are opened with REQUEST_CODE so their results reach
        // onActivityResult; the password and level screens are opened without one and report
        // nothing back.
        mUserHeader.setOnClickListener(v -> UIRouter.getInstance().openUri(this, "nyrb://mine/scanheader", null, REQUEST_CODE));

        mUserName.setOnClickListener(v -> {
            UIRouter.getInstance().openUri(this, "nyrb://mine/modifyusername", null, REQUEST_CODE);
        });

        mUserSex.setOnClickListener(v -> {
            // The dialog and its listeners are created once and then re-shown.
            if (mDialog == null) {
                mDialog = new NotifySexDialog();
                mDialog.show(getFragmentManager(), UserMessageActivity.class.getSimpleName());
                mDialog.choiceMaleClickListener(v1 -> {
                    // A choice is sent only if it differs from the stored sex (1 is male, anything
                    // else female); choosing the current value just shows a toast and keeps the
                    // dialog open.
                    if (BaseApplication.getInstance().getUserData().getSex() != 1) {
                        mDialog.dismiss();
                        // Relies on mPresenter having been set through setPresenter.
                        mPresenter.updateSex(1);
                    } else
                        showToastTips("无效更改");
                });
                mDialog.choiceFemaleClickListener(v2 -> {
                    if (BaseApplication.getInstance().getUserData().getSex() == 1) {
                        mDialog.dismiss();
                        mPresenter.updateSex(0);
                    } else
                        showToastTips("无效更改");
                });
            } else
                mDialog.show(getFragmentManager(), UserMessageActivity.class.getSimpleName());
        });

        mUserTel.setOnClickListener(v -> {
            UIRouter.getInstance().openUri(this, "nyrb://mine/modifyphone", null, REQUEST_CODE);
        });

        mUserChangePW.setOnClickListener(v -> UIRouter.getInstance().openUri(this, "nyrb://mine/modifypassword", null));

        mUserLevel.setOnClickListener(v -> {
            UIRouter.getInstance().openUri(this, "nyrb://mine/userlevel", null);
        });
    }


    @Override
    public void setPresenter(UserMessageContract.Presenter presenter) {
        this.mPresenter = presenter;
        // Binding happens as soon as the presenter is handed over.
        this.mPresenter.bindPresenter();
    }

    @Override
    public void updateSexView(String text) {
        mUserSex.setText(text);
    }

    @Override
    public void updateUserName(String name) {
        // Empty or null names are ignored so the previous text stays.
        if (!TextUtils.isEmpty(name))
            mUserName.setText(name);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void updatePhone(String phone) {
        // Masks the middle digits, keeping the first three and everything from index 7; for
        // example 13800001234 becomes 138****1234. The input must be at least seven characters
        // long.
        if (!TextUtils.isEmpty(phone))
            mUserTel.setText(phone.substring(0, 3) + "****" + phone.substring(7));
    }

    @Override
    public View getStatueLayout(int layoutType) {
        return null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the positive custom codes are handled; RESULT_OK is -1 and RESULT_CANCELED is 0, so
        // neither passes this test.
        if (requestCode == REQUEST_CODE && resultCode > 0) {
            GetMemberMessageResult result = BaseApplication.getInstance().getUserData();
            // The edited copy is written back through setUserData after the switch, even for a
            // positive code that matches no case.
            switch (resultCode) {
                case PHOTO_RESULT_CODE:
                    // Assumes the editing screen always attaches the extra for the code it
                    // returns.
                    String photoUrl = data.getStringExtra(PHOTO_RESULT_VALUE);
                    GlideAppUtil.glideRound(this, photoUrl, mUserHeader, GlideAppUtil.DEFULT_TYPE.USER_HEAD);
                    result.setHeadimg(photoUrl);
                    isUserChange = true;
                    break;
                case NAME_RESULT_CODE:
                    String name = data.getStringExtra(NAME_RESULT_VALUE);
                    updateUserName(name);
                    result.setLocke(name);
                    isUserChange = true;
                    break;
                case PHONE_RESULT_CODE:
                    String phoneNew = data.getStringExtra(PHONE_RESULT_VALUE);
                    updatePhone(phoneNew);
                    result.setAccount(phoneNew);
                    break;

            }
            BaseApplication.getInstance().setUserData(result);
        }
    }

    @Override
    public void onBackPressed() {
        // Goes through finish() so the change flag still sets the result when leaving with the
        // back key.
        finish();
    }

    @Override
    public void finish() {
        // Overrides any earlier setResult, so one code tells the caller to refresh after an avatar
        // or name change.
        if (isUserChange)
            setResult(PHOTO_RESULT_CODE);
        super.finish();
    }
}
