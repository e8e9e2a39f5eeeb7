package cmj.app_square.applike;

import com.belranex.nydaily.square.DrawDetailActivity;
import com.belranex.nydaily.square.ShakeListActivity;
import com.belranex.nydaily.square.SquareActiveListActivity;
import com.luojilab.component.componentlib.applicationlike.IApplicationLike;
import com.luojilab.component.componentlib.router.Router;
import com.luojilab.component.componentlib.router.ui.UIRouter;

import cmj.componentservice.square.SquareService;

/**
 * 广场模块：注册 SquareService 和 nyrb://square/* 页面
 */
public class SquareAppLike implements IApplicationLike {

    public static final String HOST = "square";

    private final Router router = Router.getInstance();
    private final UIRouter uiRouter = UIRouter.getInstance();

    @Override
    public void onCreate() {
        // 摇一摇详情 ?drawId=
        uiRouter.registerUI(HOST, "/shakedetail", DrawDetailActivity.class, "drawId", DrawDetailActivity.DRAWID);
        // 摇一摇首页
        uiRouter.registerUI(HOST, "/shakehome", ShakeListActivity.class);
        // 活动列表
        uiRouter.registerUI(HOST, "/activelist", SquareActiveListActivity.class);
    }

    @Override
    public void onStop() {
        router.removeService(SquareService.class.getSimpleName());
    }
}
