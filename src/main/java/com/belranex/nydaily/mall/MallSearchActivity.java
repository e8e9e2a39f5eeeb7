/*
 * Lists online-shop goods for a category or a search key, with the paging and the search box
 * coming from BaseSearchActivity. onCreate reads the intent extras and loads at once unless the
 * screen was opened for search with no category; in that case nothing is sent until getData runs
 * later. request builds each page's query from classid, searchkey and pageIndex, and show passes
 * the returned rows to the adapter.
 */
package com.belranex.nydaily.mall;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import com.belranex.nydaily.App;
import com.belranex.nydaily.adapter.MallListAdapter;
import com.belranex.nydaily.requestbean.BaseBeanReq;
import com.belranex.nydaily.requestbean.BeanGetOnlineGoodsList;
import com.belranex.nydaily.responbean.GetOnlineGoodsList;
import com.belranex.nydaily.tools.AdreadAddUtils;

import java.util.ArrayList;

/**
 * 商城商品列表 / 搜索：extra "ClassifyType"(分类 id)、"isfromsearch"、"fromwhere"、"isAdReadAdd"。
 * 商城 get.goods.list（classid、searchkey），分页；点击进入 GoodsDetailsActivity。
 */
public class MallSearchActivity extends BaseSearchActivity<GetOnlineGoodsList> {
    private MallListAdapter adapter;
    /**
     * Category id from the "ClassifyType" extra; 0 means no category.
     */
    private int classid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent().getBooleanExtra("isAdReadAdd", false) && App.getInstance().isLogin())
            new AdreadAddUtils(this).setAddreadAdd();
        shop = true;
        searchkey = "";
        classid = getIntent().getIntExtra("ClassifyType", 0);
        key.setHint("搜索商品");
        empty.setText("暂无商品");
        // Loads immediately when isfromsearch is false or a category is given. For example,
        // isfromsearch true with ClassifyType 0 sends nothing yet.
        if (!getIntent().getBooleanExtra("isfromsearch", true) || classid != 0)
            getData();
    }

    @Override
    protected RecyclerView.Adapter<?> adapter() {
        // Stored as it is created, so that show can reach the same adapter later.
        return adapter = new MallListAdapter();
    }

    @Override
    protected BaseBeanReq<GetOnlineGoodsList> request() {
        BeanGetOnlineGoodsList req = new BeanGetOnlineGoodsList();
        req.siteid = 10004;
        // A class id of 0 is sent as an empty string and any other id as the number itself. For
        // example, 5 goes out as 5 and 0 goes out as "".
        req.classid = classid == 0 ? "" : Integer.valueOf(classid);
        req.searchkey = searchkey;
        req.place = "";
        req.ordertype = 0;
        req.goodstype = "";
        req.pageindex = pageIndex;
        req.pagesize = 20;
        req.picwidth = 360;
        req.picheight = 360;
        return req;
    }

    @Override
    protected void show(ArrayList<GetOnlineGoodsList> data) {
        // pageIndex tells the adapter which page these rows belong to, in the same way
        // MallActivity passes 1 for its single page.
        adapter.notifyData(data, pageIndex, MallListAdapter.TYPE_NORMAL);
    }
}
