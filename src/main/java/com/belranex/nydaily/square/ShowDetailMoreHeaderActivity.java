/*
 * Shows in a grid the users who praised one source item. It reads the source id from the launching
 * intent, attaches the grid adapter, then sends a single request for the praise list. The response
 * listener hands the first returned record's supportlist to the adapter. The back button finishes
 * the activity.
 */
package com.belranex.nydaily.square;

import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.android.volley.Response;
import com.belranex.nydaily.App;
import com.belranex.nydaily.R;
import com.belranex.nydaily.adapter.ShowMoreHeaderAdapter;
import com.belranex.nydaily.base.SlidingActivity;
import com.belranex.nydaily.requestbean.GetSourcePraiselistReq;
import com.belranex.nydaily.responbean.BaseBeanRsp;
import com.belranex.nydaily.responbean.GetSourcePraiselistRsp;

/**
 * Functions:点赞的header列表
 */
public class ShowDetailMoreHeaderActivity extends SlidingActivity implements View.OnClickListener {
    private ShowMoreHeaderAdapter adapter;
    int sourceid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_detail_more_header);
        // -1 marks a missing extra, and getheaders checks for it: with no id, no request is sent
        // and the grid stays empty.
        sourceid = getIntent().getIntExtra(ShowDetailActivity.SOURCEID, -1);
        TextView topTitle = findViewById(R.id.topTitle);
        TextView back = findViewById(R.id.back);
        back.setOnClickListener(this);
        topTitle.setText("详情");
        GridView headGridView = findViewById(R.id.headGridView);
        adapter = new ShowMoreHeaderAdapter();
        headGridView.setAdapter(adapter);
        getheaders();
    }

    void getheaders() {
        if (sourceid != -1) {
            GetSourcePraiselistReq req = new GetSourcePraiselistReq();
            req.clueid = sourceid;
            // Only page 1 with a size of 100 is requested, and no later page is ever fetched.
            req.pageIndex = 1;
            req.pageSize = 100;
            App.getInstance().requestJsonData(req, new praiselistDate(), null);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back://返回
                finish();

                break;
        }
    }

    private class praiselistDate implements Response.Listener<BaseBeanRsp<GetSourcePraiselistRsp>> {

        @Override
        public void onResponse(BaseBeanRsp<GetSourcePraiselistRsp> response) {
            // An unverified response or an empty data list is ignored, so the adapter keeps what
            // it had. Of the data list, only element 0 is used.
            if (response.verification) {
                if (response.data.size() > 0) {
                    adapter.notifyData(response.data.get(0).supportlist);
                }
            }
        }
    }
}
