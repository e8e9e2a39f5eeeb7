/*
 * Builds the user page: a list of menu rows below a header that switches between login entry
 * points and the signed-in user's avatar, name and level. The presenter supplies the list data,
 * notice counts and contact number, and the overridden MineContract.View methods update the
 * header, badge and contact dialog from them. Header taps open routed pages, several only after
 * AppUtils.handleLogin returns true. Third-party login goes through one lazily created
 * OtherLoginUtil, whose onSuccess keeps the message for the phone-binding screen. Pages opened
 * under REQUEST_CODE report back through onActivityResult to update the header or notices.
 */
package cmj.app_mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;

import cmj.app_mine.adapter.MineFragmentAdapter;
import cmj.app_mine.contract.MineContract;
import cmj.app_mine.data.MineData;
import cmj.app_mine.goldmall.MineGoldOrderListActivity;
import cmj.app_mine.prensenter.MinePresenter;
import cmj.app_mine.user.BindingPhoneActivity;
import cmj.app_mine.user.SystemSetActivity;
import cmj.app_mine.user.UserNoticeActivity;
import cmj.baselibrary.common.BaseActivity;
import cmj.baselibrary.common.BaseApplication;
import cmj.baselibrary.common.BaseFragment;
import cmj.baselibrary.data.result.GetMemberMessageResult;
import cmj.baselibrary.data.result.GetUserNoticeNumResult;
import cmj.baselibrary.data.result.OtherLoginMessage;
import cmj.baselibrary.dialog.CallPhoneDialog;
import cmj.baselibrary.util.ActivityUtil;
import cmj.baselibrary.util.AppUtils;
import cmj.baselibrary.util.GlideAppUtil;
import cmj.baselibrary.util.OtherLoginUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.luojilab.component.componentlib.router.ui.UIRouter;
import com.luojilab.component.componentlib.service.JsonService;

import java.util.Collections;

public class MineFragment extends BaseFragment implements MineContract.View, OtherLoginUtil.OtherMessageListener {
    /**
     * One request code is shared by every routed page opened for a result, so onActivityResult
     * tells them apart only by resultCode.
     */
    private static final int REQUEST_CODE = 0xFF;
    private CheckedTextView mDayNight;
    private RecyclerView mRecyclerView;
    private MineFragmentAdapter mAdapter;
    private MineContract.Presenter mPresenter;
    private ImageView mUserHeader, mMineHeaderLogin;
    private TextView mMineUserName, mMineUserLevel;
    private TextView mMineLogin, mMineLoginTip, mMineLoginWechat, mMineLoginSina, mMineLoginQQ, mMineMessageNum;
    private OtherLoginUtil otherLoginUtil;
    /**
     * The last third-party login message, stored by onSuccess and passed to the phone-binding
     * screen in goBindingPhone.
     */
    private OtherLoginMessage msg;
    /**
     * Built on first use with the contact string of that moment and reused on later taps.
     */
    CallPhoneDialog callPhoneDialog;

    @Override
    public void initData(Bundle savedInstanceState) {
        // The new presenter is not kept from this expression; mPresenter is read on the next line,
        // so it must already have been set through setPresenter.
        new MinePresenter(mActivity, this);
        mAdapter = new MineFragmentAdapter(R.layout.mine_layout_mine_fragment_list_item, mPresenter.getMineListData());
        mAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        // mRecyclerView comes from initView, so initView must have run before initData.
        mAdapter.bindToRecyclerView(mRecyclerView);
        mAdapter.addHeaderView(getHeaderView());
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // position indexes the list data, as case 2 relies on when it reads
            // mAdapter.getData().get(position); rows 0 and 1 open only when handleLogin returns
            // true.
            switch (position) {
                case 0:
                    if (AppUtils.handleLogin(mActivity)) {
                        ActivityUtil.startActivity(MineGoldOrderListActivity.class);
                    }
                    break;
                case 1://问政
                    if (AppUtils.handleLogin(mActivity)) {
                        UIRouter.getInstance().openUri(mActivity, "nyrb://mine/askgoverment", null);
                    }
                    break;
                case 2://清除缓存
                    mPresenter.clearCache();
                    // replaceAll swaps every element equal to the clicked entry for a new one
                    // showing 0KB, and the row's text is set directly so the visible row changes
                    // at once.
                    Collections.replaceAll(mAdapter.getData()
                            , mAdapter.getData().get(position), new MineData("清除缓存", "0KB", R.drawable.w_huancun));
                    ((TextView) view.findViewById(R.id.mMineListMessage)).setText("0KB");
                    showToastTips("清除完成",true);
                    break;
                case 3://联系我们
                    showCallDialog();
                    break;
                case 4://系统设置
                    ActivityUtil.startActivity(SystemSetActivity.class);
                    break;
                default:
                    break;
            }
        });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The presenter is bound again each time the fragment becomes visible, in addition to the
        // bind done in setPresenter.
        if (!hidden) {
            mPresenter.bindPresenter();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.mine_fragment_mine;
    }

    @Override
    public void initView() {
        mRecyclerView = contentView.findViewById(R.id.mRecyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));

    }

    @Override
    protected void onLoginStatusInvalidate(boolean isLogin) {
        // Login changes reported by the base fragment go through the same header switch the
        // presenter uses.
        updateLoginState(isLogin);
    }


    private View getHeaderView() {
        // Inflated with the list as parent but not attached, so its layout params fit the
        // RecyclerView while the adapter adds it as a header.
        View headerView = getLayoutInflater().inflate(R.layout.mine_layout_mine_fragment_header, mRecyclerView, false);
        mDayNight = headerView.findViewById(R.id.mDayNight);
        mUserHeader = headerView.findViewById(R.id.mUserHeader);
        mMineHeaderLogin = headerView.findViewById(R.id.mMineHeaderLogin);
        mMineLogin = headerView.findViewById(R.id.mMineLogin);
        mMineLoginTip = headerView.findViewById(R.id.mMineLoginTip);
        mMineLoginWechat = headerView.findViewById(R.id.mMineLoginWechat);
        mMineLoginSina = headerView.findViewById(R.id.mMineLoginSina);
        mMineLoginQQ = headerView.findViewById(R.id.mMineLoginQQ);
        mMineUserName = headerView.findViewById(R.id.mMineUserName);
        mMineUserLevel = headerView.findViewById(R.id.mMineUserLevel);
        mMineMessageNum = headerView.findViewById(R.id.mMineMessageNum);
        // The toggle starts from the application's current mode so its check state and label match
        // it.
        mDayNight.setChecked(BaseApplication.getInstance().isNightMode());
        mDayNight.setText(mDayNight.isChecked() ? "夜间" : "日间");
        mMineHeaderLogin.setOnClickListener(view -> UIRouter.getInstance().openUri(mActivity, "nyrb://mine/login", null));
        mMineLogin.setOnClickListener(view -> UIRouter.getInstance().openUri(mActivity, "nyrb://mine/login", null));
        mMineLoginTip.setOnClickListener(view -> UIRouter.getInstance().openUri(mActivity, "nyrb://mine/register", null));
        mMineLoginWechat.setOnClickListener(view -> {
            // The three third-party buttons share one OtherLoginUtil, created on the first tap and
            // wired to onSuccess; onActivityResult forwards results to it once it exists.
            if (otherLoginUtil == null) {
                otherLoginUtil = new OtherLoginUtil(mActivity);
                otherLoginUtil.setOnOtherLoginListener(MineFragment.this);
            }
            otherLoginUtil.loginWechat();
        });
        mMineLoginSina.setOnClickListener(view -> {
            if (otherLoginUtil == null) {
                otherLoginUtil = new OtherLoginUtil(mActivity);
                otherLoginUtil.setOnOtherLoginListener(MineFragment.this);
            }
            otherLoginUtil.loginSina();
        });
        mMineLoginQQ.setOnClickListener(view -> {
            if (otherLoginUtil == null) {
                otherLoginUtil = new OtherLoginUtil(mActivity);
                otherLoginUtil.setOnOtherLoginListener(MineFragment.this);
            }
            otherLoginUtil.loginQQ();
        });

        // Opened with REQUEST_CODE so the returned resultCode can update the header in
        // onActivityResult.
        mUserHeader.setOnClickListener(view -> UIRouter.getInstance().openUri(mActivity, "nyrb://mine/userdynamic", null, REQUEST_CODE));
        mMineUserName.setOnClickListener(view -> UIRouter.getInstance().openUri(mActivity, "nyrb://mine/userdynamic", null, REQUEST_CODE));
        mMineUserLevel.setOnClickListener(view -> UIRouter.getInstance().openUri(mActivity, "nyrb://mine/userdynamic", null, REQUEST_CODE));
        headerView.findViewById(R.id.mMineGoldMall).setOnClickListener(view -> {
            if (AppUtils.handleLogin(mActivity)) {
                UIRouter.getInstance().openUri(mActivity, "nyrb://mine/goldmall", null);
            }
        });
        headerView.findViewById(R.id.mMineCollect).setOnClickListener(view -> {
            if (AppUtils.handleLogin(mActivity)) {
                UIRouter.getInstance().openUri(mActivity, "nyrb://mine/usercollect", null);
            }
        });
        headerView.findViewById(R.id.mMineHistory).setOnClickListener(view -> {
            if (AppUtils.handleLogin(mActivity)) {
                UIRouter.getInstance().openUri(mActivity, "nyrb://mine/userhistory", null);
            }
        });
        headerView.findViewById(R.id.mMineMessage).setOnClickListener(view -> {
            if (AppUtils.handleLogin(mActivity)) {
                // The current notice counts go to the notice page as a JSON string under the key
                // result, and the page is opened for a result so its reload code can refresh the
                // counts.
                GetUserNoticeNumResult result = mPresenter.getUserNoticeData();
                Bundle b = new Bundle();
                b.putString("result",JsonService.Factory.getInstance().create().toJsonString(result));
                UIRouter.getInstance().openUri(mActivity, "nyrb://mine/usernotice",b, REQUEST_CODE);
            }
        });
        headerView.findViewById(R.id.mMineSign).setOnClickListener(view -> {
            if (AppUtils.handleLogin(mActivity)) {
                UIRouter.getInstance().openUri(mActivity, "nyrb://mine/usersign", null);
            }
        });
        //日间/夜间模式切换
        mDayNight.setOnClickListener(view -> {
            // The branch reads the application's mode, not the checkbox, and then resets label and
            // check state from the mode it switched to.
            if (BaseApplication.getInstance().isNightMode()) {
                ((BaseActivity) mActivity).ChangeToDay();
                mDayNight.setText("日间");
                mDayNight.setChecked(false);
            } else {
                ((BaseActivity) mActivity).ChangeToNight();
                mDayNight.setText("夜间");
                mDayNight.setChecked(true);
            }
        });
        return headerView;
    }

    @Override
    public void updateLoginState(boolean isLogin) {
        // Logged in, the header shows avatar, name and level from the stored user data (level 3
        // reads "Lv3") and hides every login entry point; logged out, the two groups swap.
        if (isLogin) {
            GetMemberMessageResult memberMessageResult = BaseApplication.getInstance().getUserData();
            GlideAppUtil.glideRound(mActivity, memberMessageResult.getHeadimg(), mUserHeader, GlideAppUtil.DEFULT_TYPE.USER_HEAD);
            mMineUserName.setText(memberMessageResult.getLocke());
            mMineUserLevel.setText("Lv" + memberMessageResult.getGlevel());
            setViewsVisibility(View.GONE, mMineHeaderLogin, mMineLogin, mMineLoginTip, mMineLoginWechat, mMineLoginQQ, mMineLoginSina);
            setViewsVisibility(View.VISIBLE, mUserHeader, mMineUserName, mMineUserLevel);
        } else {
            setViewsVisibility(View.VISIBLE, mMineHeaderLogin, mMineLogin, mMineLoginTip, mMineLoginWechat, mMineLoginQQ, mMineLoginSina);
            setViewsVisibility(View.GONE, mUserHeader, mMineUserName, mMineUserLevel);
        }
    }

    @Override
    public void goBindingPhone() {
        // Passes the msg saved by the last onSuccess to the binding screen.
        startActivityForResult(BindingPhoneActivity.newIntance(mActivity, msg), 1000);
    }

    private void setViewsVisibility(int visibility, View... views) {
        for (View view : views) {
            view.setVisibility(visibility);
        }
    }

    @Override
    public void setPresenter(MineContract.Presenter presenter) {
        mPresenter = presenter;
        // Stores the presenter and binds it at once; onHiddenChanged binds it again whenever the
        // fragment reappears.
        mPresenter.bindPresenter();
    }

    @Override
    public void updateMineView() {
        GetUserNoticeNumResult result = mPresenter.getUserNoticeData();
        // The badge sums three counters and caps the text: 3+4+2 gives "9", 6+3+1 gives "10", and
        // 7+3+2 = 12 gives "10+".
        int msgCount = result.getNewaboutmycmt() + result.getNewnotify() + result.getNewaboutmysupt();
        if (msgCount > 0) {
            mMineMessageNum.setVisibility(View.VISIBLE);
            mMineMessageNum.setText(msgCount <= 10 ? String.valueOf(msgCount) : "10+");
        } else {
            mMineMessageNum.setVisibility(View.GONE);
        }
    }

    @Override
    public void showCallDialog() {
        GetUserNoticeNumResult result = mPresenter.getUserNoticeData();
        // The dialog opens only when a contact string of at least five characters is present;
        // otherwise the tap does nothing.
        if (result != null && result.getContactus() != null && result.getContactus().length() >= 5) {
            if (callPhoneDialog == null) {
                callPhoneDialog = new CallPhoneDialog(mActivity, result.getContactus());
            }
            callPhoneDialog.show();
        }
    }

    @Override
    public View getStatueLayout(int statueLayoutStatue) {
        // No status layout is supplied for any status value.
        return null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result 256 reloads the avatar and name from the stored user data while leaving the level
        // text as it was; 257 switches the header back to the login entry points.
        if (requestCode == REQUEST_CODE && resultCode == 256) {
            GetMemberMessageResult memberMessageResult = BaseApplication.getInstance().getUserData();
            GlideAppUtil.glideRound(mActivity, memberMessageResult.getHeadimg(), mUserHeader, GlideAppUtil.DEFULT_TYPE.USER_HEAD);
            mMineUserName.setText(memberMessageResult.getLocke());
        } else if (requestCode == REQUEST_CODE && resultCode == 257) {
            setViewsVisibility(View.VISIBLE, mMineHeaderLogin, mMineLogin, mMineLoginTip, mMineLoginWechat, mMineLoginQQ, mMineLoginSina);
            setViewsVisibility(View.GONE, mUserHeader, mMineUserName, mMineUserLevel);
        } else if (requestCode == REQUEST_CODE && resultCode == UserNoticeActivity.RESULT_RELOAD_NOTICE) {
            mPresenter.updateMessageNotice();
        }
        // Every result, whatever its codes, is also forwarded to the third-party login helper once
        // it exists.
        if (otherLoginUtil != null) {
            otherLoginUtil.onActivityResult(requestCode, resultCode, data);
        }
    }


    @Override
    public void onSuccess(OtherLoginMessage msg) {
        // The message is kept before the presenter runs so that goBindingPhone has it available.
        this.msg = msg;
        mPresenter.goOtherLogin(msg);
    }


}
