/*
 * Base fragment whose subclasses supply a layout id and two setup hooks. onCreateView inflates
 * that layout into contentView, then runs initView before initData, so views can be found before
 * data is loaded into them. The host Activity is kept in mActivity, set in onAttach or else from
 * getActivity(), and is the context used for toasts.
 */
package cmj.baselibrary.common;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

/**
 * Fragment 基类。onCreateView 中依次：inflate(getLayoutId()) → initView() → initData(savedInstanceState)。
 * 每次 onResume、重新显示时按当前登录状态回调 onLoginStatusInvalidate（登录也可能发生在页面之内，故不与上次比较）
 */
public abstract class BaseFragment extends Fragment {

    protected View contentView;
    protected Activity mActivity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the fragment is ever attached to a context that is
        // not an Activity.
        mActivity = (Activity) context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (mActivity == null) mActivity = getActivity();
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        contentView = inflater.inflate(getLayoutId(), container, false);
        initView();
        initData(savedInstanceState);
        return contentView;
    }

    public abstract int getLayoutId();

    public abstract void initView();

    public abstract void initData(Bundle savedInstanceState);

    @Override
    public void onResume() {
        super.onResume();
        checkLoginStatus();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only the change to visible rechecks login; hiding the fragment does nothing extra.
        if (!hidden) checkLoginStatus();
    }

    private void checkLoginStatus() {
        // Returns early until onCreateView has set contentView, so an early onResume or visibility
        // change never reaches subclass code that expects its views.
        if (BaseApplication.getInstance() == null || contentView == null) return;
        onLoginStatusInvalidate(BaseApplication.getInstance().isLogin());
    }

    /**
     * 页面显示（onResume、重新显示）时以当前登录状态调用
     */
    protected void onLoginStatusInvalidate(boolean isLogin) {
    }

    public void showToastTips(String msg) {
        showToastTips(msg, false);
    }

    /**
     * isLong 为 true 时显示较长时间
     */
    public void showToastTips(String msg, boolean isLong) {
        Context context = mActivity != null ? mActivity : getContext();
        if (context == null) return;
        // Passes the application context so the toast holds no reference to the Activity; with no
        // context at all the message is dropped silently.
        Toast.makeText(context.getApplicationContext(), msg, isLong ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }
}
