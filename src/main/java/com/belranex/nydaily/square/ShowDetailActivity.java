/*
 * Shows one square post (a "show") in a list header, with its author, text, topic links, up to
 * nine pictures, like count and pinned mark, and pages its comments below it through an
 * XRecyclerView. The post comes from the launching Intent, either as a serialized
 * GetInteractListRsp or as a JSON string whose keys are renamed into that shape. listRsps then
 * feeds every request and click handler. onCreate starts two Volley requests: getheaders loads the
 * avatars of users who liked the post, and getData loads the comment page named by pageIndex,
 * which refresh, load-more and the listeners raise and lower. A broadcast on the REFRESH action
 * reloads page one and may carry a gift text, which goldHandler shows briefly in a GoldDialog; a
 * reported share can lead to the same dialog.
 */
package com.belranex.nydaily.square;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.headerfooter.songhang.library.SmartRecyclerAdapter;
import com.belranex.nydaily.App;
import com.belranex.nydaily.BaseConstant;
import com.belranex.nydaily.R;
import com.belranex.nydaily.adapter.ShowDiscussAdapter;
import com.belranex.nydaily.adapter.ShowMoreHeaderAdapter;
import com.belranex.nydaily.dialog.DialogShowDiscuss;
import com.belranex.nydaily.dialog.DialogShowItemChoice;
import com.belranex.nydaily.dialog.DialogShowItemChoiceSelf;
import com.belranex.nydaily.dialog.GoldDialog;
import com.belranex.nydaily.dialog.ShareNewsDialog;
import com.belranex.nydaily.mine.ActivityUserDynamic;
import com.belranex.nydaily.requestbean.GetInteractCommentlistv1Req;
import com.belranex.nydaily.requestbean.GetSourcePraiselistReq;
import com.belranex.nydaily.requestbean.SetMemberCollectionReq;
import com.belranex.nydaily.requestbean.SetSourceSharepraiseReq;
import com.belranex.nydaily.responbean.BaseBeanRsp;
import com.belranex.nydaily.responbean.GetInteractCommentlistv1Rsp;
import com.belranex.nydaily.responbean.GetInteractListRsp;
import com.belranex.nydaily.responbean.GetSourcePraiselistRsp;
import com.belranex.nydaily.responbean.SmsSendcodeRsp;
import com.belranex.nydaily.responbean.StateSuccessRsp;
import com.belranex.nydaily.share.ShareData;
import com.belranex.nydaily.slidingback.IntentUtils;
import com.belranex.nydaily.tools.GlideTools;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.umeng.socialize.UMShareAPI;
import com.zhy.autolayout.AutoLayoutActivity;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;
import java.util.List;

public class ShowDetailActivity extends AutoLayoutActivity implements ShareNewsDialog.ShareListener {

    /**
     * Serves as both the broadcast action this screen listens for and the extra key it reads the
     * gift text from; it is handed to DialogShowDiscuss so that dialog can signal back here.
     */
    public static String REFRESH="refresh";
    /**
     * Static, so it holds the pinned flag of the most recently opened detail screen for the whole
     * class, not per instance.
     */
    public static int settop;
    /**
     * Extra key under which the post id is passed to ShowDetailMoreHeaderActivity.
     */
    public static String SOURCEID="sourceid";
    private XRecyclerView recyclerview;
    private ShowDiscussAdapter adapter;
    private TextView setTop;
    private TextView pinglun;
    private TextView zan;
    private ImageView moreheader;
    private TextView other;
    private TextView shuo;
    /**
     * The post being shown; getheaders, getData, sharing, collecting and every header click read
     * their ids and text from it.
     */
    private GetInteractListRsp listRsps;
    private AutoLinearLayout headslayout;
    private ShowMoreHeaderAdapter gridadapter;
    private TextView nocommentlayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_detail);
        //初始化传递数据集合
        listRsps= (GetInteractListRsp) getIntent().getSerializableExtra("GetInteractListRsp");
        // The JSON branch runs only when no serialized object was passed, so a serialized extra
        // takes precedence over the string.
        if (listRsps == null && getIntent().getStringExtra("data") != null) {
            // nyrb://square/showdetail hands the show as the JSON of a GetShowListResult
            JSONObject json = JSON.parseObject(getIntent().getStringExtra("data"));
            // Copies each incoming key to the name GetInteractListRsp uses, so that toJavaObject
            // below fills sourceid, portrait, details, image and the counts from the same values.
            json.put("sourceid", json.get("showid"));
            json.put("portrait", json.get("headimg"));
            json.put("details", json.get("content"));
            // A missing imgs key becomes an empty array, so the picture loop further down runs
            // zero times rather than reading a null list.
            json.put("image", json.getOrDefault("imgs", new JSONArray()));
            json.put("praisecount", json.get("praisenum"));
            json.put("commentcount", json.get("commentnum"));
            // At most one topic is built here, and only when topictitle is present; otherwise
            // topics stays empty and the plain-text branch below is taken.
            JSONArray topics = new JSONArray();
            if (json.get("topictitle") != null) {
                JSONObject topic = new JSONObject();
                topic.put("topicid", json.get("topicid"));
                topic.put("topicname", json.get("topictitle"));
                topics.add(topic);
            }
            json.put("topics", topics);
            listRsps = json.toJavaObject(GetInteractListRsp.class);
        }
        // The right-hand title-bar button is reused as the share button.
        other = findViewById(R.id.other);
        other.setVisibility(View.VISIBLE);
        other.setBackgroundResource(R.drawable.fenxiang);
        other.setOnClickListener(new shareClickListener());
        TextView topTitle = findViewById(R.id.topTitle);
        TextView back = findViewById(R.id.back);
        back.setOnClickListener(new clickListener());
        topTitle.setText("详情");

        shuo = findViewById(R.id.shuo);
        shuo.setOnClickListener(new clickListener());




        //评论列表
        recyclerview = findViewById(R.id.recyclerview);
        recyclerview.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false));
        recyclerview.setRefreshProgressStyle(21);
        recyclerview.setLoadingMoreProgressStyle(25);
        recyclerview.setArrowImageView(R.drawable.iconfont_downgrey);
        recyclerview.setLoadingListener(new XRecyclerViewLoadingListener());
        // The header layout holds the whole post and is added to the comment list via
        // SmartRecyclerAdapter below, so it scrolls together with the comments.
        View header= LayoutInflater.from(this).inflate(R.layout.layout_show_detail_header,null);
        headslayout = header.findViewById(R.id.heads_layout);
        GridView headGridView= header.findViewById(R.id.headGridView);
        gridadapter = new ShowMoreHeaderAdapter();
        headGridView.setAdapter(gridadapter);

        nocommentlayout = header.findViewById(R.id.no_comment_layout);
        pinglun = header.findViewById(R.id.pinglun);
        setTop = header.findViewById(R.id.setTop);
        zan = header.findViewById(R.id.zan);
        moreheader = header.findViewById(R.id.moreheader);

        TextView time = header.findViewById(R.id.time);
        LinearLayout nine = header.findViewById(R.id.nine);
        ImageView img8 = header.findViewById(R.id.img8);
        ImageView img7 = header.findViewById(R.id.img7);
        ImageView img6 = header.findViewById(R.id.img6);
        ImageView img5 = header.findViewById(R.id.img5);
        ImageView img4 = header.findViewById(R.id.img4);
        ImageView img3 = header.findViewById(R.id.img3);
        ImageView img2 = header.findViewById(R.id.img2);
        ImageView img1 = header.findViewById(R.id.img1);
        ImageView img = header.findViewById(R.id.img);
        TextView content = header.findViewById(R.id.content);
        ImageView xiala = header.findViewById(R.id.xiala);
        TextView name = header.findViewById(R.id.name);
        ImageView headPhoto = header.findViewById(R.id.headPhoto);

        // Slots in display order: picture n of listRsps.image goes to getImg[n], starting with img
        // and ending with img8.
        ImageView[] getImg={img,img1,img2,img3,img4,img5,img6,img7,img8};

        xiala.setOnClickListener(new clickListener());
        nine.setOnClickListener(new clickListener());
        zan.setOnClickListener(new clickListener());
        moreheader.setOnClickListener(new clickListener());
        headPhoto.setOnClickListener(new clickListener());

            //初始化数据
            if (listRsps!=null)
            {
                GlideTools.GlideRound(listRsps.portrait,headPhoto,R.drawable.pinglun_photo);
                name.setText(listRsps.username);
                // Each topic name found in the text becomes a clickable TopicSpan carrying that
                // topic's id.
                if (listRsps.topics.size()>0)
                {//有话题的spanned
                    String details=listRsps.details;
                    SpannableString mSpannableString = new SpannableString(details);
                    for (int i = 0; i < listRsps.topics.size(); i++) {
                        String topicname= listRsps.topics.get(i).topicname;

                        if (!TextUtils.isEmpty(topicname) && details.contains(topicname)) {
                            // indexOf finds only the first occurrence, so a topic name written
                            // twice in the text links only once.
                            int firsStar= mSpannableString.toString().indexOf(topicname);
                            mSpannableString.setSpan(new TopicSpan(listRsps.topics.get(i).topicid),firsStar,
                                    topicname.length()+firsStar, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                    }
                    content.setText(mSpannableString);
                }else
                {
                    content.setText(listRsps.details);
                }
                // Without LinkMovementMethod the TopicSpan clicks would never reach the spans.
                content.setMovementMethod(LinkMovementMethod.getInstance());

                time.setText(time(listRsps.addtime));
                pinglun.setText(listRsps.commentcount);
                // isparised == 1 selects the filled icon and red text; any other value shows the
                // grey outline state.
                zan.setCompoundDrawablesWithIntrinsicBounds(listRsps.isparised==1?ContextCompat.getDrawable(this,R.drawable.dongtai_zan_after):ContextCompat.getDrawable(this,R.drawable.dongtai_zan),null,null,null);
                zan.setTextColor(listRsps.isparised==1? Color.parseColor("#ee0c00"):Color.parseColor("#999999"));
                zan.setText(listRsps.praisecount);
                // Both the visible pinned label and the static settop field take their value from
                // the post.
                setTop.setVisibility(listRsps.settop==1?View.VISIBLE:View.GONE);
                settop=listRsps.settop;
                // Only as many slots as there are image URLs are made visible; the rest keep their
                // layout visibility.
                for (int i = 0; i < listRsps.image.size(); i++) {
                    getImg[i].setVisibility(View.VISIBLE);
                    GlideTools.GlideNofit(listRsps.image.get(i),getImg[i],R.drawable.moren_icon);
                }
            }

        adapter = new ShowDiscussAdapter();
        SmartRecyclerAdapter sRecyclerAdapter=new SmartRecyclerAdapter(adapter);
        sRecyclerAdapter.setHeaderView(header);
        recyclerview.setAdapter(sRecyclerAdapter);
        // Both requests start as soon as the adapter is attached, and they answer independently
        // through praiselistDate and commentlistv1Date.
        getheaders();
        getData();

    }
    /**
     * Requests the first 20 users who liked the post; a logged-out viewer sends an empty userid.
     */
    void getheaders()
    {
        GetSourcePraiselistReq req = new GetSourcePraiselistReq();
        req.userid = App.getInstance().isLogin() ? Integer.valueOf(App.getInstance().getCurrentUser().userid):"";
        req.clueid = listRsps.sourceid;//线索Id
        req.pageIndex = 1;
        req.pageSize = 20;
        App.getInstance().requestJsonData(req, new praiselistDate(), null);
    }
    /**
     * Requests comment page pageIndex, 20 rows per page; a success goes to commentlistv1Date and a
     * failure to errorListener, and both finish the refresh or load-more indicator.
     */
    void getData()
    {
        GetInteractCommentlistv1Req req=new GetInteractCommentlistv1Req();
        req.sourceid=listRsps.sourceid;
        req.pageIndex=pageIndex;
        req.pageSize=20;
        App.getInstance().requestJsonData(req,new commentlistv1Date(),new errorListener());
    }
    /**
     * Current comment page, starting at 1; refresh resets it, load-more raises it, and the
     * listeners step it back when a later page fails or comes back empty.
     */
    int pageIndex=1;
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {

        super.onPostCreate(savedInstanceState);
        //注册广播 接收评论是否成功
        IntentFilter filter = new IntentFilter();
        filter.addAction(REFRESH);
        // Registered here and released in onDestroy, so the receiver only lives as long as the
        // activity.
        registerReceiver(receiver, filter);
    }

    @Override
    protected void onDestroy() {

        super.onDestroy();
        unregisterReceiver(receiver);
    }

    /**
     * Any broadcast on REFRESH reloads the first comment page; a non-empty REFRESH extra is
     * treated as a gift text and passed to goldHandler.
     */
    BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            if (intent != null) {
                //刷新接收新数据
                pageIndex=1;
                getData();
                String gift = intent.getStringExtra(REFRESH);

                if (gift!=null&&!gift.equals(""))
                {
                    //有礼物
                    Message msg=new Message();
                    msg.obj=gift;
                    goldHandler.sendMessage(msg);
                }


            }
        }
    };
    /**
     * Shows the gift text in a GoldDialog and cancels it 1500 ms later; nothing is shown once the
     * activity is finishing.
     */
    private Handler goldHandler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            final Object gift=msg.obj;
            final GoldDialog dialog=new GoldDialog(ShowDetailActivity.this,gift.toString());
            if (!isFinishing())
            {
                dialog.show();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dialog.cancel();
                    }
                },1500);
            }

        }
    };
    /**
     * Turns a millisecond timestamp into a relative age by checking the largest unit first. For
     * example, 90 minutes ago gives hours = 1 and mins = 90, so "1小时前"; 48 hours ago gives "2天前";
     * under one minute gives mins = 0 and "刚刚".
     */
    public  static String time(long updatetime) {
        long temp = System.currentTimeMillis() - updatetime;

        long mins = temp / (60 * 1000);
        long hours = temp / (60 * 60 * 1000);
        long days = temp / (24 * 60 * 60 * 1000);
        // Months are counted as 30 days and years as 12 such months, so 400 days gives month = 13
        // and "1年前".
        long month = days / 30;
        long years = month / 12;
        if (month > 12) {
            return years + "年前";
        } else if (days > 30) {
            return month + "月前";
        } else if (hours > 24) {
            return days + "天前";
        } else if (mins > 60) {
            return hours + "小时前";
        }else if (mins==0)
        {
            return "刚刚";
        }
         else {
            return mins + "分钟前";
        }
    }

    class shareClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {

            initShare();
        }
    }


    /**
     * Builds the share link from the post id, uses the first picture as the thumbnail (null when
     * there is none), and opens ShareNewsDialog with this activity as its listener, so a completed
     * share comes back through setShare.
     */
    void initShare()
    {
        String url ;
        if (listRsps == null) {
            Toast.makeText(this, "分享失败", Toast.LENGTH_SHORT).show();
        } else {
            url= "http://wap.newsportal.example/interact/share.aspx?id=" + listRsps.sourceid;
            String img=null;
                if (listRsps.image!=null&&listRsps.image.size()>0)
                {
                    img=listRsps.image.get(0);
                }

            ShareNewsDialog shareNewsDialog= new ShareNewsDialog(this, ShareData.initShareData(this,"分享 “ "+listRsps.username+" ” 的我秀"
                    ,listRsps.details
                    , img, url));
            shareNewsDialog.setShareListener(this);
            if (!shareNewsDialog.isShowing()) {
                shareNewsDialog.show();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes the result to the UMeng share SDK, which needs it to finish shares that return
        // through another app.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void setShare(String platformName) {
        if (App.getInstance().isLogin()) {
            SetCollect(1,false);
        }
    }
    /**
     * 提交收藏/分享记录
     * @param ShareCollectType
     */
    void SetCollect(int ShareCollectType,boolean isCollect)
    {
        SetMemberCollectionReq collection=new SetMemberCollectionReq();
        collection.userid=App.getInstance().isLogin()?App.getInstance().getCurrentUser().userid:0;
        collection.connectid=listRsps.sourceid;
        collection.connecttype=4;
        collection.othertype=1;
        collection.connectname=listRsps.details;
        collection.breviaryimges=listRsps.image==null||listRsps.image.size()<=0?"":listRsps.image.get(0);
        collection.ShareCollectType=ShareCollectType;
        App.getInstance().requestJsonData(collection,new collectListener(isCollect),null);
    }
    /**
     * Only handles answers that pass verification. If state is 1 on a share, a non-empty gift goes
     * to goldHandler and otherwise the server message is shown; if state is not 1, the message is
     * always shown.
     */
    class collectListener implements Response.Listener<BaseBeanRsp<SmsSendcodeRsp>>
    {
        boolean isCollcect;
        public collectListener(boolean isCollcect)
        {
            this.isCollcect=isCollcect;
        }

        @Override
        public void onResponse(BaseBeanRsp<SmsSendcodeRsp> response) {
            if (response.verification)
            {
                if (response.data.get(0).state==1)
                {
                    //获取礼物
                    if (!isCollcect)
                    {
                        String gift=response.data.get(0).gift;
                        App.getInstance().Log.d("gift===>"+gift);
                        if (gift!=null&&!gift.equals(""))
                        {
                            App.getInstance().Log.d("123131gift===>"+gift);
                            Message msg=new Message();
                            msg.obj=gift;
                            goldHandler.sendMessage(msg);
                            return;
                        }

                        Toast.makeText(ShowDetailActivity.this,response.data.get(0).msg,Toast.LENGTH_SHORT).show();
                    }
                }else {

                    Toast.makeText(ShowDetailActivity.this,response.data.get(0).msg,Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    private class clickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.back:
                    finish();
                    break;
                case R.id.shuo:
                {
                    // Opens the comment dialog for this post with REFRESH as its action, so a
                    // posted comment reloads the list through the receiver.
                    DialogShowDiscuss dialogShowDiscuss=new DialogShowDiscuss(ShowDetailActivity.this,listRsps.sourceid,0,REFRESH);
                    dialogShowDiscuss.show();
                }

                    break;

                case R.id.headPhoto:
                {
                    //用户动态
                    Intent intentOrder = new Intent(ShowDetailActivity.this, ActivityUserDynamic.class);
                    intentOrder.putExtra("userid", listRsps.userid);
                    IntentUtils.getInstance().startActivity(ShowDetailActivity.this, intentOrder);
                }

                    break;
                case R.id.xiala:
                {
                    // When logged out, the comparison uses -10000 in place of a user id, so the
                    // owner menu appears only for a logged-in viewer whose id matches the post's
                    // author.
                    if (listRsps.userid ==(App.getInstance().isLogin()?App.getInstance().getCurrentUser().userid:-10000))
                    {
                        //本人
                        DialogShowItemChoiceSelf dialog=new DialogShowItemChoiceSelf(ShowDetailActivity.this,listRsps.sourceid,SquareShowActivity.REFRESHDATE, setTop,0);
                        dialog.show();
                    }else {
                        //非本人
                        DialogShowItemChoice dialog=new DialogShowItemChoice(ShowDetailActivity.this);
                        dialog.show();

                    }
                }

                    break;
                case R.id.nine:
                    //展示大图列表
                {
                    Intent intent=new Intent(ShowDetailActivity.this,ShowPicDetailActivity.class);
                    // The cast requires listRsps.image to be an ArrayList at runtime.
                    intent.putStringArrayListExtra("showpics", (ArrayList<String>) listRsps.image);
                    startActivity(intent);
                }

                    break;
                case R.id.zan:
                    /**
                     * 点赞
                     */
                if (listRsps.isparised==1) return;
                    if (App.getInstance().isLogin()) {
                        SetSourceSharepraiseReq req = new SetSourceSharepraiseReq();
                        req.clueid = listRsps.sourceid;
                        req.userid = App.getInstance().getCurrentUser().userid;
                        // operationtype 2 is the value this screen sends for a like.
                        req.operationtype = 2;
                        App.getInstance().requestJsonData(req, new praiseDate(), null);
                    }else {

                        Toast.makeText(ShowDetailActivity.this,"请先登录！",Toast.LENGTH_SHORT).show();
                    }
                    break;
                case R.id.moreheader:
                {
                    Intent intenthead=new Intent(ShowDetailActivity.this,ShowDetailMoreHeaderActivity.class);
                    intenthead.putExtra(SOURCEID,listRsps.sourceid);
                    IntentUtils.getInstance().startActivity(ShowDetailActivity.this,intenthead);
                }
                    break;

            }
        }


    }
    /**
     * On success the like is shown at once without reloading the post: the icon is filled, the
     * count goes up by one from the stored praisecount, the square list is told to refresh, and
     * the avatar row is requested again so the new liker appears.
     */
    private class praiseDate implements Response.Listener<BaseBeanRsp<StateSuccessRsp>>
    {
        @Override
        public void onResponse(BaseBeanRsp<StateSuccessRsp> response) {
            if (response.data.size() > 0 && response.data.get(0).state > 0) {
                //点赞成功   更新点赞
                zan.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(ShowDetailActivity.this,R.drawable.dongtai_zan_after), null, null, null);
                // praisecount is a numeric string, for example "7" becomes "8"; the stored value
                // itself is not changed.
                zan.setText((Integer.parseInt(listRsps.praisecount) + 1) + "");
                listRsps.isparised = 1;
                Intent intent=new Intent(SquareShowActivity.REFRESHDATE);
                //发送广播
                sendBroadcast(intent);
                getheaders();
            } else if (response.data.size() > 0) {
                Toast.makeText(ShowDetailActivity.this, response.data.get(0).msg, Toast.LENGTH_SHORT).show();

            }            }


    }

    /**
     * Link span for one topic inside the post text; a tap opens ShowTopPicDetailActivity with the
     * topic id parsed as an int.
     */
    private class TopicSpan extends ClickableSpan implements View.OnClickListener {
        String topicid;

        public TopicSpan(String topicid) {
            this.topicid = topicid;
        }
        @Override
        public void onClick(View view) {
            if (view instanceof TextView) {
                ((TextView) view).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
            }
            Intent twoIntent = new Intent(ShowDetailActivity.this, ShowTopPicDetailActivity.class);
            twoIntent.putExtra(BaseConstant.SHOW_ID, Integer.parseInt(topicid));
            startActivity(twoIntent);

        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setColor(ContextCompat.getColor(ShowDetailActivity.this, R.color.color_blue));
            ds.setUnderlineText(false);
        }
    }
    class XRecyclerViewLoadingListener implements XRecyclerView.LoadingListener {

        @Override
        public void onRefresh() {

            pageIndex=1;
            getData();
        }

        @Override
        public void onLoadMore() {

            // A full last page means more may follow: 40 rows asks for page 3, while 35 rows stops
            // load-more.
            if (adapter.getItemCount() % 20 == 0) {
                //加载下一页
                pageIndex = ++pageIndex;
                getData();
            } else {
                //没有更多数据
                recyclerview.noMoreLoading();
            }

        }
    }
    class errorListener implements Response.ErrorListener
    {

        @Override
        public void onErrorResponse(VolleyError volleyError) {
            // Only the indicator matching the request that failed is cleared: refresh for page 1,
            // load-more otherwise, whose page is asked again next time.
            if (pageIndex==1)
            {
                recyclerview.refreshComplete();
            }
            if (pageIndex!=1)
            {
                pageIndex--;
                recyclerview.loadMoreComplete();
            }
            // Every failed request shows the no-comment notice, whether it was a refresh or a
            // load-more.
            nocommentlayout.setVisibility(View.VISIBLE);
        }
    }
    private class commentlistv1Date implements Response.Listener<BaseBeanRsp<GetInteractCommentlistv1Rsp>>
    {

        @Override
        public void onResponse(BaseBeanRsp<GetInteractCommentlistv1Rsp> response) {
            // A failed or empty first page still goes to the adapter, which then lists nothing; a
            // failed or empty later page keeps the list and is asked again next time.
            if ((!response.verification) || (response.data.size() <= 0)) {
                if (pageIndex == 1) {
                    nocommentlayout.setVisibility(View.VISIBLE);
                    adapter.notifyData(response.data, pageIndex);
                    recyclerview.refreshComplete();
                } else {
                    pageIndex--;
                    recyclerview.loadMoreComplete();
                }
            } else {
                nocommentlayout.setVisibility(View.GONE);
                adapter.notifyData(response.data, pageIndex);
                // Each successful page replaces the header comment count with the server's total,
                // so it can differ from the count passed in the Intent.
                pinglun.setText((response.total) + "");
                if (pageIndex == 1) {
                    recyclerview.refreshComplete();
                }
                if (pageIndex != 1) {
                    recyclerview.loadMoreComplete();
                }
            }

        }

    }
    private class praiselistDate implements Response.Listener<BaseBeanRsp<GetSourcePraiselistRsp>>
    {

        @Override
        public void onResponse(BaseBeanRsp<GetSourcePraiselistRsp> response) {
            // No supporters, or a failed check, hides the whole avatar row.
            if ((!response.verification) || (response.data.get(0).supportlist.size() <= 0)) {
                headslayout.setVisibility(View.GONE);
            } else {
                //最多显示6个头像
                if (response.data.get(0).supportlist.size() > 6) {
                    List<GetSourcePraiselistRsp.SupportlistBean> images = new ArrayList<>();
                    for (int i = 0; i < 6; i++) {
                        images.add(response.data.get(0).supportlist.get(i));
                    }
                    gridadapter.notifyData(images);
                } else {
                    gridadapter.notifyData(response.data.get(0).supportlist);
                }
                headslayout.setVisibility(View.VISIBLE);
            }
        }
    }



}
