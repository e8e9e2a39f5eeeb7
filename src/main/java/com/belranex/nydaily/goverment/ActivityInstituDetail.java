package com.belranex.nydaily.goverment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.belranex.nydaily.App;
import com.belranex.nydaily.R;
import com.belranex.nydaily.base.SlidingActivity;
import com.belranex.nydaily.mine.LoginActivity;
import com.belranex.nydaily.requestbean.GetInstituDetailsReq;
import com.belranex.nydaily.requestbean.SetInstitutionsMemberorderReq;
import com.belranex.nydaily.responbean.BaseBeanRsp;
import com.belranex.nydaily.responbean.GetInstituDetailsRsp;
import com.belranex.nydaily.responbean.SetInstitutionsMemberorderRsp;
import com.belranex.nydaily.slidingback.IntentUtils;
import com.belranex.nydaily.tools.GlideTools;

/**
 * 机构主页（get.institutions.details）：图标、名称、简介、地址、电话（点击拨号）、订阅；
 * 下面两页：机构发布的信息和向该机构的问政；"我要提问"打开 ActivityQuestion（带上机构）
 * 额外参数 "institutionid"：int
 */
public class ActivityInstituDetail extends SlidingActivity {

    TextView topTitle, name, des, address, tel, subscribe;
    ImageView img;
    int institutionid;
    GetInstituDetailsRsp bean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gov_activity_institu_detail);
        institutionid = getIntent().getIntExtra("institutionid", 0);
        topTitle = (TextView) findViewById(R.id.topTitle);
        img = (ImageView) findViewById(R.id.gov_detail_img);
        name = (TextView) findViewById(R.id.gov_detail_name);
        des = (TextView) findViewById(R.id.gov_detail_des);
        address = (TextView) findViewById(R.id.gov_detail_address);
        tel = (TextView) findViewById(R.id.gov_detail_tel);
        subscribe = (TextView) findViewById(R.id.gov_detail_subscribe);
        topTitle.setText("机构主页");
        ViewPager pager = (ViewPager) findViewById(R.id.gov_detail_pager);
        pager.setAdapter(new GovermentPagerAdapter(getSupportFragmentManager(),
                new Fragment[]{FragmentInfoList.newInstance(institutionid), FragmentQuestionList.newInstance(institutionid)},
                new String[]{"资讯", "问政"}));
        ((TabLayout) findViewById(R.id.gov_detail_tab)).setupWithViewPager(pager);
        tel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bean != null && !TextUtils.isEmpty(bean.tel)) {
                    startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + bean.tel)));
                }
            }
        });
        subscribe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                subscribe();
            }
        });
        findViewById(R.id.gov_detail_ask).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ActivityInstituDetail.this, ActivityQuestion.class);
                intent.putExtra("institutionid", institutionid);
                intent.putExtra("institutionname", bean == null ? null : bean.institutionname);
                IntentUtils.getInstance().startActivity(ActivityInstituDetail.this, intent);
            }
        });
        getData();
    }

    void getData() {
        GetInstituDetailsReq req = new GetInstituDetailsReq();
        req.id = institutionid;
        App.getInstance().requestJsonData(req, new Response.Listener<BaseBeanRsp<GetInstituDetailsRsp>>() {
            @Override
            public void onResponse(BaseBeanRsp<GetInstituDetailsRsp> response) {
                if (response.verification && response.data != null && response.data.size() > 0) {
                    bean = response.data.get(0);
                    topTitle.setText(bean.institutionname);
                    name.setText(bean.institutionname);
                    des.setText(bean.description);
                    address.setText(TextUtils.isEmpty(bean.address) ? "" : "地址：" + bean.address);
                    tel.setText(TextUtils.isEmpty(bean.tel) ? "" : "电话：" + bean.tel);
                    subscribe.setText(bean.isorder == 1 ? "已订阅" : "+订阅");
                    GlideTools.Glide(ActivityInstituDetail.this, bean.image, img, R.drawable.channel_pic_moren);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(ActivityInstituDetail.this, "网络错误，请重试！", Toast.LENGTH_SHORT).show();
            }
        });
    }

    void subscribe() {
        if (!App.getInstance().isLogin()) {
            IntentUtils.getInstance().startActivity(this, new Intent(this, LoginActivity.class));
            return;
        }
        SetInstitutionsMemberorderReq req = new SetInstitutionsMemberorderReq();
        req.userid = App.getInstance().getUser_2().userid;
        req.institutionid = institutionid;
        final int type = bean != null && bean.isorder == 1 ? 0 : 1;
        req.type = type;
        App.getInstance().requestJsonData(req, new Response.Listener<BaseBeanRsp<SetInstitutionsMemberorderRsp>>() {
            @Override
            public void onResponse(BaseBeanRsp<SetInstitutionsMemberorderRsp> response) {
                if (response.verification && response.data != null && response.data.size() > 0) {
                    Toast.makeText(ActivityInstituDetail.this, response.data.get(0).msg, Toast.LENGTH_SHORT).show();
                    if (response.data.get(0).state != 0 && bean != null) {
                        bean.isorder = type;
                        subscribe.setText(type == 1 ? "已订阅" : "+订阅");
                    }
                }
            }
        }, null);
    }

    public void topBack(View v) {
        finish();
    }
}
