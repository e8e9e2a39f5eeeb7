/*
 * Shows one live broadcast. When the screen is created it loads the broadcast's info, its flower
 * total and its speech list in three independent requests. A logged-in user can post a speech
 * through DialogLiveTalk, whose success broadcast makes the registered receiver reload the speech
 * list, or can send a flower. flowerCount is shared by the detail, flower-total and send-flower
 * callbacks, whose replies can arrive in any order. Speaking or sending a flower while logged out
 * opens LoginActivity instead.
 */
package com.belranex.nydaily.square;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.belranex.nydaily.App;
import com.belranex.nydaily.adapter.RowsAdapter;
import com.belranex.nydaily.R;
import com.belranex.nydaily.dialog.DialogLiveTalk;
import com.belranex.nydaily.dialog.FlowerDialog;
import com.belranex.nydaily.mine.LoginActivity;
import com.belranex.nydaily.requestbean.GetLiveDetialReq;
import com.belranex.nydaily.requestbean.GetLiveFlowersReq;
import com.belranex.nydaily.requestbean.GetLiveSpeakReq;
import com.belranex.nydaily.requestbean.SetLiveFlowersReq;
import com.belranex.nydaily.responbean.BaseBeanRsp;
import com.belranex.nydaily.responbean.GetLiveDetialRsp;
import com.belranex.nydaily.responbean.GetLiveSpeakRsp;
import com.belranex.nydaily.responbean.StateSuccessRsp;
import com.belranex.nydaily.slidingback.IntentUtils;
import com.belranex.nydaily.tools.AdreadAddUtils;
import com.belranex.nydaily.tools.GlideTools;

import java.util.List;

/**
 * 直播详情：直播信息（get.live.detial）、发言列表（get.live.speak）、我来说两句（DialogLiveTalk → set.live.speak）
 * 与送花（set.live.flowers，成功后 FlowerDialog）。extra "LiveID"(int)、"isAdReadAdd"。
 */
public class LiveDetailsActivity extends Activity implements View.OnClickListener {
    /** DialogLiveTalk 发言成功后发出的广播 */
    public static final String SPEAK_REFRESH = "LiveSpeakRefresh";

    /**
     * Read from the "LiveID" extra and 0 when that extra is missing; every request from this
     * screen sends this value.
     */
    int LiveID;
    private TextView topTitle, livename, state, time, people, introduce, flowers, empty;
    private ImageView img;
    private SpeakAdapter adapter;
    /**
     * Last known flower total. getFlowers overwrites it, getDetail only raises it, and a
     * successful sendFlower adds one, so a stale detail reply cannot lower it.
     */
    private int flowerCount;

    /**
     * Any broadcast matching the filter registered in onCreate, either SPEAK_REFRESH or
     * "Live_Master", reloads the whole speech list.
     */
    private BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            getSpeak();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_details);
        // The read reward is only requested when the launcher asked for it and a user is logged
        // in.
        if (getIntent().getBooleanExtra("isAdReadAdd", false) && App.getInstance().isLogin()) {
            new AdreadAddUtils(this).setAddreadAdd();
        }
        LiveID = getIntent().getIntExtra("LiveID", 0);
        topTitle = (TextView) findViewById(R.id.topTitle);
        topTitle.setText("直播");
        findViewById(R.id.back).setOnClickListener(this);
        img = (ImageView) findViewById(R.id.img);
        livename = (TextView) findViewById(R.id.livename);
        state = (TextView) findViewById(R.id.state);
        time = (TextView) findViewById(R.id.time);
        people = (TextView) findViewById(R.id.people);
        introduce = (TextView) findViewById(R.id.introduce);
        flowers = (TextView) findViewById(R.id.flowers);
        empty = (TextView) findViewById(R.id.empty);
        ListView listView = (ListView) findViewById(R.id.speakList);
        adapter = new SpeakAdapter();
        listView.setAdapter(adapter);
        findViewById(R.id.speak).setOnClickListener(this);
        findViewById(R.id.flower).setOnClickListener(this);
        IntentFilter filter = new IntentFilter(SPEAK_REFRESH);
        filter.addAction("Live_Master");
        // Registered here and unregistered in onDestroy, so the receiver lives as long as the
        // activity.
        registerReceiver(refreshReceiver, filter);
        // The three loads run in parallel and none waits for another, so either getDetail or
        // getFlowers may set flowerCount first.
        getDetail();
        getFlowers();
        getSpeak();
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(refreshReceiver);
        super.onDestroy();
    }

    /**
     * Returns the logged-in user's id boxed as an Integer, or an empty string for a guest, so
     * guests can still load the page.
     */
    private Object userid() {
        return App.getInstance().isLogin() ? Integer.valueOf(App.getInstance().getCurrentUser().userid) : "";
    }

    void getDetail() {
        GetLiveDetialReq req = new GetLiveDetialReq();
        req.liveid = LiveID;
        req.userid = userid();
        App.getInstance().requestJsonData(req, new Response.Listener<BaseBeanRsp<GetLiveDetialRsp>>() {
            @Override
            public void onResponse(BaseBeanRsp<GetLiveDetialRsp> response) {
                // Only the first row of the reply is used; an unverified, null or empty reply is
                // reported as a missing broadcast.
                if (response.verification && response.data != null && response.data.size() > 0) {
                    GetLiveDetialRsp bean = response.data.get(0);
                    topTitle.setText(bean.livename);
                    livename.setText(bean.livename);
                    state.setText(bean.stateinfo);
                    // Joins start and end with " 至 " only when an end time exists: start "10:00"
                    // with end "12:00" gives "10:00 至 12:00", while an empty end gives just
                    // "10:00".
                    time.setText((bean.livestarttime == null ? "" : bean.livestarttime) + (TextUtils.isEmpty(bean.liveendtime) ? "" : " 至 " + bean.liveendtime));
                    people.setText(bean.onlinepeople + "人参与");
                    // The introduction is HTML, so it is rendered through Html.fromHtml; null
                    // becomes empty text.
                    introduce.setText(bean.liveintroduce == null ? "" : Html.fromHtml(bean.liveintroduce));
                    GlideTools.Glide(LiveDetailsActivity.this, bean.liveimgage, img, R.drawable.moren_icon);
                    // Example: if flowerCount is already 12 from getFlowers and the detail reports
                    // 10, the label stays 12; if the detail reports 15, it becomes 15.
                    if (bean.flowers > flowerCount) {
                        flowerCount = bean.flowers;
                        flowers.setText(String.valueOf(flowerCount));
                    }
                } else {
                    Toast.makeText(LiveDetailsActivity.this, "直播不存在", Toast.LENGTH_SHORT).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(LiveDetailsActivity.this, "网络连接出错", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /** 鲜花总数：get.live.flowers 的 state */
    void getFlowers() {
        GetLiveFlowersReq req = new GetLiveFlowersReq();
        req.liveid = LiveID;
        req.userid = userid();
        App.getInstance().requestJsonData(req, new Response.Listener<BaseBeanRsp<StateSuccessRsp>>() {
            @Override
            public void onResponse(BaseBeanRsp<StateSuccessRsp> response) {
                if (response.verification && response.data != null && response.data.size() > 0) {
                    // The flower total arrives in the state field of the first row and replaces
                    // flowerCount outright. No error listener is given, so a failed request leaves
                    // the label unchanged.
                    flowerCount = response.data.get(0).state;
                    flowers.setText(String.valueOf(flowerCount));
                }
            }
        }, null);
    }

    void getSpeak() {
        GetLiveSpeakReq req = new GetLiveSpeakReq();
        req.liveid = LiveID;
        // Always asks for the same first page of 20 with fixed ordering parameters, so every
        // refresh reloads from the start rather than paging on.
        req.pageSize = 20;
        req.orderby = 1;
        req.lastspeaktime = "";
        req.type = 0;
        App.getInstance().requestJsonData(req, new Response.Listener<BaseBeanRsp<GetLiveSpeakRsp>>() {
            @Override
            public void onResponse(BaseBeanRsp<GetLiveSpeakRsp> response) {
                if (response.verification && response.data != null) {
                    // A verified reply, even an empty list, replaces the adapter rows; an
                    // unverified reply keeps the old rows.
                    adapter.notifyData(response.data);
                }
                // The empty label follows the adapter's row count after the update, on success and
                // on error alike.
                empty.setVisibility(adapter.getCount() == 0 ? View.VISIBLE : View.GONE);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                empty.setVisibility(adapter.getCount() == 0 ? View.VISIBLE : View.GONE);
            }
        });
    }

    void sendFlower() {
        SetLiveFlowersReq req = new SetLiveFlowersReq();
        req.liveid = LiveID;
        // Reads userid directly, so this must only run for a logged-in user, which onClick checks.
        req.userid = App.getInstance().getCurrentUser().userid;
        App.getInstance().requestJsonData(req, new Response.Listener<BaseBeanRsp<StateSuccessRsp>>() {
            @Override
            public void onResponse(BaseBeanRsp<StateSuccessRsp> response) {
                if (response.verification && response.data != null && response.data.size() > 0) {
                    StateSuccessRsp rsp = response.data.get(0);
                    // Only state 1 counts as a sent flower. The total is then raised locally by
                    // one instead of being reloaded, so 12 becomes 13.
                    if (rsp.state == 1) {
                        flowerCount++;
                        flowers.setText(String.valueOf(flowerCount));
                        // The dialog is skipped if the activity is already finishing, since
                        // showing a window for a closing activity can fail.
                        if (!isFinishing())
                            new FlowerDialog(LiveDetailsActivity.this).show();
                    }
                    if (!TextUtils.isEmpty(rsp.msg))
                        Toast.makeText(LiveDetailsActivity.this, rsp.msg, Toast.LENGTH_SHORT).show();
                }
            }
        }, null);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.speak:
                // Passes the live id and SPEAK_REFRESH to the dialog; a guest is sent to
                // LoginActivity instead.
                if (App.getInstance().isLogin())
                    new DialogLiveTalk(this, LiveID, 0, SPEAK_REFRESH, null, false).show();
                else
                    IntentUtils.getInstance().startActivity(this, new Intent(this, LoginActivity.class));
                break;
            case R.id.flower:
                if (App.getInstance().isLogin())
                    sendFlower();
                else
                    IntentUtils.getInstance().startActivity(this, new Intent(this, LoginActivity.class));
                break;
        }
    }

    /** 发言列表：昵称（主持人/嘉宾标记）、时间、内容 */
    class SpeakAdapter extends RowsAdapter<GetLiveSpeakRsp> {
        SpeakAdapter() {
            super(R.layout.layout_live_speak_item, null);
        }

        void notifyData(List<GetLiveSpeakRsp> data) {
            setRows(data);
        }

        @Override
        protected void bind(View v, GetLiveSpeakRsp bean, int position) {
            // usertype "guest" gives the prefix [嘉宾] and "mgname" gives [主持人]; any other value
            // adds nothing. An empty username shows as 游客, so a guest row with no name reads
            // "[嘉宾]游客".
            String role = "guest".equals(bean.usertype) ? "[嘉宾]" : "mgname".equals(bean.usertype) ? "[主持人]" : "";
            ((TextView) v.findViewById(R.id.username)).setText(role + (TextUtils.isEmpty(bean.username) ? "游客" : bean.username));
            ((TextView) v.findViewById(R.id.speaktime)).setText(bean.speaktime);
            // Speech text is HTML; null is turned into an empty string before Html.fromHtml.
            String speak = bean.livespeak == null ? "" : bean.livespeak;
            ((TextView) v.findViewById(R.id.livespeak)).setText(Html.fromHtml(speak));
            GlideTools.GlideRound(bean.portrait, (ImageView) v.findViewById(R.id.portrait), R.drawable.pinglun_photo);
        }
    }
}
