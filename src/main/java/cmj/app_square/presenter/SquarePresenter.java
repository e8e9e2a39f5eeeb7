/*
 * Loads the square page. bindPresenter fires five independent requests: recommended news,
 * channels, the current live broadcast, services and the first page of shows. Each success stores
 * its data and calls that section's update on the view. Replies can arrive in any order, so each
 * section is drawn on its own, and each getter returns null until its request succeeds. Failed
 * requests other than the show list leave the stored data as it was.
 */
package cmj.app_square.presenter;

import com.belranex.nydaily.network.GetData;

import java.util.ArrayList;
import java.util.List;

import cmj.app_square.contract.SquareContract;
import cmj.app_square.data.ReqSquare;
import cmj.baselibrary.data.result.GetChannelResult;
import cmj.baselibrary.data.result.GetLiveListResult;
import cmj.baselibrary.data.result.GetNewsListResult;
import cmj.baselibrary.data.result.GetServiceListResult;
import cmj.baselibrary.network.ArrayCallBack;

/**
 * 广场页：推荐新闻（轮播）、频道、正在进行的直播、服务和我秀列表
 */
public class SquarePresenter extends ShowPresenter implements SquareContract.Presenter {
    private final SquareContract.View mView;
    /**
     * Created once and final, so getRecommentData never returns null; it is empty until the news
     * request succeeds.
     */
    private final List<ArrayList<GetNewsListResult>> mRecommentData = new ArrayList<>();
    private List<GetChannelResult> mChannelData;
    private GetLiveListResult mLiveData;
    private ArrayList<GetServiceListResult> mServiceData;

    public SquarePresenter(SquareContract.View view) {
        mView = view;
        view.setPresenter(this);
    }

    @Override
    public void bindPresenter() {
        ReqSquare<GetNewsListResult> news = new ReqSquare<>(GetData.GetNewsList, GetNewsListResult.class);
        news.iscommend = 1;
        // iscommend = 1 asks for recommended news, five items at most.
        news.pageSize = 5;
        request(news, new ArrayCallBack<ArrayList<GetNewsListResult>>() {
            @Override
            public void onSuccess(ArrayList<GetNewsListResult> response) {
                // Clearing first keeps exactly one page, so calling bindPresenter again does not
                // stack old pages.
                mRecommentData.clear();
                mRecommentData.add(response);
                mView.updateRecomment();
            }
        });
        request(new ReqSquare<>(GetData.GetMobileGclist, GetChannelResult.class), new ArrayCallBack<ArrayList<GetChannelResult>>() {
            @Override
            public void onSuccess(ArrayList<GetChannelResult> response) {
                mChannelData = response;
                mView.updateChannel();
            }
        });
        ReqSquare<GetLiveListResult> live = new ReqSquare<>(GetData.GetLiveOnline, GetLiveListResult.class);
        // Only one live item is asked for, and the first is kept.
        live.pageSize = 1;
        request(live, new ArrayCallBack<ArrayList<GetLiveListResult>>() {
            @Override
            public void onSuccess(ArrayList<GetLiveListResult> response) {
                // An empty reply sets mLiveData to null, and the view is still told to redraw, so
                // the live section is redrawn with no data.
                mLiveData = response.isEmpty() ? null : response.get(0);
                mView.updateLiveView();
            }
        });
        request(new ReqSquare<>(GetData.GetPlugList, GetServiceListResult.class), new ArrayCallBack<ArrayList<GetServiceListResult>>() {
            @Override
            public void onSuccess(ArrayList<GetServiceListResult> response) {
                mServiceData = response;
                mView.updateService();
            }
        });
        // mTopicId stays null here, so the square's shows are not filtered by topic.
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
    public List<GetChannelResult> getChannelData() {
        return mChannelData;
    }

    @Override
    public GetLiveListResult getLiveData() {
        return mLiveData;
    }

    @Override
    public ArrayList<GetServiceListResult> getServiceData() {
        return mServiceData;
    }

    @Override
    public List<ArrayList<GetNewsListResult>> getRecommentData() {
        return mRecommentData;
    }
}
