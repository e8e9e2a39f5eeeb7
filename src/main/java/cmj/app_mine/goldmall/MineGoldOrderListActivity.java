package cmj.app_mine.goldmall;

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
import com.belranex.nydaily.responbean.BaseBeanRsp;

import java.util.ArrayList;
import java.util.List;

import cmj.app_mine.R;
import cmj.app_mine.data.GetGoldOrderResult;
import cmj.app_mine.data.ReqGetGoldOrderList;
import cmj.baselibrary.common.BaseActivity;
import cmj.baselibrary.common.BaseApplication;
import cmj.baselibrary.util.GlideAppUtil;

/**
 * 金币订单: the goods the user exchanged for gold, 20 a page; scrolling to the end loads the next
 * page.
 */
public class MineGoldOrderListActivity extends BaseActivity {
    private static final int PAGE_SIZE = 20;
    private RecyclerView mRecyclerView;
    private TextView mEmptyView;
    private final List<GetGoldOrderResult> mData = new ArrayList<>();
    private OrderAdapter mAdapter;
    private int page = 1;
    private boolean loading, noMore;

    @Override
    public int getLayoutId() {
        return R.layout.mine_activity_gold_order_list;
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.mTitle)).setText("金币订单");
        findViewById(R.id.mBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mEmptyView = (TextView) findViewById(R.id.mEmptyView);
        mRecyclerView = (RecyclerView) findViewById(R.id.mRecyclerView);
        final LinearLayoutManager manager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(manager);
        mAdapter = new OrderAdapter();
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (!loading && !noMore && manager.findLastVisibleItemPosition() >= mData.size() - 1) {
                    loadData(page + 1);
                }
            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        loadData(1);
    }

    private void loadData(final int pageIndex) {
        loading = true;
        ReqGetGoldOrderList req = new ReqGetGoldOrderList();
        req.userid = BaseApplication.getInstance().getUserId_2();
        req.pageIndex = pageIndex;
        req.pageSize = PAGE_SIZE;
        App.getInstance().requestJsonData(req, new Response.Listener<BaseBeanRsp<GetGoldOrderResult>>() {
            @Override
            public void onResponse(BaseBeanRsp<GetGoldOrderResult> response) {
                loading = false;
                List<GetGoldOrderResult> list = response != null && response.verification && response.data != null
                        ? response.data : new ArrayList<GetGoldOrderResult>();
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
                mEmptyView.setVisibility(mData.isEmpty() ? View.VISIBLE : View.GONE);
            }
        });
    }

    private class OrderAdapter extends RecyclerView.Adapter<OrderHolder> {
        @Override
        public OrderHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new OrderHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.mine_layout_gold_order_item, parent, false));
        }

        @Override
        public void onBindViewHolder(OrderHolder holder, int position) {
            GetGoldOrderResult item = mData.get(position);
            holder.name.setText(item.goodsname);
            holder.price.setText(item.price + "金币 x" + item.counts);
            holder.time.setText(item.addtime);
            holder.state.setText(item.statename);
            GlideAppUtil.glide(MineGoldOrderListActivity.this, item.goodsimg, holder.image, GlideAppUtil.DEFULT_TYPE.FUPING);
        }

        @Override
        public int getItemCount() {
            return mData.size();
        }
    }

    private static class OrderHolder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView name, price, time, state;

        OrderHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.mOrderImage);
            name = (TextView) itemView.findViewById(R.id.mOrderName);
            price = (TextView) itemView.findViewById(R.id.mOrderPrice);
            time = (TextView) itemView.findViewById(R.id.mOrderTime);
            state = (TextView) itemView.findViewById(R.id.mOrderState);
        }
    }
}
