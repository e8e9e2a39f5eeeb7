/*
 * Lists push messages in a paged pull-to-refresh list, 20 per page, and opens the matching detail
 * screen when a message is tapped. initDate runs from onViewCreated: it sets up the XRecyclerView,
 * the adapter and its click callback, then loads page 1. onResume reloads page 1 whenever a user
 * is logged in, so the first appearance can send two page-1 requests. Refresh resets pageIndex to
 * 1 and load-more increments it. dataListener uses that shared field to replace or append rows and
 * to end the matching indicator. Taps go to swichActivity, which parses the message's content
 * string to pick the screen to open.
 */
package com.belranex.nydaily.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.volley.Response;
import com.belranex.nydaily.App;
import com.belranex.nydaily.BaseConstant;
import com.belranex.nydaily.R;
import com.belranex.nydaily.adapter.PushlistAdpter;
import com.belranex.nydaily.base.BaseFragment;
import com.belranex.nydaily.news.NewsDetailsActivity;
import com.belranex.nydaily.news.NewsPictureDetailsActivity;
import com.belranex.nydaily.news.NewsVideoDetailsActivity;
import com.belranex.nydaily.news.ProjectDetialActivity;
import com.belranex.nydaily.requestbean.BeanGetPushList;
import com.belranex.nydaily.responbean.BaseBeanRsp;
import com.belranex.nydaily.responbean.GetPushListBean;
import com.belranex.nydaily.slidingback.IntentUtils;
import com.belranex.nydaily.square.LiveDetailsActivity;
import com.belranex.nydaily.square.ShakeActivity;
import com.belranex.nydaily.view.RecycleViewDivider;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class PushListFragment extends BaseFragment {

    XRecyclerView listView;

    /**
     * Used both as the request size and as the divisor in onLoadMore, so the two stay consistent.
     */
    int pageSize = 20;
    int pageIndex = 1;

    /**
     * Holds the same rows as the adapter: page 1 replaces it, and later pages extend it.
     */
    List<GetPushListBean> pushList = new ArrayList<>();

    PushlistAdpter adapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_push_list, container, false);
        listView = view.findViewById(R.id.listView);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only this reload checks login. initDate loads page 1 either way.
        if (App.getInstance().isLogin()) {
            // Reset before loading so dataListener treats the reply as a refresh and replaces the
            // list.
            pageIndex = 1;
            getData();
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initDate();

    }

    void initDate() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        listView.setLayoutManager(layoutManager);
        listView.setRefreshProgressStyle(21);
        listView.setLoadingMoreProgressStyle(17);
        listView.setArrowImageView(R.drawable.iconfont_downgrey);
        listView.setLoadingListener(new XRecyclerViewLoadingListener());

        // Row taps report an adapter position, which swichActivity uses to look up the message in
        // adapter.getList().
        adapter = new PushlistAdpter(activity, new PushlistAdpter.Listener() {
            @Override
            public void onClick(int position) {
                swichActivity(position);
            }
        });
        listView.addItemDecoration(new RecycleViewDivider(getActivity(), LinearLayoutManager.HORIZONTAL, 1, getActivity().getResources().getColor(R.color.line)));
        listView.setAdapter(adapter);
        getData();
    }

    // content holds four '|'-separated fields: the target id first, the push type second
    void swichActivity(int position) {
        // Example: content "123|9|a|b" splits into four parts, so newsid is 123 and type 9 opens
        // the video details screen. Content with any other field count, such as "123|9", falls
        // through and nothing opens. A first or second field that is not numeric makes
        // Integer.valueOf throw NumberFormatException.
        switch (adapter.getList().get(position).content.split("\\|").length) {
            case 4:
                int newsid = Integer.valueOf(adapter.getList().get(position).content.split("\\|")[0]);
                switch (Integer.valueOf(adapter.getList().get(position).content.split("\\|")[1])) {
                    case 4:
                        Intent shakeIntent = new Intent(getActivity(), ShakeActivity.class);
                        shakeIntent.putExtra("drawid", newsid);
                        IntentUtils.getInstance().startActivity(getActivity(), shakeIntent);
                        break;
                    case 5:
                        Intent liveIntent = new Intent(getActivity(), LiveDetailsActivity.class);
                        liveIntent.putExtra("LiveID", newsid);
                        IntentUtils.getInstance().startActivity(getActivity(), liveIntent);
                        break;
                    case 9:
                        Intent videoIntent = new Intent(getActivity(), NewsVideoDetailsActivity.class);
                        videoIntent.putExtra("newsid", newsid);
                        IntentUtils.getInstance().startActivity(getActivity(), videoIntent);
                        break;
                    case 10:
                        Intent pictureIntent = new Intent(getActivity(), NewsPictureDetailsActivity.class);
                        pictureIntent.putExtra(BaseConstant.NEWS_ID, newsid);
                        // The picture screen gets the message's own id as well as the target id
                        // taken from content.
                        pictureIntent.putExtra(BaseConstant.CONNECT_ID, adapter.getList().get(position).id);
                        IntentUtils.getInstance().startActivity(getActivity(), pictureIntent);
                        break;
                    case 11:
                        Intent projectIntent = new Intent(getActivity(), ProjectDetialActivity.class);
                        projectIntent.putExtra(ProjectDetialActivity.CONNECTID, newsid);
                        IntentUtils.getInstance().startActivity(getActivity(), projectIntent);
                        break;
                    // Any type not listed above opens the general news details screen, with the
                    // target id passed as newsId.
                    default:
                        Intent newsIntent = new Intent(getActivity(), NewsDetailsActivity.class);
                        newsIntent.putExtra("newsId", newsid);
                        IntentUtils.getInstance().startActivity(getActivity(), newsIntent);
                        break;
                }
                break;
        }
    }

    void getData() {
        BeanGetPushList request = new BeanGetPushList();
        request.pageIndex = pageIndex;
        request.pageSize = pageSize;
        App.getInstance().requestJsonData(request, new dataListener(), null);
    }

    class dataListener implements Response.Listener<BaseBeanRsp<GetPushListBean>> {
        @Override
        public void onResponse(BaseBeanRsp<GetPushListBean> response) {
            // An unverified reply leaves the rows unchanged, but the indicator is still ended
            // below.
            if (response.verification) {
                if (pageIndex == 1) {
                    // Page 1 hands the reply's own list to the adapter. Later pages add the new
                    // rows to both pushList and the adapter.
                    pushList = response.data;
                    adapter.setList(pushList);
                } else {
                    pushList.addAll(response.data);
                    adapter.addAll(response.data);
                }
            }
            // pageIndex still holds the page this reply answers, so page 1 ends the refresh
            // indicator and any other page ends load-more.
            if (pageIndex == 1) {
                listView.refreshComplete();
            } else {
                listView.loadMoreComplete();
            }
        }
    }

    class XRecyclerViewLoadingListener implements XRecyclerView.LoadingListener {
        @Override
        public void onRefresh() {
            pageIndex = 1;
            getData();
        }

        @Override
        public void onLoadMore() {
            // A full multiple of pageSize suggests another page; anything else ends loading. The
            // page number is incremented here, not derived from the count, so it relies on each
            // earlier load having filled a page.
            if (adapter.getItemCount() % pageSize == 0) {
                pageIndex++;
                getData();
            } else {
                // Example: 20 rows moves on to page 2, while 33 rows means a short page arrived
                // and loading is marked finished.
                listView.noMoreLoading();
            }
        }
    }
}
