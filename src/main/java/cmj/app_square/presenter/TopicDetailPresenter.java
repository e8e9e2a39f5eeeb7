/*
 * Drives the topic detail page. The constructor fixes the topic id that filters the show list.
 * bindPresenter loads the first page of that topic's shows, plus the topic itself when the caller
 * asked for it.
 */
package cmj.app_square.presenter;

import com.belranex.nydaily.network.GetData;

import java.util.ArrayList;

import cmj.app_square.contract.TopicDetailContract;
import cmj.app_square.data.ReqSquare;
import cmj.baselibrary.data.result.GetShowTopicListResult;
import cmj.baselibrary.network.ArrayCallBack;

/**
 * 话题详情：话题（未传入时按 id 取）和该话题下的我秀
 */
public class TopicDetailPresenter extends ShowPresenter implements TopicDetailContract.Presenter {
    private final TopicDetailContract.View mView;
    /**
     * False when the caller already holds the topic; getTopicDetail then stays null.
     */
    private final boolean mNeedDetail;
    private GetShowTopicListResult mTopic;

    public TopicDetailPresenter(TopicDetailContract.View view, int topicId, boolean needTopicDetail) {
        mView = view;
        // Set before bindPresenter, so every show request carries this topic id.
        mTopicId = topicId;
        mNeedDetail = needTopicDetail;
        view.setPresenter(this);
    }

    @Override
    public void bindPresenter() {
        if (mNeedDetail) {
            ReqSquare<GetShowTopicListResult> req = new ReqSquare<>(GetData.GetInteractTopicDetail, GetShowTopicListResult.class);
            // The detail endpoint takes the id in the id field, not topicid.
            req.id = mTopicId;
            request(req, new ArrayCallBack<ArrayList<GetShowTopicListResult>>() {
                @Override
                public void onSuccess(ArrayList<GetShowTopicListResult> response) {
                    // An empty reply leaves mTopic null and skips updateTopicView.
                    if (!response.isEmpty()) {
                        mTopic = response.get(0);
                        mView.updateTopicView();
                    }
                }
            });
        }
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
    public GetShowTopicListResult getTopicDetail() {
        return mTopic;
    }
}
