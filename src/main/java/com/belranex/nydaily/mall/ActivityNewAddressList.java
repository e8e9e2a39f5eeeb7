/*
 * Shows the logged-in user's shop addresses through AddressNewListAdapter in a RecyclerView, and
 * opens ActivityNewAddressChange to add a new address. The list is fetched in onResume rather than
 * onCreate. As a result it loads on first show and again after returning from the edit screen.
 */
package com.belranex.nydaily.mall;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.android.volley.Response;
import com.belranex.nydaily.App;
import com.belranex.nydaily.R;
import com.belranex.nydaily.adapter.AddressNewListAdapter;
import com.belranex.nydaily.requestbean.BeanGetOnlineshopMyaddresslist;
import com.belranex.nydaily.responbean.BaseBeanRsp;
import com.belranex.nydaily.responbean.GetOnlineshopMyaddresslist;

/**
 * 收货地址列表：extra "name"（当前选中的地址文字，"-1" 表示无）。点选一行返回 {"addressid"}；
 * 编辑 / 新增地址进入 ActivityNewAddressChange，回来后刷新。
 */
public class ActivityNewAddressList extends Activity implements View.OnClickListener {
    private AddressNewListAdapter adapter;
    private TextView empty;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_address_list);
        ((TextView) findViewById(R.id.topTitle)).setText("收货地址");
        findViewById(R.id.back).setOnClickListener(this);
        findViewById(R.id.add).setOnClickListener(this);
        empty = findViewById(R.id.empty);
        RecyclerView recyclerView = findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        String name = getIntent().getStringExtra("name");
        // The currently selected address text goes to the adapter, or "-1" when the extra is
        // absent.
        adapter = new AddressNewListAdapter(name == null ? "-1" : name);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        getData();
    }

    void getData() {
        // Without a login nothing is requested, and the list and empty view stay as they are.
        if (!App.getInstance().isLogin())
            return;
        BeanGetOnlineshopMyaddresslist req = new BeanGetOnlineshopMyaddresslist();
        req.userid = App.getInstance().getCurrentUser().userid;
        req.isdefault = 0;
        req.siteid = 10004;
        App.getInstance().requestOnlineShopJsonData(req, new Response.Listener<BaseBeanRsp<GetOnlineshopMyaddresslist>>() {
            @Override
            public void onResponse(BaseBeanRsp<GetOnlineshopMyaddresslist> response) {
                // A failed or empty-data reply leaves the adapter's rows unchanged, but the empty
                // view is still recomputed from the current item count.
                if (response.verification && response.data != null)
                    adapter.notifyData(response.data);
                empty.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
            }
        }, null);
    }

    @Override
    public void onClick(View v) {
        // Only back and add are registered with this listener.
        if (v.getId() == R.id.back)
            finish();
        else if (v.getId() == R.id.add)
            startActivity(new Intent(this, ActivityNewAddressChange.class));
    }
}
