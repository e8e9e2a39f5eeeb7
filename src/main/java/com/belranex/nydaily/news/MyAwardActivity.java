/*
 * Shows the signed-in user's reward records in pages of 20. The layut view is shown whenever there
 * is nothing new to show. onCreate sets up the list and loads page 1 directly, and the refresh and
 * load-more listeners call getInteract again with the shared pageIndex. interactData and
 * interactError stop the spinner that fits pageIndex and take back a later page that failed or
 * came back empty.
 */
package com.belranex.nydaily.news;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.headerfooter.songhang.library.SmartRecyclerAdapter;
import com.belranex.nydaily.App;
import com.belranex.nydaily.R;
import com.belranex.nydaily.adapter.MyAwardAdapter;
import com.belranex.nydaily.requestbean.GetReporterRewardlogReq;
import com.belranex.nydaily.responbean.BaseBeanRsp;
import com.belranex.nydaily.responbean.GetReporterRewardlogRsp;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class MyAwardActivity extends AppCompatActivity {

    /**
     * A value of 1 means a refresh or the first load; a higher value means a load-more. The
     * response listeners read it to decide which spinner to stop.
     */
    int pageIndex=1;
    private MyAwardAdapter mAdapter;
    private XRecyclerView recyclerview;
    /**
     * This view is hidden only by a verified, non-empty reply and is shown by all other outcomes.
     */
    private LinearLayout layut;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_award);
        TextView title = findViewById(R.id.title);
        TextView back = findViewById(R.id.back);
        layut = findViewById(R.id.layut);
        recyclerview = findViewById(R.id.XRecyclerView);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        title.setText("我的赞赏");


        recyclerview.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL,false));
        recyclerview.setRefreshProgressStyle(21);
        recyclerview.setLoadingMoreProgressStyle(25);
        recyclerview.setArrowImageView(R.drawable.iconfont_downgrey);
        recyclerview.setLoadingListener(new XRecyclerViewLoadingListener());
        mAdapter = new MyAwardAdapter();
        SmartRecyclerAdapter smartRecyclerAdapter = new SmartRecyclerAdapter(mAdapter);
        recyclerview.setAdapter(smartRecyclerAdapter);

        // The first load is a direct call, so no refresh spinner runs. interactData still calls
        // refreshComplete, because pageIndex is 1.
        getInteract();
    }

    /**
     * 获取记者个人的赞赏记录
     */
    private void getInteract(){
        GetReporterRewardlogReq req=new GetReporterRewardlogReq();
        // getCurrentUser() must return a user here, or the request cannot be built.
        req.userid = App.getInstance().getCurrentUser().userid;
        // This must stay equal to the 20 used in onLoadMore, or the full-page test there stops
        // matching.
        req.pagesize=20;
        req.pageindex=pageIndex;
        App.getInstance().requestJsonData(req,new interactData(),new interactError());
    }

    class XRecyclerViewLoadingListener implements XRecyclerView.LoadingListener {
        @Override
        public void onRefresh() {
            pageIndex = 1;
            getInteract();
        }

        @Override
        public void onLoadMore() {
            // For example, 40 rows makes 40 % 20 == 0, so page 3 is requested, while 27 rows ends
            // paging. An empty list also passes the test, and page 2 is requested.
            if (mAdapter.getItemCount() % 20 == 0) {
                pageIndex = ++pageIndex;
                getInteract();
            } else {
                recyclerview.noMoreLoading();
            }
        }

    }

    private class interactError implements Response.ErrorListener{

        @Override
        public void onErrorResponse(VolleyError error) {
            // layut is shown on a request failure as well as on an empty or unverified reply. The
            // spinners stop, and a failed load-more gives its page back.
            layut.setVisibility(View.VISIBLE);
            if (pageIndex == 1) {
                recyclerview.refreshComplete();
            }
            if (pageIndex != 1) {
                recyclerview.loadMoreComplete();
                pageIndex--;
            }
        }
    }
    private class interactData implements Response.Listener<BaseBeanRsp<GetReporterRewardlogRsp>>{

        @Override
        public void onResponse(BaseBeanRsp<GetReporterRewardlogRsp> rsp) {
            if (pageIndex == 1) {
                recyclerview.refreshComplete();
            }
            if (pageIndex != 1) {
                recyclerview.loadMoreComplete();
            }

            // A verified reply with no rows is handled like a failure: layut is shown, and a later
            // page is taken back.
            if (rsp.verification&&rsp.data.size()>0){
                layut.setVisibility(View.GONE);
                mAdapter.notifyData(rsp.data,pageIndex);
            }else{
                layut.setVisibility(View.VISIBLE);
                if (pageIndex != 1) pageIndex--;
            }
        }
    }
}
