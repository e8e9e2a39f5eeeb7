package cmj.app_mine.user;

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
import com.belranex.nydaily.requestbean.GetMemberCollectionReq;
import com.belranex.nydaily.responbean.BaseBeanRsp;
import com.belranex.nydaily.responbean.GetMemberCollectionRsp;
import com.luojilab.component.componentlib.router.ui.UIRouter;

import java.util.ArrayList;
import java.util.List;

import cmj.app_mine.R;
import cmj.baselibrary.common.BaseActivity;
import cmj.baselibrary.common.BaseApplication;
import cmj.baselibrary.util.GlideAppUtil;

/**
 * 我的收藏 (nyrb://mine/usercollect): the user's favourites of every kind (get.member.collection,
 * collectiontype 0), 20 a page. A tap opens the news, the atlas or the special topic.
 */
public class UserCollectActivity extends BaseActivity {
    private static final int PAGE_SIZE = 20;
    private final List<GetMemberCollectionRsp> mData = new ArrayList<>();
    private RecyclerView.Adapter<Holder> mAdapter;
    private TextView mEmptyView;
    private int page = 1;
    private boolean loading, noMore;

    protected String getTitleText() {
        return "我的收藏";
    }

    protected int getCollectionType() {
        return 0;
    }

    @Override
    public int getLayoutId() {
        return R.layout.mine_activity_gold_order_list;
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.mTitle)).setText(getTitleText());
        findViewById(R.id.mBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mEmptyView = (TextView) findViewById(R.id.mEmptyView);
        mEmptyView.setText("暂无" + getTitleText().replace("我的", ""));
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.mRecyclerView);
        final LinearLayoutManager manager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);
        mAdapter = new RecyclerView.Adapter<Holder>() {
            @Override
            public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.mine_layout_gold_order_item, parent, false));
            }

            @Override
            public void onBindViewHolder(Holder holder, int position) {
                final GetMemberCollectionRsp item = mData.get(position);
                holder.name.setText(item.connectname);
                holder.time.setText(item.addtime);
                GlideAppUtil.glide(UserCollectActivity.this, item.breviaryimges, holder.image, GlideAppUtil.DEFULT_TYPE.FUPING);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        open(item);
                    }
                });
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
        loadData(1);
    }

    /**
     * othertype 2 is an atlas, 1 a special topic (connecttype 1) or a show, else a news item.
     */
    private void open(GetMemberCollectionRsp item) {
        if (item.othertype == 2) {
            UIRouter.getInstance().openUri(this, "nyrb://news/AtlasDetailsVC?id=" + (item.aboutnewsid != 0 ? item.aboutnewsid : item.connectid), null);
        } else if (item.othertype == 1 && item.connecttype == 1) {
            UIRouter.getInstance().openUri(this, "nyrb://news/NewsSpecialVC?id=" + item.connectid, null);
        } else {
            UIRouter.getInstance().openUri(this, "nyrb://news/NewsDetailsVC?newsid=" + item.connectid, null);
        }
    }

    private void loadData(final int pageIndex) {
        loading = true;
        GetMemberCollectionReq req = new GetMemberCollectionReq();
        req.userid = BaseApplication.getInstance().getUserId_2();
        req.pageindex = pageIndex;
        req.pagesize = PAGE_SIZE;
        req.collectiontype = getCollectionType();
        App.getInstance().requestJsonData(req, new Response.Listener<BaseBeanRsp<GetMemberCollectionRsp>>() {
            @Override
            public void onResponse(BaseBeanRsp<GetMemberCollectionRsp> response) {
                loading = false;
                List<GetMemberCollectionRsp> list = response != null && response.verification && response.data != null
                        ? response.data : new ArrayList<GetMemberCollectionRsp>();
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

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView name, time;

        Holder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.mOrderImage);
            name = (TextView) itemView.findViewById(R.id.mOrderName);
            time = (TextView) itemView.findViewById(R.id.mOrderTime);
        }
    }
}
