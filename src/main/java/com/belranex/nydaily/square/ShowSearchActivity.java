package com.belranex.nydaily.square;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.belranex.nydaily.App;
import com.belranex.nydaily.R;
import com.belranex.nydaily.adapter.InteractAdapter;
import com.belranex.nydaily.requestbean.GetInteractListReq;
import com.belranex.nydaily.responbean.BaseBeanRsp;
import com.belranex.nydaily.responbean.GetInteractListRsp;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

/**
 * 搜索我秀：按关键字 get.interact.list（searchkey），分页。
 */
public class ShowSearchActivity extends Activity implements View.OnClickListener {
    private EditText key;
    private TextView empty;
    private XRecyclerView recyclerview;
    private InteractAdapter mAdapter;
    private int pageIndex = 1;
    private String searchkey;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_search);
        findViewById(R.id.back).setOnClickListener(this);
        findViewById(R.id.search).setOnClickListener(this);
        key = (EditText) findViewById(R.id.key);
        empty = (TextView) findViewById(R.id.empty);
        recyclerview = (XRecyclerView) findViewById(R.id.recyclerview);
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new InteractAdapter();
        recyclerview.setAdapter(mAdapter);
        recyclerview.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                pageIndex = 1;
                getData();
            }

            @Override
            public void onLoadMore() {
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
            if (TextUtils.isEmpty(searchkey)) {
                Toast.makeText(this, "请输入关键字", Toast.LENGTH_SHORT).show();
                return;
            }
            pageIndex = 1;
            getData();
        }
    }

    void getData() {
        if (searchkey == null) {
            recyclerview.refreshComplete();
            return;
        }
        GetInteractListReq req = new GetInteractListReq();
        req.pageIndex = pageIndex;
        req.pageSize = 20;
        req.searchkey = searchkey;
        req.sourcetype = 1;
        req.userid = App.getInstance().isLogin() ? Integer.valueOf(App.getInstance().getUser_2().userid) : "";
        req.picheight = 192;
        req.picwidth = 192;
        App.getInstance().requestJsonData(req, new Response.Listener<BaseBeanRsp<GetInteractListRsp>>() {
            @Override
            public void onResponse(BaseBeanRsp<GetInteractListRsp> response) {
                if (pageIndex == 1)
                    recyclerview.refreshComplete();
                else
                    recyclerview.loadMoreComplete();
                if (response.verification && response.data != null)
                    mAdapter.notifyData(response.data, pageIndex);
                empty.setVisibility(mAdapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                recyclerview.refreshComplete();
                recyclerview.loadMoreComplete();
                Toast.makeText(ShowSearchActivity.this, "网络连接出错", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
