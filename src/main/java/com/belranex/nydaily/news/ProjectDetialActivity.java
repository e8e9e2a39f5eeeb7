/*
 * Shows one special topic: a header with image, title, notes and a grid of its columns, above an
 * expandable list with one group per column. onCreate reads the topic id and builds the views
 * before getData asks the server for the topic. dataListener fills the header and list from the
 * first result and keeps that result in projectDetialRsp for sharing. Sharing opens
 * ShareNewsDialog, whose callback setShare reports the share for a logged-in user through
 * SetCollect. collectListener then shows either the returned message or, through goldHandler, a
 * GoldDialog with the gift.
 */
package com.belranex.nydaily.news;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.belranex.nydaily.App;
import com.belranex.nydaily.R;
import com.belranex.nydaily.adapter.ProjectDetialAdapter;
import com.belranex.nydaily.adapter.ProjectHeaderGridAdapter;
import com.belranex.nydaily.base.SlidingActivity;
import com.belranex.nydaily.dialog.GoldDialog;
import com.belranex.nydaily.dialog.ShareNewsDialog;
import com.belranex.nydaily.multiStateLayout.MultiStateView;
import com.belranex.nydaily.requestbean.GetProjectDetialReq;
import com.belranex.nydaily.requestbean.SetMemberCollectionReq;
import com.belranex.nydaily.responbean.BaseBeanRsp;
import com.belranex.nydaily.responbean.GetProjectDetialRsp;
import com.belranex.nydaily.responbean.SmsSendcodeRsp;
import com.belranex.nydaily.share.ShareData;
import com.belranex.nydaily.tools.GlideTools;
import cmj.baselibrary.weight.NoScrollGridView;
import com.umeng.socialize.UMShareAPI;

public class ProjectDetialActivity extends SlidingActivity implements ShareNewsDialog.ShareListener {

    /**
     * Intent extra key holding the topic id as an int.
     */
    public static String CONNECTID = "connectid";

    private MultiStateView mMultiStateView;

    private ExpandableListView expandList;

    private ProjectDetialAdapter adapter;

    private ProjectHeaderGridAdapter gridAdapter;

    private TextView title, notes, share;

    private ImageView img;

    GetProjectDetialRsp projectDetialRsp;

    private int connectid;

    /**
     * Receives the gift string in msg.obj and shows it in a GoldDialog only while the activity is
     * not finishing, closing the dialog after 1500 ms.
     */
    private Handler goldHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            final Object gift = msg.obj;
            final GoldDialog dialog = new GoldDialog(ProjectDetialActivity.this, gift.toString());
            if (!isFinishing()) {
                dialog.show();
                Handler handler4shutdown = new Handler();
                handler4shutdown.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dialog.cancel();
                    }
                }, 1500);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The id is read and the views built before getData, which uses both connectid and
        // mMultiStateView. The intent must carry extras.
        connectid = getIntent().getExtras().getInt(CONNECTID);
        setContentView(R.layout.activity_project_detia);
        initView();
        getData();
    }

    private void initView() {

        mMultiStateView = findViewById(R.id.mMultiStateView);
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        View view = mMultiStateView.getView(MultiStateView.VIEW_STATE_ERROR);
        View retry = view.findViewById(R.id.retry);
        retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getData sets the loading view itself, so retry needs nothing more.
                getData();
            }
        });

        expandList = findViewById(R.id.expandList);
        expandList.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // Consuming every group click keeps the groups from collapsing. Together with the
                // expansion loop in dataListener, this keeps all columns open.
                return true;
            }
        });
        expandList.setGroupIndicator(null);

        ((TextView) findViewById(R.id.title)).setText("专题");
        share = findViewById(R.id.share);
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initShare();
            }
        });
        adapter = new ProjectDetialAdapter();

        View header = LayoutInflater.from(this).inflate(R.layout.layout_project_detail_header, null);
        NoScrollGridView gridview = header.findViewById(R.id.gridview);
        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Grid position maps directly to group index because both adapters receive the
                // same column list in dataListener.
                expandList.setSelectedGroup(position);
            }
        });
        gridAdapter = new ProjectHeaderGridAdapter();
        gridview.setAdapter(gridAdapter);
        title = header.findViewById(R.id.title);
        notes = header.findViewById(R.id.notes);
        img = header.findViewById(R.id.img);
        // The header is added before setAdapter, which ListView required on older Android
        // versions.
        expandList.addHeaderView(header);

        expandList.setAdapter(adapter);
    }

    private void getData() {
        mMultiStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
        GetProjectDetialReq req = new GetProjectDetialReq();
        req.projectid = connectid;
        req.picheight = 282;
        req.picwidth = 750;
        App.getInstance().requestJsonData(req, new dataListener(), new errorListener());
    }

    private class dataListener implements Response.Listener<BaseBeanRsp<GetProjectDetialRsp>> {

        @Override
        public void onResponse(BaseBeanRsp<GetProjectDetialRsp> response) {
            // A failed verification or an empty result shows the empty view; only a network error
            // shows the error view with retry.
            if (response.verification && response.data.size() > 0) {
                // Kept for initShare and SetCollect; only the first item of the result is used.
                projectDetialRsp = response.data.get(0);
                mMultiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                GlideTools.Glide(ProjectDetialActivity.this, response.data.get(0).projectimage, img, R.drawable.banner_default);
                title.setText(response.data.get(0).projectname);
                if (TextUtils.isEmpty(response.data.get(0).notes)) {
                    notes.setVisibility(View.GONE);
                } else {
                    notes.setVisibility(View.VISIBLE);
                }
                // The notes text is set even when hidden, after a fixed bold label in red.
                notes.setText(Html.fromHtml("<font color='#ee0c00'><B>导读：</B></font>" + response.data.get(0).notes));
                gridAdapter.notifyData(response.data.get(0).column);
                adapter.notifyData(response.data.get(0).column);
                // Runs after notifyData so that getGroupCount reflects the new columns.
                for (int i = 0; i < adapter.getGroupCount(); i++) {
                    expandList.expandGroup(i);
                }
            } else {
                mMultiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
            }
        }
    }

    private class errorListener implements Response.ErrorListener {

        @Override
        public void onErrorResponse(VolleyError error) {
            mMultiStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
        }
    }

    void initShare() {
        // Null until a detail load has succeeded, so sharing before that only shows a failure
        // message.
        if (projectDetialRsp == null) {
            Toast.makeText(this, "分享失败", Toast.LENGTH_SHORT).show();
        } else {
            // The share link is built from the topic id, with the topic's name, notes and image as
            // the share text and picture.
            ShareNewsDialog dialog = new ShareNewsDialog(this, ShareData.initShareData(this,
                    projectDetialRsp.projectname,
                    projectDetialRsp.notes,
                    projectDetialRsp.projectimage,
                    "http://wap.news-portal.example/news/newspecialdetail?specialid="
                            + projectDetialRsp.projectid));
            dialog.setShareListener(this);
            if (!dialog.isShowing()) {
                dialog.show();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results to the share SDK, which needs them to finish shares that go through
        // another activity.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void setShare(String platformName) {
        // Called by the share dialog after a share; guests share without any report.
        if (App.getInstance().isLogin()) {
            SetCollect(1, false);
        }
    }

    /**
     * Reached only through setShare after a topic has loaded, so projectDetialRsp is set here.
     * userid falls back to 0 for guests.
     */
    void SetCollect(int ShareCollectType, boolean isCollect) {
        SetMemberCollectionReq collection = new SetMemberCollectionReq();
        collection.userid = App.getInstance().isLogin() ? App.getInstance().getCurrentUser().userid : 0;
        collection.connectid = projectDetialRsp.projectid;
        collection.connecttype = 1;
        collection.othertype = 1;
        collection.connectname = projectDetialRsp.projectname;
        collection.breviaryimges = projectDetialRsp.projectimage;
        collection.ShareCollectType = ShareCollectType;
        // With no error listener, a failed request ends without any message.
        App.getInstance().requestJsonData(collection, new collectListener(isCollect), null);
    }

    class collectListener implements Response.Listener<BaseBeanRsp<SmsSendcodeRsp>> {

        /**
         * False for a share report, which selects the gift path in onResponse.
         */
        boolean isCollcect;

        public collectListener(boolean isCollcect) {
            this.isCollcect = isCollcect;
        }

        @Override
        public void onResponse(BaseBeanRsp<SmsSendcodeRsp> response) {
            // A failed verification shows nothing; otherwise the first item's state and msg decide
            // the feedback.
            if (response.verification) {
                if (response.data.get(0).state == 1) {
                    if (isCollcect) {
                        Toast.makeText(ProjectDetialActivity.this, response.data.get(0).msg, Toast.LENGTH_SHORT).show();
                    } else {
                        String gift = response.data.get(0).gift;
                        App.getInstance().Log.d("gift===>" + gift);
                        // A non-empty gift is passed to goldHandler as the message object; an
                        // empty one falls back to the text message.
                        if (gift != null && !gift.equals("")) {
                            App.getInstance().Log.d("123131gift===>" + gift);
                            Message msg = new Message();
                            msg.obj = gift;
                            goldHandler.sendMessage(msg);
                        } else {
                            Toast.makeText(ProjectDetialActivity.this, response.data.get(0).msg, Toast.LENGTH_SHORT).show();
                        }
                    }
                } else {
                    Toast.makeText(ProjectDetialActivity.this, response.data.get(0).msg, Toast.LENGTH_SHORT).show();
                }
            }
        }
    }
}
