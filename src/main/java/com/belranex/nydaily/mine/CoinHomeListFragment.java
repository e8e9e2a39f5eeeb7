package com.belranex.nydaily.mine;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

/**
 * 精品有赠: the goods bought with the family's gold (get.goods.list, goodtype 2).
 */
public class CoinHomeListFragment extends CoinListFragment {

    public static CoinHomeListFragment newInstance(XRecyclerView recyclerView) {
        CoinHomeListFragment fragment = new CoinHomeListFragment();
        fragment.setRecyclerView(recyclerView);
        return fragment;
    }

    @Override
    protected boolean isFamily() {
        return true;
    }
}
