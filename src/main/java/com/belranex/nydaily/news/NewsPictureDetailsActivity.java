/*
 * Shows one picture atlas as a swipeable pager, with the current picture's caption, title,
 * position, comment count and time, and lets the user comment on it, collect it and share it. On
 * start a background task reads the pictures cached under the news id. With no cache, or with a
 * cache while online, it requests the atlas from the server; otherwise it shows the cache. A
 * successful reply fills the screen through setData and refreshes the cache. Collect and share
 * both go through SetCollect, whose reply sets the collect box or shows a gold dialog, and a
 * receiver registered for the screen's life keeps the comment count in step with comments made
 * elsewhere.
 */
package com.belranex.nydaily.news;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.belranex.nydaily.App;
import com.belranex.nydaily.BaseConstant;
import com.belranex.nydaily.R;
import com.belranex.nydaily.adapter.PictureListDetailAdapter;
import com.belranex.nydaily.base.SlidingActivity;
import com.belranex.nydaily.db.DataBaseHelper;
import com.belranex.nydaily.dialog.DiscussDialog;
import com.belranex.nydaily.dialog.GoldDialog;
import com.belranex.nydaily.dialog.ShareNewsDialog;
import com.belranex.nydaily.mine.LoginActivity;
import com.belranex.nydaily.multiStateLayout.MultiStateView;
import com.belranex.nydaily.requestbean.GetAtlasDetialReq;
import com.belranex.nydaily.requestbean.SetMemberCollectionReq;
import com.belranex.nydaily.responbean.BaseBeanRsp;
import com.belranex.nydaily.responbean.GetAtlasDetialRsp;
import com.belranex.nydaily.responbean.SmsSendcodeRsp;
import com.belranex.nydaily.share.ShareData;
import com.belranex.nydaily.slidingback.IntentUtils;
import cmj.baselibrary.weight.HackyViewPager;
import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import uk.co.senab.photoview.PhotoViewAttacher;

public class NewsPictureDetailsActivity extends SlidingActivity implements View.OnClickListener, ShareNewsDialog.ShareListener {

    /**
     * Switches among the loading, content, empty and error views; the retry button in its error
     * view calls getData.
     */
    private MultiStateView mMultiStateView;
    private int newsid;
    private int connectid;
    private HackyViewPager pager;
    private LinearLayout otherLayout;
    private ScrollView scroll;
    /**
     * label shows the current picture's explain text, state its reformatted update time, index its
     * position and pinglun the comment count; pinglun also opens the full comment list when
     * tapped.
     */
    private TextView label, state, title, index, pinglun;
    /**
     * Comment count of the atlas, read from the current picture's plnum in setData, then moved by
     * one per broadcast in the receiver, which writes it back to pinglun.
     */
    public int num;
    private PictureListDetailAdapter adapter;
    private CheckedTextView collect;
    /**
     * ORM access to the local picture cache, which is queried and written by newsid.
     */
    private Dao<GetAtlasDetialRsp, Integer> dao;
    /**
     * Tells dataListener whether to insert (true) or update the cached pictures. pictureAsync sets
     * it true when nothing is cached and false when a cache exists, and a successful delete of the
     * old rows sets it true.
     */
    boolean isFirst;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_picture_details);
        // -1 when the extra is absent; it is sent as-is in every request. An atlas opened by its id
        // alone takes that id as its news id too.
        connectid = getIntent().getIntExtra(BaseConstant.CONNECT_ID, -1);
        newsid = getIntent().getIntExtra(BaseConstant.NEWS_ID, connectid);
        try {
            dao = DataBaseHelper.getInstance(this).getDao(GetAtlasDetialRsp.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        initView();
        mMultiStateView.getView(MultiStateView.VIEW_STATE_ERROR).
                findViewById(R.id.retry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getData();
            }
        });

        // The adapter must exist before pictureAsync runs, since both of its paths end in setData,
        // which fills the adapter and reads the current page from it.
        adapter = new PictureListDetailAdapter(new photoTapListener());
        pager.setAdapter(adapter);
        pager.setOnPageChangeListener(new pagerChangerListener());
        // Loads the cache off the main thread; its onPostExecute chooses between the cache and a
        // network request.
        new pictureAsync().execute();
        findViewById(R.id.back).setOnClickListener(this);
        findViewById(R.id.xiazai).setOnClickListener(this);
        collect = findViewById(R.id.collect);
        collect.setOnClickListener(this);
        findViewById(R.id.shuo).setOnClickListener(this);
        findViewById(R.id.shareTop).setOnClickListener(this);
        // registered once for the screen's life (onDestroy removes it), so comments sent from the
        // comment list on top still reach the count
        IntentFilter filter = new IntentFilter();
        filter.addAction(REFRESHDATA);
        registerReceiver(receiver, filter);
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.shuo:
                // the dialog gets the REFRESHDATA action string so its broadcasts reach the
                // receiver registered in onCreate
                new DiscussDialog(this, newsid, -1, REFRESHDATA).show();
                break;
            case R.id.collect:
                // Collecting needs a signed-in user; otherwise the login screen opens and no
                // request is sent.
                if (!App.getInstance().isLogin()) {
                    IntentUtils.getInstance().startActivity(this, new Intent(this, LoginActivity.class));
                    return;
                }
                // Type 2 marks a collect request. The box changes only in collectListener, which
                // checks it on a state 1 reply and unchecks it on a state 2 reply.
                SetCollect(2, true);

                break;
            case R.id.shareTop:
                initShare();
                break;
            case R.id.pinglun:
                // The full comment list is opened by news id alone.
                Intent intent = new Intent(this, DiscussActivity.class);
                intent.putExtra(BaseConstant.NEWS_ID, newsid);
                IntentUtils.getInstance().startActivity(this, intent);

                break;
            case R.id.xiazai:
                Toast.makeText(this, "已保存到手机", Toast.LENGTH_SHORT).show();
                break;
        }
    }

    /**
     * Pictures last passed to setData, from the server or the cache; it is null until then, and
     * share and collect show a failure toast while it is null.
     */
    List<GetAtlasDetialRsp> data;

    /**
     * Shares the picture on screen: title, explain text, image and page link all come from the
     * index of data that the pager shows. The dialog reports a finished share back through
     * setShare.
     */
    void initShare() {
        if (data == null) {
            Toast.makeText(this, "分享失败", Toast.LENGTH_SHORT).show();
        } else {
            ShareNewsDialog dialog = new ShareNewsDialog(this,
                    ShareData.initShareData(this,
                            data.get(pager.getCurrentItem()).title,
                            data.get(pager.getCurrentItem()).explain,
                            data.get(pager.getCurrentItem()).imagesUrl,
                            getUrl()));
            dialog.setShareListener(this);
            if (!dialog.isShowing()) {
                dialog.show();
            }
        }
    }

    /**
     * Builds the shared link from the current picture's url plus the user's id, which is 0 when
     * signed out; for example, a url ending in /a.html and user 7 give /a.html?userid=7.
     */
    public String getUrl() {
        int userid = App.getInstance().isLogin() ? App.getInstance().getCurrentUser().userid : 0;
        return data.get(pager.getCurrentItem()).url + "?userid=" + userid;
    }

    /**
     * Sends a member collection request for the whole atlas; its name and thumbnail come from the
     * first picture, whatever page is shown. ShareCollectType is 2 from the collect button and 1
     * after a share, and isCollect tells collectListener which of these the reply answers.
     */
    void SetCollect(int ShareCollectType, final boolean isCollect) {
        if (data == null) {
            Toast.makeText(this, "收藏失败", Toast.LENGTH_SHORT).show();
        } else {
            SetMemberCollectionReq collection = new SetMemberCollectionReq();
            collection.userid = App.getInstance().isLogin() ? App.getInstance().getCurrentUser().userid : 0;
            collection.aboutnewsid = newsid;
            collection.connectid = connectid;
            collection.connecttype = 1;
            collection.othertype = 2;
            collection.ShareCollectType = ShareCollectType;
            collection.breviaryimges = data.get(0).imagesUrl;
            collection.connectname = data.get(0).title;
            App.getInstance().requestJsonData(collection, new collectListener(isCollect), null);
        }
    }

    @Override
    public void setShare(String platformName) {
        if (App.getInstance().isLogin()) {
            SetCollect(1, false);
        }
    }

    /**
     * Acts on the first item's state. State 1 on a collect request checks the box and shows the
     * message. State 1 after a share shows a gold dialog when a gift string is present, and the
     * message otherwise. State 2 unchecks a checked box, and any other state shows the message. A
     * reply that fails verification changes nothing.
     */
    class collectListener implements Response.Listener<BaseBeanRsp<SmsSendcodeRsp>> {
        boolean isCollcect;

        public collectListener(boolean isCollcect) {
            this.isCollcect = isCollcect;
        }

        @Override
        public void onResponse(BaseBeanRsp<SmsSendcodeRsp> response) {
            if (response.verification) {
                if (response.data.get(0).state == 1) {
                    if (isCollcect) {
                        collect.setChecked(true);
                        Toast.makeText(NewsPictureDetailsActivity.this, response.data.get(0).msg, Toast.LENGTH_SHORT).show();
                    } else {
                        String gift = response.data.get(0).gift;
                        if (gift == null || gift.equals("")) {
                            Toast.makeText(NewsPictureDetailsActivity.this, response.data.get(0).msg, Toast.LENGTH_SHORT).show();
                        } else {
                            // The gift goes through goldHandler so the dialog is built in
                            // handleMessage, the same path the receiver uses.
                            Message msg = new Message();
                            msg.obj = gift;
                            goldHandler.sendMessage(msg);
                        }
                    }
                } else if (response.data.get(0).state == 2) {
                    if (collect.isChecked()) {
                        collect.setChecked(false);
                        Toast.makeText(NewsPictureDetailsActivity.this, response.data.get(0).msg, Toast.LENGTH_SHORT).show();
                    }

                } else {
                    Toast.makeText(NewsPictureDetailsActivity.this, response.data.get(0).msg, Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * Asks the server for the atlas by news id and album id, adding the user id when signed in;
     * success goes to dataListener and failure to errorListener.
     */
    void getData() {
        mMultiStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
        GetAtlasDetialReq req = new GetAtlasDetialReq();
        req.newsid = newsid;
        req.albumid = connectid;
        if (App.getInstance().isLogin()) {
            req.userid = App.getInstance().getCurrentUser().userid;
        }
        App.getInstance().requestJsonData(req, new dataListener(), new errorListener());
    }

    /**
     * Fills the adapter and text views from a list of pictures, whether from the server or the
     * cache, then shows the content view. The collect box follows the first picture's iscollection
     * flag, and plnum must be a decimal integer string for Integer.parseInt. UpdateTime is read as
     * year-month-day hour:minute:second and shown with slashes and without seconds; if parsing
     * fails, the time text keeps its old value while the rest still updates.
     */
    void setData(List<GetAtlasDetialRsp> data) {
        adapter.addPictureData(data);
        this.data = data;
        collect.setChecked(data != null ? data.get(0).iscollection == 1 : false);
        label.setText(adapter.getitem(pager.getCurrentItem()).explain);
        title.setText(adapter.getitem(pager.getCurrentItem()).title);
        // Position is one-based over the adapter's count; for example, the first of 12 pictures
        // shows 1/12.
        index.setText((pager.getCurrentItem() + 1) + "/" + adapter.getCount());
        num = Integer.parseInt(adapter.getitem(pager.getCurrentItem()).plnum);
        pinglun.setText(adapter.getitem(pager.getCurrentItem()).plnum);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date date = sdf.parse(adapter.getitem(pager.getCurrentItem()).UpdateTime);
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy/MM/dd  HH:mm");
            String sDate = formatter.format(date);
            state.setText(sDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        mMultiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
    }

    class errorListener implements Response.ErrorListener {

        @Override
        public void onErrorResponse(VolleyError error) {
            // Any network failure shows the error view, whose retry button repeats getData.
            mMultiStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
        }
    }

    class dataListener implements Response.Listener<BaseBeanRsp<GetAtlasDetialRsp>> {

        @Override
        public void onResponse(BaseBeanRsp<GetAtlasDetialRsp> response) {
            // An empty list counts as no content: it shows the empty view and leaves the cache
            // untouched.
            if (response.verification && response.data.size() > 0) {
                setData(response.data);
                // the reply's pictures carry no id (update would match nothing), so the old cache
                // of this news item is dropped and the reply inserted
                if (!isFirst) {
                    try {
                        dao.delete(dao.queryForEq("newsid", newsid));
                        isFirst = true;
                    } catch (SQLException e) {
                        e.printStackTrace();
                    }
                }
                // cache each picture locally, keyed to this news item
                for (GetAtlasDetialRsp detialRsp : response.data) {
                    detialRsp.newsid = newsid;
                    try {
                        if (isFirst) {
                            dao.create(detialRsp);
                        } else {
                            // Reached only when the delete above threw, which leaves isFirst
                            // false.
                            dao.update(detialRsp);
                        }
                    } catch (SQLException e) {
                        e.printStackTrace();
                    }
                }

            } else {
                mMultiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
            }
        }
    }

    /**
     * Looks up the views the rest of the screen writes to; it runs before anything that touches
     * mMultiStateView or pager.
     */
    void initView() {
        otherLayout = findViewById(R.id.otherLayout);
        scroll = findViewById(R.id.scroll);
        label = findViewById(R.id.label);
        state = findViewById(R.id.state);
        title = findViewById(R.id.title);
        index = findViewById(R.id.index);
        pinglun = findViewById(R.id.pinglun);
        pinglun.setOnClickListener(this);
        mMultiStateView = findViewById(R.id.mMultiStateView);
        pager = findViewById(R.id.pager);
    }

    /**
     * Keeps the caption, title, position and time in step with the swiped-to picture. The comment
     * count is not touched here; only setData and the receiver set it.
     */
    class pagerChangerListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            label.setText(adapter.getitem(pager.getCurrentItem()).explain);
            title.setText(adapter.getitem(pager.getCurrentItem()).title);
            index.setText((pager.getCurrentItem() + 1) + "/" + adapter.getCount());
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            try {
                Date date = sdf.parse(adapter.getitem(pager.getCurrentItem()).UpdateTime);
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy/MM/dd  HH:mm");
                String sDate = formatter.format(date);
                state.setText(sDate);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }

    private class photoTapListener implements PhotoViewAttacher.OnPhotoTapListener {

        @Override
        public void onPhotoTap(View view, float x, float y) {
        }
    }

    /**
     * Reads the cached pictures for newsid on a worker thread and picks the next step on the main
     * thread. A query error leaves the list null, which is handled like an empty cache.
     */
    private class pictureAsync extends AsyncTask<String, Integer, String> {
        List<GetAtlasDetialRsp> detialRsp = null;

        @Override
        protected String doInBackground(String... strings) {
            try {
                detialRsp = dao.queryForEq("newsid", newsid);
            } catch (SQLException e) {
                e.printStackTrace();
            }
            return null;
        }


        @Override
        protected void onPostExecute(String s) {
            if (detialRsp == null || detialRsp.size() <= 0) {
                isFirst = true;
                getData();
            } else {
                // cached data exists: refresh when online, otherwise show the cache
                isFirst = false;
                if (App.getInstance().isNetworkConnected(NewsPictureDetailsActivity.this)) {
                    getData();
                } else {
                    setData(detialRsp);
                }

            }
        }
    }

    /**
     * Action name shared by the receiver's filter and DiscussDialog, and also the extra key the
     * receiver reads a gift from.
     */
    String REFRESHDATA = "REFRESHDATA";

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(receiver);
    }

    /**
     * Each broadcast moves the count by one, down when the del extra is true and up otherwise, so
     * 5 becomes 4 or 6. A string extra under the REFRESHDATA key is shown as a gold dialog.
     */
    BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                boolean isdel = intent.getBooleanExtra("del", false);
                if (isdel) {
                    num--;
                } else {
                    num++;
                }
                pinglun.setText(num + "");
                String gift = intent.getStringExtra(REFRESHDATA);
                if (gift != null) {
                    Message message = new Message();
                    message.obj = intent.getStringExtra(REFRESHDATA);
                    goldHandler.sendMessage(message);
                }
            }
        }
    };

    /**
     * Shows the gift text in a GoldDialog and cancels it 1500 ms later; nothing is shown once the
     * screen is finishing.
     */
    private Handler goldHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            final Object gift = msg.obj;
            final GoldDialog dialog = new GoldDialog(NewsPictureDetailsActivity.this, gift.toString());
            if (!NewsPictureDetailsActivity.this.isFinishing()) {
                dialog.show();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dialog.cancel();
                    }
                }, 1500);
            }
        }
    };

}
