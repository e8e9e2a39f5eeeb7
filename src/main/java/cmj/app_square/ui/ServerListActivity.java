/*
 * Shows every service in a grid. goHere packs the service list into the start bundle, and initData
 * reads it back into the adapter. Tapping a cell opens that service's jump URL in the app's web
 * page through the router.
 */
package cmj.app_square.ui;

import android.os.Bundle;
import android.widget.GridView;

import com.luojilab.component.componentlib.router.ui.UIRouter;
import com.luojilab.component.componentlib.service.JsonService;

import java.util.ArrayList;

import cmj.app_square.R;
import cmj.app_square.adapter.ServiceAdapter;
import cmj.baselibrary.common.BaseActivity;
import cmj.baselibrary.data.result.GetServiceListResult;
import cmj.baselibrary.data.result.WebMessage;
import cmj.baselibrary.util.ActivityUtil;
import cmj.baselibrary.weight.TopHeadView;

/**
 * 全部服务：点一格在网页中打开
 */
public class ServerListActivity extends BaseActivity {
    /**
     * Bundle key shared by goHere and initData.
     */
    private static final String KEY_DATA = "services";
    private GridView mServiceGV;

    public static void goHere(ArrayList<GetServiceListResult> data) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(KEY_DATA, data);
        ActivityUtil.startActivity(bundle, ServerListActivity.class);
    }

    @Override
    public int getLayoutId() {
        return R.layout.square_activity_server_list;
    }

    @Override
    public void initView() {
        ((TopHeadView) findViewById(R.id.mTopHeadView)).setTitle("服务");
        mServiceGV = findViewById(R.id.mServiceGV);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void initData(Bundle bundle) {
        // Without a bundle the adapter gets null. A bundle without this key also yields null from
        // getSerializable.
        ServiceAdapter adapter = new ServiceAdapter(true, bundle == null ? null : (ArrayList<GetServiceListResult>) bundle.getSerializable(KEY_DATA));
        adapter.setOnItemClickListener((a, position) -> {
            GetServiceListResult item = (GetServiceListResult) a.getItem(position);
            Bundle b = new Bundle();
            // WebMessage carries the jump URL and whether the web page shows its header, which is
            // true only when isshowhead is 1. It is sent as JSON under the message key.
            b.putString("message", JsonService.Factory.getInstance().create().toJsonString(new WebMessage(item.getJumpurl(), item.getIsshowhead() == 1)));
            // Resolves to the web page registered under host app, path /ZXWebViewVC, in
            // BaseApplication.
            UIRouter.getInstance().openUri(this, "nyrb://app/ZXWebViewVC", b);
        });
        mServiceGV.setAdapter(adapter);
    }
}
