package cmj.app_mine.user;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.belranex.nydaily.App;
import com.belranex.nydaily.mine.PushListFragment;
import com.belranex.nydaily.requestbean.BeanGetMemberNotify;
import com.belranex.nydaily.responbean.BaseBeanRsp;
import com.belranex.nydaily.responbean.GetMemberNotify;

import java.util.ArrayList;
import java.util.List;

import cmj.app_mine.R;
import cmj.baselibrary.common.BaseActivity;
import cmj.baselibrary.common.BaseApplication;
import cmj.baselibrary.data.result.GetUserNoticeNumResult;

/**
 * 消息 (nyrb://mine/usernotice): the member's notices (get.member.notify), 20 a page, and the
 * pushed messages (PushListFragment) under the second tab. The counts
 * come in the bundle as "result" (JSON of GetUserNoticeNumResult). Closing answers 34 so the mine
 * tab reloads its badge.
 */
public class UserNoticeActivity extends BaseActivity {
    public static final int RESULT_RELOAD_NOTICE = 34;
    private static final int PAGE_SIZE = 20;
    private final List<GetMemberNotify> mData = new ArrayList<>();
    private RecyclerView.Adapter<Holder> mAdapter;
    private TextView mEmptyView;
    private int page = 1;
    private boolean loading, noMore;

    @Override
    public int getLayoutId() {
        return R.layout.mine_activity_user_notice;
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.mTitle)).setText("消息");
        findViewById(R.id.mBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mEmptyView = (TextView) findViewById(R.id.mEmptyView);
        final TextView noticeTab = (TextView) findViewById(R.id.mNoticeTab);
        final TextView pushTab = (TextView) findViewById(R.id.mPushTab);
        final View pushContent = findViewById(R.id.mPushContent);
        noticeTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pushContent.setVisibility(View.GONE);
                noticeTab.setTextColor(Color.parseColor("#D6293A"));
                pushTab.setTextColor(Color.parseColor("#333333"));
            }
        });
        pushTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getSupportFragmentManager().findFragmentById(R.id.mPushContent) == null) {
                    getSupportFragmentManager().beginTransaction().add(R.id.mPushContent, new PushListFragment()).commit();
                }
                pushContent.setVisibility(View.VISIBLE);
                pushTab.setTextColor(Color.parseColor("#D6293A"));
                noticeTab.setTextColor(Color.parseColor("#333333"));
            }
        });
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.mRecyclerView);
        final LinearLayoutManager manager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);
        mAdapter = new RecyclerView.Adapter<Holder>() {
            @Override
            public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.mine_layout_notice_item, parent, false));
            }

            @Override
            public void onBindViewHolder(Holder holder, int position) {
                GetMemberNotify item = mData.get(position);
                holder.title.setText(item.title);
                holder.message.setText(item.message);
                holder.time.setText(item.addtime);
            }

            @Override
            public int getItemCount() {
                return mData.size();
            }
        };
        recyclerView.setAdapter(mAdapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (!loading && !noMore && manager.findLastVisibleItemPosition() >= mData.size() - 1) {
                    loadData(page + 1);
                }
            }
        });
    }

    @Override
    public void initData(Bundle bundle) {
        String json = bundle == null ? null : bundle.getString("result");
        if (!TextUtils.isEmpty(json)) {
            GetUserNoticeNumResult counts = JSON.parseObject(json, GetUserNoticeNumResult.class);
            if (counts != null && counts.getNewnotify() > 0) {
                ((TextView) findViewById(R.id.mNoticeTab)).setText("通知(" + counts.getNewnotify() + ")");
            }
        }
        loadData(1);
    }

    private void loadData(final int pageIndex) {
        loading = true;
        BeanGetMemberNotify req = new BeanGetMemberNotify();
        req.userid = BaseApplication.getInstance().getUserId_2();
        req.pageIndex = pageIndex;
        req.pageSize = PAGE_SIZE;
        App.getInstance().requestJsonData(req, new Response.Listener<BaseBeanRsp<GetMemberNotify>>() {
            @Override
            public void onResponse(BaseBeanRsp<GetMemberNotify> response) {
                loading = false;
                List<GetMemberNotify> list = response != null && response.verification && response.data != null
                        ? response.data : new ArrayList<GetMemberNotify>();
                if (pageIndex == 1) {
                    mData.clear();
                }
                mData.addAll(list);
                page = pageIndex;
                noMore = list.size() < PAGE_SIZE;
                mAdapter.notifyDataSetChanged();
                mEmptyView.setVisibility(mData.isEmpty() ? View.VISIBLE : View.GONE);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                loading = false;
                showToastTips("网络错误，请重试！");
            }
        });
    }

    @Override
    public void finish() {
        setResult(RESULT_RELOAD_NOTICE);
        super.finish();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView title, message, time;

        Holder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.mNoticeTitle);
            message = (TextView) itemView.findViewById(R.id.mNoticeMessage);
            time = (TextView) itemView.findViewById(R.id.mNoticeTime);
        }
    }
}
