/*
 * Module entry whose start and stop hooks are both empty, so loading it registers nothing.
 */
package cmj.app_government.applike;

import com.luojilab.component.componentlib.applicationlike.IApplicationLike;

/**
 * 政务模块：没有服务和页面要注册（政务页由旧版首页的 FragmentGoverment 显示）
 */
public class GovernmentAppLike implements IApplicationLike {

    @Override
    public void onCreate() {
    }

    @Override
    public void onStop() {
    }
}
