/*
 * Declares the show-list operations that every show presenter shares: loading one page of shows,
 * reading the last loaded page, and deleting, praising or reporting a show.
 */
package cmj.app_square.contract;

import java.util.List;

import cmj.baselibrary.common.BasePresenter;
import cmj.baselibrary.data.request.ReqShowDel;
import cmj.baselibrary.data.request.ReqShowReport;
import cmj.baselibrary.data.result.GetShowListResult;

/**
 * 我秀列表的共同操作：分页加载、删除、点赞、举报
 */
public interface ShowContract {

    interface Presenter extends BasePresenter {
        void getShowListDataFromNet(int page);

        List<GetShowListResult> getShowListData();

        /**
         * position is handed back when the delete succeeds, so the view can remove that row.
         */
        void delShow(ReqShowDel req, int position);

        void addSupport(ReqShowDel req);

        void reportShow(ReqShowReport req);
    }
}
