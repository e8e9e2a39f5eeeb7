/*
 * Shows the gold-coin mall: a pull-to-refresh list whose footer carries a rolling ad banner and a
 * ViewPager of list fragments. On creation it re-sends the saved login request, third-party or
 * normal as a stored flag says. The reply's coin balance is copied into the app's current user and
 * the list is redrawn. It then requests banner ads, and their listener shows or hides the banner.
 * Refresh and load-more on the list go to whichever fragment the footer pager has selected, and
 * each resume compares today with the stored sign-in day to mark the sign-in state.
 */
package com.belranex.nydaily.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Response;
import com.flyco.tablayout.SlidingTabLayout;
import com.headerfooter.songhang.library.SmartRecyclerAdapter;
import com.belranex.nydaily.App;
import com.belranex.nydaily.R;
import com.belranex.nydaily.adapter.CoinAdapter;
import com.belranex.nydaily.adapter.CoinRollPicAdapter;
import com.belranex.nydaily.adapter.SquareViewPagerAdapter;
import com.belranex.nydaily.base.SlidingActivity;
import com.belranex.nydaily.network.GetData;
import com.belranex.nydaily.requestbean.BeanSetMemberOtherlogin;
import com.belranex.nydaily.requestbean.GetAdListReq;
import com.belranex.nydaily.requestbean.SetMemberLoginReq;
import com.belranex.nydaily.responbean.BaseBeanRsp;
import com.belranex.nydaily.responbean.FragmentArrayBean;
import com.belranex.nydaily.responbean.GetAdListRsp;
import com.belranex.nydaily.responbean.SetMemberLoginRsp;
import com.belranex.nydaily.responbean.SetMemberSiginStateBean;
import com.belranex.nydaily.tools.CDUtil;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.jude.rollviewpager.RollPagerView;

import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

public class CoinActivity extends SlidingActivity implements View.OnClickListener {
	private TextView topTitle;
	private TextView back;
	private TextView other;
	private CoinAdapter mAdapter;
	private XRecyclerView recyclerview;
	/**
	 * Page number last requested for the selected fragment, counted from 1. Refresh resets it and
	 * load-more derives it from the item count.
	 */
	int pageIndex = 1;
	private SmartRecyclerAdapter smartRecyclerAdapter;
	private ViewPager viewPager;
	private CoinRollPicAdapter mrollAdapter;
	RollPagerView rollviewpager;
	//个人金币兑换和精品有赠的fragment
	CoinListFragment coinfragment;
	CoinHomeListFragment coinhomefragment;
	/**
	 * Position of the selected footer page. 0 routes refresh and load-more to coinfragment, 1
	 * routes them to coinhomefragment, and any other value routes them to neither.
	 */
	int page=0;
	int currIndex;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_coin);
		//重新登录以更新用户信息
		boolean isOther = Boolean.TRUE.equals(CDUtil.readObjectJust("isOther"));
		if (isOther) {
			//第三方登录
			BeanSetMemberOtherlogin otherlogin = (BeanSetMemberOtherlogin) CDUtil.readObjectJust("otherlogin");
			if (otherlogin != null) {
				App.getInstance().requestJsonData(otherlogin, new loginListener(), null);
			}
		} else {
			//非第三方登录
			SetMemberLoginReq loginReq = (SetMemberLoginReq) CDUtil.readObjectJust("loginReq");
			if (loginReq != null) {
				App.getInstance().requestJsonData(loginReq, new loginListener(), null);
			}
		}

		back = findViewById(R.id.back);
		back.setOnClickListener(this);
		topTitle = findViewById(R.id.topTitle);
		topTitle.setText("金币商城");
		other = findViewById(R.id.other);
		other.setVisibility(View.VISIBLE);
		other.setText("赚金币");
		other.setOnClickListener(this);
		// The recycler view must be found before initFooterView runs, because both fragments are
		// created with a reference to it.
		recyclerview = findViewById(R.id.recyclerview);
		LinearLayoutManager layoutManager = new LinearLayoutManager(
				CoinActivity.this, LinearLayoutManager.VERTICAL, false);
		recyclerview.setLayoutManager(layoutManager);
		recyclerview.setRefreshProgressStyle(21);
		recyclerview.setLoadingMoreProgressStyle(25);
		recyclerview.setArrowImageView(R.drawable.iconfont_downgrey);
		recyclerview.setLoadingListener(new XRecyclerViewLoadingListener());
		mAdapter = new CoinAdapter();
		smartRecyclerAdapter = new SmartRecyclerAdapter(mAdapter);
		// Building the footer also assigns rollviewpager, mrollAdapter and both fragments. It has
		// to happen before getPictureData, whose response listener uses the banner.
		smartRecyclerAdapter.setFooterView(initFooterView());
		recyclerview.setAdapter(smartRecyclerAdapter);
		getPictureData();
	}

	@Override
	protected void onResume() {
		super.onResume();
		//每日签到：比较当前日期与签到日期
		List<SetMemberSiginStateBean> data = (List<SetMemberSiginStateBean>) CDUtil.readObject(GetData.SetMemberSignin);
		// A missing or empty record list leaves the adapter's sign state untouched.
		if (data != null && data.size() > 0) {
			// Epoch milliseconds moved by the local zone's offset and divided by 86,400,000 give whole
			// local days. For example, 90,000,000 ms is day 1 in UTC. If today is not later than the
			// day of the first stored sign-in record, the adapter shows today as already signed.
			long now = System.currentTimeMillis(), signed = data.get(0).loginTime;
			TimeZone zone = TimeZone.getDefault();
			if ((now + zone.getOffset(now)) / (1000 * 3600 * 24) <= (signed + zone.getOffset(signed)) / (1000 * 3600 * 24)) {
				mAdapter.upDateSignState(true);
			}
		}
	}

	/**
	 * Sends the ad request with its type code as it stands. Nothing appears until adListListener
	 * handles the reply.
	 */
	void getPictureData() {
		GetAdListReq adList = new GetAdListReq();
		adList.adtype = "jbsclbt";
		App.getInstance().requestJsonData(adList, new adListListener(), null);
	}

	View initFooterView() {
		View footerView = LayoutInflater.from(this).inflate(R.layout.layout_coin_footer, null);
		viewPager = footerView.findViewById(R.id.viewPager);
		SlidingTabLayout tabLayout = footerView.findViewById(R.id.tabLayout);
		// The tab strip is hidden yet still bound to the pager below, so the pages have no visible
		// tabs.
		tabLayout.setVisibility(View.GONE);
		rollviewpager = footerView.findViewById(R.id.roll_view_pager);
		mrollAdapter = new CoinRollPicAdapter();
		rollviewpager.setHintView(null);
		rollviewpager.setAdapter(mrollAdapter);
		coinfragment = CoinListFragment.newInstance(recyclerview);
		coinhomefragment = CoinHomeListFragment.newInstance(recyclerview);
		List<FragmentArrayBean> fragmentArrayBeen = new ArrayList<>();
		FragmentArrayBean bean1 = new FragmentArrayBean();
		bean1.fragment = coinfragment;
		bean1.title = "个人金币兑换";
		fragmentArrayBeen.add(bean1);
		SquareViewPagerAdapter squareViewPagerAdapter = new SquareViewPagerAdapter(getSupportFragmentManager(), fragmentArrayBeen);
		viewPager.setAdapter(squareViewPagerAdapter);
		tabLayout.setViewPager(viewPager);
		viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}

			@Override
			public void onPageSelected(int position) {
				page = position;
				//将viewpager的高度设为当前页的高度
				View child = viewPager.getChildAt(position);
				int childViewHeight = child.getMeasuredHeight();
				Log.d("CH", childViewHeight + "=dasd");
				LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) viewPager.getLayoutParams();
				params.height = childViewHeight;
				viewPager.setLayoutParams(params);

			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});

		return footerView;
	}

	@Override
	public void onClick(View v) {
		// Back closes the activity, and the right-hand title button opens GainGoldActivity.
		switch (v.getId()) {
			case R.id.back:
				finish();
				break;
			case R.id.other:
				//赚金币
				startActivity(new Intent(this, GainGoldActivity.class));
				break;
			default:
				break;
		}
	}

	class XRecyclerViewLoadingListener implements XRecyclerView.LoadingListener {
		@Override
		public void onRefresh() {
			// Refresh always restarts from page 1 of the selected fragment.
			pageIndex = 1;
			if (page==0){
				coinfragment.getData(pageIndex);
			}else if (page==1){
				coinhomefragment.getData(pageIndex);
			}
		}

		@Override
		public void onLoadMore() {
			if (page==0){
				// Pages hold 20 items, so a count that is a multiple of 20 means another page may
				// exist. For example, 40 items give pageIndex 40 / 20 + 1 = 3. With 35 items the
				// last page was short, so loading stops. An empty list of 0 items requests page 1.
				if (coinfragment.adapter.getCount() % 20 == 0) {
					pageIndex = coinfragment.adapter.getCount() / 20 + 1;
					coinfragment.getData(pageIndex);
				} else {
					//显示加载到底的提示
					recyclerview.noMoreLoading();
				}
			}else if (page==1){
				// Same page arithmetic as above, applied to the second fragment's adapter.
				if (coinhomefragment.adapter.getCount() % 20 == 0) {
					pageIndex = coinhomefragment.adapter.getCount() / 20 + 1;
					coinhomefragment.getData(pageIndex);
				} else {
					//显示加载到底的提示
					recyclerview.noMoreLoading();
				}
			}

		}
	}

	//轮播图的Listener
	private class adListListener implements Response.Listener<BaseBeanRsp<GetAdListRsp>> {
		@Override
		public void onResponse(BaseBeanRsp<GetAdListRsp> response) {
			// The banner appears only when the reply is verified and carries at least one ad.
			// Otherwise it is hidden, including on an empty list.
			if (response.verification && response.data != null && response.data.size() > 0) {
				rollviewpager.setVisibility(View.VISIBLE);
				mrollAdapter.notifyData(response.data);
			} else {
				rollviewpager.setVisibility(View.GONE);
			}
		}
	}

	class loginListener implements Response.Listener<BaseBeanRsp<SetMemberLoginRsp>> {
		@Override
		public void onResponse(BaseBeanRsp<SetMemberLoginRsp> response) {
			// Only a verified reply whose first record has state 1 is used. Any other reply leaves
			// the stored user unchanged.
			if (response.verification && response.data != null && response.data.size() > 0 && response.data.get(0).state == 1) {
				SetMemberLoginRsp loginRsp = response.data.get(0);
				//存储在app中
				if (loginRsp != null) {
					SetMemberLoginRsp usermessage = App.getInstance().getCurrentUser();
					// Only the coin balance is copied onto the current user before it is saved.
					// The adapter is then redrawn so the new balance shows.
					usermessage.priceNum = loginRsp.priceNum;
					App.getInstance().updateUser(usermessage);
					mAdapter.notifyDataSetChanged();
				}

			}
		}
	}
}
