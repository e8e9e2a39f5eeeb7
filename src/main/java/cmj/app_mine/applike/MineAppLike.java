/*
 * Wires the mine module into the router. onCreate publishes a MineServiceImpl and maps sixteen
 * path suffixes under the "mine" host to their activities, including one from the government
 * package and the gold-mall CoinActivity. onStop withdraws only the service; the UI mappings are
 * left in place.
 */
package cmj.app_mine.applike;

import com.luojilab.component.componentlib.applicationlike.IApplicationLike;
import com.luojilab.component.componentlib.router.Router;
import com.luojilab.component.componentlib.router.ui.UIRouter;

import cmj.app_mine.serviceimpl.MineServiceImpl;
import cmj.app_mine.user.ModifyPasswordActivity;
import cmj.app_mine.user.ModifyPhoneActivity;
import cmj.app_mine.user.ModifyUserNameActivity;
import cmj.app_mine.user.ScanHeaderActivity;
import cmj.app_mine.user.UserCollectActivity;
import cmj.app_mine.user.UserHistoryActivity;
import cmj.app_mine.user.UserLevelActivity;
import cmj.app_mine.user.UserMessageActivity;
import cmj.app_mine.user.UserNoticeActivity;
import cmj.app_mine.user.UserOrderActivity;
import cmj.componentservice.mine.MineService;
import com.belranex.nydaily.mine.ActivityUserDynamic;
import com.belranex.nydaily.mine.LoginActivity;
import com.belranex.nydaily.mine.RegisterActivity;
import com.belranex.nydaily.mine.SigninActivity;

/**
 * 我的模块：注册 MineService 和 nyrb://mine/* 页面
 */
public class MineAppLike implements IApplicationLike {

    /**
     * The host part of every page path registered below, so a route reads as "mine" plus a suffix
     * such as "/login".
     */
    public static final String HOST = "mine";

    private final Router router = Router.getInstance();
    private final UIRouter uiRouter = UIRouter.getInstance();

    @Override
    public void onCreate() {
        // The service key is the interface's simple name, and onStop must remove the same key or
        // the service stays registered.
        router.addService(MineService.class.getSimpleName(), new MineServiceImpl());
        uiRouter.registerUI(HOST, "/login", LoginActivity.class);
        uiRouter.registerUI(HOST, "/register", RegisterActivity.class);
        uiRouter.registerUI(HOST, "/userdynamic", ActivityUserDynamic.class);
        uiRouter.registerUI(HOST, "/usersign", SigninActivity.class);
        uiRouter.registerUI(HOST, "/usercollect", UserCollectActivity.class);
        uiRouter.registerUI(HOST, "/userhistory", UserHistoryActivity.class);
        uiRouter.registerUI(HOST, "/usernotice", UserNoticeActivity.class);
        uiRouter.registerUI(HOST, "/usermessage", UserMessageActivity.class);
        uiRouter.registerUI(HOST, "/scanheader", ScanHeaderActivity.class);
        uiRouter.registerUI(HOST, "/modifyusername", ModifyUserNameActivity.class);
        uiRouter.registerUI(HOST, "/modifyphone", ModifyPhoneActivity.class);
        uiRouter.registerUI(HOST, "/modifypassword", ModifyPasswordActivity.class);
        uiRouter.registerUI(HOST, "/userlevel", UserLevelActivity.class);
        uiRouter.registerUI(HOST, "/order", UserOrderActivity.class);
        // Registered under this module's host although the activity lives in the government
        // package.
        uiRouter.registerUI(HOST, "/askgoverment", com.belranex.nydaily.goverment.ActivityQuestion.class);
        uiRouter.registerUI(HOST, "/goldmall", com.belranex.nydaily.mine.CoinActivity.class);
    }

    @Override
    public void onStop() {
        // Uses the same simple-name key as onCreate; the UI paths are not unregistered here.
        router.removeService(MineService.class.getSimpleName());
    }
}
