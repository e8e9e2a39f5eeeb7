/*
 * Shows one topic: a collapsing header with its title, images, introduction, discussion count,
 * creator and date, above a paged list of that topic's shows. initData takes the topic object or
 * its id from the bundle it is given. It fills the header at once when the object is present, then
 * creates a TopicDetailPresenter with the id. As on the show list screen, mPresenter is set only
 * through setPresenter, and pagerIndex decides whether updateShowList replaces or appends. Report,
 * delete, praise and image taps go through one shared item dialog, the presenter and the router.
 */
package cmj.app_square.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.AppCompatImageButton;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cmj.app_square.R;
import cmj.app_square.adapter.ShowAdapter;
import cmj.app_square.contract.TopicDetailContract;
import cmj.app_square.presenter.TopicDetailPresenter;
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
import cmj.baselibrary.util.AppUtils;
import cmj.baselibrary.util.GlideAppUtil;
import cmj.baselibrary.util.TimeType;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.luojilab.component.componentlib.router.ui.UIRouter;

import java.util.List;

public class TopicDetailsActivity extends BaseActivity implements TopicDetailContract.View {
    /**
     * Bundle keys read in initData: KEY_ID for a bare topic id and KEY_DATA for a serialized topic
     * object; ShowListActivity passes KEY_DATA.
     */
    public final static String KEY_ID = "keyid";
    public final static String KEY_DATA = "keydata";

    private CollapsingToolbarLayout mCollapsingToolbarLayout;
    private AppCompatImageButton mBackIB;
    private AppCompatImageButton mWriteIB;
    private ImageView mImageViewBg;
    private ImageView mImageView;
    private TextView mTopicIntroduction;
    private TextView mDiscussTV;
    private TextView mCreateTV;
    private TextView mTimeTV;
    private AppBarLayout appBarLayout;

    /**
     * Set when the app bar has scrolled its full range and cleared at offset 0. It stops the
     * collapse branch from repainting the icons on every further callback.
     */
    private boolean isExpended;
    private RecyclerView mRecyclerView;

    /**
     * Topic from the bundle, or from the presenter on the first updateTopicView when none was
     * given; the header and the write button read it.
     */
    private GetShowTopicListResult mTopicData;
    /**
     * Zero means no id was given, and initData then takes the id from mTopicData.
     */
    private int topicId;

    private ShowAdapter mAdapter;
    /**
     * Page last requested: 1 on start and incremented before each load-more request.
     */
    private int pagerIndex = 1;
    private TopicDetailContract.Presenter mPresenter;
    private CommentItemDialog dialog;// 删除和举报
    private ReportDialog mReportDialog;// 举报提交原因


    @Override
    public int getLayoutId() {
        return R.layout.square_activity_topic_details;
    }

    @Override
    public View getStatueLayout(int sl_id) {
        return null;
    }

    @SuppressLint("RestrictedApi")
    @Override
    public void initView() {
        mCollapsingToolbarLayout = (CollapsingToolbarLayout) findViewById(R.id.mCollapsingToolbarLayout);
        mBackIB = (AppCompatImageButton) findViewById(R.id.mBackIB);
        mWriteIB = (AppCompatImageButton) findViewById(R.id.mWriteIB);

        mImageViewBg = (ImageView) findViewById(R.id.mImageViewBg);
        mImageView = (ImageView) findViewById(R.id.mImageView);
        mDiscussTV = (TextView) findViewById(R.id.mDiscussTV);
        mCreateTV = (TextView) findViewById(R.id.mCreateTV);
        mTimeTV = (TextView) findViewById(R.id.mTimeTV);

        appBarLayout = (AppBarLayout) findViewById(R.id.appbar);
        // Offset 0 means fully expanded, so the back and write icons turn white. Once the bar has
        // scrolled its whole range, e.g. offset -300 with a total range of 300, they take the
        // selected tint. Offsets in between leave the tint as it was.
        appBarLayout.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (layout, verticalOffset) -> {
            if (verticalOffset == 0) {
                isExpended = false;
                mBackIB.setColorFilter(TopicDetailsActivity.this.getResources().getColor(android.R.color.white));
                mWriteIB.setColorFilter(TopicDetailsActivity.this.getResources().getColor(android.R.color.white));
            } else if (Math.abs(verticalOffset) >= layout.getTotalScrollRange() && !isExpended) {
                isExpended = true;
                mBackIB.setColorFilter(TopicDetailsActivity.this.getResources().getColor(R.color.base_tint_select_color));
                mWriteIB.setColorFilter(TopicDetailsActivity.this.getResources().getColor(R.color.base_tint_select_color));
            }
        });
        mRecyclerView = findViewById(R.id.mRecyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        mBackIB.setOnClickListener(view -> finish());
        mWriteIB.setOnClickListener(view -> {
            Bundle bundle = new Bundle();
            // Sends the given topic, or else the presenter's, as a JSON string under topicData to
            // the show-adding page.
            bundle.putString("topicData", JSON.toJSONString(mTopicData != null ? mTopicData : mPresenter.getTopicDetail()));
            UIRouter.getInstance().openUri(TopicDetailsActivity.this, "nyrb://square/showadd", bundle);
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Both fields are read from the bundle initData receives; when it is null they keep their
        // defaults, null and 0.
        if (savedInstanceState != null) {
            mTopicData = (GetShowTopicListResult) savedInstanceState.getSerializable(KEY_DATA);
            topicId = savedInstanceState.getInt(KEY_ID, 0);
        }

        mAdapter = new ShowAdapter(null);
        mAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        mAdapter.bindToRecyclerView(mRecyclerView);
        // The header must exist before updateTopicView runs below, since getHeader is what assigns
        // mTopicIntroduction.
        mAdapter.addHeaderView(getHeader());
        mAdapter.setOnLoadMoreListener(() -> {
            pagerIndex++;
            // The next page number is passed explicitly; updateShowList sees it above 1 and
            // appends.
            mPresenter.getShowListDataFromNet(pagerIndex);
        }, mRecyclerView);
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
                    if (AppUtils.handleLogin(TopicDetailsActivity.this)) {
                        dialog.dismiss();
                        reportShow(data.getShowid());
                    }
                });
                dialog.setDelClickListener(view1 -> {
                    if (AppUtils.handleLogin(TopicDetailsActivity.this)) {
                        // The item is read again at click time from the captured position, which
                        // the presenter hands back to removeShowItem.
                        mPresenter.delShow(new ReqShowDel(mAdapter.getItem(position).getShowid(), BaseApplication.getInstance().getCurrentUserId()), position);
                    }
                });
                dialog.setReplyViewVisiable(false);
                // Exactly one of delete and report is shown: delete for the logged-in owner of the
                // show, report for everyone else.
                dialog.setDelViewVisiable(BaseApplication.getInstance().isLogin() && data.getUserid().equals(BaseApplication.getInstance().getCurrentUserId()));
                dialog.setReportViewVisiable(!BaseApplication.getInstance().isLogin() || !data.getUserid().equals(BaseApplication.getInstance().getCurrentUserId()));
                dialog.show(getFragmentManager(), getLocalClassName());
            } else if (view.getId() == R.id.one_zan) {
                // Praise is applied locally without waiting for a result: praisenum 12 becomes 13
                // and the row is redrawn. Further taps only show the toast.
                if (data.getIsparised() != 1) {
                    mPresenter.addSupport(new ReqShowDel(data.getShowid(), BaseApplication.getInstance().getCurrentUserId()));
                    mAdapter.getItem(position).setIsparised(1);
                    mAdapter.getItem(position).setPraisenum(mAdapter.getItem(position).getPraisenum() + 1);
                    mAdapter.updateSupport(mAdapter.getItem(position), position);
                } else {
                    TopicDetailsActivity.this.showToastTips("您已点赞~");
                }
            } else {
                // Any child other than the menu and praise views is treated as one of the show's
                // images.
                goScanImage(view, ShowImgUtil.getOriginalImages(data.getImgs()));
            }
        });
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            Bundle bundle = new Bundle();
            bundle.putString(BaseConstant.DATA_KEY, JSON.toJSONString(adapter.getItem(position)));
            UIRouter.getInstance().openUri(TopicDetailsActivity.this, "nyrb://square/showdetail", bundle);
        });

        // With a topic object, the header is filled now. updateTopicView turns to mPresenter only
        // when mTopicData is null, so this call works before the presenter exists.
        if (mTopicData != null) {
            updateTopicView();
        }
        // A nonzero topicId takes priority over the object's id. The third argument is true when
        // no topic object came in the bundle.
        new TopicDetailPresenter(this, topicId == 0 ? mTopicData.getTopicid() : topicId, mTopicData == null);
    }

    private View getHeader() {
        // Inflated with the RecyclerView as parent so it gets matching layout params, but not
        // attached; the adapter adds it as a header.
        View view = getLayoutInflater().inflate(R.layout.square_layout_topic_details_header, mRecyclerView, false);
        mTopicIntroduction = view.findViewById(R.id.mTextView);
        return view;
    }

    @Override
    public void setPresenter(TopicDetailContract.Presenter presenter) {
        mPresenter = presenter;
        mPresenter.bindPresenter();
    }


    /**
     * Same paging rules as the show list, without a refresh layout to complete. Page 1 replaces
     * the data and later pages append non-empty results. A result under ten items, e.g. 4, ends
     * load more.
     */
    @Override
    public void updateShowList() {
        List<GetShowListResult> list = mPresenter.getShowListData();
        int size = list != null ? list.size() : 0;
        if (pagerIndex == 1) {
            mAdapter.setNewData(list);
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
    @SuppressLint("SetTextI18n")
    public void updateTopicView() {
        if (mTopicData == null) {
            mTopicData = mPresenter.getTopicDetail();
        }
        mCollapsingToolbarLayout.setTitle(mTopicData.getTitle());
        mTopicIntroduction.setText(Html.fromHtml("<b><tt>导语: </tt></b>" + mTopicData.getDetails()));
        GlideAppUtil.glide(this, mTopicData.getImages(), mImageView, GlideAppUtil.DEFULT_TYPE.FUPING);
        GlideAppUtil.glideBlur(this, mTopicData.getImages(), mImageViewBg);
        mDiscussTV.setText("讨论: " + String.valueOf(mTopicData.getDiscusscount()));

        String dateStr = TimeType.getDate(mTopicData.getAddtime(), "yyyy-MM-dd");
        mCreateTV.setText("创建: " + mTopicData.getUsername());
        mTimeTV.setText("时间: " + dateStr);
    }

    @Override
    public void removeShowItem(int position) {
        mAdapter.remove(position);
        // dialog was created by the listener that triggered delShow, the only place deletion
        // starts.
        dialog.dismiss();
    }

    private void goScanImage(View view, List<String> list) {
        // Null lists are ignored; the paths go to the viewer as a JSON array string under mPaths.
        if (list == null) return;
        String[] mPaths = new String[list.size()];
        for (int i = 0; i < list.size(); i++) {
            mPaths[i] = list.get(i);
        }
        Bundle bundle = new Bundle();
        bundle.putString("mPaths", JSON.toJSONString(mPaths));
        // show_img_0 to show_img_8 map to viewer positions 0 to 8, e.g. show_img_5 opens at 5;
        // other ids open nothing.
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

    private void reportShow(String showid) {
        // The dialog is reused, but the commit listener is set again so each report names the show
        // last chosen.
        if (mReportDialog == null) {
            mReportDialog = new ReportDialog();
        }
        mReportDialog.setOnClickCommitListener((code, reason) -> {
            ReqShowReport reqShowReport = new ReqShowReport();
            reqShowReport.setShowid(showid);
            reqShowReport.setReason(reason);
            reqShowReport.setUserid(BaseApplication.getInstance().getCurrentUserId());
            // The report sends the show id, the chosen reason and the current user id to the
            // presenter.
            mPresenter.reportShow(reqShowReport);
        });
        mReportDialog.show(getFragmentManager(), getLocalClassName());
    }
}
