/*
 * onCreate works out whose page this is, fills the header, builds a PagedRows that requests pages
 * by userid and binds each comment row, then loads page 1. On the own page the header comes from
 * the logged-in user in showUser; for another user it is taken from the first row of page 1 in
 * onPage. onActivityResult connects the profile editor and the comment pages back to this list by
 * request code.
 */
package com.belranex.nydaily.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belranex.nydaily.App;
import com.belranex.nydaily.R;
import com.belranex.nydaily.requestbean.BaseBeanReq;
import com.belranex.nydaily.requestbean.BeanGetActivestatesList;
import com.belranex.nydaily.responbean.GetActivestatesListBean;
import com.belranex.nydaily.responbean.SetMemberLoginRsp;
import com.bumptech.glide.Glide;
import com.luojilab.component.componentlib.router.ui.UIRouter;

import java.util.List;

import cmj.app_mine.user.PagedRows;

/**
 * 用户动态 (nyrb://mine/userdynamic): a user's comments on news (mainclass 1) and on shows
 * (mainclass 2) from get.activestates.list, 20 a page; a tap opens the comment's page. Extra
 * "userid" (int) names another user; without it the page is the logged-in user's own, with
 * 编辑资料 opening nyrb://mine/usermessage. Its results (256 changed, 257 logged out) are passed
 * on to the caller.
 */
public class ActivityUserDynamic extends AppCompatActivity implements View.OnClickListener {
    /**
     * Request code for the profile editor. Comment pages are opened with request code 1 instead.
     */
    private static final int REQUEST_CODE = 255;
    private PagedRows<GetActivestatesListBean> mRows;
    private ImageView mHead;
    private TextView mName, mLevel, mEmpty;
    private int userid;
    private boolean isSelf;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_dynamic);
        SetMemberLoginRsp user = App.getInstance().isLogin() ? App.getInstance().getCurrentUser() : null;
        // With no extra, the id defaults to the logged-in user's id, or to 0 when logged out. For
        // example, a logged-in user 12 who is passed 12 still gets the own page.
        userid = getIntent().getIntExtra("userid", user != null ? user.userid : 0);
        // Compares ids, so the result is false whenever nobody is logged in, even when userid is
        // 0.
        isSelf = user != null && user.userid == userid;
        ((TextView) findViewById(R.id.topTitle)).setText(isSelf ? "我的动态" : "TA的动态");
        findViewById(R.id.back).setOnClickListener(this);
        mHead = findViewById(R.id.head);
        mName = findViewById(R.id.name);
        mLevel = findViewById(R.id.level);
        mEmpty = findViewById(R.id.empty);
        View edit = findViewById(R.id.edit);
        edit.setVisibility(isSelf ? View.VISIBLE : View.GONE);
        edit.setOnClickListener(this);
        // Fills the header before any rows load. It does nothing on another user's page.
        showUser();
        mRows = new PagedRows<GetActivestatesListBean>(findViewById(R.id.recyclerview),
                mEmpty, R.layout.layout_user_dynamic_item) {
            @Override
            protected BaseBeanReq<GetActivestatesListBean> request(int pageIndex) {
                BeanGetActivestatesList req = new BeanGetActivestatesList();
                req.userid = userid;
                req.pageIndex = pageIndex;
                req.pageSize = PAGE_SIZE;
                return req;
            }

            @Override
            protected void onPage(List<GetActivestatesListBean> list, int pageIndex) {
                // Another user's name and portrait are only known from their rows, so they are
                // taken from the first item of page 1. With no rows, the header stays blank.
                if (pageIndex == 1 && !isSelf && list.size() > 0) {
                    GetActivestatesListBean first = list.get(0);
                    mName.setText(first.username);
                    // A missing or empty portrait keeps the layout's default image.
                    if (first.portrait != null && first.portrait.length() > 0) {
                        Glide.with(ActivityUserDynamic.this).load(first.portrait).into(mHead);
                    }
                }
            }

            @Override
            protected void bind(View v, final GetActivestatesListBean item) {
                ((TextView) v.findViewById(R.id.note)).setText(item.note);
                ((TextView) v.findViewById(R.id.title)).setText(item.title);
                ((TextView) v.findViewById(R.id.time)).setText(item.addtime);
                v.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openItem(item);
                    }
                });
            }
        };
        // Nothing is loaded until this call. The same page-1 load runs again when a comment page
        // reports a change.
        mRows.load(1);
    }

    private void showUser() {
        if (isSelf) {
            SetMemberLoginRsp user = App.getInstance().getCurrentUser();
            // Only reached when isSelf is true, so a logged-in user exists and supplies the name,
            // level and portrait.
            mName.setText(user.Locke);
            mLevel.setText("Lv" + user.userlevel);
            if (user.portrait != null && user.portrait.length() > 0) {
                Glide.with(this).load(user.portrait).into(mHead);
            }
        }
    }

    private void openItem(GetActivestatesListBean item) {
        // mainclass 2 opens the show-comment page; any other value, whether 1 or not, opens the
        // news page.
        Intent intent = new Intent(this, item.mainclass == 2 ? ActivityUserDynamicIshowComment.class
                : ActivityUserDynamicNews.class);
        intent.putExtra("bean", item);
        // Request code 1 lets onActivityResult reload the list when that page returns result 1.
        startActivityForResult(intent, 1);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.back) {
            finish();
        } else if (v.getId() == R.id.edit) {
            UIRouter.getInstance().openUri(this, "nyrb://mine/usermessage", null, REQUEST_CODE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 257 is passed on to the caller and this page closes. 256 is passed on and the header is
        // refreshed from the current user, with the page kept open.
        if (requestCode == REQUEST_CODE && resultCode == 257) {
            setResult(257);
            finish();
        } else if (requestCode == REQUEST_CODE && resultCode == 256) {
            setResult(256);
            showUser();
        } else if (requestCode == 1 && resultCode == 1) {
            // A comment was deleted or changed on its page.
            mRows.load(1);
        }
    }
}
