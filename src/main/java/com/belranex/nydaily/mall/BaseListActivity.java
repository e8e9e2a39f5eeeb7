/*
 * Base for simple shop list screens. A subclass calls setUp from onCreate to build the title bar,
 * ListView and empty view, then fetches rows with load. Rows are drawn through the subclass's
 * bind, and taps go to its onItem. take sends a claim request and, on success, calls reload, so a
 * subclass that claims should override reload to fetch its list again.
 */
package com.belranex.nydaily.mall;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.belranex.nydaily.App;
import com.belranex.nydaily.R;
import com.belranex.nydaily.adapter.RowsAdapter;
import com.belranex.nydaily.requestbean.BaseBeanReq;
import com.belranex.nydaily.responbean.BaseBeanRsp;


/**
 * 标题栏 + ListView + 空提示的列表页（activity_shake_list）；子类给出请求、行布局和每行的绑定。
 */
public abstract class BaseListActivity<T> extends Activity implements View.OnClickListener {
    /**
     * load and the row click listener both use it, so setUp must run before either.
     */
    protected RowsAdapter<T> adapter;
    protected TextView empty;

    protected void setUp(String title, String emptyText, int itemLayout) {
        setContentView(R.layout.activity_shake_list);
        ((TextView) findViewById(R.id.topTitle)).setText(title);
        findViewById(R.id.back).setOnClickListener(this);
        empty = findViewById(R.id.empty);
        // A null emptyText keeps the layout's own text.
        if (emptyText != null)
            empty.setText(emptyText);
        ListView listView = findViewById(R.id.listView);
        // Each row is drawn by forwarding to the subclass's two-argument bind; the position is
        // dropped.
        adapter = new RowsAdapter<T>(itemLayout, null) {
            @Override
            protected void bind(View v, T bean, int position) {
                BaseListActivity.this.bind(v, bean);
            }
        };
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onItem(adapter.getItem(position));
            }
        });
    }

    protected abstract void bind(View v, T bean);

    protected void onItem(T bean) {
    }

    /**
     * shop picks requestOnlineShopJsonData over the main requestJsonData. A reply that fails
     * verification or has no data keeps the current rows. Either way, the empty view shows exactly
     * when the adapter has no rows.
     */
    protected void load(BaseBeanReq<T> req, boolean shop) {
        Response.Listener<BaseBeanRsp<T>> listener = new Response.Listener<BaseBeanRsp<T>>() {
            @Override
            public void onResponse(BaseBeanRsp<T> response) {
                if (response.verification && response.data != null)
                    adapter.setRows(response.data);
                empty.setVisibility(adapter.getCount() == 0 ? View.VISIBLE : View.GONE);
            }
        };
        Response.ErrorListener error = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Replaces the subclass's empty text with a network error message.
                empty.setText("网络连接出错");
                empty.setVisibility(View.VISIBLE);
            }
        };
        if (shop)
            App.getInstance().requestOnlineShopJsonData(req, listener, error);
        else
            App.getInstance().requestJsonData(req, listener, error);
    }

    protected void reload() {
    }

    /**
     * Returns true when logged in. Otherwise it shows "未登录！" and returns false, so callers can
     * simply return.
     */
    protected boolean loggedIn() {
        if (App.getInstance().isLogin())
            return true;
        Toast.makeText(this, "未登录！", Toast.LENGTH_SHORT).show();
        return false;
    }

    /** 商城 set.* 领取：提示回复的 msg，state 为 1 时重新加载列表。 */
    protected <S> void take(BaseBeanReq<S> req) {
        App.getInstance().requestOnlineShopJsonData(req, new Response.Listener<BaseBeanRsp<S>>() {
            @Override
            public void onResponse(BaseBeanRsp<S> response) {
                // The reply type S is unknown here, so the first item is turned into a fastjson
                // JSONObject to read msg and state by name. With no item, an empty object is used:
                // msg is null, which gives the "领取失败" toast, and state reads as 0, so there is no
                // reload.
                JSONObject reply = response.data != null && response.data.size() > 0 ? (JSONObject) JSON.toJSON(response.data.get(0)) : new JSONObject();
                String msg = reply.getString("msg");
                Toast.makeText(BaseListActivity.this, TextUtils.isEmpty(msg) ? "领取失败" : msg, Toast.LENGTH_SHORT).show();
                if (response.verification && reply.getIntValue("state") == 1)
                    reload();
            }
        }, null);
    }

    @Override
    public void onClick(View v) {
        // Only back is registered, so any click closes the screen.
        finish();
    }
}
