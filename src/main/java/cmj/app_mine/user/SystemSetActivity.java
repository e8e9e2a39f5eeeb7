/*
 * Settings screen. The password row opens the password change page only when AppUtils.handleLogin
 * lets it through. The version row shows the app's versionName. The logout row clears the WebView
 * session cookies and the stored user data, then closes the screen. Whether the logout row is
 * shown is decided again in each onResume from isLogin.
 */
package cmj.app_mine.user;

import android.os.Bundle;
import android.view.View;
import android.webkit.CookieManager;
import android.widget.TextView;

import com.luojilab.component.componentlib.router.ui.UIRouter;

import cmj.app_mine.R;
import cmj.baselibrary.common.BaseActivity;
import cmj.baselibrary.common.BaseApplication;
import cmj.baselibrary.util.AppUtils;

/**
 * 系统设置: change the password, the version, and logout for a logged-in user.
 */
public class SystemSetActivity extends BaseActivity {
    private View mLogout;

    @Override
    public int getLayoutId() {
        return R.layout.mine_activity_system_set;
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.mTitle)).setText("系统设置");
        findViewById(R.id.mBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.mSetPassword).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // handleLogin decides whether to go on; when it returns false, nothing is opened
                // from here.
                if (AppUtils.handleLogin(SystemSetActivity.this)) {
                    UIRouter.getInstance().openUri(SystemSetActivity.this, "nyrb://mine/modifypassword", null);
                }
            }
        });
        mLogout = findViewById(R.id.mLogout);
        mLogout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // WebView session cookies are removed together with the stored user data, so the
                // logout covers both.
                CookieManager.getInstance().removeSessionCookie();
                BaseApplication.getInstance().removeUserData();
                showToastTips("已退出登录");
                finish();
            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Stays empty if the package lookup throws, so the label then reads just V.
        String version = "";
        try {
            version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        ((TextView) findViewById(R.id.mVersion)).setText("V" + version);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-checked on every resume rather than once, so a login made on another screen shows the
        // row on return.
        mLogout.setVisibility(BaseApplication.getInstance().isLogin() ? View.VISIBLE : View.GONE);
    }
}
