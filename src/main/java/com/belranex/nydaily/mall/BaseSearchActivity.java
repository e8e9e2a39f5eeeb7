/*
 * onCreate wires the search button and an XRecyclerView. Its pull-to-refresh goes back to page 1
 * and its load-more moves to the next page. The search button, refresh and load-more all end in
 * getData. getData sends the subclass's request() to the shop or main host depending on shop,
 * hands verified rows to show(), and ends the spinner the call was started from.
 */
package com.belranex.nydaily.mall;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.belranex.nydaily.App;
import com.belranex.nydaily.R;
import com.belranex.nydaily.requestbean.BaseBeanReq;
import com.belranex.nydaily.responbean.BaseBeanRsp;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;

/**
 * Search screen (activity_show_search): a keyword box and a paged list, 20 a page; nothing is
 * asked while searchkey is null. The subclass gives the adapter, the request and how rows show.
 */
public abstract class BaseSearchActivity<T> extends Activity implements View.OnClickListener {
    protected EditText key;
    protected TextView empty;
    protected XRecyclerView recyclerview;
    protected RecyclerView.Adapter<?> mAdapter;
    /**
     * Starts at 1. Refresh and each new search reset it to 1, and load-more raises it by one.
     */
    protected int pageIndex = 1;
    /**
     * Null until the search button is first pressed, which keeps getData from sending anything on
     * a pull before then.
     */
    protected String searchkey;
    /** ask the shop host instead of the main one */
    protected boolean shop;

    protected abstract RecyclerView.Adapter<?> adapter();

    protected abstract BaseBeanReq<T> request();

    protected abstract void show(ArrayList<T> data);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_search);
        findViewById(R.id.back).setOnClickListener(this);
        findViewById(R.id.search).setOnClickListener(this);
        key = findViewById(R.id.key);
        empty = findViewById(R.id.empty);
        recyclerview = findViewById(R.id.recyclerview);
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = adapter();
        recyclerview.setAdapter(mAdapter);
        recyclerview.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                pageIndex = 1;
                getData();
            }

            @Override
            public void onLoadMore() {
                // Another page is requested only when the row count is a positive multiple of 20.
                // At 40 rows pageIndex advances by one; at 35 or 0 rows the last page was short,
                // so loading stops.
                if (mAdapter.getItemCount() % 20 == 0 && mAdapter.getItemCount() > 0) {
                    pageIndex++;
                    getData();
                } else {
                    recyclerview.noMoreLoading();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.back) {
            finish();
        } else if (v.getId() == R.id.search) {
            searchkey = key.getText().toString().trim();
            // The key is trimmed; a blank key shows a toast and sends nothing.
            if (TextUtils.isEmpty(searchkey)) {
                Toast.makeText(this, "请输入关键字", Toast.LENGTH_SHORT).show();
                return;
            }
            pageIndex = 1;
            getData();
        }
    }

    /**
     * request() is called anew for each send, so the subclass can build it from the current
     * pageIndex and searchkey.
     */
    void getData() {
        if (searchkey == null) {
            recyclerview.refreshComplete();
            return;
        }
        Response.Listener<BaseBeanRsp<T>> listener = new Response.Listener<BaseBeanRsp<T>>() {
            @Override
            public void onResponse(BaseBeanRsp<T> response) {
                // pageIndex shows which spinner is running: page 1 came from a refresh or a
                // search, and later pages came from load-more.
                if (pageIndex == 1)
                    recyclerview.refreshComplete();
                else
                    recyclerview.loadMoreComplete();
                if (response.verification && response.data != null)
                    show(response.data);
                // Recomputed on every reply, including unverified ones, from whatever rows the
                // adapter now holds.
                empty.setVisibility(mAdapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
            }
        };
        Response.ErrorListener error = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Ends both spinners, since this handler does not look at pageIndex.
                recyclerview.refreshComplete();
                recyclerview.loadMoreComplete();
                Toast.makeText(BaseSearchActivity.this, "网络连接出错", Toast.LENGTH_SHORT).show();
            }
        };
        if (shop)
            App.getInstance().requestOnlineShopJsonData(request(), listener, error);
        else
            App.getInstance().requestJsonData(request(), listener, error);
    }
}
