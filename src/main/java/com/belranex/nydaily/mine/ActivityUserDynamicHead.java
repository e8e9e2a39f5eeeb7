/*
 * Shows a plain list of the users who liked a comment, each row with a name and a rounded
 * portrait. onCreate copies the list extra into mList, keeping only elements of the expected bean
 * type, and a BaseAdapter reads straight from mList. Tapping a row opens ActivityUserDynamic for
 * that user.
 */
package com.belranex.nydaily.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.belranex.nydaily.R;
import com.belranex.nydaily.responbean.GetDynamicShareListBean;
import com.belranex.nydaily.tools.GlideTools;

import java.util.ArrayList;
import java.util.List;

/**
 * 点赞的人: everyone who liked a comment, passed in as "mImgResult" (a list of
 * GetDynamicShareListBean.SupportlistBean); a tap opens that user's dynamics.
 */
public class ActivityUserDynamicHead extends AppCompatActivity {
    /**
     * Filled once in onCreate and not changed afterwards, so the adapter's count stays fixed.
     */
    private final List<GetDynamicShareListBean.SupportlistBean> mList = new ArrayList<>();

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_dynamic_head);
        ((TextView) findViewById(R.id.topTitle)).setText("点赞的人");
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // A missing extra, or one that is not a List, leaves the list empty. Elements of any other
        // type are dropped, so mList holds only the expected beans despite the unchecked cast.
        Object extra = getIntent().getSerializableExtra("mImgResult");
        if (extra instanceof List) {
            for (Object o : (List<Object>) extra) {
                if (o instanceof GetDynamicShareListBean.SupportlistBean) {
                    mList.add((GetDynamicShareListBean.SupportlistBean) o);
                }
            }
        }
        ListView listView = findViewById(R.id.listView);
        listView.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return mList.size();
            }

            @Override
            public GetDynamicShareListBean.SupportlistBean getItem(int position) {
                return mList.get(position);
            }

            @Override
            public long getItemId(int position) {
                // The position doubles as the id.
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // A row is inflated only when no recycled view is offered. A reused row has its
                // name and portrait overwritten below.
                if (convertView == null) {
                    convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_user_dynamic_head_item, parent, false);
                }
                GetDynamicShareListBean.SupportlistBean item = getItem(position);
                ((TextView) convertView.findViewById(R.id.name)).setText(item.userName);
                GlideTools.GlideRound(item.portrait, convertView.findViewById(R.id.head), R.drawable.dongtai_touxian);
                return convertView;
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(ActivityUserDynamicHead.this, ActivityUserDynamic.class);
                // Passes the liker's id as "userid". ActivityUserDynamic compares it with the
                // logged-in user to choose between the own page and another user's page.
                intent.putExtra("userid", mList.get(position).userid);
                startActivity(intent);
            }
        });
    }
}
