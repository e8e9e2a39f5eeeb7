/*
 * Shows an order menu with three rows (mall, teamwork and gold orders), each built from an
 * included layout that holds its own mTitle and mIcon views. initView collects those views into
 * index-aligned lists and attaches one click target per row. initData then pairs each list entry
 * with the same index in the string and icon arrays, so it must run after initView. The mall and
 * teamwork rows open routed screens, and the gold row starts MineGoldOrderListActivity directly.
 */
package cmj.app_mine.user;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cmj.app_mine.R;
import cmj.app_mine.goldmall.MineGoldOrderListActivity;
import cmj.baselibrary.common.BaseActivity;
import cmj.baselibrary.util.ActivityUtil;

import com.luojilab.component.componentlib.router.ui.UIRouter;
import com.luojilab.router.facade.annotation.RouteNode;

import java.util.ArrayList;
import java.util.List;

@RouteNode(path = "/order", desc = "我的订单")
public class UserOrderActivity extends BaseActivity {

    //商城订单布局
    private View mMallLayout;
    //拼团订单布局
    private View mTeamworkLayout;

    private View
            mGlodLayout;

    private List<TextView> mNames = new ArrayList<>();
    /**
     * One title and one icon per row, in the order mall, teamwork, gold.
     */
    private String[] mNamesStr = {
            "商城订单", "拼团订单", "金币订单"};

    private List<ImageView> mIcons = new ArrayList<>();
    private int[] mIconsInt = {
            R.drawable.wo_dingdan01, R.drawable.wo_dingdan02, R.drawable.wo_dingdan03
};


    @Override
    public void initData(Bundle savedInstanceState) {
        // Stops at the shorter of the view list and the array, so a mismatch in count leaves extra
        // views unset instead of throwing.
        for (int i = 0; i < mNames.size() && i < mNamesStr.length; i++)
            mNames.get(i).setText(mNamesStr[i]);

        for (int i = 0; i < mIcons.size() && i < mIconsInt.length; i++)
            mIcons.get(i).setImageResource(mIconsInt[i]);
    }

    @Override
    public int getLayoutId() {
        return R.layout.mine_activity_user_order;
    }

    @Override
    public void initView() {
        mMallLayout = findViewById(R.id.mMallLayout);
        mTeamworkLayout = findViewById(R.id.mTeamworkLayout);
        mGlodLayout = findViewById(R.id.mGlodLayout);
        // Clearing first keeps a repeated initView from appending a second set of views and
        // breaking the index pairing with the arrays.
        mNames.clear();
        // Each row layout reuses the ids mTitle and mIcon, so the lookup is scoped to that row's
        // view and not the whole activity.
        mNames.add(mMallLayout.findViewById(R.id.mTitle));
        mNames.add(mTeamworkLayout.findViewById(R.id.mTitle));
        mNames.add(mGlodLayout.findViewById(R.id.mTitle));

        mIcons.clear();
        mIcons.add(mMallLayout.findViewById(R.id.mIcon));
        mIcons.add(mTeamworkLayout.findViewById(R.id.mIcon));
        mIcons.add(mGlodLayout.findViewById(R.id.mIcon));
        mMallLayout.setOnClickListener(v -> UIRouter.getInstance().openUri(this, "nyrb://mall/productorder", null));
        mTeamworkLayout.setOnClickListener(v -> UIRouter.getInstance().openUri(this, "nyrb://mall/collageorder", null));
        mGlodLayout.setOnClickListener(v -> ActivityUtil.startActivity(MineGoldOrderListActivity.class));
    }
}
