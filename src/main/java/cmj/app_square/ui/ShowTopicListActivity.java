/*
 * Lists all topics in a three-column grid. initData binds an empty adapter, then fills it when the
 * topic request replies. A tap opens the topic detail page with the tapped topic in the bundle.
 */
package cmj.app_square.ui;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.belranex.nydaily.App;
import com.belranex.nydaily.network.GetData;

import cmj.app_square.R;
import cmj.app_square.adapter.ShowTopicGridAdapter;
import cmj.app_square.data.ReqSquare;
import cmj.baselibrary.common.BaseActivity;
import cmj.baselibrary.data.result.GetShowTopicListResult;
import cmj.baselibrary.util.ActivityUtil;
import cmj.baselibrary.weight.TopHeadView;

/**
 * 全部话题：点一个打开话题详情
 */
public class ShowTopicListActivity extends BaseActivity {
    private RecyclerView mRecyclerView;

    @Override
    public int getLayoutId() {
        return R.layout.square_activity_topic_list;
    }

    @Override
    public void initView() {
        ((TopHeadView) findViewById(R.id.mTopHeadView)).setTitle("话题");
        mRecyclerView = findViewById(R.id.mRecyclerView);
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
    }

    @Override
    public void initData(Bundle bundle) {
        final ShowTopicGridAdapter adapter = new ShowTopicGridAdapter();
        adapter.bindToRecyclerView(mRecyclerView);
        adapter.setOnItemClickListener((a, view, position) -> {
            Bundle b = new Bundle();
            // The whole topic object goes into the bundle under the detail page's own key.
            b.putSerializable(TopicDetailsActivity.KEY_DATA, (GetShowTopicListResult) a.getItem(position));
            ActivityUtil.startActivity(b, TopicDetailsActivity.class);
        });
        // No ishot filter, so every topic is asked for, unlike the hot list on the show list page.
        App.getInstance().requestJsonData(new ReqSquare<>(GetData.GetInteractTopiclist, GetShowTopicListResult.class), response -> {
            // A reply that fails verification leaves the grid as it was. With a null error
            // listener, network errors get no handling here.
            if (response != null && response.verification) {
                adapter.setNewData(response.data);
            }
        }, null);
    }
}
