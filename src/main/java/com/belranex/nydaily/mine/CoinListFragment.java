/*
 * Shows the gold mall's goods in a two-column grid that does not scroll by itself, fetching 20
 * items a page from the goods list request; isFamily picks the goodtype, which is 1 here and 2
 * when a subclass returns true. onCreateView builds the grid and fetches page 1 only while the
 * list is empty. Later pages and refreshes come from whoever holds the XRecyclerView passed in and
 * calls getData. Every reply or failure ends in stopLoading, which stops that outer list's refresh
 * or load-more spinner.
 */
package com.belranex.nydaily.mine;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.belranex.nydaily.App;
import com.belranex.nydaily.adapter.CoinGoodsAdapter;
import com.belranex.nydaily.requestbean.GetGoodsListReq;
import com.belranex.nydaily.responbean.BaseBeanRsp;
import com.belranex.nydaily.responbean.GetGoodsListRsp;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

import cmj.baselibrary.weight.NoScrollGridView;

/**
 * 个人金币兑换: the gold mall's goods (get.goods.list, goodtype 1), two a row, 20 a page. The page
 * sits in the footer of the gold mall's list, whose refresh and load-more call getData; the
 * list's spinners are stopped here.
 */
public class CoinListFragment extends Fragment {
    /**
     * This field initialiser runs during construction, yet isFamily still dispatches to a subclass
     * override; that works because the override shown returns a constant and reads no subclass
     * field.
     */
    public CoinGoodsAdapter adapter = new CoinGoodsAdapter(isFamily());
    private XRecyclerView recyclerView;
    /**
     * Holds the items from every page loaded so far. It is cleared only when a page-1 reply
     * arrives, so a refresh replaces the items and later pages append to them.
     */
    private final List<GetGoodsListRsp> list = new ArrayList<>();

    public static CoinListFragment newInstance(XRecyclerView recyclerView) {
        CoinListFragment fragment = new CoinListFragment();
        fragment.recyclerView = recyclerView;
        return fragment;
    }

    void setRecyclerView(XRecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    protected boolean isFamily() {
        return false;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NoScrollGridView gridView = new NoScrollGridView(inflater.getContext());
        gridView.setNumColumns(2);
        gridView.setAdapter(adapter);
        // When the view is rebuilt after items were already loaded, the fetch is skipped, so the
        // grid keeps those items instead of asking for page 1 again.
        if (list.isEmpty()) {
            getData(1);
        }
        return gridView;
    }

    public void getData(final int pageIndex) {
        GetGoodsListReq req = new GetGoodsListReq();
        req.pageIndex = pageIndex;
        req.pageSize = 20;
        req.goodtype = isFamily() ? 2 : 1;
        App.getInstance().requestJsonData(req, new Response.Listener<BaseBeanRsp<GetGoodsListRsp>>() {
            @Override
            public void onResponse(BaseBeanRsp<GetGoodsListRsp> response) {
                if (pageIndex == 1) {
                    list.clear();
                }
                if (response != null && response.verification && response.data != null) {
                    list.addAll(response.data);
                }
                // The adapter gets a new list, so later appends to this one don't reach it until
                // the next notify.
                adapter.notifyData(new ArrayList<>(list));
                stopLoading(pageIndex);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                stopLoading(pageIndex);
            }
        });
    }

    /**
     * A pageIndex of 1 means a pull-to-refresh and any other index means a load-more. A fragment
     * created without a recycler view stops nothing.
     */
    private void stopLoading(int pageIndex) {
        if (recyclerView == null) {
            return;
        }
        if (pageIndex == 1) {
            recyclerView.refreshComplete();
        } else {
            recyclerView.loadMoreComplete();
        }
    }
}
