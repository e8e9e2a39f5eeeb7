package com.belranex.nydaily.goverment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.belranex.nydaily.App;
import com.belranex.nydaily.R;
import com.belranex.nydaily.base.BaseFragment;
import com.belranex.nydaily.requestbean.GetInstitutionsQuestionlistReq;
import com.belranex.nydaily.responbean.BaseBeanRsp;
import com.belranex.nydaily.responbean.GetInstitutionsQuestionlistRsp;
import com.belranex.nydaily.slidingback.IntentUtils;
import com.belranex.nydaily.view.RecycleViewDivider;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 问政列表（get.institutions.questionlist，每页 10 条）：标题、处理状态、领域·分类和时间；
 * 参数 institutionid 给出时只列该机构的。点一条打开 ActivityRequestDetails。每次回到页面重载第 1 页，
 * 刚提交的问题就在列表里
 */
public class FragmentQuestionList extends BaseFragment {

    public static final String INSTITUTIONID = "institutionid";
    private static final int PAGE_SIZE = 10;

    private XRecyclerView list;
    private TextView empty;
    private QuestionAdapter adapter;
    private int pageIndex = 1;
    private int institutionid;

    public static FragmentQuestionList newInstance(int institutionid) {
        FragmentQuestionList fragment = new FragmentQuestionList();
        Bundle args = new Bundle();
        args.putInt(INSTITUTIONID, institutionid);
        fragment.setArguments(args);
        return fragment;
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
        adapter = new QuestionAdapter();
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
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        getData(1);
    }

    void getData(final int page) {
        GetInstitutionsQuestionlistReq req = new GetInstitutionsQuestionlistReq();
        req.pageindex = page;
        req.pagesize = PAGE_SIZE;
        if (institutionid > 0) {
            req.institutionid = institutionid;
        }
        App.getInstance().requestJsonData(req, new Response.Listener<BaseBeanRsp<GetInstitutionsQuestionlistRsp>>() {
            @Override
            public void onResponse(BaseBeanRsp<GetInstitutionsQuestionlistRsp> response) {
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

    class QuestionAdapter extends RecyclerView.Adapter<QuestionAdapter.Holder> {
        List<GetInstitutionsQuestionlistRsp> data = new ArrayList<>();

        void notifyData(List<GetInstitutionsQuestionlistRsp> rows, int page) {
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
            return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.gov_item_question, parent, false));
        }

        @Override
        public void onBindViewHolder(Holder holder, int position) {
            final GetInstitutionsQuestionlistRsp bean = data.get(position);
            holder.title.setText(bean.title);
            holder.state.setText(bean.stateinfo);
            holder.state.setBackgroundResource(bean.state == 1 ? R.drawable.shape_round_blue_bg
                    : bean.state == 2 ? R.drawable.shape_round_red_bg
                    : bean.state == 3 ? R.drawable.shape_round_green_bg : R.color.gov_text_grey);
            StringBuilder info = new StringBuilder();
            if (!TextUtils.isEmpty(bean.filedname)) info.append(bean.filedname).append("·");
            if (!TextUtils.isEmpty(bean.classname)) info.append(bean.classname).append("  ");
            info.append(bean.releasetime == null ? "" : bean.releasetime).append("  评论 ").append(bean.commentnum);
            holder.info.setText(info.toString());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(v.getContext(), ActivityRequestDetails.class);
                    intent.putExtra("questionid", bean.questionid);
                    IntentUtils.getInstance().startActivity(v.getContext(), intent);
                }
            });
        }

        class Holder extends RecyclerView.ViewHolder {
            TextView title, state, info;

            Holder(View itemView) {
                super(itemView);
                title = (TextView) itemView.findViewById(R.id.gov_question_title);
                state = (TextView) itemView.findViewById(R.id.gov_question_state);
                info = (TextView) itemView.findViewById(R.id.gov_question_info);
            }
        }
    }
}
