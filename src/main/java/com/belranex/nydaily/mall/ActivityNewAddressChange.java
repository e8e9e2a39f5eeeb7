/*
 * Edits an existing shop address or creates a new one, depending on whether the launching intent
 * carried a GetOnlineshopMyaddresslist under "GetUserAddressListBean". That bean, kept in a field,
 * drives the title, whether the delete button shows, the prefilled fields and the addressid sent
 * on save. Save and delete both go through App.requestOnlineShopJsonData and follow one reply
 * rule: success means verification plus a first data item with state 1. The toast prefers that
 * item's msg, and the screen closes only on success.
 */
package com.belranex.nydaily.mall;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.belranex.nydaily.App;
import com.belranex.nydaily.R;
import com.belranex.nydaily.requestbean.BeanSetOnlineshopMyaddress;
import com.belranex.nydaily.requestbean.BeanSetOnlineshopMyaddressdetail;
import com.belranex.nydaily.responbean.BaseBeanRsp;
import com.belranex.nydaily.responbean.GetOnlineshopMyaddresslist;
import com.belranex.nydaily.responbean.SetOnlineshopMyaddress;
import com.belranex.nydaily.responbean.SetOnlineshopMyaddressdetail;

/**
 * 新增 / 编辑收货地址：extra "GetUserAddressListBean"（编辑时）。
 * 保存 → 商城 set.onlineshop.myaddressdetail；删除 → set.onlineshop.myaddresslist。
 */
public class ActivityNewAddressChange extends Activity implements View.OnClickListener {
    /**
     * Null for a new address. When set, it is the row being edited and supplies addressid for both
     * save and delete.
     */
    private GetOnlineshopMyaddresslist bean;
    private EditText receivename, mobilephone, province, city, county, address;
    private CheckBox isdefault;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_address_change);
        bean = (GetOnlineshopMyaddresslist) getIntent().getSerializableExtra("GetUserAddressListBean");
        ((TextView) findViewById(R.id.topTitle)).setText(bean == null ? "新增地址" : "编辑地址");
        findViewById(R.id.back).setOnClickListener(this);
        findViewById(R.id.submit).setOnClickListener(this);
        View delete = findViewById(R.id.delete);
        delete.setOnClickListener(this);
        delete.setVisibility(bean == null ? View.GONE : View.VISIBLE);
        receivename = (EditText) findViewById(R.id.receivename);
        mobilephone = (EditText) findViewById(R.id.mobilephone);
        province = (EditText) findViewById(R.id.province);
        city = (EditText) findViewById(R.id.city);
        county = (EditText) findViewById(R.id.county);
        address = (EditText) findViewById(R.id.address);
        isdefault = (CheckBox) findViewById(R.id.isdefault);
        if (bean != null) {
            receivename.setText(bean.receivename);
            mobilephone.setText(bean.mobilephone);
            province.setText(bean.province);
            city.setText(bean.city);
            county.setText(bean.county);
            address.setText(bean.address);
            // isdefault arrives as an int, so only exactly 1 ticks the box.
            isdefault.setChecked(bean.isdefault == 1);
        }
    }

    @Override
    public void onClick(View v) {
        // Back always works; every other button first needs a login. Delete also needs an edited
        // bean, which matches the button being hidden for a new address.
        if (v.getId() == R.id.back) {
            finish();
        } else if (!App.getInstance().isLogin()) {
            Toast.makeText(this, "未登录！", Toast.LENGTH_SHORT).show();
        } else if (v.getId() == R.id.submit) {
            save();
        } else if (v.getId() == R.id.delete && bean != null) {
            BeanSetOnlineshopMyaddress req = new BeanSetOnlineshopMyaddress();
            req.addressid = bean.addressid;
            req.userid = App.getInstance().getCurrentUser().userid;
            // 10004 is the same site id that save sends.
            req.siteid = 10004;
            App.getInstance().requestOnlineShopJsonData(req, new Response.Listener<BaseBeanRsp<SetOnlineshopMyaddress>>() {
                @Override
                public void onResponse(BaseBeanRsp<SetOnlineshopMyaddress> response) {
                    // Example: verification true with data [{state:1, msg:""}] gives ok, shows
                    // "删除成功" and closes the screen. Data [{state:0, msg:"x"}] shows "x" and the
                    // screen stays open.
                    boolean ok = response.verification && response.data != null && response.data.size() > 0 && response.data.get(0).state == 1;
                    String msg = response.data != null && response.data.size() > 0 ? response.data.get(0).msg : null;
                    Toast.makeText(ActivityNewAddressChange.this, TextUtils.isEmpty(msg) ? (ok ? "删除成功" : "删除失败") : msg, Toast.LENGTH_SHORT).show();
                    if (ok)
                        finish();
                }
            }, null);
        }
    }

    /**
     * Requires a non-blank name, phone and street address after trimming; province, city and
     * county may be blank. save runs only after onClick's login check, so getCurrentUser has a
     * user.
     */
    void save() {
        if (TextUtils.isEmpty(receivename.getText().toString().trim()) || TextUtils.isEmpty(mobilephone.getText().toString().trim())
                || TextUtils.isEmpty(address.getText().toString().trim())) {
            Toast.makeText(this, "请填写完整的收货信息", Toast.LENGTH_SHORT).show();
            return;
        }
        BeanSetOnlineshopMyaddressdetail req = new BeanSetOnlineshopMyaddressdetail();
        // addressid 0 marks a new address; editing sends the existing bean's id.
        req.addressid = bean == null ? 0 : bean.addressid;
        req.userid = App.getInstance().getCurrentUser().userid;
        req.siteid = 10004;
        req.receivename = receivename.getText().toString().trim();
        req.mobilephone = mobilephone.getText().toString().trim();
        req.province = province.getText().toString().trim();
        req.city = city.getText().toString().trim();
        req.county = county.getText().toString().trim();
        req.address = address.getText().toString().trim();
        // Region ids are always sent as 0; only the typed province, city and county text carries
        // the region.
        req.provinceid = 0;
        req.cityid = 0;
        req.countyid = 0;
        req.isdefault = isdefault.isChecked() ? 1 : 0;
        App.getInstance().requestOnlineShopJsonData(req, new Response.Listener<BaseBeanRsp<SetOnlineshopMyaddressdetail>>() {
            @Override
            public void onResponse(BaseBeanRsp<SetOnlineshopMyaddressdetail> response) {
                boolean ok = response.verification && response.data != null && response.data.size() > 0 && response.data.get(0).state == 1;
                String msg = response.data != null && response.data.size() > 0 ? response.data.get(0).msg : null;
                Toast.makeText(ActivityNewAddressChange.this, TextUtils.isEmpty(msg) ? (ok ? "保存成功" : "保存失败") : msg, Toast.LENGTH_SHORT).show();
                // Only a successful save closes the screen. ActivityNewAddressList reloads in
                // onResume, so it shows the change when this screen was opened from there.
                if (ok)
                    finish();
            }
        }, null);
    }
}
