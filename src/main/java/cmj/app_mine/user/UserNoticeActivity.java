/*
 * Message screen with two tabs over one page. The notice tab is the paged list built in initView.
 * The push tab adds PushListFragment into mPushContent the first time it is chosen, and after that
 * only shows or hides that container over the list. initData reads the optional "result" JSON from
 * the bundle to put the new-notice count on the notice tab, then loads page 1. finish is
 * overridden so that each call to it sets RESULT_RELOAD_NOTICE.
 */
package cmj.app_mine.user;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.belranex.nydaily.mine.PushListFragment;
import com.belranex.nydaily.requestbean.BaseBeanReq;
import com.belranex.nydaily.requestbean.BeanGetMemberNotify;
import com.belranex.nydaily.responbean.GetMemberNotify;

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
    /**
     * Result code given to the caller on every finish(), with no data Intent.
     */
    public static final int RESULT_RELOAD_NOTICE = 34;
    private PagedRows<GetMemberNotify> mRows;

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
        final TextView noticeTab = findViewById(R.id.mNoticeTab);
        final TextView pushTab = findViewById(R.id.mPushTab);
        final View pushContent = findViewById(R.id.mPushContent);
        // Switching back to notices only hides the push container; the fragment and the list keep
        // their state.
        noticeTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pushContent.setVisibility(View.GONE);
                // #D6293A marks the chosen tab and #333333 the other; the push tab's listener
                // swaps the two.
                noticeTab.setTextColor(Color.parseColor("#D6293A"));
                pushTab.setTextColor(Color.parseColor("#333333"));
            }
        });
        pushTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The check keeps repeated taps from adding a second PushListFragment on top of
                // the first.
                if (getSupportFragmentManager().findFragmentById(R.id.mPushContent) == null) {
                    getSupportFragmentManager().beginTransaction().add(R.id.mPushContent, new PushListFragment()).commit();
                }
                pushContent.setVisibility(View.VISIBLE);
                pushTab.setTextColor(Color.parseColor("#D6293A"));
                noticeTab.setTextColor(Color.parseColor("#333333"));
            }
        });
        mRows = new PagedRows<GetMemberNotify>(findViewById(R.id.mRecyclerView),
                findViewById(R.id.mEmptyView), R.layout.mine_layout_notice_item) {
            @Override
            protected BaseBeanReq<GetMemberNotify> request(int pageIndex) {
                BeanGetMemberNotify req = new BeanGetMemberNotify();
                req.userid = BaseApplication.getInstance().getCurrentUserId();
                // The same PAGE_SIZE is sent that PagedRows uses to decide that a page was the
                // last one.
                req.pageIndex = pageIndex;
                req.pageSize = PAGE_SIZE;
                return req;
            }

            @Override
            protected void bind(View v, GetMemberNotify item) {
                ((TextView) v.findViewById(R.id.mNoticeTitle)).setText(item.title);
                ((TextView) v.findViewById(R.id.mNoticeMessage)).setText(item.message);
                ((TextView) v.findViewById(R.id.mNoticeTime)).setText(item.addtime);
            }
        };
    }

    @Override
    public void initData(Bundle bundle) {
        // Both the bundle and the key are optional; without them the tab keeps its layout text.
        String json = bundle == null ? null : bundle.getString("result");
        if (!TextUtils.isEmpty(json)) {
            GetUserNoticeNumResult counts = JSON.parseObject(json, GetUserNoticeNumResult.class);
            // Only a positive count changes the label; for example, 3 gives 通知(3), while 0 leaves
            // it unchanged.
            if (counts != null && counts.getNewnotify() > 0) {
                ((TextView) findViewById(R.id.mNoticeTab)).setText("通知(" + counts.getNewnotify() + ")");
            }
        }
        mRows.load(1);
    }

    @Override
    public void finish() {
        // Set just before super.finish() so it is in place when the result is delivered.
        setResult(RESULT_RELOAD_NOTICE);
        super.finish();
    }
}
