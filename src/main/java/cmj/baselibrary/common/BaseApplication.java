/*
 * Application class extending App. On start it records the launch time, applies the saved night
 * mode, registers the web and mall routes, and tracks activities through ActivityUtil. The user
 * accessors convert between App's login record and GetMemberMessageResult, and keep a JSON copy of
 * the latter in the same user preferences file. getInstance is set in onCreate, so it is null
 * before the application has started.
 */
package cmj.baselibrary.common;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatDelegate;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.belranex.nydaily.App;
import com.belranex.nydaily.mall.GoodsDetailsActivity;
import com.belranex.nydaily.mall.MallOrderListActivity;
import com.belranex.nydaily.square.ReaderWebviewActivity;
import com.luojilab.component.componentlib.router.ui.UIRouter;
import com.belranex.nydaily.responbean.SetMemberLoginRsp;

import java.util.Date;

import cmj.baselibrary.data.result.GetMemberMessageResult;
import cmj.baselibrary.util.ActivityUtil;
import cmj.baselibrary.util.TimeType;

/**
 * 组件化部分的 Application：记录 Activity 栈、启动时间、夜间模式，
 * 并以 GetMemberMessageResult 的形式读写 App 的登录用户（同一个 "user" 文件）
 */
public class BaseApplication extends App {

    //GetMemberMessageResult 的 JSON，保存在 App.USER_STORE 中
    public static final String KEY_MEMBER_MESSAGE = "memberMessage";
    private static final String KEY_NIGHT_MODE = "nightMode";

    /**
     * Assigned after super.onCreate returns, so code running inside App's onCreate sees null here.
     */
    private static BaseApplication instance;
    private String startTime;

    public static BaseApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // Formatted as yyyy-MM-dd HH:mm:ss, the same format as getEndTime.
        startTime = TimeType.getDate(new Date(), "yyyy-MM-dd HH:mm:ss");
        // Applies the stored mode before any activity is created; day mode leaves the default
        // untouched.
        if (isNightMode()) AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        registerBaseRoutes();
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                // Each created activity is added to ActivityUtil and removed again on destroy, so
                // the tracked list follows the live activities.
                ActivityUtil.addActivity(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                // The last resumed activity becomes the top one.
                ActivityUtil.setTopActivity(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                ActivityUtil.removeActivity(activity);
            }
        });
    }

    /**
     * 没有单独模块的路由主机：app（网页）、mall（商城）
     */
    private void registerBaseRoutes() {
        UIRouter uiRouter = UIRouter.getInstance();
        // 网页：bundle 带 message（WebMessage 的 JSON）、url、isshowhead
        uiRouter.registerUI("app", "/ZXWebViewVC", ReaderWebviewActivity.class);
        // 商城商品详情 ?id=
        uiRouter.registerUI("mall", "/productdetails", GoodsDetailsActivity.class, "id", "goodsid");
        // 商城订单、拼团订单
        uiRouter.registerUI("mall", "/productorder", MallOrderListActivity.class);
        uiRouter.registerUI("mall", "/collageorder", MallOrderListActivity.Collage.class);
    }

    /**
     * 本次启动的时间
     */
    public String getStartTime() {
        return startTime;
    }

    /**
     * 当前时间（作为使用时段的结束时间）
     */
    public String getEndTime() {
        return TimeType.getDate(new Date(), "yyyy-MM-dd HH:mm:ss");
    }

    // ------------------------------------------------------------------ 用户

    /**
     * 当前用户 id；未登录时为 "0"
     */
    public String getCurrentUserId() {
        // Logged out yields "0" here but "" from getUserIdForNeedJudge, so pick the one the
        // endpoint expects.
        return isLogin() ? String.valueOf(getCurrentUser().userid) : "0";
    }

    /**
     * 需要区分用户的接口所带的用户 id：已登录为用户 id，未登录为空串
     */
    public String getUserIdForNeedJudge() {
        return isLogin() ? String.valueOf(getCurrentUser().userid) : "";
    }

    /**
     * 当前用户信息；未登录返回 null。优先用保存的 GetMemberMessageResult（同一用户），否则由登录返回换算
     */
    public GetMemberMessageResult getUserData() {
        if (!isLogin()) return null;
        SetMemberLoginRsp user = getCurrentUser();
        // The saved copy is used only when its userid matches the logged-in user, so a copy left
        // by another user is ignored.
        String json = getSharedPreferences(USER_STORE, Context.MODE_PRIVATE).getString(KEY_MEMBER_MESSAGE, null);
        if (!TextUtils.isEmpty(json)) {
            try {
                GetMemberMessageResult saved = JSON.parseObject(json, GetMemberMessageResult.class);
                if (saved != null && String.valueOf(user.userid).equals(saved.getUserid())) {
                    return saved;
                }
            } catch (Exception e) {
                Log.e(e);
            }
        }
        GetMemberMessageResult result = new GetMemberMessageResult();
        result.setUserid(String.valueOf(user.userid));
        result.setHeadimg(user.portrait);
        result.setLocke(user.Locke);
        // The account is the mobile number when present, otherwise the user name.
        result.setAccount(!TextUtils.isEmpty(user.usermobile) ? user.usermobile : user.userName);
        result.setGlevel(user.userlevel);
        // usersex true maps to 1 and false to 0; setUserData reverses this.
        result.setSex(user.usersex ? 1 : 0);
        result.setReferralcode(user.referralcode);
        result.setReferralurl(user.referralurl);
        return result;
    }

    /**
     * 保存用户信息，并把头像、昵称、手机、等级、性别同步到登录用户
     */
    public void setUserData(GetMemberMessageResult data) {
        // Null data is taken as a logout.
        if (data == null) {
            removeUserData();
            return;
        }
        SetMemberLoginRsp user = getCurrentUser();
        if (isLogin()) {
            // When logged in, the current id wins over whatever id data carries, so the saved copy
            // matches the current user and getUserData returns it.
            data.setUserid(String.valueOf(user.userid));
        } else if (data.getUserid() != null) {
            try {
                // When logged out, the id from data is copied in: "123" becomes 123, and a
                // non-number is logged and ignored.
                user.userid = Integer.parseInt(data.getUserid());
            } catch (NumberFormatException e) {
                Log.e(e);
            }
        }
        user.portrait = data.getHeadimg();
        user.Locke = data.getLocke();
        if (!TextUtils.isEmpty(data.getAccount())) user.usermobile = data.getAccount();
        // userName is filled from the account only when it is empty, so an existing name is kept.
        if (TextUtils.isEmpty(user.userName)) user.userName = data.getAccount();
        user.userlevel = data.getGlevel();
        user.usersex = data.getSex() == 1;
        // The login record is updated first, then the JSON copy is written; apply saves it
        // asynchronously.
        updateUser(user);
        getSharedPreferences(USER_STORE, Context.MODE_PRIVATE).edit()
                .putString(KEY_MEMBER_MESSAGE, JSON.toJSONString(data)).apply();
    }

    /**
     * 退出登录
     */
    public void removeUserData() {
        removeUser();
    }

    // ------------------------------------------------------------------ 夜间模式

    public boolean isNightMode() {
        // Stored in a separate "setting" preferences file, and false when never set.
        return getSharedPreferences("setting", Context.MODE_PRIVATE).getBoolean(KEY_NIGHT_MODE, false);
    }

    public void setNightMode(boolean night) {
        getSharedPreferences("setting", Context.MODE_PRIVATE).edit().putBoolean(KEY_NIGHT_MODE, night).apply();
        // Also changes the default mode at once. Activities already open need recreate to show it,
        // as BaseActivity does.
        AppCompatDelegate.setDefaultNightMode(night ? AppCompatDelegate.MODE_NIGHT_YES : AppCompatDelegate.MODE_NIGHT_NO);
    }
}
