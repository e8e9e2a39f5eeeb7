/*
 * Builds the home news screen, which is a tab strip over a ViewPager whose pages come from a list
 * of column entries. When the view is created, a background task reads the stored columns ordered
 * by orderid and shows them if there are any. Then, when the network is connected, it requests the
 * column list from the server. A successful reply is written to the local table and replaces the
 * pages. If the table was empty at startup the rows are inserted, and otherwise they go through
 * insert-or-update. A broadcast on NOTIFTCOLUMN carrying a column list refreshes the adapter, the
 * tabs and the table, and the popup channel grid lets the user jump to a page.
 */
package com.belranex.nydaily.news;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.flyco.tablayout.SlidingTabLayout;
import com.belranex.nydaily.App;
import com.belranex.nydaily.R;
import com.belranex.nydaily.adapter.ChannelAdapter;
import com.belranex.nydaily.adapter.MyViewPagerAdapter;
import com.belranex.nydaily.base.BaseFragment;
import com.belranex.nydaily.column.helper.ItemDragHelperCallback;
import com.belranex.nydaily.db.DataBaseHelper;
import com.belranex.nydaily.multiStateLayout.MultiStateView;
import com.belranex.nydaily.requestbean.GetNextcolumnListReq;
import com.belranex.nydaily.responbean.BaseBeanRsp;
import com.belranex.nydaily.responbean.GetNextcolumnListRsp;
import com.belranex.nydaily.slidingback.IntentUtils;
import com.belranex.nydaily.square.ReaderWebviewActivity;
import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * 首页新闻模块
 */
public class NewsFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Broadcast action this fragment listens for. A sender must put the new column list under
     * COLUMNDATA as a Serializable List.
     */
    public static String NOTIFTCOLUMN = "notiftcolumn";
    public static String COLUMNDATA = "columndata";
    /**
     * Created on the first tap of the add button and reused afterwards, so its adapter gets the
     * list field's value from that first tap.
     */
    private PopupWindow popupWindow = null;

    private ImageView add;
    private ImageView dianzibao;

    private AppBarLayout appBar;
    private Toolbar toolBar;

    private SlidingTabLayout tabLayout;

    private ViewPager viewPager;
    private MyViewPagerAdapter fragmentAdapter;

    private RecyclerView recyclerView;

    private MultiStateView mMultiStateView;

    /**
     * Columns currently shown. It stays null until setFragment runs, and the network callbacks use
     * null to choose the error layout over the content layout.
     */
    List<GetNextcolumnListRsp> list = null;

    /**
     * True when the local table was empty at startup, which makes the next successful server reply
     * insert rows instead of updating them.
     */
    private boolean isSave;

    private List<Fragment> mFragments = new ArrayList<>();
    /**
     * ORMLite DAO for the column table. It is assigned on a background thread inside
     * readDataAsync, so the save and update tasks rely on that task having run first.
     */
    Dao<GetNextcolumnListRsp, Integer> dao;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_news, container, false);
        dianzibao = view.findViewById(R.id.dianzibao);
        mMultiStateView = view.findViewById(R.id.mMultiStateView);
        tabLayout = view.findViewById(R.id.tabLayout);
        viewPager = view.findViewById(R.id.viewPager);
        // Keeps one neighbouring page on each side alive, so swiping to it does not rebuild it.
        viewPager.setOffscreenPageLimit(1);// 预加载数
        add = view.findViewById(R.id.add);

        add.setOnClickListener(this);
        dianzibao.setOnClickListener(this);
        appBar = view.findViewById(R.id.appBar);
        toolBar = view.findViewById(R.id.toolBar);

        // The retry button sits in the error layout of the multi-state view. Tapping it repeats
        // only the server request, without rereading the local table.
        mMultiStateView.getView(MultiStateView.VIEW_STATE_ERROR).findViewById(R.id.retry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getData();
            }
        });
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        toolBar.setTitle("");
        // The toolbar becomes the activity's action bar, with an empty title so the default title
        // text does not show.
        activity.setSupportActionBar(toolBar);
        // Startup begins with the local read. The network request is issued from that task's
        // onPostExecute, so stored columns can appear before the server answers.
        new readDataAsync().execute();
    }

    @Override
    public void onStart() {
        super.onStart();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(NOTIFTCOLUMN);
        activity.registerReceiver(broadcastReceiver, intentFilter);
    }

    /**
     * Receives an edited column list. It refreshes the pager adapter and tab strip in place and
     * writes the same list with insert-or-update. It uses fragmentAdapter, so setFragment must
     * already have run.
     */
    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                List<GetNextcolumnListRsp> data = (List<GetNextcolumnListRsp>) intent.getSerializableExtra(COLUMNDATA);
                fragmentAdapter.notifyData(data);
                tabLayout.notifyDataSetChanged();
                new updataDataAsync(data).execute();
            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        activity.unregisterReceiver(broadcastReceiver);
    }

    /**
     * 获取数据
     */
    void getData() {
        // Shows the loading layout until one of the two Volley callbacks switches it to content or
        // error.
        mMultiStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
        GetNextcolumnListReq getNextcolumnList = new GetNextcolumnListReq();
        getNextcolumnList.mobilecolumnid = 1;
        App.getInstance().requestJsonData(getNextcolumnList, new dataListener(), new errorlistener());
    }

    /**
     * 根据栏目列表设置页面
     *
     * @param list
     */
    private void setFragment(List<GetNextcolumnListRsp> list) {
        // Keeping the list here tells the callbacks that content is showing, and it is what the
        // popup grid is built from.
        this.list = list;
        // A new adapter is built on each call, so the pages are recreated from the given list, and
        // setViewPager then rebuilds the tabs from that adapter.
        fragmentAdapter = new MyViewPagerAdapter(getChildFragmentManager(), list);
        viewPager.setAdapter(fragmentAdapter);
        mMultiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
        tabLayout.setViewPager(viewPager);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.add:
                // The channel popup drops down below the toolbar.
                showPopupWindow(toolBar);
                break;
            case R.id.dianzibao:
                // Opens the e-paper page in the in-app reader activity, with its header flag set
                // to 0.
                Intent intent = new Intent(getActivity(), ReaderWebviewActivity.class);
                intent.putExtra("url", "http://epaper.example/NYIndex1.aspx");
                intent.putExtra("isshowhead", 0);
                IntentUtils.getInstance().startActivity(getActivity(), intent);
                break;
        }
    }

    /**
     * Background writer used when the table already had rows. createOrUpdate overwrites stored
     * columns and adds new ones, and a row that throws is logged while the loop goes on.
     */
    private class updataDataAsync extends AsyncTask<String, Integer, String> {
        List<GetNextcolumnListRsp> list;

        updataDataAsync(List<GetNextcolumnListRsp> list) {
            this.list = list;
        }

        @Override
        protected String doInBackground(String... strings) {
            for (GetNextcolumnListRsp rsp : list) {
                try {
                    dao.createOrUpdate(rsp);
                } catch (SQLException e) {
                    e.printStackTrace();
                }
            }
            return null;
        }
    }

    /**
     * Used only when the table was empty at startup. Each row is inserted, and an SQLException on
     * one row is logged without stopping the rest.
     */
    private class saveDataAsync extends AsyncTask<String, Integer, String> {
        List<GetNextcolumnListRsp> list;

        saveDataAsync(List<GetNextcolumnListRsp> list) {
            this.list = list;
        }

        @Override
        protected String doInBackground(String... strings) {
            for (GetNextcolumnListRsp rsp : list) {
                try {
                    dao.create(rsp);
                } catch (SQLException e) {
                    e.printStackTrace();
                }
            }
            return null;
        }
    }

    /**
     * Opens the DAO and reads every stored column sorted by orderid ascending. On an SQLException
     * rsp stays null and is treated like an empty table.
     */
    private class readDataAsync extends AsyncTask<String, Integer, String> {
        List<GetNextcolumnListRsp> rsp = null;

        @Override
        protected String doInBackground(String... strings) {
            try {
                dao = DataBaseHelper.getInstance(activity).getDao(GetNextcolumnListRsp.class);
                rsp = dao.queryBuilder().orderBy("orderid", true).query();
            } catch (SQLException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(String o) {
            // With no stored columns the pager stays empty and the loading state is left to the
            // server request.
            if (rsp == null || rsp.size() == 0) {
            } else {
                setFragment(rsp);
            }

            // Without a connection getData is never called, so an empty table leaves the screen
            // with no request pending.
            if (App.getInstance().isNetworkConnected(getActivity())) {
                // Example: a first launch reads 0 rows, so isSave is true and the reply is
                // inserted. A later launch that reads 6 rows sends the reply through
                // createOrUpdate instead.
                isSave = (rsp == null || rsp.size() == 0) ? true : false;
                getData();
            }
        }
    }

    private void showPopupWindow(View view) {
        if (popupWindow == null) {
            // Inflated without a parent because the popup window hosts it.
            View contentView = LayoutInflater.from(activity).inflate(
                    R.layout.layout_news_column_pop, null);
            contentView.setFocusable(true); // 这个很重要
            contentView.setFocusableInTouchMode(true);
            popupWindow = new PopupWindow(contentView,
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            popupWindow.setFocusable(true);
            popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            popupWindow.setAnimationStyle(R.style.PopupWindowAnimation);
            recyclerView = contentView.findViewById(R.id.recyclerview);
            // Four-column grid. The span lookup below gives each channel item one cell and makes
            // any other view type span all four.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, 4);
            recyclerView.setLayoutManager(gridLayoutManager);
            ItemDragHelperCallback callback = new ItemDragHelperCallback();
            // The drag helper is attached to the grid and also handed to the adapter.
            ItemTouchHelper helper = new ItemTouchHelper(callback);
            helper.attachToRecyclerView(recyclerView);
            final ChannelAdapter channelAdapter = new ChannelAdapter(activity, popupWindow,
                    helper, list);
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    int viewType = channelAdapter.getItemViewType(position);
                    // 频道条目占一格，其余占满一行
                    return (viewType == ChannelAdapter.TYPE_MY
                            || viewType == ChannelAdapter.TYPE_OTHER) ? 1
                            : 4;
                }
            });
            recyclerView.setAdapter(channelAdapter);
            // Clicking a channel closes the popup and moves the pager to that position.
            channelAdapter.setOnMyChannelItemCliclListener(new myChannelItemCliclListener(channelAdapter));
        }
        popupWindow.showAsDropDown(view);
    }

    class myChannelItemCliclListener implements ChannelAdapter.OnMyChannelItemCliclListener{
        ChannelAdapter channelAdapter;
        myChannelItemCliclListener(ChannelAdapter channelAdapter) {
            this.channelAdapter = channelAdapter;
        }

        @Override
        public void onitemClick(View view, final int postion) {
            popupWindow.dismiss();
            // The grid position is passed unchanged as the page index, so the adapter's channel
            // positions must follow the pager's page order.
            viewPager.setCurrentItem(postion);
        }
    }

    class dataListener implements Response.Listener<BaseBeanRsp<GetNextcolumnListRsp>> {

        @Override
        public void onResponse(BaseBeanRsp<GetNextcolumnListRsp> response) {
            // When verification is false, the server answered but the request did not succeed, and
            // the pages are left as they are.
            if (response.verification) {
                // The write runs in the background while setFragment rebuilds the pages at once
                // from the same list.
                if (isSave) {
                    new saveDataAsync(response.data).execute();
                } else {
                    new updataDataAsync(response.data).execute();
                }
                setFragment(response.data);
            } else {
                if (list == null) {
                    // 当没有访问到服务器的时候切换到断网布局
                    mMultiStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
                } else {
                    mMultiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                }
            }
        }
    }


    class errorlistener implements Response.ErrorListener {

        @Override
        public void onErrorResponse(VolleyError error) {
            // After a network failure the error layout appears only if no columns were shown yet;
            // otherwise the stored columns stay visible.
            if (list == null) {
                // 当没有访问到服务器的时候切换到断网布局
                mMultiStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
            } else {
                mMultiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
            }
        }
    }
}
