/*
 * Searches news by keyword and pages through the results in an XRecyclerView. search trims the
 * text, hides the keyboard and the recommended words, resets paging and calls getData. getData
 * requests 20 items of page pageIndex with gallery 2 and hands them to the adapter with the page
 * number. The listeners share keyword, pageIndex and isNoData. Load-more moves to the next page
 * only while a keyword is set and the last page was full, and a failed load-more steps pageIndex
 * back. On start, up to ten recommended keywords are fetched and shown as tappable words while no
 * search has been made.
 */
package com.belranex.nydaily.mine;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.belranex.nydaily.App;
import com.belranex.nydaily.R;
import com.belranex.nydaily.adapter.NewsListAdapter;
import com.belranex.nydaily.base.SlidingActivity;
import com.belranex.nydaily.requestbean.GetKeywordListReq;
import com.belranex.nydaily.requestbean.GetNewsListReq;
import com.belranex.nydaily.responbean.BaseBeanRsp;
import com.belranex.nydaily.responbean.GetKeywordListRsp;
import com.belranex.nydaily.responbean.GetNewsListRsp;
import com.belranex.nydaily.view.RecycleViewDivider;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

/**
 * 新闻搜索：输入关键字，get.news.list（searchkey）分页列出结果；
 * 未搜索时显示推荐关键字（get.keyword.list），点一下即搜索
 */
public class SearchActivity extends SlidingActivity implements View.OnClickListener {

    /**
     * Doubles as the fullness test: a page with fewer items than this sets isNoData.
     */
    private static final int PAGE_SIZE = 20;

    private EditText searchEdit;
    private LinearLayout hotLayout, hotWords;
    private TextView searchEmpty;
    private XRecyclerView recyclerview;
    private NewsListAdapter adapter;
    /**
     * Null until the first valid search. onLoadMore and the keyword reply both test it to tell
     * whether a search has happened.
     */
    private String keyword;
    /**
     * The 1-based page for the next request. It is raised before each load-more and reset to 1 by
     * a new search or a refresh.
     */
    private int pageIndex = 1;
    /**
     * Example: a page of 20 items leaves this false, while one of 13 sets it true, and the next
     * load-more then only calls noMoreLoading.
     */
    private boolean isNoData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_search);
        searchEdit = findViewById(R.id.searchEdit);
        hotLayout = findViewById(R.id.hotLayout);
        hotWords = findViewById(R.id.hotWords);
        searchEmpty = findViewById(R.id.searchEmpty);
        recyclerview = findViewById(R.id.recyclerview);
        findViewById(R.id.back).setOnClickListener(this);
        findViewById(R.id.search).setOnClickListener(this);
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search(searchEdit.getText().toString());
                    return true;
                }
                return false;
            }
        });

        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        recyclerview.setPullRefreshEnabled(false);
        recyclerview.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.HORIZONTAL, 1,
                getResources().getColor(R.color.line)));
        adapter = new NewsListAdapter();
        recyclerview.setAdapter(adapter);
        recyclerview.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                pageIndex = 1;
                getData();
            }

            @Override
            public void onLoadMore() {
                // With no keyword there is nothing to page through, so the list is told there is
                // no more instead of a request being sent.
                if (isNoData || TextUtils.isEmpty(keyword)) {
                    recyclerview.noMoreLoading();
                } else {
                    pageIndex++;
                    getData();
                }
            }
        });
        getHotWords();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.search:
                search(searchEdit.getText().toString());
                break;
        }
    }

    private void search(String text) {
        // The second check rejects text made only of spaces, which TextUtils.isEmpty alone would
        // let through.
        if (TextUtils.isEmpty(text) || TextUtils.isEmpty(text.trim())) {
            Toast.makeText(this, "请输入搜索内容", Toast.LENGTH_SHORT).show();
            return;
        }
        keyword = text.trim();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(searchEdit.getWindowToken(), 0);
        }
        hotLayout.setVisibility(View.GONE);
        // Clears the list's no-more state left by an earlier search, so load-more can run again
        // for the new keyword.
        recyclerview.setIsnomore(false);
        pageIndex = 1;
        getData();
    }

    private void getData() {
        GetNewsListReq req = new GetNewsListReq();
        req.searchkey = keyword;
        req.gallery = 2;
        req.pageIndex = pageIndex;
        req.pageSize = PAGE_SIZE;
        App.getInstance().requestJsonData(req, new Response.Listener<BaseBeanRsp<GetNewsListRsp>>() {
            @Override
            public void onResponse(BaseBeanRsp<GetNewsListRsp> response) {
                // pageIndex is read when the reply arrives, and its value tells which spinner this
                // reply stops.
                if (pageIndex == 1) {
                    recyclerview.refreshComplete();
                } else {
                    recyclerview.loadMoreComplete();
                }
                if (response.verification && response.data != null) {
                    adapter.notifyData(response.data, pageIndex);
                    isNoData = response.data.size() < PAGE_SIZE;
                }
                // Checked after every reply, verified or not, so an empty first page for a new
                // keyword shows the empty text.
                searchEmpty.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (pageIndex == 1) {
                    recyclerview.refreshComplete();
                } else {
                    // Undoes the increment made in onLoadMore, so the next load-more asks for the
                    // same page again. Page 1 has no increment to undo.
                    pageIndex--;
                    recyclerview.loadMoreComplete();
                }
                Toast.makeText(SearchActivity.this, "网络开小差啦~", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 推荐关键字
     */
    private void getHotWords() {
        GetKeywordListReq req = new GetKeywordListReq();
        req.pageIndex = 1;
        req.pageSize = 10;
        req.isRecommend = 1;
        App.getInstance().requestJsonData(req, new Response.Listener<BaseBeanRsp<GetKeywordListRsp>>() {
            @Override
            public void onResponse(BaseBeanRsp<GetKeywordListRsp> response) {
                // Keywords that arrive after a search has started are dropped, so they don't
                // reappear over the results.
                if (!response.verification || response.data == null || response.data.size() == 0
                        || !TextUtils.isEmpty(keyword)) {
                    return;
                }
                hotWords.removeAllViews();
                for (final GetKeywordListRsp word : response.data) {
                    // Blank keywords are skipped. If none are usable, the child count stays 0 and
                    // the section stays hidden.
                    if (TextUtils.isEmpty(word.curxWord)) {
                        continue;
                    }
                    TextView tv = new TextView(SearchActivity.this);
                    tv.setText(word.curxWord);
                    tv.setTextSize(15);
                    tv.setPadding(0, 16, 0, 16);
                    tv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Writing the word into the box keeps the field showing what is being
                            // searched.
                            searchEdit.setText(word.curxWord);
                            search(word.curxWord);
                        }
                    });
                    hotWords.addView(tv);
                }
                hotLayout.setVisibility(hotWords.getChildCount() > 0 ? View.VISIBLE : View.GONE);
            }
        }, null);
    }
}
