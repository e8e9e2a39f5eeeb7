/*
 * Paged list of the current user's collection entries. initView builds a PagedRows whose requests
 * carry the user id, page index, PAGE_SIZE and the type from getCollectionType, and initData loads
 * page 1. Each row shows the name, the add time and a thumbnail. A tap routes by othertype to a
 * news, atlas or special-topic page. The title and the collection type are the two hooks a
 * subclass overrides to reuse the whole screen for another list.
 */
package cmj.app_mine.user;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.belranex.nydaily.requestbean.BaseBeanReq;
import com.belranex.nydaily.requestbean.GetMemberCollectionReq;
import com.belranex.nydaily.responbean.GetMemberCollectionRsp;
import com.luojilab.component.componentlib.router.ui.UIRouter;

import cmj.app_mine.R;
import cmj.baselibrary.common.BaseActivity;
import cmj.baselibrary.common.BaseApplication;
import cmj.baselibrary.util.GlideAppUtil;

/**
 * 我的收藏 (nyrb://mine/usercollect): the user's favourites of every kind (get.member.collection,
 * collectiontype 0), 20 a page. A tap opens the news, the atlas or the special topic.
 */
public class UserCollectActivity extends BaseActivity {
    private PagedRows<GetMemberCollectionRsp> mRows;

    /**
     * Subclass hook; its text also sets the title and builds the empty-list message.
     */
    protected String getTitleText() {
        return "我的收藏";
    }

    /**
     * Sent as collectiontype on every page request.
     */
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
        TextView empty = findViewById(R.id.mEmptyView);
        // Removes 我的 from the title: 我的收藏 gives 暂无收藏, while a title without that prefix, such as
        // 浏览历史, is kept whole.
        empty.setText("暂无" + getTitleText().replace("我的", ""));
        mRows = new PagedRows<GetMemberCollectionRsp>(findViewById(R.id.mRecyclerView),
                empty, R.layout.mine_layout_gold_order_item) {
            @Override
            protected BaseBeanReq<GetMemberCollectionRsp> request(int pageIndex) {
                GetMemberCollectionReq req = new GetMemberCollectionReq();
                // Read for each request, so every page uses the user id current at that moment.
                req.userid = BaseApplication.getInstance().getCurrentUserId();
                req.pageindex = pageIndex;
                req.pagesize = PAGE_SIZE;
                // Calls the activity's hook, so a subclass override changes every page request.
                req.collectiontype = getCollectionType();
                return req;
            }

            @Override
            protected void bind(View v, final GetMemberCollectionRsp item) {
                ((TextView) v.findViewById(R.id.mOrderName)).setText(item.connectname);
                ((TextView) v.findViewById(R.id.mOrderTime)).setText(item.addtime);
                GlideAppUtil.glide(UserCollectActivity.this, item.breviaryimges,
                        v.findViewById(R.id.mOrderImage), GlideAppUtil.DEFULT_TYPE.FUPING);
                v.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        open(item);
                    }
                });
            }
        };
    }

    @Override
    public void initData(Bundle bundle) {
        mRows.load(1);
    }

    /**
     * othertype 2 is an atlas, 1 a special topic (connecttype 1) or a show, else a news item.
     */
    private void open(GetMemberCollectionRsp item) {
        if (item.othertype == 2) {
            // An atlas opens by aboutnewsid when that is non-zero, else by connectid; for example,
            // aboutnewsid 0 and connectid 57 open id 57.
            UIRouter.getInstance().openUri(this, "nyrb://news/AtlasDetailsVC?id=" + (item.aboutnewsid != 0 ? item.aboutnewsid : item.connectid), null);
        } else if (item.othertype == 1 && item.connecttype == 1) {
            UIRouter.getInstance().openUri(this, "nyrb://news/NewsSpecialVC?id=" + item.connectid, null);
        } else {
            // Every other case, including othertype 1 with a connecttype other than 1, opens a
            // news item by connectid.
            UIRouter.getInstance().openUri(this, "nyrb://news/NewsDetailsVC?newsid=" + item.connectid, null);
        }
    }
}
