/*
 * Shows a scrolling list of user shows under a header made of a recommendation banner, shortcut
 * entries, a channel strip, a live card and a service grid. initView finds the list and refresh
 * views, and initData then builds the adapter, the header and all click handlers before creating
 * SquarePresenter, so both rely on initView having run first. setPresenter stores the presenter
 * and asks it to bind; each update method then reads its data back through the presenter's getters
 * and redraws one part of the screen. pagerIndex is shared by load-more, pull-to-refresh and
 * updateShowList to tell a first page from a later one.
 */
package cmj.app_square;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cmj.app_square.adapter.ChannelAdapter;
import cmj.app_square.adapter.ServiceAdapter;
import cmj.app_square.adapter.ShowAdapter;
import cmj.app_square.contract.SquareContract;
import cmj.app_square.presenter.SquarePresenter;
import cmj.app_square.ui.ServerListActivity;
import cmj.app_square.util.ShowImgUtil;
import cmj.baselibrary.common.BaseApplication;
import cmj.baselibrary.common.BaseFragment;
import cmj.baselibrary.constant.BaseConstant;
import cmj.baselibrary.data.request.ReqShowDel;
import cmj.baselibrary.data.request.ReqShowReport;
import cmj.baselibrary.data.result.GetChannelResult;
import cmj.baselibrary.data.result.GetLiveListResult;
import cmj.baselibrary.data.result.GetNewsListResult;
import cmj.baselibrary.data.result.GetServiceListResult;
import cmj.baselibrary.data.result.GetShowListResult;
import cmj.baselibrary.data.result.WebMessage;
import cmj.baselibrary.dialog.CommentItemDialog;
import cmj.baselibrary.dialog.ReportDialog;
import cmj.baselibrary.gowhere.ChoiceSkip;
import cmj.baselibrary.util.AppUtils;
import cmj.baselibrary.util.DeviceUtils;
import cmj.baselibrary.util.GlideAppUtil;
import cmj.baselibrary.weight.NoScrollGridView;
import cmj.baselibrary.weight.adapterloadmore.MLoadMoreView;
import cmj.baselibrary.weight.banner.Banner;
import cmj.baselibrary.weight.banner.BannerImageLoader;
import cmj.baselibrary.weight.refreshlayout.RefreshLayout;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.luojilab.component.componentlib.router.ui.UIRouter;
import com.luojilab.component.componentlib.service.JsonService;

import java.util.ArrayList;
import java.util.List;

import me.dkzwm.widget.srl.RefreshingListenerAdapter;

public class SquareFragment extends BaseFragment implements SquareContract.View {
    /**
     * Created lazily on the first tap of a row's menu button and reused for every later row;
     * removeShowItem dismisses it after a delete.
     */
    private CommentItemDialog dialog;
    private ShowAdapter mAdapter;
    private Banner mBanner;
    private ChannelAdapter mChannelAdapter;
    private View mChannelLayout;
    private RecyclerView mChannelRV;
    private TextView mLiveHeaderMore;
    private ImageView mLiveImage;
    private View mLiveLayout;
    private TextView mLivePlayers;
    private ImageView mLiveState;
    private TextView mLiveTitle;
    /**
     * Assigned only in setPresenter; every update method and the live image click dereference it.
     */
    private SquareContract.Presenter mPresenter;
    private RecyclerView mRecyclerView;
    private RefreshLayout mRefreshLayout;
    private ReportDialog mReportDialog;
    private ServiceAdapter mServiceAdapter;
    private NoScrollGridView mServiceGV;
    private View mServiceLayout;
    private TextView mSquareActive;
    private View mSquareActiveLayout;
    private TextView mSquareEPager;
    private TextView mSquareShake;
    private TextView mSquareShow;
    /**
     * Page number of the show list, starting at 1. Load-more raises it before requesting,
     * pull-to-refresh resets it to 1, and updateShowList reads it to choose between replacing and
     * appending rows.
     */
    private int pagerIndex = 1;

    @Override
    public View getStatueLayout(int type) {
        return null;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The adapter starts empty; rows only arrive through updateShowList.
        this.mAdapter = new ShowAdapter(null);
        this.mAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        // mRecyclerView must already be set by initView, since binding, the header inflation and
        // the load-more listener all use it.
        this.mAdapter.bindToRecyclerView(this.mRecyclerView);
        this.mAdapter.addHeaderView(getHeaderView());
        this.mAdapter.setLoadMoreView(new MLoadMoreView());
        this.mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested()
            {
                // Pre-increment: the page after the last one loaded is requested and pagerIndex
                // keeps that number, so updateShowList sees a page other than 1 and appends.
                // Example: after the first page the index goes from 1 to 2 and page 2 is asked
                // for.
                SquareFragment.this.mPresenter.getShowListDataFromNet(++SquareFragment.this.pagerIndex);
            }
        }, this.mRecyclerView);
        this.mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position)
            {
                GetShowListResult item = (GetShowListResult) adapter.getItem(position);
                Bundle bundle = new Bundle();
                // The whole item is serialized to JSON under DATA_KEY so the detail page can
                // rebuild it.
                bundle.putString(BaseConstant.DATA_KEY, JSON.toJSONString(item));
                UIRouter.getInstance().openUri(SquareFragment.this.mActivity, "nyrb://square/showdetail", bundle);
            }
        });
        this.mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position)
            {
                // Final so the dialog listeners set below can capture the tapped item.
                final GetShowListResult item = (GetShowListResult) adapter.getItem(position);
                if (item == null) {
                    return;
                }
                // Three kinds of child click are handled: the menu button opens the report/delete
                // dialog, the like button records a like, and any other registered child is
                // treated as one of the images.
                if (view.getId() == R.id.one_xiala) {
                    if (SquareFragment.this.dialog == null) {
                        SquareFragment.this.dialog = new CommentItemDialog();
                    }
                    // listeners are reset on each open so they act on the tapped item
                    SquareFragment.this.dialog.setReportClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v)
                        {
                            // handleLogin gates the action on login; when it returns false the
                            // dialog stays open and nothing is sent.
                            if (AppUtils.handleLogin(SquareFragment.this.mActivity)) {
                                SquareFragment.this.dialog.dismiss();
                                SquareFragment.this.reportShow(item.getShowid());
                            }
                        }
                    });
                    SquareFragment.this.dialog.setDelClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v)
                        {
                            if (AppUtils.handleLogin(SquareFragment.this.mActivity)) {
                                // The row is looked up again by the captured position at click
                                // time, and that position is passed on so removeShowItem can drop
                                // the same row.
                                SquareFragment.this.mPresenter.delShow(new ReqShowDel(SquareFragment.this.mAdapter.getItem(position).getShowid(), BaseApplication.getInstance().getCurrentUserId()), position);
                            }
                        }
                    });
                    SquareFragment.this.dialog.setReplyViewVisiable(false);
                    // Delete is offered only to the logged-in author of the show, and report, set
                    // below, in exactly the opposite case, so one of the two is always visible
                    // while reply stays hidden.
                    SquareFragment.this.dialog.setDelViewVisiable(BaseApplication.getInstance().isLogin() && item.getUserid().equals(BaseApplication.getInstance().getCurrentUserId()));
                    boolean showReport;
                    if (BaseApplication.getInstance().isLogin() && item.getUserid().equals(BaseApplication.getInstance().getCurrentUserId())) {
                        showReport = false;
                    } else {
                        showReport = true;
                    }
                    SquareFragment.this.dialog.setReportViewVisiable(showReport);
                    SquareFragment.this.dialog.show(SquareFragment.this.mActivity.getFragmentManager(), SquareFragment.this.getClass().getName());
                } else if (view.getId() == R.id.one_zan) {
                    // A row already marked liked (value 1) only gets a toast, so no second like
                    // request is sent.
                    if (item.getIsparised() == 1) {
                        SquareFragment.this.showToastTips("您已点赞~");
                        return;
                    }
                    // The like is sent and applied to the row at once without waiting for a reply:
                    // the flag becomes 1 and the count rises by one, e.g. 4 becomes 5, and
                    // updateSupport redraws just that row.
                    SquareFragment.this.mPresenter.addSupport(new ReqShowDel(item.getShowid(), BaseApplication.getInstance().getCurrentUserId()));
                    SquareFragment.this.mAdapter.getItem(position).setIsparised(1);
                    SquareFragment.this.mAdapter.getItem(position).setPraisenum(SquareFragment.this.mAdapter.getItem(position).getPraisenum() + 1);
                    SquareFragment.this.mAdapter.updateSupport(SquareFragment.this.mAdapter.getData().get(position), position);
                } else {
                    // The item's image field is turned into a list of original image paths before
                    // opening the viewer.
                    SquareFragment.this.goScanImage(view, ShowImgUtil.getOriginalImages(item.getImgs()));
                }
            }
        });
        this.mRefreshLayout.setOnRefreshListener(new RefreshingListenerAdapter() {
            @Override
            public void onRefreshBegin(boolean isRefresh)
            {
                // Resetting to 1 makes the next updateShowList replace the rows and finish the
                // refresh instead of appending; bindPresenter is then called again, as in
                // setPresenter.
                SquareFragment.this.pagerIndex = 1;
                SquareFragment.this.mPresenter.bindPresenter();
            }
        });
        // The instance is not kept by this line; mPresenter is only assigned in setPresenter.
        new SquarePresenter(this);
    }

    private void goScanImage(View view, List<String> items)
    {
        // A null list opens nothing; an empty list still opens the viewer, with an empty array.
        if (items == null) {
            return;
        }
        // Copied into an array so it serializes as a JSON array under the key mPaths.
        String[] mPaths = new String[items.size()];
        for (int i = 0; i < items.size(); i++) {
            mPaths[i] = items.get(i);
        }
        Bundle bundle = new Bundle();
        bundle.putString("mPaths", JSON.toJSONString(mPaths));
        // The tapped view's id picks the start index, 0 to 8, passed in the route query, so
        // tapping show_img_3 opens the viewer at image 3; a view matching none of the nine ids
        // opens nothing.
        if (view.getId() == R.id.show_img_0) {
            UIRouter.getInstance().openUri(this.mActivity, "nyrb://news/scanimage?mPositon=0", bundle);
        } else if (view.getId() == R.id.show_img_1) {
            UIRouter.getInstance().openUri(this.mActivity, "nyrb://news/scanimage?mPositon=1", bundle);
        } else if (view.getId() == R.id.show_img_2) {
            UIRouter.getInstance().openUri(this.mActivity, "nyrb://news/scanimage?mPositon=2", bundle);
        } else if (view.getId() == R.id.show_img_3) {
            UIRouter.getInstance().openUri(this.mActivity, "nyrb://news/scanimage?mPositon=3", bundle);
        } else if (view.getId() == R.id.show_img_4) {
            UIRouter.getInstance().openUri(this.mActivity, "nyrb://news/scanimage?mPositon=4", bundle);
        } else if (view.getId() == R.id.show_img_5) {
            UIRouter.getInstance().openUri(this.mActivity, "nyrb://news/scanimage?mPositon=5", bundle);
        } else if (view.getId() == R.id.show_img_6) {
            UIRouter.getInstance().openUri(this.mActivity, "nyrb://news/scanimage?mPositon=6", bundle);
        } else if (view.getId() == R.id.show_img_7) {
            UIRouter.getInstance().openUri(this.mActivity, "nyrb://news/scanimage?mPositon=7", bundle);
        } else if (view.getId() == R.id.show_img_8) {
            UIRouter.getInstance().openUri(this.mActivity, "nyrb://news/scanimage?mPositon=8", bundle);
        }
    }

    @Override
    public int getLayoutId()
    {
        return R.layout.square_fragment_square;
    }

    @Override
    public void initView()
    {
        this.mRefreshLayout = this.contentView.findViewById(R.id.mRefreshLayout);
        this.mRecyclerView = this.contentView.findViewById(R.id.mRecyclerView);
        // Vertical list for the shows; the header is attached later by initData as the adapter's
        // header view.
        this.mRecyclerView.setLayoutManager(new LinearLayoutManager(this.mActivity, LinearLayoutManager.VERTICAL, false));
    }

    private View getHeaderView()
    {
        // Inflated with the RecyclerView as parent only for layout params and not attached, since
        // the adapter adds it as a header.
        View headerView = getLayoutInflater().inflate(R.layout.square_layout_square_header, this.mRecyclerView, false);
        this.mBanner = headerView.findViewById(R.id.mBanner);
        this.mBanner.setIndicatorPaddingBottom(40);
        this.mBanner.setBannerStyle(Banner.CIRCLE_INDICATOR_TITLE);
        this.mBanner.setImageLoader(new BannerImageLoader());
        this.mBanner.setIndicatorGravity(Banner.RIGHT);
        this.mSquareActiveLayout = headerView.findViewById(R.id.mSquareActiveLayout);
        this.mSquareActive = headerView.findViewById(R.id.mSquareActive);
        this.mSquareShow = headerView.findViewById(R.id.mSquareShow);
        this.mSquareShake = headerView.findViewById(R.id.mSquareShake);
        this.mSquareEPager = headerView.findViewById(R.id.mSquareEPager);
        this.mChannelLayout = headerView.findViewById(R.id.mChannelLayout);
        this.mChannelRV = this.mChannelLayout.findViewById(R.id.mChannelRV);
        this.mChannelRV.setLayoutManager(new LinearLayoutManager(this.mActivity, LinearLayoutManager.HORIZONTAL, false));
        this.mLiveLayout = headerView.findViewById(R.id.mLiveLayout);
        this.mLiveHeaderMore = this.mLiveLayout.findViewById(R.id.mLiveHeaderMore);
        this.mLiveTitle = this.mLiveLayout.findViewById(R.id.mLiveTitleTV);
        this.mLivePlayers = this.mLiveLayout.findViewById(R.id.mLivePopleNumTV);
        this.mLiveImage = this.mLiveLayout.findViewById(R.id.mLiveImageView);
        this.mLiveState = this.mLiveLayout.findViewById(R.id.mLiveStateIV);
        this.mServiceLayout = headerView.findViewById(R.id.mServiceLayout);
        this.mServiceGV = this.mServiceLayout.findViewById(R.id.mServiceGV);
        // With five columns, cell 9 is the last one of the second row; updateService treats that
        // cell as the entry to the full service list when there are more than ten services.
        this.mServiceGV.setNumColumns(5);
        // For a package name ending in this suffix the shake entry gets another label and a top
        // icon; its click handler below checks the same suffix and opens a web page instead of the
        // shake screen.
        if (this.mActivity.getApplicationInfo().packageName.endsWith("hnjjb")) {
            this.mSquareShake.setText("读报");
            Drawable drawable = getResources().getDrawable(R.drawable.gc_icon05);
            // setCompoundDrawables draws with the drawable's own bounds, so they are set here to
            // 40 dp square.
            drawable.setBounds(0, 0, DeviceUtils.dp2px(this.mActivity, 40.0f), DeviceUtils.dp2px(this.mActivity, 40.0f));
            this.mSquareShake.setCompoundDrawables(null, drawable, null, null);
        }
        this.mSquareActive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                UIRouter.getInstance().openUri(SquareFragment.this.mActivity, "nyrb://square/activelist", null);
            }
        });
        this.mSquareShow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                UIRouter.getInstance().openUri(SquareFragment.this.mActivity, "nyrb://square/showlist", null);
            }
        });
        this.mSquareShake.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                if (SquareFragment.this.mActivity.getApplicationInfo().packageName.endsWith("hnjjb")) {
                    Bundle bundle = new Bundle();
                    // The page is passed as a JSON WebMessage under "message", the same form the
                    // channel and service clicks use for the web view.
                    bundle.putString("message", JsonService.Factory.getInstance().create().toJsonString(new WebMessage("http://epaper.example/", true)));
                    UIRouter.getInstance().openUri(SquareFragment.this.mActivity, "nyrb://app/ZXWebViewVC", bundle);
                    return;
                }
                UIRouter.getInstance().openUri(SquareFragment.this.mActivity, "nyrb://square/shakehome", null);
            }
        });
        this.mSquareEPager.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                UIRouter.getInstance().openUri(SquareFragment.this.mActivity, "nyrb://news/reportlist", null);
            }
        });
        this.mLiveHeaderMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                UIRouter.getInstance().openUri(SquareFragment.this.mActivity, "nyrb://news/livelist", null);
            }
        });
        this.mLiveImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                // The live id is read from the presenter when tapped, not when the header was
                // built, so it follows the latest data.
                UIRouter.getInstance().openUri(SquareFragment.this.mActivity, "nyrb://news/LiveDetailsVC?liveid=" + SquareFragment.this.mPresenter.getLiveData().getLiveid(), null);
            }
        });
        return headerView;
    }

    @Override
    public void setPresenter(SquareContract.Presenter presenter)
    {
        this.mPresenter = presenter;
        // Binding right away starts the first load; pull-to-refresh calls bindPresenter again.
        this.mPresenter.bindPresenter();
    }

    @Override
    public void updateShowList()
    {
        // A null list counts as size 0.
        int size = 0;
        List<GetShowListResult> mData = this.mPresenter.getShowListData();
        if (mData != null) {
            size = mData.size();
        }
        // Page 1, from a first load or a refresh, replaces all rows and ends the refresh
        // animation; later pages append only non-empty results and end the load-more spinner.
        if (this.pagerIndex == 1) {
            this.mAdapter.setNewData(mData);
            this.mRefreshLayout.refreshComplete();
        } else {
            if (size > 0) {
                this.mAdapter.addData(mData);
            }
            this.mAdapter.loadMoreComplete();
        }
        // Fewer than 10 rows is taken as the last page and stops load-more, so 7 rows end the list
        // while exactly 10 lets another page be tried; false keeps the end view visible.
        if (size < 10) {
            this.mAdapter.loadMoreEnd(false);
        }
    }

    @Override
    public void updateChannel()
    {
        List<GetChannelResult> mData = this.mPresenter.getChannelData();
        // No channels hides the whole channel strip.
        if (mData == null || mData.size() <= 0) {
            this.mChannelLayout.setVisibility(View.GONE);
            return;
        }
        // The adapter and its click handler are built once; later updates only swap its data.
        if (this.mChannelAdapter == null) {
            this.mChannelAdapter = new ChannelAdapter();
            this.mChannelAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position)
                {
                    GetChannelResult item = (GetChannelResult) adapter.getItem(position);
                    // A channel with this fixed title opens the inforel list route whatever its
                    // jump url holds.
                    if (item != null && item.getTitle() != null && item.getTitle().equals("分类信息")) {
                        UIRouter.getInstance().openUri(SquareFragment.this.mActivity, "nyrb://inforel/inforellist", null);
                        return;
                    }
                    if (item.getJumpurl() == null) {
                        return;
                    }
                    // A jump url not starting with "{" is used as a web address: under 2
                    // characters after trimming it is ignored, otherwise it opens in the web view,
                    // with the header shown only when isshowhead is 1.
                    if (!item.getJumpurl().startsWith("{")) {
                        if (item.getJumpurl() == null || item.getJumpurl().trim().length() < 2) {
                            return;
                        }
                        Bundle bundle = new Bundle();
                        bundle.putString("message", JsonService.Factory.getInstance().create().toJsonString(new WebMessage(item.getJumpurl(), item.getIsshowhead() == 1)));
                        UIRouter.getInstance().openUri(SquareFragment.this.mActivity, "nyrb://app/ZXWebViewVC", bundle);
                        return;
                    }
                    // A JSON jump url names a native page in its "type" field
                    String type = JSON.parseObject(item.getJumpurl()).getString("type");
                    // String.valueOf turns a missing type into the text "null", which like any
                    // unknown type falls to default and does nothing.
                    switch (String.valueOf(type)) {
                        case "showlist":
                            UIRouter.getInstance().openUri(SquareFragment.this.mActivity, "nyrb://square/showlist", null);
                            break;
                        case "livelist":
                            UIRouter.getInstance().openUri(SquareFragment.this.mActivity, "nyrb://news/livelist", null);
                            break;
                        case "drawlist":
                            UIRouter.getInstance().openUri(SquareFragment.this.mActivity, "nyrb://square/shakehome", null);
                            break;
                        default:
                            break;
                    }
                }
            });
            this.mChannelAdapter.bindToRecyclerView(this.mChannelRV);
        }
        this.mChannelLayout.setVisibility(View.VISIBLE);
        this.mChannelAdapter.setNewData(mData);
    }

    @Override
    public void updateLiveView()
    {
        int stateIcon;
        GetLiveListResult mData = this.mPresenter.getLiveData();
        if (mData != null) {
            this.mLiveLayout.setVisibility(View.VISIBLE);
            // The banner image is loaded with the JIAODIANTU default type.
            GlideAppUtil.glide(this.mActivity, mData.getBannerimg(), this.mLiveImage, GlideAppUtil.DEFULT_TYPE.JIAODIANTU);
            this.mLiveTitle.setText(mData.getTitle());
            this.mLivePlayers.setText(mData.getTotalpeople() + "人在线");
            // Live state 2 and 1 pick two different icons; any other value, including 0, gets the
            // third.
            if (mData.getLivestate() == 2) {
                stateIcon = R.drawable.zb_jieshu;
            } else if (mData.getLivestate() == 1) {
                stateIcon = R.drawable.zb_jinxing;
            } else {
                stateIcon = R.drawable.zb_kaishi;
            }
            this.mLiveState.setImageResource(stateIcon);
            return;
        }
        // Without a live item the whole card is hidden.
        this.mLiveLayout.setVisibility(View.GONE);
    }

    @Override
    public void updateService()
    {
        final ArrayList<GetServiceListResult> mData = this.mPresenter.getServiceData();
        if (mData == null || mData.size() <= 0) {
            this.mServiceLayout.setVisibility(View.GONE);
            return;
        }
        if (this.mServiceAdapter == null) {
            // The adapter and its click handler capture this first list and are built only once,
            // so later calls just attach the existing adapter to the grid again.
            this.mServiceAdapter = new ServiceAdapter(false, mData);
            this.mServiceAdapter.setOnItemClickListener((adapter, position) -> {
                // With more than ten services, cell 9 (the tenth) opens the full list with every
                // service; with 12 services that cell opens the list, with exactly 10 it opens its
                // own page.
                if (position == 9 && mData.size() > 10) {
                    ServerListActivity.goHere(mData);
                    return;
                }
                GetServiceListResult entity = (GetServiceListResult) adapter.getItem(position);
                Bundle bundle = new Bundle();
                // Each service opens in the web view, with its header shown only when isshowhead
                // is 1.
                bundle.putString("message", JsonService.Factory.getInstance().create().toJsonString(new WebMessage(entity.getJumpurl(), entity.getIsshowhead() == 1)));
                UIRouter.getInstance().openUri(SquareFragment.this.mActivity, "nyrb://app/ZXWebViewVC", bundle);
            });
        }
        this.mServiceLayout.setVisibility(View.VISIBLE);
        this.mServiceGV.setAdapter(this.mServiceAdapter);
    }

    @Override
    public void updateRecomment()
    {
        List<ArrayList<GetNewsListResult>> recommentData = this.mPresenter.getRecommentData();
        // Only the first group of recommendations feeds the banner; a missing or empty first group
        // hides it.
        if (recommentData == null || recommentData.size() <= 0 || recommentData.get(0).size() <= 0) {
            this.mBanner.setVisibility(View.GONE);
            return;
        }
        List<String> titles = new ArrayList();
        final ArrayList<GetNewsListResult> newsListSelect = recommentData.get(0);
        // Titles are collected in item order so each slide gets its own caption.
        for (GetNewsListResult getNewsListResult : newsListSelect) {
            titles.add(getNewsListResult.title);
        }
        this.mBanner.update(newsListSelect, titles);
        // The negative top margin of 30 pixels pulls the activity row up over the banner's bottom
        // edge. It is only set when the banner is shown.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(20, -30, 20, 0);
        this.mSquareActiveLayout.setLayoutParams(params);
        this.mBanner.setVisibility(View.VISIBLE);
        this.mBanner.start();
        // The slide position indexes the same list given to update, so each click opens the news
        // item shown on that slide.
        this.mBanner.setOnBannerListener(position ->
                ChoiceSkip.newsListSkip(SquareFragment.this.mActivity, newsListSelect.get(position)));
    }

    @Override
    public void removeShowItem(int position)
    {
        // Drops the row at the position that was given to delShow and closes the menu dialog the
        // delete came from.
        this.mAdapter.remove(position);
        this.dialog.dismiss();
    }

    @Override
    public void onStart()
    {
        super.onStart();
        // mBanner is null until initData has built the header, so autoplay is only touched after
        // that; stopping it in onStop keeps the slides from cycling while the fragment is hidden.
        if (this.mBanner != null) {
            this.mBanner.startAutoPlay();
        }
    }

    @Override
    public void onStop()
    {
        super.onStop();
        if (this.mBanner != null) {
            this.mBanner.stopAutoPlay();
        }
    }

    private void reportShow(final String id)
    {
        // Created once and reused for every report.
        if (this.mReportDialog == null) {
            this.mReportDialog = new ReportDialog();
        }
        // the listener is reset on each call so the report names this show
        this.mReportDialog.setOnClickCommitListener((type, reason) -> {
            // The chosen type is not put into the request; only the show id, the reason and the
            // current user id are sent.
            ReqShowReport report = new ReqShowReport();
            report.setShowid(id);
            report.setReason(reason);
            report.setUserid(BaseApplication.getInstance().getCurrentUserId());
            SquareFragment.this.mPresenter.reportShow(report);
        });
        this.mReportDialog.show(this.mActivity.getFragmentManager(), getClass().getName());
    }
}
