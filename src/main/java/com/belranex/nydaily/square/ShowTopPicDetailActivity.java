/*
 * Shows one topic's details in a list header, with the topic's interaction posts listed below it;
 * both are loaded with the id taken from the launching intent. onCreate puts the header into a
 * SmartRecyclerAdapter that wraps the post adapter, then starts the detail request and the first
 * page request together. Pull-to-refresh resets pageIndex to 1, and load-more advances it.
 * getList's callback reads that shared pageIndex to choose which loading indicator to stop and
 * which page index to give the adapter.
 */
package com.belranex.nydaily.square;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.Response;
import com.belranex.nydaily.App;
import com.belranex.nydaily.BaseConstant;
import com.belranex.nydaily.R;
import com.belranex.nydaily.adapter.InteractAdapter;
import com.belranex.nydaily.requestbean.GetInteractListReq;
import com.belranex.nydaily.requestbean.GetInteractTopicDetailReq;
import com.belranex.nydaily.responbean.BaseBeanRsp;
import com.belranex.nydaily.responbean.GetInteractListRsp;
import com.belranex.nydaily.responbean.GetInteractTopicDetailRsp;
import com.belranex.nydaily.tools.GlideTools;
import com.headerfooter.songhang.library.SmartRecyclerAdapter;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

/**
 * 话题详情：get.interact.topicdetail 的标题、介绍、图片，下面是该话题的我秀（get.interact.list，topicid）。
 */
public class ShowTopPicDetailActivity extends Activity implements View.OnClickListener {
    private int id;
    private TextView topTitle, title, details, count;
    private ImageView img;
    private XRecyclerView recyclerview;
    private InteractAdapter mAdapter;
    private int pageIndex = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_topic_detail);
        // A missing extra yields 0, which is still sent as the topic id in both requests.
        id = getIntent().getIntExtra(BaseConstant.SHOW_ID, 0);
        topTitle = findViewById(R.id.topTitle);
        // Placeholder title until the detail response replaces it with the topic title wrapped in
        // '#'.
        topTitle.setText("话题");
        findViewById(R.id.back).setOnClickListener(this);
        // Inflated with no parent; it is attached to the list through setHeaderView below.
        View header = LayoutInflater.from(this).inflate(R.layout.layout_show_topic_header, null);
        title = header.findViewById(R.id.title);
        details = header.findViewById(R.id.details);
        count = header.findViewById(R.id.count);
        img = header.findViewById(R.id.img);
        recyclerview = findViewById(R.id.recyclerview);
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new InteractAdapter();
        // Wraps the post adapter so the header sits above the posts; the item counts used for
        // paging are read from mAdapter, so they leave the header out.
        SmartRecyclerAdapter smartRecyclerAdapter = new SmartRecyclerAdapter(mAdapter);
        smartRecyclerAdapter.setHeaderView(header);
        recyclerview.setAdapter(smartRecyclerAdapter);
        recyclerview.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                pageIndex = 1;
                getList();
            }

            @Override
            public void onLoadMore() {
                // Asks for another page only when the loaded count is a positive multiple of the
                // page size 20. For example, 40 items means page 2 was full, so page 3 is
                // requested, while 37 or 0 items stops loading.
                if (mAdapter.getItemCount() % 20 == 0 && mAdapter.getItemCount() > 0) {
                    pageIndex++;
                    getList();
                } else {
                    recyclerview.noMoreLoading();
                }
            }
        });
        // The two requests run independently, and neither waits for the other.
        getDetail();
        getList();
    }

    void getDetail() {
        GetInteractTopicDetailReq req = new GetInteractTopicDetailReq();
        req.id = id;
        App.getInstance().requestJsonData(req, new Response.Listener<BaseBeanRsp<GetInteractTopicDetailRsp>>() {
            @Override
            public void onResponse(BaseBeanRsp<GetInteractTopicDetailRsp> response) {
                // Only the first element of the returned list is used; an unverified or empty
                // response leaves the header as it was.
                if (response.verification && response.data != null && response.data.size() > 0) {
                    GetInteractTopicDetailRsp bean = response.data.get(0);
                    topTitle.setText("#" + bean.title + "#");
                    title.setText(bean.title);
                    details.setText(bean.details);
                    count.setText(bean.discusscount + "人参与");
                    // 20 is the corner radius in pixels; the default picture is shown while
                    // loading, on error, or when images is blank.
                    GlideTools.GlideRounded(bean.images, img, R.drawable.woxiu_moren_pic, 20);
                }
            }
        }, null);
    }

    void getList() {
        GetInteractListReq req = new GetInteractListReq();
        // Reads the shared pageIndex, which the loading listener has already set for this request.
        req.pageIndex = pageIndex;
        req.pageSize = 20;
        req.topicid = id;
        req.sourcetype = 1;
        req.userid = App.getInstance().isLogin() ? Integer.valueOf(App.getInstance().getCurrentUser().userid) : "";
        req.picheight = 192;
        req.picwidth = 192;
        App.getInstance().requestJsonData(req, new Response.Listener<BaseBeanRsp<GetInteractListRsp>>() {
            @Override
            public void onResponse(BaseBeanRsp<GetInteractListRsp> response) {
                // Chosen by pageIndex at response time: page 1 stops the refresh indicator, and
                // later pages stop the load-more one.
                if (pageIndex == 1)
                    recyclerview.refreshComplete();
                else
                    recyclerview.loadMoreComplete();
                // When verification fails or data is null, the indicator is still stopped but the
                // list keeps its current items.
                if (response.verification && response.data != null)
                    mAdapter.notifyData(response.data, pageIndex);
            }
        }, null);
    }

    @Override
    public void onClick(View v) {
        // back is the only view that registers this listener, so any click here closes the screen.
        finish();
    }
}
