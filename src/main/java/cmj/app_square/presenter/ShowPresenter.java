/*
 * Shared core of the show presenters. It fetches one page of shows, keeps it for the view, and
 * runs the delete, praise and report calls through setShow. Subclasses supply onShowList and
 * onShowRemoved to redraw their own view, and may set mTopicId before loading to restrict shows to
 * one topic. Every network call goes through request, which turns the app's raw response into an
 * onSuccess or onFail call.
 */
package cmj.app_square.presenter;

import android.text.TextUtils;
import android.widget.Toast;

import com.belranex.nydaily.App;
import com.belranex.nydaily.network.GetData;
import com.belranex.nydaily.responbean.StateSuccessRsp;

import java.util.ArrayList;
import java.util.List;

import cmj.app_square.contract.ShowContract;
import cmj.app_square.data.ReqSquare;
import cmj.baselibrary.common.BaseApplication;
import cmj.baselibrary.data.request.ReqShowDel;
import cmj.baselibrary.data.request.ReqShowReport;
import cmj.baselibrary.data.result.GetShowListResult;
import cmj.baselibrary.network.ArrayCallBack;

/**
 * 三个我秀列表共用：按页取我秀（每页 10 条，可按话题），删除、点赞、举报
 */
public abstract class ShowPresenter implements ShowContract.Presenter {
    /**
     * Holds only the page received last; each load replaces it rather than appending.
     */
    private List<GetShowListResult> mShowData;
    /**
     * Null means no topic filter; TopicDetailPresenter sets it in its constructor.
     */
    protected Integer mTopicId;

    protected abstract void onShowList();

    protected abstract void onShowRemoved(int position);

    static <T> void request(ReqSquare<T> req, final ArrayCallBack<ArrayList<T>> callBack) {
        App.getInstance().requestJsonData(req, response -> {
            // Success needs all three: a response, verification passed, and non-null data.
            if (response != null && response.verification && response.data != null) {
                callBack.onSuccess(response.data);
            } else {
                // A failed verification reports the server's error text. An empty response or a
                // network error reports an empty message.
                callBack.onFail(response == null ? "" : response.error);
            }
        }, error -> callBack.onFail(""));
    }

    static String userId() {
        // Logged-out users get null instead of an id.
        return BaseApplication.getInstance().isLogin() ? BaseApplication.getInstance().getCurrentUserId() : null;
    }

    @Override
    public void getShowListDataFromNet(int page) {
        ReqSquare<GetShowListResult> req = new ReqSquare<>(GetData.GetInteractList, GetShowListResult.class);
        req.userid = userId();
        req.topicid = mTopicId;
        req.pageIndex = page;
        req.pageSize = 10;
        request(req, new ArrayCallBack<ArrayList<GetShowListResult>>() {
            @Override
            public void onSuccess(ArrayList<GetShowListResult> response) {
                mShowData = response;
                onShowList();
            }

            @Override
            public void onFail(String message) {
                // On failure the page becomes an empty list rather than null. The view is still
                // redrawn, and getShowListData does not return null after a failed load.
                mShowData = new ArrayList<>();
                onShowList();
            }
        });
    }

    @Override
    public List<GetShowListResult> getShowListData() {
        return mShowData;
    }

    @Override
    public void delShow(ReqShowDel del, final int position) {
        setShow(GetData.SetInteractList, del.getShowid(), del.getUserid(), null, new Runnable() {
            @Override
            public void run() {
                onShowRemoved(position);
            }
        });
    }

    @Override
    public void addSupport(ReqShowDel del) {
        // No callback is passed, so a successful praise runs nothing here and shows no toast.
        setShow(GetData.SetSourceSharePraise, del.getShowid(), del.getUserid(), null, null);
    }

    @Override
    public void reportShow(ReqShowReport report) {
        setShow("set.interact.report", report.getShowid(), report.getUserid(), report.getReason(), null);
    }

    private void setShow(String method, String showid, String userid, String reason, final Runnable onDone) {
        ReqSquare<StateSuccessRsp> req = new ReqSquare<>(method, StateSuccessRsp.class);
        req.showid = showid;
        req.userid = userid;
        req.reason = reason;
        request(req, new ArrayCallBack<ArrayList<StateSuccessRsp>>() {
            @Override
            public void onSuccess(ArrayList<StateSuccessRsp> response) {
                // An empty result list matches neither branch, so nothing happens.
                StateSuccessRsp rsp = response.isEmpty() ? null : response.get(0);
                // Example: a delete with state 1 runs onDone and removes the row. A report with
                // state 1 has no onDone, so it falls to the toast branch because reason is set.
                if (rsp != null && rsp.state == 1 && onDone != null) {
                    onDone.run();
                } else if (rsp != null && !TextUtils.isEmpty(rsp.msg) && (rsp.state != 1 || reason != null)) {
                    Toast.makeText(App.getInstance(), rsp.msg, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
