/*
 * Shows the square categories in a four-column grid and opens a category's list when one is
 * tapped. initView sets the title and the grid layout manager. initData attaches an empty adapter
 * with its click handler, then requests the categories; a valid response fills the adapter. Each
 * click passes the tapped category object to RecommendCategoryActivity.
 */
package com.app_inforel.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.belranex.nydaily.App;
import com.belranex.nydaily.BaseConstant;
import com.belranex.nydaily.requestbean.GetSquareCategoryReq;
import com.belranex.nydaily.responbean.GetSquareCategoryRsp;
import com.belranex.nydaily.square.RecommendCategoryActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import cmj.app_square.R;
import cmj.baselibrary.common.BaseActivity;
import cmj.baselibrary.util.GlideAppUtil;
import cmj.baselibrary.weight.TopHeadView;

/**
 * 分类信息：分类列表（get.square.category），点一个分类打开该分类的列表
 */
public class InforelListActivity extends BaseActivity {
    private RecyclerView mRecyclerView;

    @Override
    public int getLayoutId() {
        return R.layout.square_activity_topic_list;
    }

    @Override
    public void initView() {
        ((TopHeadView) findViewById(R.id.mTopHeadView)).setTitle("分类信息");
        mRecyclerView = findViewById(R.id.mRecyclerView);
        // Four category cells per row.
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 4));
    }

    @Override
    public void initData(Bundle bundle) {
        final BaseQuickAdapter<GetSquareCategoryRsp, BaseViewHolder> adapter = new BaseQuickAdapter<GetSquareCategoryRsp, BaseViewHolder>(R.layout.square_item_icon) {
            @Override
            protected void convert(BaseViewHolder helper, GetSquareCategoryRsp item) {
                helper.setText(R.id.mTitle, item.name);
                // Loads the category's icon URL into the item's icon view.
                GlideAppUtil.glide(mContext, item.groundico, helper.getView(R.id.mIcon));
            }
        };
        // Binding before the request puts the empty grid and the click handling in place before
        // data arrives.
        adapter.bindToRecyclerView(mRecyclerView);
        // The whole category object goes into the extra under SQUARECATEGORY_ID, not just an id,
        // so putExtra needs it to be Serializable or Parcelable.
        adapter.setOnItemClickListener((a, view, position) -> startActivity(new Intent(this, RecommendCategoryActivity.class)
                .putExtra(BaseConstant.SQUARECATEGORY_ID, (GetSquareCategoryRsp) a.getItem(position))));
        App.getInstance().requestJsonData(new GetSquareCategoryReq(), response -> {
            // Only a non-null response marked verified replaces the list; otherwise the grid keeps
            // its current data.
            if (response != null && response.verification) {
                adapter.setNewData(response.data);
            }
        }, null);
    }
}
