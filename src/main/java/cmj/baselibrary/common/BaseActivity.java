/*
 * Base for the app's activities. onCreate sets the layout, colours the status bar, then calls the
 * subclass's initView and initData with the intent extras, so views exist before data is bound. It
 * also offers one reusable toast and day/night switching.
 */
package cmj.baselibrary.common;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import cmj.baselibrary.util.LightStatusBarUtils;
import cmj.baselibrary.util.ToolbarUtil;

/**
 * 页面基类。onCreate 中依次：setContentView(getLayoutId()) → initView() → initData(getIntent().getExtras())
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * One toast per activity, created on first use and reused afterwards.
     */
    private Toast mToast;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        // Runs after setContentView and before initView, so subclasses can override it.
        initStatusBar();
        initView();
        // Extras may be null when the activity was started without any.
        initData(getIntent().getExtras());
    }

    /**
     * 默认浅灰状态栏，白天模式下状态栏文字为深色
     */
    protected void initStatusBar() {
        ToolbarUtil.setColor(this, Color.parseColor("#dddddd"));
        LightStatusBarUtils.setLightStatusBar(this, isLightMode());
    }

    public abstract int getLayoutId();

    public abstract void initView();

    public abstract void initData(Bundle bundle);

    /**
     * 是否使用浅色状态栏（深色文字）：白天模式为 true
     */
    public boolean isLightMode() {
        // Treated as day mode when the application instance is not yet set.
        return BaseApplication.getInstance() == null || !BaseApplication.getInstance().isNightMode();
    }

    public void showToastTips(String msg) {
        // Reusing the toast replaces a message that is showing instead of queuing a new one after
        // it.
        if (mToast == null) {
            mToast = Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT);
        } else {
            mToast.setText(msg);
            mToast.setDuration(Toast.LENGTH_SHORT);
        }
        mToast.show();
    }

    /**
     * 切换到白天模式（重建页面）
     */
    public void ChangeToDay() {
        BaseApplication.getInstance().setNightMode(false);
        // recreate rebuilds this activity so it picks up the new mode, which setNightMode has
        // already stored and applied.
        recreate();
    }

    /**
     * 切换到夜间模式（重建页面）
     */
    public void ChangeToNight() {
        BaseApplication.getInstance().setNightMode(true);
        recreate();
    }
}
