/*
 * Shows a leader's page with a header, a resume tab and a paged news tab. The header is filled at
 * once from the "mResumeBean" extra when present, then again from the first resume record when the
 * server answers. Both requests use governorid and are started in onCreate whatever tab is chosen,
 * so switching tabs later only toggles visibility. News arrives in pages of PAGE_SIZE items
 * through the list's load-more callback, and pageIndex holds the last page that loaded.
 */
package com.belranex.nydaily.goverment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.Response;
import com.belranex.nydaily.App;
import com.belranex.nydaily.BaseConstant;
import com.belranex.nydaily.R;
import com.belranex.nydaily.adapter.PagedAdapter;
import com.belranex.nydaily.base.SlidingActivity;
import com.belranex.nydaily.news.NewsDetailsActivity;
import com.belranex.nydaily.requestbean.GetinstitutionsDatailLvLiReq;
import com.belranex.nydaily.requestbean.GetinstitutionsDatailNewReq;
import com.belranex.nydaily.responbean.BaseBeanRsp;
import com.belranex.nydaily.responbean.GetInstitutionsDetailLvLiRsp;
import com.belranex.nydaily.responbean.GetInstitutionsDetailNewsRsp;
import com.belranex.nydaily.responbean.GetInstitutionsGovernorListRsp;
import com.belranex.nydaily.tools.GlideTools;
import com.jcodecraeer.xrecyclerview.XRecyclerView;


/**
 * 领导详情：头像、姓名、职务，两页"履历"（get.institutions.governordetail option=1）和
 * "相关新闻"（option=2，点一条打开新闻详情）。
 * 额外参数："mResumeBean"（GetInstitutionsGovernorListRsp，先显示）、"governorid"：String、
 * BEGIN_TYPE：int（2 = 先显示相关新闻，其它 = 履历）
 */
public class ActivityPersonnelDetail extends SlidingActivity {

    public static final String BEGIN_TYPE = "begin_type";
    private static final int PAGE_SIZE = 10;

    TextView topTitle, name, details, resume, tabResume, tabNews;
    ImageView img;
    View resumeLayout;
    XRecyclerView newsList;
    PagedAdapter<GetInstitutionsDetailNewsRsp> adapter;
    String governorid;
    /**
     * The last news page the server answered with a verified response; it only moves in getNews'
     * success branch.
     */
    int pageIndex = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gov_activity_personnel_detail);
        topTitle = findViewById(R.id.topTitle);
        img = findViewById(R.id.gov_personnel_img);
        name = findViewById(R.id.gov_personnel_name);
        details = findViewById(R.id.gov_personnel_details);
        resume = findViewById(R.id.gov_personnel_resume);
        resumeLayout = findViewById(R.id.gov_personnel_resume_layout);
        tabResume = findViewById(R.id.gov_personnel_tab_resume);
        tabNews = findViewById(R.id.gov_personnel_tab_news);
        newsList = findViewById(R.id.gov_personnel_news);
        governorid = getIntent().getStringExtra("governorid");
        GetInstitutionsGovernorListRsp bean = (GetInstitutionsGovernorListRsp) getIntent().getSerializableExtra("mResumeBean");
        if (bean != null) {
            showHeader(bean.governorname, bean.details, bean.image);
            // The "governorid" extra takes priority over the bean. The bean's numeric id is turned
            // into a String only when the extra is absent.
            if (governorid == null) {
                governorid = bean.governorid + "";
            }
        }
        newsList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // Pull-to-refresh is switched off, so the list only pages forward through onLoadMore.
        newsList.setPullRefreshEnabled(false);
        adapter = new PagedAdapter<GetInstitutionsDetailNewsRsp>(R.layout.gov_item_info) {
            @Override
            protected void bind(View v, GetInstitutionsDetailNewsRsp bean) {
                ((TextView) v.findViewById(R.id.gov_info_title)).setText(bean.title);
                ((TextView) v.findViewById(R.id.gov_info_time)).setText(bean.releasetime);
                // Each row opens NewsDetailsActivity with the item's infoid under
                // BaseConstant.NEWS_ID.
                PagedAdapter.opens(v, new Intent(ActivityPersonnelDetail.this, NewsDetailsActivity.class).putExtra(BaseConstant.NEWS_ID, bean.infoid));
            }
        };
        newsList.setAdapter(adapter);
        newsList.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadMore() {
                // Only a full last page suggests there are more rows. With 20 items, pageIndex is
                // 2 and page 3 is requested. With 15 items, or none, the list is told there is
                // nothing more.
                if (adapter.getItemCount() > 0 && adapter.getItemCount() % PAGE_SIZE == 0) {
                    getNews(pageIndex + 1);
                } else {
                    newsList.noMoreLoading();
                }
            }
        });
        tabResume.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTab(1);
            }
        });
        tabNews.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTab(2);
            }
        });
        getResume();
        getNews(1);
        // BEGIN_TYPE defaults to 1, and any value other than 2 shows the resume tab.
        showTab(getIntent().getIntExtra(BEGIN_TYPE, 1));
    }

    private void showHeader(String governorname, String detail, String image) {
        topTitle.setText(governorname);
        name.setText(governorname);
        details.setText(detail);
        GlideTools.Glide(this, image, img, R.drawable.channel_pic_moren);
    }

    void showTab(int type) {
        // Exactly one of the two panes is visible, and the selected tab is drawn in gov_blue.
        boolean news = type == 2;
        tabResume.setSelected(!news);
        tabNews.setSelected(news);
        tabResume.setTextColor(getResources().getColor(news ? R.color.gov_text : R.color.gov_blue));
        tabNews.setTextColor(getResources().getColor(news ? R.color.gov_blue : R.color.gov_text));
        resumeLayout.setVisibility(news ? View.GONE : View.VISIBLE);
        newsList.setVisibility(news ? View.VISIBLE : View.GONE);
    }

    void getResume() {
        GetinstitutionsDatailLvLiReq req = new GetinstitutionsDatailLvLiReq();
        req.governorid = governorid;
        req.option = 1;
        req.pageIndex = 1;
        req.pageSize = PAGE_SIZE;
        App.getInstance().requestJsonData(req, new Response.Listener<BaseBeanRsp<GetInstitutionsDetailLvLiRsp>>() {
            @Override
            public void onResponse(BaseBeanRsp<GetInstitutionsDetailLvLiRsp> response) {
                // A failed or empty answer leaves the header as it was set from the extra and
                // shows the placeholder text. Resume text is HTML and is rendered with
                // Html.fromHtml.
                if (response.verification && response.data != null && response.data.size() > 0) {
                    GetInstitutionsDetailLvLiRsp rsp = response.data.get(0);
                    showHeader(rsp.governorname, rsp.details, rsp.image);
                    resume.setText(TextUtils.isEmpty(rsp.resume) ? "暂无履历" : Html.fromHtml(rsp.resume));
                } else {
                    resume.setText("暂无履历");
                }
            }
        }, null);
    }

    void getNews(final int page) {
        GetinstitutionsDatailNewReq req = new GetinstitutionsDatailNewReq();
        req.governorid = governorid;
        req.option = 2;
        req.pageIndex = page;
        req.pageSize = PAGE_SIZE;
        App.getInstance().requestJsonData(req, new Response.Listener<BaseBeanRsp<GetInstitutionsDetailNewsRsp>>() {
            @Override
            public void onResponse(BaseBeanRsp<GetInstitutionsDetailNewsRsp> response) {
                if (response.verification) {
                    // pageIndex changes only after a verified answer, so a page that failed is
                    // requested again on the next load-more.
                    pageIndex = page;
                    adapter.notifyData(response.data, page);
                }
                // Page 1 is loaded from onCreate, not by a load-more gesture, so only later pages
                // end the list's loading state. That state is ended even when the answer is not
                // verified.
                if (page > 1) {
                    newsList.loadMoreComplete();
                }
            }
        }, null);
    }

    public void topBack(View v) {
        finish();
    }
}
