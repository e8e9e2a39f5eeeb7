/*
 * Component hook for the news module. onCreate registers a NewsService that returns a new
 * NewsFragment on each call. It also maps paths under the news host to their activities, pairing
 * each query name with the key it is handed on under. onStop removes the service under the same
 * simple-name key.
 */
package cmj.app_news.applike;

import android.support.v4.app.Fragment;

import com.belranex.nydaily.BaseConstant;
import com.belranex.nydaily.news.EPaperReportActivity;
import com.belranex.nydaily.news.NewsDetailsActivity;
import com.belranex.nydaily.news.NewsFragment;
import com.belranex.nydaily.news.NewsPictureDetailsActivity;
import com.belranex.nydaily.news.ProjectDetialActivity;
import com.belranex.nydaily.square.LiveDetailsActivity;
import com.belranex.nydaily.square.ShowPicDetailActivity;
import com.belranex.nydaily.square.SquareLivelistActivity;
import com.luojilab.component.componentlib.applicationlike.IApplicationLike;
import com.luojilab.component.componentlib.router.Router;
import com.luojilab.component.componentlib.router.ui.UIRouter;

import cmj.componentservice.news.NewsService;

/**
 * 新闻模块：注册 NewsService（首页新闻 Tab）和 nyrb://news/* 页面
 */
public class NewsAppLike implements IApplicationLike {

    /**
     * Host part of every route registered here; the mine screens open news pages under this same
     * host.
     */
    public static final String HOST = "news";

    private final Router router = Router.getInstance();
    private final UIRouter uiRouter = UIRouter.getInstance();

    @Override
    public void onCreate() {
        // Registered under the interface's simple name, which is the same key onStop uses to
        // remove it.
        router.addService(NewsService.class.getSimpleName(), new NewsService() {
            @Override
            public Fragment getNewsFragment() {
                // A fresh fragment on every call, so callers never share one instance.
                return new NewsFragment();
            }
        });
        // 新闻详情 ?newsid=
        uiRouter.registerUI(HOST, "/NewsDetailsVC", NewsDetailsActivity.class, "newsid", BaseConstant.NEWS_ID);
        // 图集 ?id=（图集 id）&newsid=
        uiRouter.registerUI(HOST, "/AtlasDetailsVC", NewsPictureDetailsActivity.class,
                "id", BaseConstant.CONNECT_ID, "newsid", BaseConstant.NEWS_ID);
        // 专题 ?id=
        uiRouter.registerUI(HOST, "/NewsSpecialVC", ProjectDetialActivity.class, "id", ProjectDetialActivity.CONNECTID);
        // 直播详情 ?liveid=
        uiRouter.registerUI(HOST, "/LiveDetailsVC", LiveDetailsActivity.class, "liveid", "LiveID");
        // 直播列表
        uiRouter.registerUI(HOST, "/livelist", SquareLivelistActivity.class);
        // 看大图 ?mPositon=，bundle mPaths（JSON String[]）
        uiRouter.registerUI(HOST, "/scanimage", ShowPicDetailActivity.class, "mPositon", "clickPosition");
        // E报
        uiRouter.registerUI(HOST, "/reportlist", EPaperReportActivity.class);
    }

    @Override
    public void onStop() {
        // Only the service is removed here; the UI routes registered in onCreate are left as they
        // are.
        router.removeService(NewsService.class.getSimpleName());
    }
}
