/*
 * Lists disclosure posts (source type 3) in a paged pull-to-refresh XRecyclerView under a header
 * holding a search entry and a notice banner. Refresh sets pageIndex to 1 and load-more increments
 * it; both then call getData, which sends two Volley requests, one for the banner's interact note
 * and one for a 20-item page of the list. pageIndex is shared state that the list and error
 * listeners read to decide whether to end a refresh or a load-more. The floating button sends
 * logged-out users to login and others to the submission screen, whose broadcast on the
 * "ActivityMoveDiscloseList" action starts a new refresh.
 */
package com.belranex.nydaily.square;

import android.content.Context;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.headerfooter.songhang.library.SmartRecyclerAdapter;
import com.belranex.nydaily.App;
import com.belranex.nydaily.R;
import com.belranex.nydaily.adapter.MoveDiscloseListAdapter;
import com.belranex.nydaily.base.SlidingActivity;
import com.belranex.nydaily.mine.LoginActivity;
import com.belranex.nydaily.requestbean.GetInteractNoteReq;
import com.belranex.nydaily.requestbean.GetSourceListReq;
import com.belranex.nydaily.responbean.BaseBeanRsp;
import com.belranex.nydaily.responbean.GetInteractColumnlistRsp;
import com.belranex.nydaily.responbean.GetInteractNoteRsp;
import com.belranex.nydaily.responbean.GetSourceListRsp;
import com.belranex.nydaily.slidingback.IntentUtils;
import com.belranex.nydaily.tools.AdreadAddUtils;
import com.belranex.nydaily.tools.GlideTools;
import com.belranex.nydaily.view.MixtureTextView;
import com.belranex.nydaily.view.RecycleViewDivider;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class ActivityMoveDiscloseList extends SlidingActivity {
    private TextView topTitle;
    private XRecyclerView recyclerview;
    /**
     * 1-based number of the page last requested; refresh sets it to 1, load-more increments it,
     * and the listeners read it when the answer arrives.
     */
    private int pageIndex=1;
    private MoveDiscloseListAdapter mAdapter;
    private ImageView img_btn;
    private TextView search,topiclistKey;
    private LinearLayout searchLayout,layout;
    private View view1,view2;
    /**
     * Built locally in initView with column id 3; supplies the title here and the type and title
     * passed to the search and submission screens.
     */
    private GetInteractColumnlistRsp interactColumnListBean;
    private MixtureTextView mixtureTextView;
   private ImageView disclose_img;
    private List<GetSourceListRsp> listAdd = new ArrayList<>();
    /**
     * First note from the interact-note request; stays null until a verified non-empty answer
     * arrives, and is passed to the submission screen as is.
     */
    private GetInteractNoteRsp interactNoteBean;
    private RelativeLayout disclose_relative;
		@Override
		protected void onCreate(Bundle savedInstanceState){
				super.onCreate(savedInstanceState);
				setContentView(R.layout.activity_movediscloselist);
            // Only when opened with isAdReadAdd set to true by a logged-in user is setAddreadAdd
            // called, once per creation of the activity.
            boolean isAddread = getIntent().getBooleanExtra("isAdReadAdd",false);
            if(isAddread && App.getInstance().isLogin()){
                AdreadAddUtils addUtils = new AdreadAddUtils(this);
                addUtils.setAddreadAdd();
            }
            initView();
            afterViews();
            // Listens for the action string that startIntent passes as RECEIVERACTION; it must
            // stay paired with the unregisterReceiver call in onDestroy.
            registerReceiver(refreshReceiver, new IntentFilter("ActivityMoveDiscloseList"));
		}

    // 报料提交成功后（MoveAddBaseActivity 按 RECEIVERACTION 发广播）刷新列表
    BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // setRefreshing(true) shows the refresh header and calls the loading listener's
            // onRefresh, so page 1 is requested again.
            recyclerview.setRefreshing(true);
        }
    };

    @Override
    protected void onDestroy() {
        unregisterReceiver(refreshReceiver);
        super.onDestroy();
    }

    private void initView() {
        topTitle = findView(R.id.topTitle);
        recyclerview = findView(R.id.recyclerview);
        img_btn = findView(R.id.img_btn);

        interactColumnListBean = new GetInteractColumnlistRsp();
        interactColumnListBean.columnid = 3;
        interactColumnListBean.columnname = "报料";
    }

    void afterViews() {
    			topTitle.setText(interactColumnListBean!=null?interactColumnListBean.columnname:"");

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview.setLayoutManager(layoutManager);
        recyclerview.setRefreshProgressStyle(21);
        recyclerview.setLoadingMoreProgressStyle(25);
        recyclerview.setArrowImageView(R.drawable.iconfont_downgrey);
        recyclerview.addItemDecoration(new RecycleViewDivider(this,LinearLayoutManager.HORIZONTAL,1,getResources().getColor(R.color.line)));

        mAdapter = new MoveDiscloseListAdapter();
        SmartRecyclerAdapter smartRecyclerAdapter = new SmartRecyclerAdapter(mAdapter);
        // The list adapter is wrapped so the search box and banner scroll as the first row above
        // the posts.
        smartRecyclerAdapter.setHeaderView(headView());
        recyclerview.setAdapter(smartRecyclerAdapter);
        recyclerview.setLoadingListener(new XRecyclerViewLoadingListener());

        img_btn.setOnClickListener(new suspendListener());


        // Starts the first load: with the listener already set, setRefreshing(true) calls
        // onRefresh, so this must come after setLoadingListener.
        recyclerview.setRefreshing(true);
    }
    /**
     * Inflates the header and stores its views in fields that the response listeners fill in
     * later; the banner container keeps its layout visibility until a note arrives or the note
     * request fails.
     */
    View headView() {
        View headView = LayoutInflater.from(this).inflate(R.layout.fragment_mvoedisclose_headview, null);
        searchLayout = headView.findViewById(R.id.searchLayout);
        layout = headView.findViewById(R.id.layout);

        search = headView.findViewById(R.id.search);
        topiclistKey = headView.findViewById(R.id.topiclistKey);
        view1 =  headView.findViewById(R.id.view1);
        view2 =  headView.findViewById(R.id.view2);
        searchLayout.setVisibility(View.VISIBLE);
        layout.setVisibility(View.VISIBLE);
        view1.setVisibility(View.VISIBLE);
        view2.setVisibility(View.VISIBLE);

        mixtureTextView = headView.findViewById(R.id.mixtureTextview);
        disclose_img = headView.findViewById(R.id.disclose_img);
        // Image width is 3/16 of the screen width and its height half of that, e.g. a
        // 1080-pixel-wide display gives 1080*3/16 = 202 by 101 pixels after integer division.
        disclose_img.getLayoutParams().width = getWm().getDefaultDisplay().getWidth()*3/16;
        disclose_img.getLayoutParams().height = disclose_img.getLayoutParams().width/2;
        disclose_relative = headView.findViewById(R.id.disclose_relative);
        topiclistKey.setOnClickListener(new searchOnClickListener());

        return headView;
    }

    private WindowManager getWm() {
        return (WindowManager) getSystemService(Context.WINDOW_SERVICE);
    }

    /**
     * Opens search with the column bean and type 2.
     */
    class searchOnClickListener implements View.OnClickListener{
        @Override
        public void onClick(View v) {
            Intent intent = new Intent(ActivityMoveDiscloseList.this,MoveSearchActivity.class);
            intent.putExtra("GetInteractColumnlist", interactColumnListBean);
            intent.putExtra("type",2);
            startActivity(intent);
        }
    }

    /**
     * Both requests go out on every refresh and every load-more; a failed note request hides the
     * banner.
     */
    private void getData() {
        GetInteractNoteReq interactNote = new GetInteractNoteReq();
        interactNote.notetype = 3;
        App.getInstance().requestJsonData(interactNote,new interactNotesListener(),new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                disclose_relative.setVisibility(View.GONE);
            }
        });

        GetSourceListReq mRequest = new GetSourceListReq();
        mRequest.sourcetype = 3; //报料
        // Page size is fixed at 20; the page number is copied into the request when it is sent,
        // while the listeners read the field when the answer comes back.
        mRequest.pageSize = 20;
        mRequest.pageIndex = pageIndex;
        App.getInstance().requestJsonData(mRequest, new sourceListListener(), new errorListener());
    }

    class interactNotesListener implements Response.Listener<BaseBeanRsp<GetInteractNoteRsp>>{

        @Override
        public void onResponse(BaseBeanRsp<GetInteractNoteRsp> response) {
            // Only a verified, non-empty answer is used; its first note supplies the banner text
            // and the GIF loaded by GlideTools, which is also passed R.drawable.disclose.
            if (response.verification && response.data != null && response.data.size() > 0){
                interactNoteBean = response.data.get(0);
                disclose_relative.setVisibility(View.VISIBLE);
                mixtureTextView.setText(response.data.get(0).note);
                GlideTools.GlideGif(ActivityMoveDiscloseList.this,response.data.get(0).imageurl,disclose_img,R.drawable.disclose);
            }
        }
    }

    class sourceListListener implements Response.Listener<BaseBeanRsp<GetSourceListRsp>> {

        @Override
        public void onResponse(BaseBeanRsp<GetSourceListRsp> response) {

                if(response.verification){
                    // The adapter receives the page number with the data; page 1 ends the refresh,
                    // any other page ends load-more, and a null or empty page marks the list as
                    // having nothing more to load.
                    mAdapter.notifyData(response.data, pageIndex);
                    if (pageIndex == 1) {
                        recyclerview.refreshComplete();
                    }
                    if (pageIndex != 1) {
                        recyclerview.loadMoreComplete();
                    }
                    if (response.data == null || response.data.size() == 0) {
                        recyclerview.noMoreLoading();
                    }

                }

        }
    }

    /**
     * Both callbacks only set pageIndex and call getData; results arrive in sourceListListener or
     * errorListener.
     */
    class XRecyclerViewLoadingListener implements XRecyclerView.LoadingListener {

        @Override
        public void onRefresh() {
            pageIndex = 1;
            getData();
        }

        @Override
        public void onLoadMore() {
            pageIndex++;
            getData();
        }
    }

    class errorListener implements Response.ErrorListener {
        @Override
        public void onErrorResponse(VolleyError error) {
            // Ends whichever spinner matches the current page so the list can be pulled or
            // scrolled again after a failure.
            if (pageIndex == 1) {
                recyclerview.refreshComplete();
            }
            if (pageIndex != 1) {
                recyclerview.loadMoreComplete();
            }
        }
    }

    class suspendListener implements View.OnClickListener{
        @Override
        public void onClick(View v) {
            // Logged-out users are sent to LoginActivity through IntentUtils; logged-in users go
            // straight to the submission screen.
            if(!App.getInstance().isLogin()){
					IntentUtils.getInstance().startActivity(ActivityMoveDiscloseList.this,new Intent(ActivityMoveDiscloseList.this, LoginActivity.class));
            }else{
							startIntent();
            }
        }
    }

    /**
     * Passes the column id and name, the disclose flag, the current note (possibly null) and this
     * screen's receiver action, so the submission screen can trigger a refresh here.
     */
    void startIntent(){
        Intent intent = new Intent(this, MoveAddBaseActivity.class);
        intent.putExtra("type", interactColumnListBean==null?0:interactColumnListBean.columnid);
        intent.putExtra("title", interactColumnListBean==null?"":interactColumnListBean.columnname);
        intent.putExtra("isDisclose",true);
        intent.putExtra("interactNoteBean",interactNoteBean);
        intent.putExtra("RECEIVERACTION", "ActivityMoveDiscloseList");
        startActivity(intent);
    }

    public void topBack(View v) {
    			finish();
    }

		/**
		 * Unchecked cast to whatever view type the caller assigns to; a mismatched type fails with
		 * ClassCastException at that assignment.
		 */
		protected <T extends View> T findView(int id){
				return (T)findViewById(id);
		}

}
