package com.belranex.nydaily.goverment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.belranex.nydaily.App;
import com.belranex.nydaily.R;
import com.belranex.nydaily.adapter.PagedAdapter;
import com.belranex.nydaily.base.BaseFragment;
import com.belranex.nydaily.requestbean.BaseBeanReq;
import com.belranex.nydaily.responbean.BaseBeanRsp;
import com.belranex.nydaily.tools.GlideTools;
import com.belranex.nydaily.view.RecycleViewDivider;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

/**
 * Pull-to-refresh gov list (gov_fragment_list) of an institution, 10 a page; argument
 * "institutionid". The subclass gives the request for a page and the row adapter.
 */
abstract class GovListFragment<T> extends BaseFragment {

    static final int PAGE_SIZE = 10;
    static final String INSTITUTIONID = "institutionid";

    private XRecyclerView list;
    private TextView empty;
    private PagedAdapter<T> adapter;
    private int pageIndex = 1;
    int institutionid;
    /** load page 1 on every resume instead of once */
    boolean reloadOnResume;

    abstract BaseBeanReq<T> request(int page);

    abstract PagedAdapter<T> adapter();

    GovListFragment<T> with(int institutionid) {
        Bundle args = new Bundle();
        args.putInt(INSTITUTIONID, institutionid);
        setArguments(args);
        return this;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.gov_fragment_list, container, false);
        institutionid = getArguments() == null ? 0 : getArguments().getInt(INSTITUTIONID, 0);
        list = (XRecyclerView) view.findViewById(R.id.gov_list);
        empty = (TextView) view.findViewById(R.id.gov_list_empty);
        list.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        list.setArrowImageView(R.drawable.iconfont_downgrey);
        list.addItemDecoration(new RecycleViewDivider(getActivity(), LinearLayoutManager.HORIZONTAL, 1, getResources().getColor(R.color.line)));
        adapter = adapter();
        list.setAdapter(adapter);
        list.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                getData(1);
            }

            @Override
            public void onLoadMore() {
                if (adapter.getItemCount() > 0 && adapter.getItemCount() % PAGE_SIZE == 0) {
                    getData(pageIndex + 1);
                } else {
                    list.noMoreLoading();
                }
            }
        });
        if (!reloadOnResume)
            getData(1);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (reloadOnResume)
            getData(1);
    }

    void getData(final int page) {
        App.getInstance().requestJsonData(request(page), new Response.Listener<BaseBeanRsp<T>>() {
            @Override
            public void onResponse(BaseBeanRsp<T> response) {
                if (response.verification) {
                    pageIndex = page;
                    adapter.notifyData(response.data, page);
                }
                empty.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
                finishLoading(page);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                finishLoading(page);
            }
        });
    }

    private void finishLoading(int page) {
        if (page == 1) {
            list.refreshComplete();
        } else {
            list.loadMoreComplete();
        }
    }

    /** gov_item_info row: title, time, picture (hidden when none); a tap opens intent. */
    static void bindInfo(View v, String title, String time, String image, Intent intent) {
        ((TextView) v.findViewById(R.id.gov_info_title)).setText(title);
        ((TextView) v.findViewById(R.id.gov_info_time)).setText(time);
        ImageView img = (ImageView) v.findViewById(R.id.gov_info_img);
        img.setVisibility(TextUtils.isEmpty(image) ? View.GONE : View.VISIBLE);
        if (!TextUtils.isEmpty(image))
            GlideTools.Glide(v.getContext(), image, img, R.drawable.channel_pic_moren);
        PagedAdapter.opens(v, intent);
    }
}
