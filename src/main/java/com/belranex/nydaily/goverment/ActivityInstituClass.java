/*
 * Lists question categories fetched from the server and lets the user pick one. A MultiStateView
 * shows loading, content or error, and the error view's retry button reissues the request. Tapping
 * a row returns the chosen category to the calling activity with result code 333, stored under the
 * extra "Bean", and then closes this screen.
 */
package com.belranex.nydaily.goverment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.belranex.nydaily.App;
import com.belranex.nydaily.R;
import com.belranex.nydaily.base.SlidingActivity;
import com.belranex.nydaily.multiStateLayout.MultiStateView;
import com.belranex.nydaily.requestbean.GetInstitutionsQuestionclassReq;
import com.belranex.nydaily.responbean.BaseBeanRsp;
import com.belranex.nydaily.responbean.GetInstitutionsQuestionclassRsp;
import com.belranex.nydaily.tools.VHUtil;

import java.util.ArrayList;
import java.util.List;

public class ActivityInstituClass extends SlidingActivity{
    TextView topTitle;
    ListView list;
    MultiStateView mMultiStateView;
    ThisAdapter adapter;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fieldlist);
        list = findViewById(R.id.list);
        mMultiStateView = findViewById(R.id.mMultiStateView);
        topTitle = findViewById(R.id.topTitle);
        initData();
    }

    void initData() {
        topTitle.setText("选择分类");
        topTitle.setTextColor(Color.BLACK);
        // The retry button lives on the error view and reissues the same request.
        mMultiStateView.getView(MultiStateView.VIEW_STATE_ERROR)
                .findViewById(R.id.retry)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getData();
                    }
                });
        // The adapter is attached empty before the request starts, so listener only needs to hand
        // it the response list.
        adapter = new ThisAdapter();
        list.setAdapter(adapter);
        getData();
    }

    void getData() {
        mMultiStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
        GetInstitutionsQuestionclassReq bean = new GetInstitutionsQuestionclassReq();
        App.getInstance().requestJsonData(bean, new listener(), new classError());
    }

    public void topBack(View view) {
        finish();
    }

    class listener implements Response.Listener<BaseBeanRsp<GetInstitutionsQuestionclassRsp>> {

        @Override
        public void onResponse(BaseBeanRsp<GetInstitutionsQuestionclassRsp> bean) {
            // The response replaces the whole list instead of appending to it, so a retry cannot
            // duplicate rows.
            adapter.addData(bean.data);
            mMultiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
        }

    }

    class classError implements Response.ErrorListener {
        @Override
        public void onErrorResponse(VolleyError volleyError) {
            mMultiStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
        }
    }

    class ThisAdapter extends BaseAdapter {
        /**
         * Starts empty, so getCount is 0 until the first response.
         */
        List<GetInstitutionsQuestionclassRsp> list = new ArrayList<>();

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public GetInstitutionsQuestionclassRsp getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Every row reports id 0, so row identity depends only on position.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_text_item, parent, false);
            }
            // A new listener is set on every bind because a recycled view may now show another
            // position. This keeps each tap tied to the row currently displayed.
            convertView.setOnClickListener(new click(position));
            TextView text_title = VHUtil.ViewHolder.get(convertView, R.id.text_title);
            text_title.setText(getItem(position).classname);
            return convertView;
        }

        void addData(List<GetInstitutionsQuestionclassRsp> data) {
            // Keeps a reference to the response's list instead of copying it.
            this.list = data;
            notifyDataSetChanged();
        }

        class click implements View.OnClickListener {

            int position;

            click(int position) {
                this.position = position;
            }

            @Override
            public void onClick(View v) {
                Intent i = new Intent(v.getContext(), ActivityQuestion.class);
                // The category object goes into the result intent, so its type must be one that an
                // Intent extra accepts.
                i.putExtra("Bean", getItem(position));
                // The caller reads the chosen category only when it receives result code 333.
                setResult(333, i);
                finish();
            }
        }
    }
}
