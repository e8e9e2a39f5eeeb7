package com.belranex.nydaily.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.belranex.nydaily.App;
import com.belranex.nydaily.R;
import com.belranex.nydaily.requestbean.BeanGetActivestatesList;
import com.belranex.nydaily.responbean.BaseBeanRsp;
import com.belranex.nydaily.responbean.GetActivestatesListBean;
import com.belranex.nydaily.responbean.SetMemberLoginRsp;
import com.bumptech.glide.Glide;
import com.luojilab.component.componentlib.router.ui.UIRouter;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户动态 (nyrb://mine/userdynamic): a user's comments on news (mainclass 1) and on shows
 * (mainclass 2) from get.activestates.list, 20 a page; a tap opens the comment's page. Extra
 * "userid" (int) names another user; without it the page is the logged-in user's own, with
 * 编辑资料 opening nyrb://mine/usermessage. Its results (256 changed, 257 logged out) are passed
 * on to the caller.
 */
public class ActivityUserDynamic extends AppCompatActivity implements View.OnClickListener {
    private static final int REQUEST_CODE = 255;
    private static final int PAGE_SIZE = 20;
    private final List<GetActivestatesListBean> mData = new ArrayList<>();
    private RecyclerView.Adapter<Holder> mAdapter;
    private ImageView mHead;
    private TextView mName, mLevel, mEmpty;
    private int userid;
    private boolean isSelf;
    private int page = 1;
    private boolean loading, noMore;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_dynamic);
        SetMemberLoginRsp user = App.getInstance().isLogin() ? App.getInstance().getUser_2() : null;
        userid = getIntent().getIntExtra("userid", user != null ? user.userid : 0);
        isSelf = user != null && user.userid == userid;
        ((TextView) findViewById(R.id.topTitle)).setText(isSelf ? "我的动态" : "TA的动态");
        findViewById(R.id.back).setOnClickListener(this);
        mHead = (ImageView) findViewById(R.id.head);
        mName = (TextView) findViewById(R.id.name);
        mLevel = (TextView) findViewById(R.id.level);
        mEmpty = (TextView) findViewById(R.id.empty);
        View edit = findViewById(R.id.edit);
        edit.setVisibility(isSelf ? View.VISIBLE : View.GONE);
        edit.setOnClickListener(this);
        showUser();
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        final LinearLayoutManager manager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);
        mAdapter = new RecyclerView.Adapter<Holder>() {
            @Override
            public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_user_dynamic_item, parent, false));
            }

            @Override
            public void onBindViewHolder(Holder holder, int position) {
                final GetActivestatesListBean item = mData.get(position);
                holder.note.setText(item.note);
                holder.title.setText(item.title);
                holder.time.setText(item.addtime);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openItem(item);
                    }
                });
            }

            @Override
            public int getItemCount() {
                return mData.size();
            }
        };
        recyclerView.setAdapter(mAdapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (!loading && !noMore && manager.findLastVisibleItemPosition() >= mData.size() - 1) {
                    loadData(page + 1);
                }
            }
        });
        loadData(1);
    }

    private void showUser() {
        if (isSelf) {
            SetMemberLoginRsp user = App.getInstance().getUser_2();
            mName.setText(user.Locke);
            mLevel.setText("Lv" + user.userlevel);
            if (user.portrait != null && user.portrait.length() > 0) {
                Glide.with(this).load(user.portrait).into(mHead);
            }
        }
    }

    private void openItem(GetActivestatesListBean item) {
        Intent intent = new Intent(this, item.mainclass == 2 ? ActivityUserDynamicIshowComment.class
                : ActivityUserDynamicNews.class);
        intent.putExtra("bean", item);
        startActivityForResult(intent, 1);
    }

    private void loadData(final int pageIndex) {
        loading = true;
        BeanGetActivestatesList req = new BeanGetActivestatesList();
        req.userid = userid;
        req.pageIndex = pageIndex;
        req.pageSize = PAGE_SIZE;
        App.getInstance().requestJsonData(req, new Response.Listener<BaseBeanRsp<GetActivestatesListBean>>() {
            @Override
            public void onResponse(BaseBeanRsp<GetActivestatesListBean> response) {
                loading = false;
                List<GetActivestatesListBean> list = response != null && response.verification && response.data != null
                        ? response.data : new ArrayList<GetActivestatesListBean>();
                if (pageIndex == 1) {
                    mData.clear();
                    if (!isSelf && list.size() > 0) {
                        GetActivestatesListBean first = list.get(0);
                        mName.setText(first.username);
                        if (first.portrait != null && first.portrait.length() > 0) {
                            Glide.with(ActivityUserDynamic.this).load(first.portrait).into(mHead);
                        }
                    }
                }
                mData.addAll(list);
                page = pageIndex;
                noMore = list.size() < PAGE_SIZE;
                mAdapter.notifyDataSetChanged();
                mEmpty.setVisibility(mData.isEmpty() ? View.VISIBLE : View.GONE);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                loading = false;
                Toast.makeText(ActivityUserDynamic.this, "网络错误，请重试！", Toast.LENGTH_SHORT).show();
            }
        });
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
        if (requestCode == REQUEST_CODE && resultCode == 257) {
            setResult(257);
            finish();
        } else if (requestCode == REQUEST_CODE && resultCode == 256) {
            setResult(256);
            showUser();
        } else if (requestCode == 1 && resultCode == 1) {
            // A comment was deleted or changed on its page.
            loadData(1);
        }
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView note, title, time;

        Holder(View itemView) {
            super(itemView);
            note = (TextView) itemView.findViewById(R.id.note);
            title = (TextView) itemView.findViewById(R.id.title);
            time = (TextView) itemView.findViewById(R.id.time);
        }
    }
}
