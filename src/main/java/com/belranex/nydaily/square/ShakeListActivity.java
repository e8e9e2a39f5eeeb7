package com.belranex.nydaily.square;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.belranex.nydaily.App;
import com.belranex.nydaily.R;
import com.belranex.nydaily.requestbean.GetDrawListReq;
import com.belranex.nydaily.responbean.BaseBeanRsp;
import com.belranex.nydaily.responbean.GetDrawListRsp;
import com.belranex.nydaily.tools.AdreadAddUtils;
import com.belranex.nydaily.tools.GlideTools;

import java.util.ArrayList;
import java.util.List;

/**
 * 抽奖活动列表（get.draw.list）；点击进入奖品一览 DrawDetailActivity。extra "isAdReadAdd"。
 */
public class ShakeListActivity extends Activity implements View.OnClickListener {
    private List<GetDrawListRsp> list = new ArrayList<GetDrawListRsp>();
    private DrawListAdapter adapter;
    private TextView empty;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shake_list);
        if (getIntent().getBooleanExtra("isAdReadAdd", false) && App.getInstance().isLogin())
            new AdreadAddUtils(this).setAddreadAdd();
        ((TextView) findViewById(R.id.topTitle)).setText("摇一摇");
        findViewById(R.id.back).setOnClickListener(this);
        empty = (TextView) findViewById(R.id.empty);
        ListView listView = (ListView) findViewById(R.id.listView);
        adapter = new DrawListAdapter();
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(ShakeListActivity.this, DrawDetailActivity.class);
                intent.putExtra(DrawDetailActivity.DRAWID, list.get(position).drawid);
                intent.putExtra(DrawDetailActivity.STATE, list.get(position).state);
                startActivity(intent);
            }
        });
        getData();
    }

    void getData() {
        GetDrawListReq req = new GetDrawListReq();
        req.pageindex = 1;
        req.pagesize = 20;
        req.picwidth = 720;
        req.picheight = 320;
        App.getInstance().requestJsonData(req, new Response.Listener<BaseBeanRsp<GetDrawListRsp>>() {
            @Override
            public void onResponse(BaseBeanRsp<GetDrawListRsp> response) {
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

    @Override
    public void onClick(View v) {
        finish();
    }

    class DrawListAdapter extends BaseAdapter {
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
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_live_list_item, parent, false);
            GetDrawListRsp bean = list.get(position);
            ((TextView) convertView.findViewById(R.id.title)).setText(bean.title);
            ((TextView) convertView.findViewById(R.id.state)).setText(bean.state == 0 ? "未开始" : bean.state == 1 ? "进行中" : "已结束");
            ((TextView) convertView.findViewById(R.id.time)).setText(bean.startTime == null ? "" : bean.startTime);
            ((TextView) convertView.findViewById(R.id.people)).setText("可抽奖 " + Math.max(0, bean.totalCount - bean.useCount) + " 次");
            GlideTools.Glide(parent.getContext(), bean.image, (ImageView) convertView.findViewById(R.id.img), R.drawable.moren_icon);
            return convertView;
        }
    }
}
