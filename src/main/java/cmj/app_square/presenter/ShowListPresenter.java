/*
 * Drives the show list page. bindPresenter fetches hot topics and the first page of shows in
 * parallel, and the shared ShowPresenter logic reports loaded pages and removed rows back to the
 * view. The topic list is kept for the view to read after updateTopicView.
 */
package cmj.app_square.presenter;

import com.belranex.nydaily.network.GetData;

import java.util.ArrayList;
import java.util.List;

import cmj.app_square.contract.ShowListContract;
import cmj.app_square.data.ReqSquare;
import cmj.baselibrary.data.result.GetShowTopicListResult;
import cmj.baselibrary.network.ArrayCallBack;

/**
 * 我秀列表：热门话题和我秀
 */
public class ShowListPresenter extends ShowPresenter implements ShowListContract.Presenter {
    private final ShowListContract.View mView;
    /**
     * Null until the hot-topic request succeeds, since only onSuccess assigns it.
     */
    private List<GetShowTopicListResult> mTopicData;

    public ShowListPresenter(ShowListContract.View view) {
        mView = view;
        // Registers this presenter with the view as soon as it is built.
        view.setPresenter(this);
    }

    @Override
    public void bindPresenter() {
        ReqSquare<GetShowTopicListResult> req = new ReqSquare<>(GetData.GetInteractTopiclist, GetShowTopicListResult.class);
        // ishot = 1 limits the request to hot topics. mTopicId is left null, so shows are not
        // filtered by topic.
        req.ishot = 1;
        request(req, new ArrayCallBack<ArrayList<GetShowTopicListResult>>() {
            @Override
            public void onSuccess(ArrayList<GetShowTopicListResult> response) {
                mTopicData = response;
                mView.updateTopicView();
            }
        });
        getShowListDataFromNet(1);
    }

    @Override
    protected void onShowList() {
        mView.updateShowList();
    }

    @Override
    protected void onShowRemoved(int position) {
        mView.removeShowItem(position);
    }

    @Override
    public List<GetShowTopicListResult> getTopicList() {
        return mTopicData;
    }
}
