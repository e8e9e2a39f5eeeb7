package com.belranex.nydaily.mall;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.belranex.nydaily.App;
import com.belranex.nydaily.R;
import com.belranex.nydaily.requestbean.GetOnlineshopMyredpacketReq;
import com.belranex.nydaily.requestbean.BeanSetOnlineshopRedpacketdetail;
import com.belranex.nydaily.responbean.BaseBeanRsp;
import com.belranex.nydaily.responbean.GetOnlineshopMyredpacketRsp;
import com.belranex.nydaily.responbean.SetOnlineshopRedpacketdetail;

import java.util.ArrayList;
import java.util.List;

/**
 * 抢红包：商城红包列表（未使用），点击 → set.onlineshop.redpacketdetail 领取。
 */
public class ActivityGrabRedPacket extends Activity implements View.OnClickListener {
    private List<GetOnlineshopMyredpacketRsp> list = new ArrayList<GetOnlineshopMyredpacketRsp>();
    private ListAdapter adapter;
    private TextView empty;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shake_list);
        ((TextView) findViewById(R.id.topTitle)).setText("抢红包");
        findViewById(R.id.back).setOnClickListener(this);
        empty = (TextView) findViewById(R.id.empty);
        empty.setText("暂无红包");
        ListView listView = (ListView) findViewById(R.id.listView);
        adapter = new ListAdapter();
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                take(list.get(position));
            }
        });
        getData();
    }

    void getData() {
        GetOnlineshopMyredpacketReq req = new GetOnlineshopMyredpacketReq();
        req.userid = App.getInstance().isLogin() ? Integer.valueOf(App.getInstance().getUser_2().userid) : "";
        req.usestate = 0;
        req.pageindex = 1;
        req.pagesize = 20;
        App.getInstance().requestOnlineShopJsonData(req, new Response.Listener<BaseBeanRsp<GetOnlineshopMyredpacketRsp>>() {
            @Override
            public void onResponse(BaseBeanRsp<GetOnlineshopMyredpacketRsp> response) {
                if (response.verification && response.data != null)
                    list = response.data;
                adapter.notifyDataSetChanged();
                empty.setVisibility(list.size() == 0 ? View.VISIBLE : View.GONE);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                empty.setText("网络连接出错");
                empty.setVisibility(View.VISIBLE);
            }
        });
    }

    void take(GetOnlineshopMyredpacketRsp bean) {
        if (!App.getInstance().isLogin()) {
            Toast.makeText(this, "未登录！", Toast.LENGTH_SHORT).show();
            return;
        }
        BeanSetOnlineshopRedpacketdetail req = new BeanSetOnlineshopRedpacketdetail();
        req.rpid = bean.redpacketid;
        req.userid = App.getInstance().getUser_2().userid;
        req.siteid = 10004;
        App.getInstance().requestOnlineShopJsonData(req, new Response.Listener<BaseBeanRsp<SetOnlineshopRedpacketdetail>>() {
            @Override
            public void onResponse(BaseBeanRsp<SetOnlineshopRedpacketdetail> response) {
                String msg = response.data != null && response.data.size() > 0 ? response.data.get(0).msg : null;
                Toast.makeText(ActivityGrabRedPacket.this, TextUtils.isEmpty(msg) ? "领取失败" : msg, Toast.LENGTH_SHORT).show();
                if (response.verification && response.data != null && response.data.size() > 0 && response.data.get(0).state == 1)
                    getData();
            }
        }, null);
    }

    @Override
    public void onClick(View v) {
        finish();
    }

    class ListAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null)
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_mall_ticket_item, parent, false);
            GetOnlineshopMyredpacketRsp bean = list.get(position);
            ((TextView) convertView.findViewById(R.id.name)).setText(bean.name);
            ((TextView) convertView.findViewById(R.id.price)).setText("¥" + bean.price);
            ((TextView) convertView.findViewById(R.id.condition)).setText(bean.condition);
            ((TextView) convertView.findViewById(R.id.validperiod)).setText(bean.validperiod);
            return convertView;
        }
    }
}
