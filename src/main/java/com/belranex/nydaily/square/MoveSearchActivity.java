/*
 * Search screen that shows a grid of hot keywords, then a paged result list in an XRecyclerView
 * wrapped by a MultiStateView once a keyword is typed or a hot keyword tapped. The "type" extra
 * selects the behaviour; only type 2 builds a result adapter and sends result requests, with
 * source type 3. pageIndex, pageSize and isNoData are shared by the hot-keyword request, the
 * result requests, the refresh/load-more listener and the error listener. Each request reads them
 * when it is sent, and each response branches on pageIndex. searchKeyData swaps the keyword pop-up
 * for the results and restarts paging.
 */
package com.belranex.nydaily.square;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.text.TextUtils;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.belranex.nydaily.App;
import com.belranex.nydaily.R;
import com.belranex.nydaily.adapter.HotSearchListAdapter;
import com.belranex.nydaily.adapter.MoveDiscloseListAdapter;
import com.belranex.nydaily.dialog.ShareNewsDialog;
import com.belranex.nydaily.multiStateLayout.MultiStateView;
import com.belranex.nydaily.requestbean.BeanGetHotSearchList;
import com.belranex.nydaily.requestbean.GetSourceListReq;
import com.belranex.nydaily.responbean.BaseBeanRsp;
import com.belranex.nydaily.responbean.GetHotSearchListBean;
import com.belranex.nydaily.responbean.GetInteractColumnlistRsp;
import com.belranex.nydaily.responbean.GetInteractListBean;
import com.belranex.nydaily.responbean.GetSourceListRsp;
import com.belranex.nydaily.responbean.SetSharePraiseBean;
import com.belranex.nydaily.share.ShareData;
import com.belranex.nydaily.tools.KeyBoardUtils;
import com.belranex.nydaily.view.ClearEditText;
import com.belranex.nydaily.view.RecycleViewDivider;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;
import java.util.List;

public class MoveSearchActivity extends Activity implements View.OnClickListener {
	MoveDiscloseListAdapter moveDiscloseListAdapter;
	
	ClearEditText topiclistKey;
	TextView title;
	View searchLayout, viewLayout, searchPop;
	XRecyclerView recyclerView;
	GridView gridView;
	HotSearchListAdapter hotSearchAdapter;

	MultiStateView mMultiStateView;

	GetInteractColumnlistRsp interactColumnListBean;
	int type;
	/**
	 * Set after each result page. It is true when a page comes back shorter than pageSize, which
	 * stops the next load-more.
	 */
	private boolean isNoData;
	/**
	 * Starts at 20. AfterViews sets it to 8 for the hot-keyword request, and searchKeyData sets it
	 * back to 20 for results.
	 */
	private int pageSize = 20;
	private int pageIndex = 1;

	List<GetInteractListBean> listIshow = new ArrayList<GetInteractListBean>();
	/**
	 * Broadcast actions sent by praiseListener to tell other screens that an item was praised.
	 */
	String RECEIVERACTION = "FragmentMoveIShow";
	String RECEIVERACTIONSEARCH = "ActivityMoveSearch";
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.search:
			search();
			break;
		
		default:
			break;
		}
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_toplist_search);
		interactColumnListBean = (GetInteractColumnlistRsp) getIntent()
				.getSerializableExtra("GetInteractColumnlist");
		// Defaults to 1 when the extra is absent.
		type = getIntent().getIntExtra("type", 1);
		title = findViewById(R.id.title);
		findViewById(R.id.search).setOnClickListener(this);
		searchLayout = findViewById(R.id.searchLayout);
		viewLayout = findViewById(R.id.viewLayout);
		searchPop = findViewById(R.id.searchPop);
		topiclistKey = findViewById(R.id.topiclistKey);
		gridView = findViewById(R.id.gridView);
		mMultiStateView = findViewById(R.id.mMultiStateView);
		recyclerView = findViewById(R.id.recyclerview);
		// The retry button in the error view shows loading again and requests page 1 with the
		// keyword currently in the field.
		mMultiStateView.getView(MultiStateView.VIEW_STATE_ERROR)
				.findViewById(R.id.retry).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						mMultiStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
						pageIndex=1;
						getData();
					}
				});
		// The screen starts in the loading state; a verified hot-keyword response switches it to
		// content.
		mMultiStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);

		LinearLayoutManager layoutManager = new LinearLayoutManager(this);
		layoutManager.setOrientation(OrientationHelper.VERTICAL);
		recyclerView.setLayoutManager(layoutManager);
		recyclerView.setRefreshProgressStyle(21);
		recyclerView.setLoadingMoreProgressStyle(25);
		recyclerView
				.setArrowImageView(R.drawable.iconfont_downgrey);
		recyclerView.addItemDecoration(new RecycleViewDivider(this,
				LinearLayoutManager.HORIZONTAL, 1, getResources().getColor(R.color.line)));
		recyclerView.setLoadingListener(new XRecyclerViewLoadingListener());

		AfterViews();
	}

	void AfterViews() {

		title.setTextColor(getResources().getColor(R.color.red));
		if (type==1) {
		} else if (type == 2) {
			// Only type 2 creates and attaches a result adapter; the type 1 and type 3 branches
			// are empty.
			moveDiscloseListAdapter = new MoveDiscloseListAdapter();
			recyclerView.setAdapter(moveDiscloseListAdapter);
		} else if (type == 3) {
		}

		topiclistKey.setFocusable(true);
		topiclistKey.setFocusableInTouchMode(true);
		// Set before getHotSearchData reads it, so the hot-keyword request asks for 8 entries on
		// page 1.
		pageSize = 8;
		hotSearchAdapter = new HotSearchListAdapter(interactColumnListBean, new hotlistener());
		gridView.setAdapter(hotSearchAdapter);
		getHotSearchData();
	}
	void search(){
		// TextUtils.isEmpty only checks for zero length, so a keyword made only of spaces still
		// starts a search.
		if(TextUtils.isEmpty(topiclistKey.getText())){
			Toast.makeText(this, "请输入关键字", Toast.LENGTH_SHORT).show();
		}else{
			searchKeyData();
		}
	}
	public void searchKeyData() {
		// Hides the keyboard, swaps the pop-up for the result layout and resets paging, so each
		// new keyword starts at page 1 with 20 per page.
		KeyBoardUtils.closeKeybord(topiclistKey, this);
		searchPop.setVisibility(View.GONE);
		viewLayout.setVisibility(View.VISIBLE);
		pageIndex=1;
		pageSize = 20;
		getData();
	}

	class hotlistener implements HotSearchListAdapter.hotListener {
		@Override
		public void onClickItem(int position) {
			// The tapped keyword is copied into the field first, because getData reads the keyword
			// from the field.
			topiclistKey.setText(hotSearchAdapter.getItem(position).searchkey);
			searchKeyData();
		}
	}

	void getHotSearchData() {
		BeanGetHotSearchList mRequest = new BeanGetHotSearchList();
		mRequest.pageIndex = pageIndex;
		mRequest.pageSize = pageSize;
		if(type==2){
			// For type 2 the hot-keyword type is fixed at 3. Otherwise it is the column id, or 0
			// when no column bean was passed.
			mRequest.type = 3;
		}else{
			mRequest.type = interactColumnListBean == null ? 0 : interactColumnListBean.columnid;
		}
		mRequest.orderkey = 1;
		App.getInstance().requestJsonData(mRequest,
				new hotSearchListener(), new errorListener());
	}

	class hotSearchListener implements Response.Listener<BaseBeanRsp<GetHotSearchListBean>> {

		@Override
		public void onResponse(BaseBeanRsp<GetHotSearchListBean> response) {
			// An unverified response changes nothing, so the loading state stays visible.
			if (response.verification) {
				mMultiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
				// The keyword pop-up appears only when at least one keyword came back.
				if (response.data != null && response.data.size() > 0) {
					searchPop.setVisibility(View.VISIBLE);
					hotSearchAdapter.notifyData(response.data);
				}

				// The recycler's refresh or load-more indicator is completed, chosen by the
				// current pageIndex.
				if (pageIndex == 1) {
					recyclerView.refreshComplete();
				} else {
					recyclerView.loadMoreComplete();
				}
				if (pageIndex == 1
						&& response.data != null
						&& response.data.size() == 0) {
					Toast.makeText(MoveSearchActivity.this, "暂无数据", Toast.LENGTH_SHORT).show();
				}
			}
		}
	}

	private void getData() {
		if (type==1) {
		} else if (type == 2) {
			GetSourceListReq mRequest = new GetSourceListReq();
			mRequest.sourcetype = 3;
			mRequest.pageSize = pageSize;
			mRequest.pageIndex = pageIndex;
			// The keyword is read from the field each time a request is sent, so refresh and
			// load-more use whatever the field holds at that moment.
			mRequest.searchkey =topiclistKey.getText().toString();
			App.getInstance().requestJsonData(mRequest, new sourceListListener(), new errorListener());
		} else if (type == 3) {
		}
	}

	class XRecyclerViewLoadingListener implements
			XRecyclerView.LoadingListener {
		@Override
		public void onRefresh() {
			// Refresh restarts at page 1 and clears the list's no-more state.
			pageIndex = 1;
			getData();
			recyclerView.setIsnomore(false);
		}

		@Override
		public void onLoadMore() {
			// With pageSize 20, a last page of 13 items has set isNoData, so the next pull only
			// shows no-more and sends no request. A full page of 20 lets pageIndex advance, for
			// example from 2 to 3.
			if (isNoData) {
				recyclerView.noMoreLoading();
			} else {
				pageIndex++;
				getData();
			}
		}
	}
	class sourceListListener implements Response.Listener<BaseBeanRsp<GetSourceListRsp>>{

            		@Override
            		public void onResponse(BaseBeanRsp<GetSourceListRsp> response)
            		{
            		    if(response.verification){
            			moveDiscloseListAdapter.notifyData(response.data, pageIndex);
            			mMultiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
            			// For example, 13 items with pageSize 20 sets the flag; exactly 20 leaves
            			// it false, so one more request is made.
            			isNoData = response.data.size() < pageSize;
            			if(pageIndex==1){
            			    recyclerView.refreshComplete();
            			}else{
            			    recyclerView.loadMoreComplete();
            			}
            		    }else{
            			// An unverified response goes through the same path as a network failure,
            			// with null as the error.
            			new errorListener().onErrorResponse(null);
            		    }
            		    
            		}
            		
            	    }
	public void back(View v){
		finish();
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	class errorListener implements Response.ErrorListener {
		public void onErrorResponse(VolleyError error) {
			// A page 1 failure shows the error view with its retry button. A later failure rolls
			// pageIndex back, so the next load-more asks for the same page again; for example, a
			// failed page 3 restores 2, and the next pull requests 3.
			if (pageIndex == 1) {
				mMultiStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
				recyclerView.refreshComplete();
			} else {
				pageIndex--;
				recyclerView.loadMoreComplete();
			}
		}
	}

	class iShowListListener implements Response.Listener<BaseBeanRsp<GetInteractListBean>> {

		@Override
		public void onResponse(BaseBeanRsp<GetInteractListBean> response) {

			if (response.verification) {
				if (pageIndex == 1) {
					// The first page replaces the list, and later pages are appended to it.
					listIshow = response.data;
				} else
					listIshow.addAll(response.data);

			}

		}
	}

	void initShare(int position) {
		// Shares the item at position, using its details text as both title and summary, and its
		// first image url, or an empty string when it has no images.
		if (listIshow == null || listIshow.size() == 0) {
			Toast.makeText(this, "分享失败", Toast.LENGTH_SHORT).show();
		} else {
			String img = "";
			if (listIshow.get(position).image.size() > 0) {
				img = listIshow.get(position).image.get(0);
			}
			final ShareNewsDialog dialog = new ShareNewsDialog(MoveSearchActivity.this, ShareData.initShareData(MoveSearchActivity.this, listIshow.get(position).details, listIshow.get(position).details, img,
					"http://a.app.qq.com/o/simple.jsp?pkgname=com.belranex.nydaily"));
			if (!dialog.isShowing()) {
				dialog.show();
			}
		}
	}

	class praiseListener implements Response.Listener<BaseBeanRsp<SetSharePraiseBean>> {
		/**
		 * The position is captured when the listener is built, so the broadcast can say which item
		 * was praised.
		 */
		int position;

		public praiseListener(int position) {
			this.position = position;
		}

		@Override
		public void onResponse(BaseBeanRsp<SetSharePraiseBean> respone) {
			if (respone.verification) {
				// State 1 shows the server message and sends two broadcasts: a list refresh with
				// "list" set to 1, and a "praise" notice carrying the position. State 2 only shows
				// the message.
				if (respone.data.get(0).state == 1) {
					Toast.makeText(MoveSearchActivity.this, respone.data.get(0).msg, Toast.LENGTH_SHORT).show();
					Intent intent = new Intent(RECEIVERACTION);
					intent.putExtra("list", 1);
					sendBroadcast(intent);
					Intent intentSearch = new Intent(RECEIVERACTIONSEARCH);
					intentSearch.putExtra("myIsShow", "praise");
					intentSearch.putExtra("position", position);
					MoveSearchActivity.this.sendBroadcast(intentSearch);
				} else if (respone.data.get(0).state == 2) {
					Toast.makeText(MoveSearchActivity.this, respone.data.get(0).msg, Toast.LENGTH_SHORT).show();
				}
			}
		}
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// forward the result to the Umeng share SDK
		UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
	}
}
