/*
 * Screen listing the user's gold-mall orders. initView sets up a PagedRows whose request method
 * builds a ReqGetGoldOrderList for a given page and whose bind method fills one row. initData then
 * starts with page 1. The order matters, because mRows only exists once initView has run.
 */
package cmj.app_mine.goldmall;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.belranex.nydaily.requestbean.BaseBeanReq;

import cmj.app_mine.R;
import cmj.app_mine.data.GetGoldOrderResult;
import cmj.app_mine.data.ReqGetGoldOrderList;
import cmj.app_mine.user.PagedRows;
import cmj.baselibrary.common.BaseActivity;
import cmj.baselibrary.common.BaseApplication;
import cmj.baselibrary.util.GlideAppUtil;

/**
 * 金币订单: the goods the user exchanged for gold, 20 a page; scrolling to the end loads the next
 * page.
 */
public class MineGoldOrderListActivity extends BaseActivity {
    /**
     * Created in initView and used by initData, so initData depends on initView running first.
     */
    private PagedRows<GetGoldOrderResult> mRows;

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
        mRows = new PagedRows<GetGoldOrderResult>(findViewById(R.id.mRecyclerView),
                findViewById(R.id.mEmptyView), R.layout.mine_layout_gold_order_item) {
            @Override
            protected BaseBeanReq<GetGoldOrderResult> request(int pageIndex) {
                ReqGetGoldOrderList req = new ReqGetGoldOrderList();
                // The current user id is read each time a page is requested, not once when the
                // screen opens.
                req.userid = BaseApplication.getInstance().getCurrentUserId();
                req.pageIndex = pageIndex;
                // PAGE_SIZE comes from PagedRows and is used for every page.
                req.pageSize = PAGE_SIZE;
                return req;
            }

            // For price 100 and counts 2 the row reads "100金币 x2": the unit price and the
            // quantity, not a total.
            @Override
            protected void bind(View v, GetGoldOrderResult item) {
                ((TextView) v.findViewById(R.id.mOrderName)).setText(item.goodsname);
                ((TextView) v.findViewById(R.id.mOrderPrice)).setText(item.price + "金币 x" + item.counts);
                ((TextView) v.findViewById(R.id.mOrderTime)).setText(item.addtime);
                ((TextView) v.findViewById(R.id.mOrderState)).setText(item.statename);
                // Loads the goods image with the FUPING default type from GlideAppUtil.
                GlideAppUtil.glide(MineGoldOrderListActivity.this, item.goodsimg,
                        v.findViewById(R.id.mOrderImage), GlideAppUtil.DEFULT_TYPE.FUPING);
            }
        };
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Pages are numbered from 1, and the first request asks for page 1.
        mRows.load(1);
    }
}
