/*
 * Plugs the square module into the component framework. onCreate publishes a SquareService whose
 * getSquareFragment hands out the square fragment, and registers the module's pages under the
 * "square" host. onStop withdraws the service again.
 */
package cmj.app_square.applike;

import android.support.v4.app.Fragment;

import com.belranex.nydaily.square.DrawDetailActivity;
import com.belranex.nydaily.square.MoveAddBaseActivity;
import com.belranex.nydaily.square.ShowDetailActivity;
import com.belranex.nydaily.square.ShakeListActivity;
import com.belranex.nydaily.square.SquareActiveListActivity;
import com.luojilab.component.componentlib.applicationlike.IApplicationLike;
import com.luojilab.component.componentlib.router.Router;
import com.luojilab.component.componentlib.router.ui.UIRouter;

import cmj.app_square.SquareFragment;
import cmj.app_square.ui.ShowListActivity;
import cmj.componentservice.square.SquareService;

/**
 * 广场模块：注册 SquareService 和 nyrb://square/* 页面
 */
public class SquareAppLike implements IApplicationLike {

    /**
     * Host part of every page route registered here.
     */
    public static final String HOST = "square";

    private final Router router = Router.getInstance();
    private final UIRouter uiRouter = UIRouter.getInstance();

    @Override
    public void onCreate() {
        // The service is keyed by the interface's simple name, and onStop must remove it with the
        // same key.
        router.addService(SquareService.class.getSimpleName(), new SquareService() {
            @Override
            public Fragment getSquareFragment() {
                // A fresh fragment is returned on every call; nothing is cached.
                return new SquareFragment();
            }
        });
        // 我秀列表
        uiRouter.registerUI(HOST, "/showlist", ShowListActivity.class);
        // 我秀详情（bundle data = GetShowListResult 的 JSON）
        uiRouter.registerUI(HOST, "/showdetail", ShowDetailActivity.class);
        // 发布我秀（bundle topicData = 话题的 JSON）
        uiRouter.registerUI(HOST, "/showadd", MoveAddBaseActivity.class);
        // 摇一摇详情 ?drawId=
        uiRouter.registerUI(HOST, "/shakedetail", DrawDetailActivity.class, "drawId", DrawDetailActivity.DRAWID);
        // 摇一摇首页
        uiRouter.registerUI(HOST, "/shakehome", ShakeListActivity.class);
        // 活动列表
        uiRouter.registerUI(HOST, "/activelist", SquareActiveListActivity.class);
    }

    @Override
    public void onStop() {
        // Only the service is removed; the page routes stay registered.
        router.removeService(SquareService.class.getSimpleName());
    }
}
