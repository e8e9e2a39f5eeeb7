package com.belranex.nydaily.goverment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.belranex.nydaily.App;
import com.belranex.nydaily.R;
import com.belranex.nydaily.base.BaseFragment;
import com.belranex.nydaily.requestbean.GetinstitutionsInfolistReq;
import com.belranex.nydaily.responbean.BaseBeanRsp;
import com.belranex.nydaily.responbean.GetinstitutionsInfolistRsp;
import com.belranex.nydaily.slidingback.IntentUtils;
import com.belranex.nydaily.tools.GlideTools;
import com.belranex.nydaily.view.RecycleViewDivider;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 一个机构发布的信息（get.institutions.infolist，每页 10 条）：标题、时间、配图；点一条打开 ActivityInfodetail
 */
public class FragmentInfoList extends BaseFragment {

    private static final int PAGE_SIZE = 10;

    private XRecyclerView list;
    private TextView empty;
    private InfoAdapter adapter;
    private int pageIndex = 1;
    private int institutionid;

    public static FragmentInfoList newInstance(int institutionid) {
        FragmentInfoList fragment = new FragmentInfoList();
        Bundle args = new Bundle();
        args.putInt("institutionid", institutionid);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.gov_fragment_list, container, false);
        institutionid = getArguments() == null ? 0 : getArguments().getInt("institutionid", 0);
        list = (XRecyclerView) view.findViewById(R.id.gov_list);
        empty = (TextView) view.findViewById(R.id.gov_list_empty);
        list.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        list.setArrowImageView(R.drawable.iconfont_downgrey);
        list.addItemDecoration(new RecycleViewDivider(getActivity(), LinearLayoutManager.HORIZONTAL, 1, getResources().getColor(R.color.line)));
        adapter = new InfoAdapter();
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
        getData(1);
        return view;
    }

    void getData(final int page) {
        GetinstitutionsInfolistReq req = new GetinstitutionsInfolistReq();
        req.institutionid = institutionid;
        req.pageindex = page;
        req.pagesize = PAGE_SIZE;
        req.picwidth = 180;
        req.picheight = 120;
        App.getInstance().requestJsonData(req, new Response.Listener<BaseBeanRsp<GetinstitutionsInfolistRsp>>() {
            @Override
            public void onResponse(BaseBeanRsp<GetinstitutionsInfolistRsp> response) {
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

    class InfoAdapter extends RecyclerView.Adapter<InfoAdapter.Holder> {
        List<GetinstitutionsInfolistRsp> data = new ArrayList<>();

        void notifyData(List<GetinstitutionsInfolistRsp> rows, int page) {
            if (page == 1) {
                data = new ArrayList<>();
            }
            if (rows != null) {
                data.addAll(rows);
            }
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            return data.size();
        }

        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.gov_item_info, parent, false));
        }

        @Override
        public void onBindViewHolder(Holder holder, int position) {
            final GetinstitutionsInfolistRsp bean = data.get(position);
            holder.title.setText(bean.title);
            holder.time.setText(bean.releasetime);
            holder.img.setVisibility(bean.indeximg == null || bean.indeximg.length() == 0 ? View.GONE : View.VISIBLE);
            GlideTools.Glide(getActivity(), bean.indeximg, holder.img, R.drawable.channel_pic_moren);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(v.getContext(), ActivityInfodetail.class);
                    intent.putExtra("infoid", bean.infoid);
                    IntentUtils.getInstance().startActivity(v.getContext(), intent);
                }
            });
        }

        class Holder extends RecyclerView.ViewHolder {
            TextView title, time;
            ImageView img;

            Holder(View itemView) {
                super(itemView);
                title = (TextView) itemView.findViewById(R.id.gov_info_title);
                time = (TextView) itemView.findViewById(R.id.gov_info_time);
                img = (ImageView) itemView.findViewById(R.id.gov_info_img);
            }
        }
    }
}
