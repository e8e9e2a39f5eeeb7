/*
 * Shows a square screen: a grid of at most four topics above a vertically paged list of shows,
 * with pull to refresh and load more. initData builds both adapters and wires their click,
 * load-more and refresh listeners. It then creates a ShowListPresenter, though mPresenter is
 * assigned only through setPresenter, which also calls bindPresenter. updateShowList,
 * updateTopicView and removeShowItem are the View callbacks that read results back from the
 * presenter. pagerIndex is shared by the refresh and load-more listeners and decides whether a
 * list result replaces or extends the adapter data.
 */
package cmj.app_square.ui;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import cmj.app_square.R;
import cmj.app_square.adapter.ShowAdapter;
import cmj.app_square.adapter.ShowTopicGridAdapter;
import cmj.app_square.contract.ShowListContract;
import cmj.app_square.presenter.ShowListPresenter;
import cmj.app_square.util.ShowImgUtil;
import cmj.baselibrary.common.BaseActivity;
import cmj.baselibrary.common.BaseApplication;
import cmj.baselibrary.constant.BaseConstant;
import cmj.baselibrary.data.request.ReqShowDel;
import cmj.baselibrary.data.request.ReqShowReport;
import cmj.baselibrary.data.result.GetShowListResult;
import cmj.baselibrary.data.result.GetShowTopicListResult;
import cmj.baselibrary.dialog.CommentItemDialog;
import cmj.baselibrary.dialog.ReportDialog;
import cmj.baselibrary.util.ActivityUtil;
import cmj.baselibrary.util.AppUtils;
import cmj.baselibrary.weight.TopHeadView;
import cmj.baselibrary.weight.refreshlayout.RefreshLayout;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.luojilab.component.componentlib.router.ui.UIRouter;
import com.luojilab.router.facade.annotation.RouteNode;

import java.util.List;

import me.dkzwm.widget.srl.SmoothRefreshLayout;

@RouteNode(path = "/showlist", desc = "我秀列表")
public class ShowListActivity extends BaseActivity implements
                                                   ShowListContract.View {

    private RecyclerView mHotRecyclerView;
    private RefreshLayout mRefreshLayout;
    private ImageView mShowTopicMore;
    private RecyclerView mRecyclerView;
    private TopHeadView mTopHeadView;

    private ShowListContract.Presenter mPresenter;
    private ShowTopicGridAdapter mTopicAdapter;

    private ShowAdapter mAdapter;

    private CommentItemDialog dialog;// 删除和举报
    private ReportDialog mReportDialog;// 举报提交原因
    /**
     * Page last requested. Pull to refresh resets it to 1, and each load-more request increments
     * it first; updateShowList reads it to choose between replacing and appending.
     */
    private int pagerIndex = 1;

    @Override
    public int getLayoutId() {
        return R.layout.square_activity_show_list;
    }

    @Override
    public View getStatueLayout(int sl_id) {
        return null;
    }

    @Override
    public void initView() {
        mTopHeadView = findViewById(R.id.mTopHeadView);
        mShowTopicMore = findViewById(R.id.mShowTopicMore);
        mRefreshLayout = findViewById(R.id.mRefreshLayout);
        mHotRecyclerView = findViewById(R.id.mHotRecyclerView);
        // Four columns match the four topics updateTopicView keeps, so the grid shows a single
        // row.
        mHotRecyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        mRecyclerView = findViewById(R.id.mRecyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        // Opens the show-adding page with no extras; TopicDetailsActivity opens the same route but
        // passes its topic.
        mTopHeadView.setTopShareListener(view -> UIRouter.getInstance().openUri(ShowListActivity.this, "nyrb://square/showadd", null));
        mShowTopicMore.setOnClickListener(view -> {
            Bundle bundle = new Bundle();
            bundle.putBoolean("select", false);
            ActivityUtil.startActivity(bundle,ShowTopicListActivity.class);
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mTopicAdapter = new ShowTopicGridAdapter();
        mTopicAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        mTopicAdapter.bindToRecyclerView(mHotRecyclerView);
        mTopicAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The whole topic object is passed as a Serializable under
            // TopicDetailsActivity.KEY_DATA, the key that screen's initData reads back.
            GetShowTopicListResult data = (GetShowTopicListResult) adapter.getItem(position);
            Bundle bundle = new Bundle();
            bundle.putSerializable(TopicDetailsActivity.KEY_DATA, data);
            ActivityUtil.startActivity(bundle, TopicDetailsActivity.class);
        });

        mAdapter = new ShowAdapter(null);
        mAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        // A thin spacer built by getHeaderView sits above the first show.
        mAdapter.addHeaderView(getHeaderView());
        mAdapter.bindToRecyclerView(mRecyclerView);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            Bundle bundle = new Bundle();
            // The tapped show is serialized to a JSON string under DATA_KEY for the show detail
            // route.
            bundle.putString(BaseConstant.DATA_KEY, JSON.toJSONString(adapter.getItem(position)));
            UIRouter.getInstance().openUri(ShowListActivity.this, "nyrb://square/showdetail", bundle);
        });
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            GetShowListResult data = (GetShowListResult) adapter.getItem(position);
            if (data == null) {
                return;
            }
            if (view.getId() == R.id.one_xiala) {
                if (dialog == null) {
                    dialog = new CommentItemDialog();
                }
                // listeners are reset each time so they act on the tapped item
                dialog.setReportClickListener(view1 -> {
                    if (AppUtils.handleLogin(ShowListActivity.this)) {
                        dialog.dismiss();
                        reportShow(data.getShowid());
                    }
                });
                dialog.setDelClickListener(view1 -> {
                    if (AppUtils.handleLogin(ShowListActivity.this)) {
                        // position is captured when the dialog opens, and the item is read again
                        // at click time; the presenter later hands the position back to
                        // removeShowItem.
                        mPresenter.delShow(new ReqShowDel(mAdapter.getItem(position).getShowid(), BaseApplication.getInstance().getCurrentUserId()), position);
                    }
                });
                dialog.setReplyViewVisiable(false);
                // Delete and report visibility are complements. Delete shows only when logged in
                // and the show's userid equals the current user, and report shows in every other
                // case, so exactly one of them appears.
                dialog.setDelViewVisiable(BaseApplication.getInstance().isLogin() && data.getUserid().equals(BaseApplication.getInstance().getCurrentUserId()));
                dialog.setReportViewVisiable(!BaseApplication.getInstance().isLogin() || !data.getUserid().equals(BaseApplication.getInstance().getCurrentUserId()));
                dialog.show(getFragmentManager(), getLocalClassName());
            } else if (view.getId() == R.id.one_zan) {
                // Praise is applied locally right after the request is sent, without waiting for a
                // result. isparised becomes 1 and praisenum grows by one, e.g. 5 to 6, and
                // updateSupport redraws that row; a second tap then only shows the toast.
                if (data.getIsparised() != 1) {
                    mPresenter.addSupport(new ReqShowDel(data.getShowid(), BaseApplication.getInstance().getCurrentUserId()));
                    mAdapter.getItem(position).setIsparised(1);
                    mAdapter.getItem(position).setPraisenum(mAdapter.getItem(position).getPraisenum() + 1);
                    mAdapter.updateSupport(mAdapter.getData().get(position), position);
                } else {
                    ShowListActivity.this.showToastTips("您已点赞~");
                }
            } else {
                // Any other child click is treated as an image tap, and goScanImage works out
                // which image from the view id.
                goScanImage(view, ShowImgUtil.getOriginalImages(data.getImgs()));
            }
        });

        mAdapter.setOnLoadMoreListener(() -> {
            // Incremented before the request, so updateShowList sees a page above 1 and appends.
            pagerIndex++;
            mPresenter.getShowListDataFromNet(pagerIndex);
        }, mRecyclerView);
        mRefreshLayout.setOnRefreshListener(new SmoothRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefreshBegin(boolean isRefresh) {
                // Resetting to page 1 makes the next updateShowList replace the data and end the
                // refresh animation; bindPresenter is the same call setPresenter makes at start.
                pagerIndex = 1;
                mPresenter.bindPresenter();
            }

            @Override
            public void onRefreshComplete(boolean isRefresh) {
            }
        });
        // Created last, after both adapters and all listeners exist, because the View callbacks it
        // drives use them.
        new ShowListPresenter(this);
    }

    @Override
    public void setPresenter(ShowListContract.Presenter presenter) {
        mPresenter = presenter;
        mPresenter.bindPresenter();
    }

    /**
     * Page 1 replaces the data and ends the pull refresh. Later pages append non-empty results and
     * end the load-more footer. Any result under ten items, including null or empty, calls
     * loadMoreEnd(false). So a page 3 of 6 shows is appended and then loading stops, while a full
     * page of 10 leaves load more on.
     */
    @Override
    public void updateShowList() {
        List<GetShowListResult> list = mPresenter.getShowListData();
        int size = list != null ? list.size() : 0;
        if (pagerIndex == 1) {
            mAdapter.setNewData(list);
            mRefreshLayout.refreshComplete();
        } else {
            if (size > 0) {
                mAdapter.addData(list);
            }
            mAdapter.loadMoreComplete();
        }
        if (size < 10) {
            mAdapter.loadMoreEnd(false);
        }
    }

    @Override
    public void updateTopicView() {
        List<GetShowTopicListResult> list = mPresenter.getTopicList();
        // Trims the presenter's list in place to its first four, removing from the end. With 7
        // topics, i runs 7, 6, 5 and removes indexes 6, 5 and 4, leaving 0 to 3.
        if (list != null && list.size() > 4) {
            for (int i = list.size(); i > 4; i--) {
                list.remove(i - 1);
            }
        }
        mTopicAdapter.setNewData(list);
    }

    @Override
    public void removeShowItem(int position) {
        // delShow is called only from the item dialog's delete listener, so dialog has been
        // created by the time this runs.
        mAdapter.remove(position);
        dialog.dismiss();
    }

    private void goScanImage(View view, List<String> list) {
        // A null list opens nothing. Otherwise the paths are copied into an array and sent as a
        // JSON string under mPaths.
        if (list == null) return;
        String[] mPaths = new String[list.size()];
        for (int i = 0; i < list.size(); i++) {
            mPaths[i] = list.get(i);
        }
        Bundle bundle = new Bundle();
        bundle.putString("mPaths", JSON.toJSONString(mPaths));
        // Each of the nine ids show_img_0 to show_img_8 maps to the same index in the mPositon
        // query, so tapping show_img_2 opens the viewer at 2. Any other id opens nothing.
        if (view.getId() == R.id.show_img_0) {
            UIRouter.getInstance().openUri(this, "nyrb://news/scanimage?mPositon=0", bundle);
        } else if (view.getId() == R.id.show_img_1) {
            UIRouter.getInstance().openUri(this, "nyrb://news/scanimage?mPositon=1", bundle);
        } else if (view.getId() == R.id.show_img_2) {
            UIRouter.getInstance().openUri(this, "nyrb://news/scanimage?mPositon=2", bundle);
        } else if (view.getId() == R.id.show_img_3) {
            UIRouter.getInstance().openUri(this, "nyrb://news/scanimage?mPositon=3", bundle);
        } else if (view.getId() == R.id.show_img_4) {
            UIRouter.getInstance().openUri(this, "nyrb://news/scanimage?mPositon=4", bundle);
        } else if (view.getId() == R.id.show_img_5) {
            UIRouter.getInstance().openUri(this, "nyrb://news/scanimage?mPositon=5", bundle);
        } else if (view.getId() == R.id.show_img_6) {
            UIRouter.getInstance().openUri(this, "nyrb://news/scanimage?mPositon=6", bundle);
        } else if (view.getId() == R.id.show_img_7) {
            UIRouter.getInstance().openUri(this, "nyrb://news/scanimage?mPositon=7", bundle);
        } else if (view.getId() == R.id.show_img_8) {
            UIRouter.getInstance().openUri(this, "nyrb://news/scanimage?mPositon=8", bundle);
        }
    }

    public View getHeaderView() {
        View view = new View(this);
        // A full-width blank view, base_dp_7 high, in the status layout background color.
        RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, (int) getResources().getDimension(R.dimen.base_dp_7));
        view.setLayoutParams(layoutParams);
        view.setBackgroundResource(R.color.base_status_layout_background_color);
        return view;
    }

    private void reportShow(String showid) {
        // One ReportDialog is reused, and its commit listener is replaced on each call so the
        // request carries the show id of the latest item.
        if (mReportDialog == null) {
            mReportDialog = new ReportDialog();
        }
        mReportDialog.setOnClickCommitListener((code, reason) -> {
            ReqShowReport reqShowReport = new ReqShowReport();
            reqShowReport.setShowid(showid);
            reqShowReport.setReason(reason);
            reqShowReport.setUserid(BaseApplication.getInstance().getCurrentUserId());
            // The request carries the show id, the chosen reason and the current user id.
            mPresenter.reportShow(reqShowReport);
        });
        mReportDialog.show(getFragmentManager(), getLocalClassName());
    }

}
