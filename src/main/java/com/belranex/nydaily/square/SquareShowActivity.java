/*
 * Shows the interact feed under a header that holds four tiles and a search box. onCreate builds
 * the title bar, the XRecyclerView and the header, then getData sends two requests for the same
 * pageIndex: one for topics and one for feed items. topiclistDate fills three topic tiles and
 * keeps the topics in listdate, which onClick uses to open the matching topic. interactData and
 * interactError drive the refresh and load-more indicators, the multi-state view and the rollback
 * of pageIndex. A broadcast with the REFRESHDATE action, registered in onPostCreate and removed in
 * onDestroy, reloads everything from page 1.
 */
package com.belranex.nydaily.square;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.headerfooter.songhang.library.SmartRecyclerAdapter;
import com.belranex.nydaily.App;
import com.belranex.nydaily.BaseConstant;
import com.belranex.nydaily.R;
import com.belranex.nydaily.adapter.InteractAdapter;
import com.belranex.nydaily.mine.LoginActivity;
import com.belranex.nydaily.multiStateLayout.MultiStateView;
import com.belranex.nydaily.requestbean.GetInteractListReq;
import com.belranex.nydaily.requestbean.GetInteractTopiclistReq;
import com.belranex.nydaily.responbean.BaseBeanRsp;
import com.belranex.nydaily.responbean.GetInteractListRsp;
import com.belranex.nydaily.responbean.GetInteractTopiclistRsp;
import com.belranex.nydaily.slidingback.IntentUtils;
import com.belranex.nydaily.tools.AdreadAddUtils;
import com.belranex.nydaily.tools.GlideTools;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.zhy.autolayout.AutoLayoutActivity;

import java.util.ArrayList;

/***
 * 我秀
 *
 */
public class SquareShowActivity extends AutoLayoutActivity implements View.OnClickListener {
    private MultiStateView mMultiStateView;
    private XRecyclerView recyclerview;
    private LinearLayoutManager layoutManager;
    private InteractAdapter mAdapter;
    private ImageView imgfour;
    private ImageView imgthree;
    private ImageView imgtwo;
    private TextView namefour;
    private TextView namethree;
    private TextView nametwo;
    //发布时自定义广播接收标识
    public static String REFRESHDATE = "refreshdate";
    /**
     * Page number shared by getData, the listeners and the receiver. The topic request uses it
     * too, so loading a later feed page also asks for that page of topics.
     */
    int pageIndex = 1;
    /**
     * Topics from the last verified, non-empty topic response. It stays null until one arrives,
     * which onClick checks before opening a tile.
     */
    ArrayList<GetInteractTopiclistRsp> listdate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_square_show);
        boolean isAddread = this.getIntent().getBooleanExtra("isAdReadAdd", false);//获取添加新闻阅读量的标识
        if (isAddread) {
            if (App.getInstance().isLogin()) {
                AdreadAddUtils addUtils = new AdreadAddUtils(this);
                addUtils.setAddreadAdd();
            }
        }
        TextView topTitle = findViewById(R.id.topTitle);
        TextView back = findViewById(R.id.back);
        TextView other = findViewById(R.id.other);
        topTitle.setText("我秀");
        back.setOnClickListener(this);
        other.setOnClickListener(this);
        other.setVisibility(View.VISIBLE);
        other.setBackgroundResource(R.drawable.woxiu_add);

        recyclerview = findViewById(R.id.recyclerview);
        mMultiStateView = findViewById(R.id.mMultiStateView);
        mMultiStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
        mMultiStateView.getView(MultiStateView.VIEW_STATE_ERROR).findViewById(R.id.retry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mMultiStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
                pageIndex = 1;
                getData();
            }
        });
        layoutManager = new LinearLayoutManager(this, OrientationHelper.VERTICAL, false);
        recyclerview.setLayoutManager(layoutManager);
        // progress indicator styles for pull-to-refresh and load-more
        recyclerview.setRefreshProgressStyle(21);
        recyclerview.setLoadingMoreProgressStyle(25);
        recyclerview.setArrowImageView(R.drawable.iconfont_downgrey);
        recyclerview.setLoadingListener(new XRecyclerViewLoadingListener());

        // Inflated without a parent and handed to SmartRecyclerAdapter as its header, so it is
        // placed above the feed items.
        View header = LayoutInflater.from(this).inflate(R.layout.layout_show_recyclerview_header, null);
        LinearLayout layoutfour = header.findViewById(R.id.layoutfour);
        LinearLayout layoutthree = header.findViewById(R.id.layoutthree);
        LinearLayout layouttwo = header.findViewById(R.id.layouttwo);
        LinearLayout layoutone = header.findViewById(R.id.layoutone);
        FrameLayout searchLayout = header.findViewById(R.id.searchLayout);
        layoutfour.setOnClickListener(this);
        layoutthree.setOnClickListener(this);
        layouttwo.setOnClickListener(this);
        layoutone.setOnClickListener(this);
        searchLayout.setOnClickListener(this);
        namefour = header.findViewById(R.id.namefour);
        imgfour = header.findViewById(R.id.imgfour);
        namethree = header.findViewById(R.id.namethree);
        imgthree = header.findViewById(R.id.imgthree);
        nametwo = header.findViewById(R.id.nametwo);
        imgtwo = header.findViewById(R.id.imgtwo);
        mAdapter = new InteractAdapter();
        SmartRecyclerAdapter smartRecyclerAdapter = new SmartRecyclerAdapter(mAdapter);
        smartRecyclerAdapter.setHeaderView(header);
        recyclerview.setAdapter(smartRecyclerAdapter);
        getData();
    }


    void getData() {
        GetInteractTopiclistReq topiclistReq = new GetInteractTopiclistReq();
        topiclistReq.pageSize = 20;
        topiclistReq.pageIndex = pageIndex;
        // Topic request for the header tiles. It has no error listener, so the multi-state view
        // depends only on the feed request below.
        App.getInstance().requestJsonData(topiclistReq, new topiclistDate(), null);
        GetInteractListReq req = new GetInteractListReq();
        req.pageSize = 20;
        req.pageIndex = pageIndex;
        // When logged out, an empty userid is sent and getCurrentUser is not called.
        req.userid = App.getInstance().isLogin() ? App.getInstance().getCurrentUser().userid : "";
        req.picheight = 192;
        req.picwidth = 192;
        req.sourcetype = 1;
        App.getInstance().requestJsonData(req, new interactData(), new interactError());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.other:
                // Publishing requires login; otherwise the login screen opens through IntentUtils.
                if (App.getInstance().isLogin()) {
                    Intent publishIntent = new Intent(this, ShowPublishActivity.class);
                    publishIntent.putExtra("action", REFRESHDATE);
                    startActivity(publishIntent);
                } else {
                    IntentUtils.getInstance().startActivity(this, new Intent(this, LoginActivity.class));
                }
                break;
            case R.id.searchLayout:
                Intent searchIntent = new Intent(this, ShowSearchActivity.class);
                startActivity(searchIntent);
                break;
            case R.id.layoutone:
                Intent hotinIntent = new Intent(this, ShowHotActivity.class);
                startActivity(hotinIntent);
                break;
            // Tile names run the opposite way from topic positions: two opens listdate index 0,
            // three index 1, four index 2, matching how topiclistDate fills them. Each tile breaks
            // without navigating when the list is too short; with 2 topics, only layoutfour does
            // nothing.
            case R.id.layouttwo:
                if (listdate == null || listdate.size() <= 0) {
                    break;
                }
                Intent twoIntent = new Intent(this, ShowTopPicDetailActivity.class);
                twoIntent.putExtra(BaseConstant.SHOW_ID, listdate.get(0).id);
                startActivity(twoIntent);
                break;
            case R.id.layoutthree:
                if (listdate == null || listdate.size() <= 1) {
                    break;
                }
                Intent threeIntent = new Intent(this, ShowTopPicDetailActivity.class);
                threeIntent.putExtra(BaseConstant.SHOW_ID, listdate.get(1).id);
                startActivity(threeIntent);
                break;
            case R.id.layoutfour:
                if (listdate == null || listdate.size() <= 2) {
                    break;
                }
                Intent fourIntent = new Intent(this, ShowTopPicDetailActivity.class);
                fourIntent.putExtra(BaseConstant.SHOW_ID, listdate.get(2).id);
                startActivity(fourIntent);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Listens for REFRESHDATE, registered once; the receiver is removed in onDestroy.
        IntentFilter filter = new IntentFilter();
        filter.addAction(REFRESHDATE);
        registerReceiver(receiver, filter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with registerReceiver in onPostCreate. Unregistering a receiver that was never
        // registered throws IllegalArgumentException, so the two calls must stay matched.
        unregisterReceiver(receiver);
    }

    BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Any intent with the REFRESHDATE action resets to page 1 and reloads both the topics
            // and the feed. No refresh indicator is started here.
            if (intent != null) {
                pageIndex = 1;
                getData();
            }
        }
    };

    class XRecyclerViewLoadingListener implements XRecyclerView.LoadingListener {

        @Override
        public void onRefresh() {
            pageIndex = 1;
            getData();
            recyclerview.setIsnomore(false);
        }

        @Override
        public void onLoadMore() {
            // The same full-page test as the live list, applied to mAdapter, which excludes the
            // header, so only feed items count. For example, 20 items requests page 2, while 27
            // stops with noMoreLoading.
            if (mAdapter.getItemCount() % 20 == 0) {
                pageIndex = ++pageIndex;
                getData();
            } else {
                recyclerview.noMoreLoading();
            }
        }
    }

    private class interactError implements Response.ErrorListener {
        @Override
        public void onErrorResponse(VolleyError error) {
            // A failed refresh shows the error view; a failed load-more keeps the list and asks
            // the same page again next time.
            if (pageIndex == 1) {
                // A failed first page ends the pull indicator and shows the error view, whose
                // retry button reloads page 1.
                recyclerview.refreshComplete();
                mMultiStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
            } else {
                pageIndex--;
                recyclerview.loadMoreComplete();
            }
        }
    }

    private class interactData implements Response.Listener<BaseBeanRsp<GetInteractListRsp>> {
        @Override
        public void onResponse(BaseBeanRsp<GetInteractListRsp> response) {
            if (pageIndex == 1) {
                recyclerview.refreshComplete();
            }
            if (pageIndex != 1) {
                recyclerview.loadMoreComplete();
            }
            // Only a verified response with items reaches the adapter. Unlike the live list, an
            // empty first page shows the empty view instead of content.
            if (response.verification && response.data.size() > 0) {
                mAdapter.notifyData(response.data, pageIndex);
                if (pageIndex == 1) {
                    // After a first page, scrolls so that position 0 starts 120 pixels above the
                    // top edge.
                    layoutManager.scrollToPositionWithOffset(0, -120);
                }
                mMultiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
            } else if (pageIndex == 1) {
                // An unverified or empty first page shows the empty view.
                mMultiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
            } else {
                // An unverified or empty later page keeps the list; the same page is asked again.
                pageIndex--;
            }
        }
    }

    class topiclistDate implements Response.Listener<BaseBeanRsp<GetInteractTopiclistRsp>> {
        @Override
        public void onResponse(BaseBeanRsp<GetInteractTopiclistRsp> response) {
            // Only a verified, non-empty response replaces listdate and the tiles; otherwise the
            // previous topics and tiles stay.
            if (response.verification && response.data.size() > 0) {
                listdate=new ArrayList<>();
                listdate=response.data;
                // Each tile is filled only when its index exists. With 2 topics, imgfour and
                // namefour keep whatever they showed before.
                if(response.data.size()>2){
                    GlideTools.GlideRounded(response.data.get(2).images, imgfour, R.drawable.woxiu_moren_pic, 20);
                    namefour.setText(response.data.get(2).title);
                }
                if(response.data.size()>1){
                    GlideTools.GlideRounded(response.data.get(1).images, imgthree, R.drawable.woxiu_moren_pic, 20);
                    namethree.setText(response.data.get(1).title);
                }
                if(response.data.size()>0){
                    GlideTools.GlideRounded(response.data.get(0).images, imgtwo, R.drawable.woxiu_moren_pic, 20);
                    nametwo.setText(response.data.get(0).title);
                }
            }
        }
    }
}
