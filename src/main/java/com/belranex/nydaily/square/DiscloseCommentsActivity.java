/*
 * Shows a paged list of comments for one source, whose id comes from the "sourceid" intent extra.
 * A pull-to-refresh, a load-more, or a new comment posted through MoveDiscussDialog each sets
 * pageIndex and then calls getData, which asks for 20 comments per page. dataListener hands each
 * page to the adapter and stops whichever XRecyclerView indicator matches pageIndex, while
 * errorListener stops that indicator and steps back a failed load-more page. Every listener reads
 * and writes pageIndex, so it must be set before getData and still hold the requested page when
 * the reply comes back.
 */
package com.belranex.nydaily.square;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.belranex.nydaily.App;
import com.belranex.nydaily.R;
import com.belranex.nydaily.adapter.MoveDiscloseContentAdapter;
import com.belranex.nydaily.base.SlidingActivity;
import com.belranex.nydaily.dialog.MoveDiscussDialog;
import com.belranex.nydaily.requestbean.BeanGetSourceReply;
import com.belranex.nydaily.responbean.BaseBeanRsp;
import com.belranex.nydaily.responbean.GetSourceReply;
import com.belranex.nydaily.view.RecycleViewDivider;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class DiscloseCommentsActivity extends SlidingActivity implements View.OnClickListener {

    private XRecyclerView recyclerview;

    private MoveDiscloseContentAdapter adapter;

    private int sourceid;
    private int pageIndex = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_discuss);

        // Falls back to -1 when the extra is missing, and that value goes unchanged to the
        // adapter, the dialog and every request.
        sourceid = getIntent().getIntExtra("sourceid", -1);

        ((TextView) findViewById(R.id.topTitle)).setText("评论");

        findViewById(R.id.back).setOnClickListener(this);

        recyclerview = findViewById(R.id.recyclerview);
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        recyclerview.setRefreshProgressStyle(22);
        recyclerview.setLoadingMoreProgressStyle(7);
        recyclerview.setArrowImageView(R.drawable.iconfont_downgrey);
        recyclerview.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.HORIZONTAL, 1, getResources().getColor
                (R.color.line)));

        // The adapter also gets the source id, alongside the page data it receives later in
        // dataListener.
        adapter = new MoveDiscloseContentAdapter(this, sourceid);
        recyclerview.setAdapter(adapter);
        recyclerview.setLoadingListener(new XRecyclerViewLoadingListener());
        // Called after setLoadingListener so the refresh it starts reaches onRefresh, which loads
        // page 1; no direct getData call is made here.
        recyclerview.setRefreshing(true);


        findViewById(R.id.shuo).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.shuo:
                // The commentAdd callback lets the dialog trigger a reload of the list once a
                // comment is added.
                new MoveDiscussDialog(this, sourceid, -1, new commentAdd()).show();
                break;
        }
    }

    /**
     * Dialog callback that reloads from the first page, going through the same refresh path as a
     * pull-down.
     */
    class commentAdd implements MyCommentAdd {

        @Override
        public void setCommentNum(int num) {
            pageIndex = 1;
            getData();
        }
    }

    /**
     * 评论数回调
     */
    public interface MyCommentAdd {
        void setCommentNum(int num);
    }

    class XRecyclerViewLoadingListener implements XRecyclerView.LoadingListener {

        @Override
        public void onRefresh() {
            pageIndex = 1;
            getData();
        }

        @Override
        public void onLoadMore() {
            // A full last page leaves the item count at a multiple of 20: with 40 items, page 3 is
            // requested; with 35 the short page means the end was reached, so loading stops.
            if (adapter.getItemCount() % 20 == 0) {
                pageIndex++;
                getData();
            } else {
                recyclerview.noMoreLoading();
            }
        }
    }

    void getData() {
        BeanGetSourceReply mRequest = new BeanGetSourceReply();
        mRequest.sourceid = sourceid;
        mRequest.pageIndex = pageIndex;
        mRequest.pageSize = 20;

        // The request runs asynchronously, so both listeners read pageIndex as it stands when the
        // reply arrives.
        App.getInstance().requestJsonData(mRequest, new dataListener(), new errorListener());
    }

    class errorListener implements Response.ErrorListener {
        @Override
        public void onErrorResponse(VolleyError error) {
            // pageIndex tells which indicator is running: 1 means a pull-to-refresh, anything else
            // means a load-more, whose page is asked again next time.
            if (pageIndex == 1) {
                recyclerview.refreshComplete();
            }

            if (pageIndex != 1) {
                pageIndex--;
                recyclerview.loadMoreComplete();
            }
        }
    }

    class dataListener implements Response.Listener<BaseBeanRsp<GetSourceReply>> {
        @Override
        public void onResponse(BaseBeanRsp<GetSourceReply> response) {
            if (response.verification) {
                adapter.notifyData(response.data, pageIndex);

                if (pageIndex == 1) {
                    recyclerview.refreshComplete();
                }

                if (pageIndex != 1) {
                    recyclerview.loadMoreComplete();
                }
            } else {
                // A reply that fails verification goes down the error path; errorListener never
                // reads its argument, so passing null is enough.
                new errorListener().onErrorResponse(null);
            }
        }
    }
}
