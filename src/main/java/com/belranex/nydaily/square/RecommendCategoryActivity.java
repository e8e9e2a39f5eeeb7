/*
 * Shows a paged list of goods for the square category passed in the intent. Each load first
 * fetches the shop class list and then requests one goods page, and both lists go to
 * RecommendAdapter together. pageIndex is the shared paging state: pull-to-refresh resets it to 1,
 * and load-more raises it only when the item count is a multiple of 20. The error listener rolls
 * it back on failure. The activity can also report a read when opened with isAdReadAdd by a
 * logged-in user.
 */
package com.belranex.nydaily.square;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.belranex.nydaily.App;
import com.belranex.nydaily.BaseConstant;
import com.belranex.nydaily.R;
import com.belranex.nydaily.adapter.RecommendAdapter;
import com.belranex.nydaily.base.SlidingActivity;
import com.belranex.nydaily.requestbean.GetGoodsListReq;
import com.belranex.nydaily.requestbean.GetShopclassListReq;
import com.belranex.nydaily.responbean.BaseBeanRsp;
import com.belranex.nydaily.responbean.GetGoodsListRsp;
import com.belranex.nydaily.responbean.GetShopclassListRsp;
import com.belranex.nydaily.responbean.GetSquareCategoryRsp;
import com.belranex.nydaily.tools.ActivityManger;
import com.belranex.nydaily.tools.AdreadAddUtils;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class RecommendCategoryActivity extends SlidingActivity {
    /**
     * Page size sent with each goods request; onLoadMore repeats the same 20 in its full-page
     * check.
     */
    int pageSize = 20;
    int pageIndex = 1;
    ArrayList<GetGoodsListRsp> goodsListRsps = new ArrayList<>();
    List<GetShopclassListRsp> shopclassListRsps = new ArrayList<>();
    TextView back;
    TextView topTitle;
    XRecyclerView recyclerview;
    RecommendAdapter recommendAdapter;
    GetSquareCategoryRsp squarecategory;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recommend_column);
        // The read is reported only when the extra is set and a user is logged in.
        boolean isAddread = getIntent().getBooleanExtra("isAdReadAdd", false);
        if (isAddread && App.getInstance().isLogin()) {
            AdreadAddUtils addUtils = new AdreadAddUtils(this);
            addUtils.setAddreadAdd();
        }
        squarecategory = (GetSquareCategoryRsp) getIntent().getSerializableExtra(BaseConstant.SQUARECATEGORY_ID);
        back = findViewById(R.id.back);
        back.setOnClickListener(new backListener());
        topTitle = findViewById(R.id.topTitle);
        // Without a category in the intent, the title is left empty.
        topTitle.setText(squarecategory != null ? squarecategory.name : "");
        recyclerview = findViewById(R.id.recyclerview);
        recyclerview.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerview.setRefreshProgressStyle(22);
        recyclerview.setLoadingMoreProgressStyle(7);
        recyclerview.setArrowImageView(R.drawable.iconfont_downgrey);
        recyclerview.setLoadingListener(new XRecyclerViewLoadingListener());
        recommendAdapter = new RecommendAdapter();
        recyclerview.setAdapter(recommendAdapter);
        getData();
        ActivityManger.addActivity(this);
    }

    /**
     * Every load, including load-more, starts by refetching the shop class list; the goods page is
     * requested only after that succeeds.
     */
    void getData() {
        GetShopclassListReq shopclassListReq = new GetShopclassListReq();
        shopclassListReq.headid = -1;
        App.getInstance().requestJsonData(shopclassListReq, new shopclassListListener(), new errorListener());
    }

    /**
     * 获取商品列表
     */
    void getGoodsListData() {
        GetGoodsListReq goodsList = new GetGoodsListReq();
        // The category id is parsed as an integer, and an empty string is sent when no category
        // was passed; a non-numeric id makes Integer.valueOf throw.
        goodsList.coulmntype = squarecategory != null ? Integer.valueOf(squarecategory.categoryid) : "";
        goodsList.pageSize = pageSize;
        goodsList.pageIndex = pageIndex;
        // The same fixed coordinates are sent with every page request, not the device's location.
        goodsList.lat = 34.7568711;
        goodsList.lng = 113.663221;
        App.getInstance().requestJsonData(goodsList, new goodsListListener(), new errorListener());
    }

    class shopclassListListener implements Response.Listener<BaseBeanRsp<GetShopclassListRsp>> {
        @Override
        public void onResponse(BaseBeanRsp<GetShopclassListRsp> response) {
            if (response.verification) {
                if (response.data != null && response.data.size() > 0) {
                    // The class list is kept so it can be handed to the adapter with each goods
                    // page.
                    shopclassListRsps = response.data;
                    getGoodsListData();
                    return;
                }
            }
            // An unverified or empty class list goes through the error listener, which ends the
            // spinner and rolls back pageIndex.
            new errorListener().onErrorResponse(null);
        }
    }

    class goodsListListener implements Response.Listener<BaseBeanRsp<GetGoodsListRsp>> {
        @Override
        public void onResponse(BaseBeanRsp<GetGoodsListRsp> reponse) {
            if (reponse.verification) {
                // Page 1 replaces the list and later pages append to it; the matching refresh or
                // load-more spinner is then stopped.
                if (pageIndex == 1) {
                    goodsListRsps = reponse.data;
                } else {
                    goodsListRsps.addAll(reponse.data);
                }
                recommendAdapter.notifyData(goodsListRsps, shopclassListRsps);
                if (pageIndex == 1)
                    recyclerview.refreshComplete();
                if (pageIndex != 1)
                    recyclerview.loadMoreComplete();
            } else {
                new errorListener().onErrorResponse(null);
            }
        }
    }

    class errorListener implements Response.ErrorListener {
        @Override
        public void onErrorResponse(VolleyError volleyError) {
            if (pageIndex == 1)
                recyclerview.refreshComplete();
            // A failed later page steps pageIndex back, so the next load-more asks for the same
            // page again; for example, a failure on page 3 leaves pageIndex at 2.
            if (pageIndex != 1) {
                pageIndex--;
                recyclerview.loadMoreComplete();
            }
        }
    }


    class XRecyclerViewLoadingListener implements XRecyclerView.LoadingListener {

        @Override
        public void onRefresh() {
            // Refresh restarts at page 1 and re-enables load-more, which noMoreLoading may have
            // turned off.
            pageIndex = 1;
            getData();
            recyclerview.setIsnomore(false);
        }

        @Override
        public void onLoadMore() {
            // A count that is a multiple of 20 means the last page was full, so another page is
            // requested. For example, 40 items move pageIndex to 3, while 35 items stop further
            // loading.
            if (recommendAdapter.getItemCount() % 20 == 0) {
                pageIndex++;
                getData();
            } else {
                recyclerview.noMoreLoading();
            }
        }
    }

    class backListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            finish();
        }
    }
}
