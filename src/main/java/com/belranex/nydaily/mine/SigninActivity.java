/*
 * Shows the current month's sign-in days and lets a logged-in user sign in for today; for a
 * logged-out user the screen closes at once. loadLog fills mDays from the log reply and sets the
 * month label. It also switches the button to 今日已签到 when the entry marked as today is also marked
 * signed. signIn disables the button, and on a verified reply shows the score when state is 1 and
 * toasts a message. It then saves a one-item sign-in record for the current user and reloads the
 * log, so the grid and button follow the server. DayAdapter draws each day as a text cell coloured
 * by its signed and today flags.
 */
package com.belranex.nydaily.mine;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.belranex.nydaily.App;
import com.belranex.nydaily.R;
import com.belranex.nydaily.network.GetData;
import com.belranex.nydaily.requestbean.BeanGetMerberSignlog;
import com.belranex.nydaily.requestbean.BeanSetMemberSignin;
import com.belranex.nydaily.responbean.BaseBeanRsp;
import com.belranex.nydaily.responbean.GetMerberSignlog;
import com.belranex.nydaily.responbean.SetMemberSiginStateBean;
import com.belranex.nydaily.responbean.SetMemberSigninBean;
import com.belranex.nydaily.tools.CDUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 每日签到: the month's sign-in log (get.member.signlog) and the sign-in button
 * (set.member.signrecord, once a day). A sign-in is kept under GetData.SetMemberSignin so the
 * gold mall shows today as signed.
 */
public class SigninActivity extends AppCompatActivity implements View.OnClickListener {
    private TextView mMonth, mSign, mScore;
    /**
     * Shared by loadLog, which replaces its contents, and DayAdapter, which reads it on every
     * getView.
     */
    private final List<GetMerberSignlog.DaylistBean> mDays = new ArrayList<>();
    private DayAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signin);
        ((TextView) findViewById(R.id.topTitle)).setText("每日签到");
        findViewById(R.id.back).setOnClickListener(this);
        mMonth = findViewById(R.id.month);
        mScore = findViewById(R.id.score);
        mSign = findViewById(R.id.sign);
        mSign.setOnClickListener(this);
        mAdapter = new DayAdapter();
        ((GridView) findViewById(R.id.gridview)).setAdapter(mAdapter);
        // Checked after the views are wired, so the adapter is set even when the screen closes.
        // getCurrentUser is only called past this point.
        if (!App.getInstance().isLogin()) {
            finish();
            return;
        }
        loadLog();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.back) {
            finish();
        } else if (v.getId() == R.id.sign) {
            signIn();
        }
    }

    private void loadLog() {
        BeanGetMerberSignlog req = new BeanGetMerberSignlog();
        req.userid = App.getInstance().getCurrentUser().userid;
        App.getInstance().requestJsonData(req, new Response.Listener<BaseBeanRsp<GetMerberSignlog>>() {
            @Override
            public void onResponse(BaseBeanRsp<GetMerberSignlog> response) {
                if (response != null && response.verification && response.data != null && response.data.size() > 0) {
                    GetMerberSignlog log = response.data.get(0);
                    mMonth.setText(log.dayandyear);
                    mDays.clear();
                    // A null daylist leaves the grid empty.
                    if (log.daylist != null) {
                        mDays.addAll(log.daylist);
                    }
                    mAdapter.notifyDataSetChanged();
                    boolean signed = false;
                    // Today counts as signed only when one entry has both istaday and issign equal
                    // to 1. With no entry for today, the button stays 签到.
                    for (GetMerberSignlog.DaylistBean day : mDays) {
                        if (day.istaday == 1 && day.issign == 1) {
                            signed = true;
                        }
                    }
                    setSigned(signed);
                }
            }
        }, null);
    }

    private void setSigned(boolean signed) {
        mSign.setText(signed ? "今日已签到" : "签到");
        // A signed day leaves the button disabled, so signIn cannot run again until a log reply
        // shows today unsigned.
        mSign.setEnabled(!signed);
    }

    private void signIn() {
        BeanSetMemberSignin req = new BeanSetMemberSignin();
        req.UserID = App.getInstance().getCurrentUser().userid;
        // Disabled until a reply arrives. After a verified reply, loadLog's setSigned sets the
        // button's state; in every other case it is enabled again here.
        mSign.setEnabled(false);
        App.getInstance().requestJsonData(req, new Response.Listener<BaseBeanRsp<SetMemberSigninBean>>() {
            @Override
            public void onResponse(BaseBeanRsp<SetMemberSigninBean> response) {
                if (response != null && response.verification && response.data != null && response.data.size() > 0) {
                    SetMemberSigninBean bean = response.data.get(0);
                    if (bean.state == 1) {
                        mScore.setText(TextUtils.isEmpty(bean.SignInScore) ? "签到成功" : "签到成功 +" + bean.SignInScore + "金币");
                    }
                    // The server's msg wins. Without one, state 1 reads 签到成功 and any other state
                    // reads 今日已签到.
                    Toast.makeText(SigninActivity.this, !TextUtils.isEmpty(bean.msg) ? bean.msg
                            : (bean.state == 1 ? "签到成功" : "今日已签到"), Toast.LENGTH_SHORT).show();
                    // Saved for any verified reply, whatever its state, with the current time as
                    // loginTime.
                    saveSignState();
                    // Reloading lets the log decide the button's state instead of assuming the
                    // sign-in worked.
                    loadLog();
                } else {
                    mSign.setEnabled(true);
                    Toast.makeText(SigninActivity.this, "签到失败，请重试！", Toast.LENGTH_SHORT).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                mSign.setEnabled(true);
                Toast.makeText(SigninActivity.this, "网络错误，请重试！", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void saveSignState() {
        SetMemberSiginStateBean state = new SetMemberSiginStateBean();
        state.loginTime = System.currentTimeMillis();
        state.state = 1;
        state.userid = App.getInstance().getCurrentUser().userid;
        ArrayList<SetMemberSiginStateBean> list = new ArrayList<>();
        list.add(state);
        // Stores under this key a list that holds only the current user's record.
        CDUtil.saveObject(list, GetData.SetMemberSignin);
    }

    private class DayAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return mDays.size();
        }

        @Override
        public GetMerberSignlog.DaylistBean getItem(int position) {
            return mDays.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses the recycled cell when it is a TextView, which every cell made here is.
            TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(parent.getContext());
            GetMerberSignlog.DaylistBean day = getItem(position);
            view.setGravity(Gravity.CENTER);
            view.setPadding(0, 12, 0, 12);
            // Days whose mouthday is 0 or less show as blank cells.
            view.setText(day.mouthday > 0 ? String.valueOf(day.mouthday) : "");
            // Signed days are white on red whatever their today flag. An unsigned today has red
            // text, and every other day is dark grey.
            view.setTextColor(day.issign == 1 ? Color.WHITE : (day.istaday == 1 ? Color.RED : Color.DKGRAY));
            view.setBackgroundColor(day.issign == 1 ? Color.parseColor("#D6293A") : Color.TRANSPARENT);
            return view;
        }
    }
}
