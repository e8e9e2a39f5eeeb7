/*
 * Fills in the three hooks of BaseSearchActivity for interaction search: an interaction list
 * adapter, a paged list request built from the current page index and search key, and a handler
 * that hands each page of results to that adapter.
 */
package com.belranex.nydaily.square;

import android.support.v7.widget.RecyclerView;

import com.belranex.nydaily.App;
import com.belranex.nydaily.adapter.InteractAdapter;
import com.belranex.nydaily.mall.BaseSearchActivity;
import com.belranex.nydaily.requestbean.BaseBeanReq;
import com.belranex.nydaily.requestbean.GetInteractListReq;
import com.belranex.nydaily.responbean.GetInteractListRsp;

import java.util.ArrayList;

/**
 * 搜索我秀：按关键字 get.interact.list（searchkey），分页。
 */
public class ShowSearchActivity extends BaseSearchActivity<GetInteractListRsp> {
    private InteractAdapter adapter;

    @Override
    protected RecyclerView.Adapter<?> adapter() {
        // Keeps the returned adapter in the field so show() updates that same instance; show()
        // would fail if adapter() had not run first.
        return adapter = new InteractAdapter();
    }

    @Override
    protected BaseBeanReq<GetInteractListRsp> request() {
        GetInteractListReq req = new GetInteractListReq();
        req.pageIndex = pageIndex;
        req.pageSize = 20;
        req.searchkey = searchkey;
        req.sourcetype = 1;
        // Logged-in users send their user id as an Integer, and guests send an empty string, so
        // the request field receives either type.
        req.userid = App.getInstance().isLogin() ? Integer.valueOf(App.getInstance().getCurrentUser().userid) : "";
        req.picheight = 192;
        req.picwidth = 192;
        return req;
    }

    @Override
    protected void show(ArrayList<GetInteractListRsp> data) {
        adapter.notifyData(data, pageIndex);
    }
}
