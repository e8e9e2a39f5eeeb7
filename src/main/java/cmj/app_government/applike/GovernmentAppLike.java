package cmj.app_government.applike;

import com.luojilab.component.componentlib.applicationlike.IApplicationLike;
import com.luojilab.component.componentlib.router.ui.UIRouter;

/**
 * 政务模块：注册 nyrb://government/* 页面
 */
public class GovernmentAppLike implements IApplicationLike {

    public static final String HOST = "government";

    private final UIRouter uiRouter = UIRouter.getInstance();

    @Override
    public void onCreate() {
    }

    @Override
    public void onStop() {
    }
}
