/*
 * Presenter for the mine tab. The constructor builds five fixed rows, reads the current cache size
 * and registers itself with the view. bindPresenter then posts the login state and fires the
 * notice-count and contact requests side by side. Both replies write into the shared mNoticeData,
 * and the contact reply also writes row 3, so the phone number survives whichever reply comes
 * first. clearCache empties both cache directories and resets row 2's text.
 */
package cmj.app_mine.prensenter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.android.volley.Response;
import com.belranex.nydaily.App;
import com.belranex.nydaily.requestbean.BeanGetContactUs;
import com.belranex.nydaily.requestbean.BeanSetMemberOtherlogin;
import com.belranex.nydaily.responbean.BaseBeanRsp;
import com.belranex.nydaily.responbean.GetContactUs;
import com.belranex.nydaily.responbean.SetMemberLoginRsp;
import com.belranex.nydaily.tools.CDUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import cmj.app_mine.R;
import cmj.app_mine.contract.MineContract;
import cmj.app_mine.data.MineData;
import cmj.app_mine.data.ReqGetUserNoticeNum;
import cmj.baselibrary.common.BaseApplication;
import cmj.baselibrary.data.result.GetUserNoticeNumResult;
import cmj.baselibrary.data.result.OtherLoginMessage;

/**
 * Loads the mine tab's notice counts (get.member.messagecheck) and contact number
 * (get.contact.us), keeps the five list rows, clears the cache and logs in with a third-party
 * account. Everything reaches the view later on the main thread, never from inside the
 * constructor (the fragment builds its header after it).
 */
public class MinePresenter implements MineContract.Presenter {
    private final Context mContext;
    private final MineContract.View mView;
    /**
     * Bound to the main looper so posted view updates run on the UI thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Row order is fixed: clearCache writes index 2 and the contact reply writes index 3, so
     * inserting or reordering rows must move those indexes too.
     */
    private final List<MineData> mMineListData = new ArrayList<>();
    /**
     * Never null. It starts empty and is replaced only by a verified reply in updateMessageNotice.
     */
    private GetUserNoticeNumResult mNoticeData = new GetUserNoticeNumResult();

    public MinePresenter(Context context, MineContract.View view) {
        mContext = context;
        mView = view;
        mMineListData.add(new MineData("金币订单", "", R.drawable.mine_icon_order));
        mMineListData.add(new MineData("问政", "", R.drawable.mine_icon_ask));
        // Walks both cache directories on the calling thread when the presenter is built.
        mMineListData.add(new MineData("清除缓存", getCacheSize(), R.drawable.w_huancun));
        mMineListData.add(new MineData("联系我们", "", R.drawable.mine_icon_contact));
        mMineListData.add(new MineData("系统设置", "", R.drawable.mine_icon_set));
        view.setPresenter(this);
    }

    @Override
    public void bindPresenter() {
        // Posted rather than called directly, so the view is told the login state only after it
        // has finished setting up.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mView.updateLoginState(BaseApplication.getInstance().isLogin());
            }
        });
        updateMessageNotice();
        App.getInstance().requestJsonData(new BeanGetContactUs(), new Response.Listener<BaseBeanRsp<GetContactUs>>() {
            @Override
            public void onResponse(BaseBeanRsp<GetContactUs> response) {
                if (response != null && response.verification && response.data != null && response.data.size() > 0) {
                    // Written into whatever mNoticeData is now. If the notice reply already
                    // replaced it, the new object gets the number; if not, updateMessageNotice
                    // copies it across later.
                    mNoticeData.setContactus(response.data.get(0).tel);
                    mMineListData.get(3).setMessage(response.data.get(0).tel);
                    mView.updateMineView();
                }
            }
        }, null);
    }

    @Override
    public List<MineData> getMineListData() {
        return mMineListData;
    }

    @Override
    public void clearCache() {
        deleteChildren(mContext.getCacheDir());
        // A null external cache dir is skipped by deleteChildren.
        deleteChildren(mContext.getExternalCacheDir());
        // Sets the text without measuring again or notifying the view; results of the file deletes
        // are not checked.
        mMineListData.get(2).setMessage("0KB");
    }

    @Override
    public GetUserNoticeNumResult getUserNoticeData() {
        return mNoticeData;
    }

    @Override
    public void updateMessageNotice() {
        ReqGetUserNoticeNum req = new ReqGetUserNoticeNum();
        // A logged-out user asks with the id "0".
        req.userid = BaseApplication.getInstance().isLogin() ? BaseApplication.getInstance().getCurrentUserId() : "0";
        App.getInstance().requestJsonData(req, new Response.Listener<BaseBeanRsp<GetUserNoticeNumResult>>() {
            @Override
            public void onResponse(BaseBeanRsp<GetUserNoticeNumResult> response) {
                if (response != null && response.verification && response.data != null && response.data.size() > 0) {
                    // the contact number comes from get.contact.us
                    response.data.get(0).setContactus(mNoticeData.getContactus());
                    mNoticeData = response.data.get(0);
                    mView.updateMineView();
                }
            }
        }, null);
    }

    @Override
    public void goOtherLogin(OtherLoginMessage msg) {
        // A null message returns without any request or view call.
        if (msg == null) {
            return;
        }
        final BeanSetMemberOtherlogin req = new BeanSetMemberOtherlogin();
        req.app = msg.getType();
        req.icon = msg.getHeadimg();
        req.openid = msg.getOpenid();
        req.realname = msg.getNickname();
        App.getInstance().requestJsonData(req, new Response.Listener<BaseBeanRsp<SetMemberLoginRsp>>() {
            @Override
            public void onResponse(BaseBeanRsp<SetMemberLoginRsp> response) {
                if (response != null && response.verification && response.data != null && response.data.size() > 0
                        && response.data.get(0).state == 1) {
                    App.getInstance().updateUser(response.data.get(0));
                    CDUtil.saveObject(Boolean.TRUE, "isOther");
                    // Stores the third-party request itself under "otherlogin" next to the
                    // "isOther" flag.
                    CDUtil.saveObject(req, "otherlogin");
                    mView.updateLoginState(true);
                    // Refreshes the counts so they are fetched with the user's id instead of "0".
                    updateMessageNotice();
                } else {
                    // The account is new: it needs a phone number first.
                    mView.goBindingPhone();
                }
            }
        }, null);
    }

    /**
     * Integer division floors the KB case. For example, 1500 bytes gives "1KB", under 1024 bytes
     * gives "0KB", and 3670016 bytes gives "3.5MB".
     */
    private String getCacheSize() {
        long size = sizeOf(mContext.getCacheDir()) + sizeOf(mContext.getExternalCacheDir());
        if (size < 1024 * 1024) {
            return (size / 1024) + "KB";
        }
        // String.format uses the default locale, so the decimal mark follows the device's
        // language.
        return String.format("%.1fMB", size / 1024f / 1024f);
    }

    /**
     * Counts a missing or null file as 0 and recurses into directories. A directory whose listing
     * fails (listFiles returns null) adds nothing.
     */
    private static long sizeOf(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += sizeOf(child);
            }
        }
        return size;
    }

    /**
     * Deletes depth-first because File.delete fails on a non-empty directory. The directory passed
     * in is kept; only its contents go.
     */
    private static void deleteChildren(File dir) {
        if (dir == null || !dir.isDirectory()) {
            return;
        }
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteChildren(child);
                child.delete();
            }
        }
    }
}
