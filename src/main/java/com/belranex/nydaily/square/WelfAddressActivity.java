/*
 * Collects a quantity, a note, a delivery address and a payment choice for supporting a crowd item
 * priced by the "rewardmoney" extra. It then pays through Alipay or WeChat and opens
 * ReaderWebviewActivity on returnurl or filedurl with the computed reward appended. onCreate reads
 * the extras, wires the views, loads the address list through getAddressData and registers two
 * WeChat outcome receivers, which onDestroy unregisters. subimtOrder picks the channel from rb0:
 * Alipay runs through payListener, a background PayTask thread and mHandler, while WeChat runs
 * through wxpayListener, genPayReq and sendPayReq, with its outcome arriving later as a broadcast.
 */
package com.belranex.nydaily.square;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alipay.sdk.app.PayTask;
import com.android.volley.Response;
import com.belranex.nydaily.App;
import com.belranex.nydaily.R;
import com.belranex.nydaily.alipay.sdk.demo.AlipayKey;
import com.belranex.nydaily.alipay.sdk.demo.MD5;
import com.belranex.nydaily.alipay.sdk.demo.PayResult;
import com.belranex.nydaily.alipay.sdk.demo.SignUtils;
import com.belranex.nydaily.mall.ActivityNewAddressList;
import com.belranex.nydaily.mine.LoginActivity;
import com.belranex.nydaily.network.GetData;
import com.belranex.nydaily.requestbean.BeanGetCrowdAlipayurlReq;
import com.belranex.nydaily.requestbean.BeanGetCrowdWxpayurlReq;
import com.belranex.nydaily.requestbean.BeanGetOnlineshopMyaddresslist;
import com.belranex.nydaily.responbean.BaseBeanRsp;
import com.belranex.nydaily.responbean.GetOnlineshopMyaddresslist;
import com.belranex.nydaily.responbean.GetOnlineshopWxpayurl;
import com.belranex.nydaily.responbean.TbPayuriRsp;
import com.belranex.nydaily.slidingback.IntentUtils;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class WelfAddressActivity extends Activity implements View.OnClickListener {
	TextView back, topTitle;
	TextView countMoney, money;
	EditText notes;
	TextView reduce, add;
	EditText count;
	TextView submit;
	LinearLayout addressLayout;
	/**
	 * Created in a field initializer with the activity as context; wxpayListener and sendPayReq
	 * both register the server-supplied app id on it before sending.
	 */
	final IWXAPI msgApi = WXAPIFactory.createWXAPI(this, null);
	String rewardmoney, crowdid, typeid;
	/**
	 * Every displayed or submitted total is count times rewardmoney formatted with this pattern,
	 * e.g. 3 × 12.5 gives "37.50"; because the pattern has no integer digit, 1 × 0.5 gives ".50".
	 */
	DecimalFormat decimalFormat = new DecimalFormat(".00");
	/**
	 * Stays 0 until an address is loaded or returned, and subimtOrder refuses to submit while it
	 * is below 1.
	 */
	int addressid;
	LinearLayout layout_address, layout_address_no;
	TextView address_name, address_phone, address_details;
	String title;
	String returnurl;
	String filedurl;
	RadioButton rb0, rb1;
	/**
	 * False makes addressDataListener show the first address in the list; true makes it look for
	 * the entry matching addressid.
	 */
	boolean isAddress = false;
	GetOnlineshopMyaddresslist myaddresslist;
	String orderid;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_welf_address);
		// Any of these extras may be null; a null rewardmoney shows ¥0 and keeps submit disabled,
		// since every total parses this string.
		rewardmoney = getIntent().getStringExtra("rewardmoney");
		title = getIntent().getStringExtra("title");
		returnurl = getIntent().getStringExtra("returnurl");
		filedurl = getIntent().getStringExtra("filedurl");
		crowdid = getIntent().getStringExtra("crowdid");
		typeid = getIntent().getStringExtra("typeid");

		back = (TextView) findViewById(R.id.back);
		topTitle = (TextView) findViewById(R.id.topTitle);
		money = (TextView) findViewById(R.id.money);
		countMoney = (TextView) findViewById(R.id.countMoney);
		notes = (EditText) findViewById(R.id.notes);
		reduce = (TextView) findViewById(R.id.reduce);
		add = (TextView) findViewById(R.id.add);
		count = (EditText) findViewById(R.id.count);
		submit = (TextView) findViewById(R.id.submit);

		back.setOnClickListener(this);
		add.setOnClickListener(this);
		reduce.setOnClickListener(this);
		submit.setOnClickListener(this);
		count.addTextChangedListener(new countTextWatcher());
		topTitle.setText("支持");
		// Setting the text already fires countTextWatcher, which disables reduce for a value below
		// 2 and fills countMoney.
		count.setText("1");
		reduce.setEnabled(false);
		add.setEnabled(true);
		money.setText(rewardmoney != null ? "¥" + rewardmoney : "¥" + 0);
		countMoney.setText(rewardmoney != null ? "¥" + rewardmoney : "¥" + 0);
		// Submit stays disabled without a price, so subimtOrder never has to parse a null
		// rewardmoney.
		submit.setEnabled(rewardmoney != null);
		// 地址
		layout_address = (LinearLayout) findViewById(R.id.layout_address);
		addressLayout = (LinearLayout) findViewById(R.id.addressLayout);
		layout_address_no = (LinearLayout) findViewById(R.id.layout_address_no);
		address_name = (TextView) findViewById(R.id.address_name);
		address_phone = (TextView) findViewById(R.id.address_phone);
		address_details = (TextView) findViewById(R.id.address_details);
		layout_address.setOnClickListener(this);
		layout_address_no.setOnClickListener(this);

		// 支付类型
		rb0 = (RadioButton) findViewById(R.id.rb0);
		rb1 = (RadioButton) findViewById(R.id.rb1);

		isAddress = false;
		// Starts with isAddress false so the first address returned is taken as the default.
		getAddressData();

		IntentFilter intentFilter = new IntentFilter();// 创建IntentFilter对象
		intentFilter.addAction("WXPaySuccess");
		// Both receivers registered here are unregistered in onDestroy; the success action opens
		// returnurl and the fail action opens filedurl.
		registerReceiver(WXbroadcastReceiver, intentFilter);

		IntentFilter intentWXPay = new IntentFilter();// 创建IntentFilter对象
		intentWXPay.addAction("WXPayFail");
		registerReceiver(WXPayFailReceiver, intentWXPay);
	}

	// 获取收货地址
	void getAddressData() {
		BeanGetOnlineshopMyaddresslist req = new BeanGetOnlineshopMyaddresslist();
		req.userid = App.getInstance().getCurrentUser().userid;
		req.isdefault = 0;
		req.siteid = 10004;
		App.getInstance().requestOnlineShopJsonData(req,
				new addressDataListener(), null);
	}

	/**
	 * Copies the server's WeChat parameters into the activity fields that genPayReq and genAppSign
	 * read, then builds, signs and sends the pay request. A failed verification, or any exception
	 * such as an empty data list at get(0), opens the filedurl page with the reward and finishes.
	 */
	class wxpayListener implements Response.Listener<BaseBeanRsp<GetOnlineshopWxpayurl>> {

		@Override
		public void onResponse(BaseBeanRsp<GetOnlineshopWxpayurl> res) {
			try {
				if (res.verification) {
					GetOnlineshopWxpayurl wxpayurl = res.data.get(0);
					app_ID = wxpayurl.partner;
					// Also stores the app id in the static GetData.APP_ID, where other code can
					// read it.
					GetData.APP_ID = app_ID;
					mch_ID = wxpayurl.seller;
					api_KEY = wxpayurl.privateKey;
					prepayId = wxpayurl.prepayid;
					nonceStr = wxpayurl.noncestr;
					timesTamp = wxpayurl.timestamp;
					req = new PayReq();
					// A fresh buffer per response, so the sign string logged by genAppSign covers
					// only this request.
					sb = new StringBuffer();
					msgApi.registerApp(app_ID);
					genPayReq();
					sendPayReq();
				} else {
					Intent intent = new Intent(WelfAddressActivity.this,
							ReaderWebviewActivity.class);
					intent.putExtra("url", filedurl
							+ "&reward="
							+ decimalFormat.format((Integer.parseInt(count
									.getText().toString()))
									* Float.valueOf(rewardmoney).floatValue()));
					intent.putExtra("isshowhead", 0);
					startActivity(intent);
					WelfAddressActivity.this.finish();
					// The toast is shown after finish(), using res.total as its text.
					Toast.makeText(WelfAddressActivity.this, res.total + "",
							Toast.LENGTH_SHORT).show();
				}
			} catch (Exception e) {
				Intent intent = new Intent(WelfAddressActivity.this,
						ReaderWebviewActivity.class);
				intent.putExtra("url", filedurl
						+ "&reward="
						+ decimalFormat.format((Integer.parseInt(count
								.getText().toString()))
								* Float.valueOf(rewardmoney).floatValue()));
				intent.putExtra("isshowhead", 0);
				startActivity(intent);
				WelfAddressActivity.this.finish();
				e.printStackTrace();
			}
		}

	}

	/**
	 * On a verified non-empty list it shows either the entry matching addressid or the first one.
	 * If no entry matches, the views keep their previous text. An empty list swaps in the "no
	 * address" layout and leaves addressid unchanged, and an unverified response changes nothing.
	 */
	class addressDataListener implements
			Response.Listener<BaseBeanRsp<GetOnlineshopMyaddresslist>> {

		@Override
		public void onResponse(BaseBeanRsp<GetOnlineshopMyaddresslist> res) {
			if (res.verification) {
				if (res.data != null && res.data.size() > 0) {
					layout_address_no.setVisibility(View.GONE);
					layout_address.setVisibility(View.VISIBLE);
					if (isAddress) {
						for (int i = 0; i < res.data.size(); i++) {
							if (addressid == res.data.get(i).addressid) {
								address_name.setText(res.data.get(i).receivename);
								address_phone
										.setText(res.data.get(i).mobilephone);
								address_details.setText(res.data.get(i).province
										+ " "
										+ res.data.get(i).city
										+ " "
										+ res.data.get(i).county
										+ " "
										+ res.data.get(i).address);
								return;
							}
						}
					} else {
						// Stores the default entry's id so that subimtOrder can submit without the
						// user picking an address.
						addressid = res.data.get(0).addressid;
						address_name.setText(res.data.get(0).receivename);
						address_phone.setText(res.data.get(0).mobilephone);
						address_details.setText(res.data.get(0).province + " "
								+ res.data.get(0).city + " "
								+ res.data.get(0).county + " "
								+ res.data.get(0).address);
					}
					
					
				} else {
					layout_address_no.setVisibility(View.VISIBLE);
					layout_address.setVisibility(View.GONE);
				}
			}
		}

	}

	/**
	 * Reacts to the "WXPaySuccess" broadcast by opening returnurl with the current reward, e.g.
	 * "…&reward=25.00" for a count of 2 at 12.5.
	 */
	private BroadcastReceiver WXbroadcastReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent != null) {
				Intent intent1 = new Intent(WelfAddressActivity.this,
						ReaderWebviewActivity.class);
				intent1.putExtra("url", returnurl
						+ "&reward="
						+ decimalFormat.format((Integer.parseInt(count
								.getText().toString()))
								* Float.valueOf(rewardmoney).floatValue()));
				intent1.putExtra("isshowhead", 0);
				startActivity(intent1);
				WelfAddressActivity.this.finish();
			}

		}
	};
	/**
	 * Reacts to "WXPayFail" the same way but opens filedurl, and it does not check the intent for
	 * null.
	 */
	private BroadcastReceiver WXPayFailReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {

			Intent intent1 = new Intent(WelfAddressActivity.this,
					ReaderWebviewActivity.class);
			intent1.putExtra("url", filedurl
					+ "&reward="
					+ decimalFormat.format((Integer.parseInt(count.getText()
							.toString()))
							* Float.valueOf(rewardmoney).floatValue()));
			intent1.putExtra("isshowhead", 0);
			startActivity(intent1);
			WelfAddressActivity.this.finish();
		}
	};

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.add:
			// Only rewrites the text; countTextWatcher then recomputes countMoney and the reduce
			// button state.
			count.setText((Integer.parseInt(count.getText().toString()) + 1)
					+ "");
			// Moves the cursor to the end, which setText would otherwise leave at the start.
			count.setSelection(count.getText().length());
			break;
		case R.id.reduce:
			// reduce is disabled below 2 by the watcher, and a value of 0 is reset to 1, so the
			// count stays at least 1.
			count.setText((Integer.parseInt(count.getText().toString()) - 1)
					+ "");
			count.setSelection(count.getText().length());

			break;
		case R.id.submit:
			subimtOrder();
			break;

		case R.id.layout_address_no:
			// 收货地址添加
			layout_address_no();
			break;
		case R.id.layout_address:
			// 收货地址列表
			layout_address();
			break;
		default:
			break;
		}

	}

	// 添加收货地址
	void layout_address_no() {
		if (App.getInstance().isLogin()) {
			Intent nintent=new Intent(WelfAddressActivity.this,
					ActivityNewAddressList.class);
			nintent.putExtra("name",-1+"");
			startActivityForResult(nintent, 0);
			
		} else {
			Intent intent = new Intent(WelfAddressActivity.this,
					LoginActivity.class);
			IntentUtils.getInstance().startActivity(WelfAddressActivity.this,
					intent);
		}

	}

	// 选择收货地址
	void layout_address() {
		if (App.getInstance().isLogin()) {
			Intent nintent=new Intent(WelfAddressActivity.this,
					ActivityNewAddressList.class);
			nintent.putExtra("name",address_details.getText().toString());
			startActivityForResult(nintent, 0);
		} else {
			Intent intent = new Intent(WelfAddressActivity.this,
					LoginActivity.class);
			IntentUtils.getInstance().startActivity(WelfAddressActivity.this,
					intent);
		}
	}

	// 提交订单
	void subimtOrder() {
		// No address chosen yet (addressid is 0), so a toast is shown and nothing is sent.
		if (addressid < 1) {
			Toast.makeText(this, "收货地址不能为空", 0).show();
		} else {
			if (rb0.isChecked()) {
				BeanGetCrowdAlipayurlReq req = new BeanGetCrowdAlipayurlReq();
				req.userid = App.getInstance().getCurrentUser().userid;
				req.crowdid = crowdid;
				// The Alipay order id is "ZCA_", the user id and a formatted time; it is kept in
				// orderid, while the WeChat branch uses milliseconds instead and does not set
				// orderid.
				req.ordersid = "ZCA_"
						+ App.getInstance().getCurrentUser().userid
						+ "_"
						+ new SimpleDateFormat("yyyyMMDDhhmmssSSS")
								.format(new Date());
				orderid=req.ordersid.toString();
				// Same count × price formula as countMoney, so the charged amount matches what is
				// displayed.
				req.total_fee = decimalFormat.format((Integer.parseInt(count
						.getText().toString())) * Float.valueOf(rewardmoney).floatValue());
				req.crowdtype = typeid;
				req.usernote = notes.getText().toString().trim();
				req.addessid = addressid;
				System.out.println(JSON.toJSONString(req));
				App.getInstance().requestJsonData(req, new payListener(), null);

			} else {
				BeanGetCrowdWxpayurlReq req = new BeanGetCrowdWxpayurlReq();
				req.userid = App.getInstance().getCurrentUser().userid;
				req.ordersid = "ZCA_" + App.getInstance().getCurrentUser().userid
						+ "_" + System.currentTimeMillis();
				req.total_fee = decimalFormat.format((Integer.parseInt(count
						.getText().toString())) * Float.valueOf(rewardmoney).floatValue());
				req.crowdid = crowdid;
				req.crowdtype = typeid;
				req.usernote = notes.getText().toString().trim();
				req.addessid = addressid;
				System.out.println(JSON.toJSONString(req));
				App.getInstance().requestJsonData(req, new wxpayListener(),
						null);
			}
		}
	}

	/**
	 * Normalises the quantity field after every edit and refreshes countMoney; only
	 * afterTextChanged does any work.
	 */
	class countTextWatcher implements TextWatcher {

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {

		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {

		}

		@Override
		public void afterTextChanged(Editable s) {

			// Setting "1" re-enters afterTextChanged, so the checks below then read "1"; for
			// example, clearing the field gives count 1, reduce disabled and countMoney equal to
			// the unit price.
			if (TextUtils.isEmpty(WelfAddressActivity.this.count.getText())) {
				WelfAddressActivity.this.count.setText("1");
			}
			if (Integer.parseInt(WelfAddressActivity.this.count.getText()
					.toString()) == 0) {
				WelfAddressActivity.this.count.setText("1");
			}
			// Keeps reduce disabled at 1 so that a tap cannot take the count to 0.
			if (Integer.parseInt(WelfAddressActivity.this.count.getText()
					.toString()) < 2) {
				WelfAddressActivity.this.reduce.setEnabled(false);
			} else {
				WelfAddressActivity.this.reduce.setEnabled(true);
			}
			if (rewardmoney != null) {
				WelfAddressActivity.this.countMoney
						.setText("¥"
								+ decimalFormat
										.format((Integer.parseInt(WelfAddressActivity.this.count
												.getText().toString()))
												* Float.valueOf(rewardmoney)
														.floatValue()));
			}
		}

	}

	/**
	 * On a verified response it builds the order string from the server fields, signs it with the
	 * returned private key, URL-encodes the signature and runs PayTask.pay on a new thread,
	 * because that call blocks. The result string goes to mHandler as what 1. An unverified
	 * response shows res.total in a toast.
	 */
	class payListener implements
			Response.Listener<BaseBeanRsp<TbPayuriRsp>> {

		@Override
		public void onResponse(BaseBeanRsp<TbPayuriRsp> res) {
			try {
				if (res.verification) {
					TbPayuriRsp tbPayuri = res.data.get(0);
					String orderInfo = AlipayKey.getOrderInfo(title,
							tbPayuri.body, tbPayuri.total_fee,
							tbPayuri.notify_url, tbPayuri.partner,
							tbPayuri.seller, tbPayuri.out_trade_no);
					String sign = SignUtils.sign(orderInfo,
							tbPayuri.privateKey + "");
					try {
						// If the encoding fails, the unencoded signature is appended as it is.
						sign = URLEncoder.encode(sign, "UTF-8");
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
					}
					// The sign parameter is quoted and the sign type is appended last, after the
					// signature.
					final String payInfo = orderInfo + "&sign=\"" + sign + "\""
							+ "&" + AlipayKey.getSignType();
					Runnable payRunnable = new Runnable() {

						@Override
						public void run() {
							PayTask alipay = new PayTask(
									WelfAddressActivity.this);
							String result = alipay.pay(payInfo);
							Message msg = new Message();
							// 1: Alipay result, handled by mHandler
							msg.what = 1;
							msg.obj = result;
							mHandler.sendMessage(msg);
						}
					};

					Thread payThread = new Thread(payRunnable);
					payThread.start();
				} else {
					Toast.makeText(WelfAddressActivity.this, res.total + "",
							Toast.LENGTH_LONG).show();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Created on the thread that builds the activity, so results posted from the pay thread are
	 * handled there. Status "9000" opens returnurl and "4000" opens filedurl, both finishing the
	 * activity. "8000", "6001" and "6002" only show a toast, and any other status does nothing.
	 */
	Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1: {
				PayResult payResult = new PayResult((String) msg.obj);
				String resultStatus = payResult.getResultStatus();
				if (TextUtils.equals(resultStatus, "9000")) {
					Intent intent = new Intent(WelfAddressActivity.this,
							ReaderWebviewActivity.class);
					intent.putExtra("url", returnurl
							+ "&reward="
							+ decimalFormat.format((Integer.parseInt(count
									.getText().toString()))
									* Float.valueOf(rewardmoney).floatValue()));
					intent.putExtra("isshowhead", 0);
					startActivity(intent);
					WelfAddressActivity.this.finish();
				} else if (TextUtils.equals(resultStatus, "8000")) {
					Toast.makeText(WelfAddressActivity.this, "正在处理中", 0).show();

				} else if (TextUtils.equals(resultStatus, "4000")) {
					Intent intent = new Intent(WelfAddressActivity.this,
							ReaderWebviewActivity.class);
					intent.putExtra("url", filedurl
							+ "&reward="
							+ decimalFormat.format((Integer.parseInt(count
									.getText().toString()))
									* Float.valueOf(rewardmoney).floatValue()));
					intent.putExtra("isshowhead", 0);
					startActivity(intent);
					WelfAddressActivity.this.finish();
				} else if (TextUtils.equals(resultStatus, "6001")) {
					Toast.makeText(WelfAddressActivity.this, "您取消了支付", 0).show();
				} else if (TextUtils.equals(resultStatus, "6002")) {
					Toast.makeText(WelfAddressActivity.this, "网络连接出错", 0).show();
				}
				break;
			}
			case 2: {
				Toast.makeText(WelfAddressActivity.this,
						"检查结果为：" + msg.obj, Toast.LENGTH_SHORT).show();
				break;
			}
			default:
				break;
			}
		}
	};
	/**
	 * Filled by wxpayListener for each response and read by genPayReq and genAppSign.
	 */
	String mch_ID, api_KEY, app_ID;
	String prepayId, nonceStr, timesTamp, sign;
	/**
	 * Debug text buffer, appended to by genAppSign through this.sb.
	 */
	StringBuffer sb;
	PayReq req;

	/**
	 * Registers the app id again before sending; the payment outcome arrives later as a
	 * WXPaySuccess or WXPayFail broadcast.
	 */
	private void sendPayReq() {
		msgApi.registerApp(app_ID);
		msgApi.sendReq(req);
	}

	/**
	 * Joins the parameters as name=value& in list order, appends key= and api_KEY, then returns
	 * the upper-case MD5 of the bytes, e.g. "appid=A&noncestr=N&…&timestamp=T&key=K". The result
	 * depends on the order set by genPayReq.
	 */
	private String genAppSign(List<NameValuePair> params) {
		StringBuilder sb = new StringBuilder();

		for (int i = 0; i < params.size(); i++) {
			sb.append(params.get(i).getName());
			sb.append('=');
			sb.append(params.get(i).getValue());
			sb.append('&');
		}
		sb.append("key=");
		sb.append(api_KEY);
		// The local sb shadows the field, so this.sb is needed to reach the log buffer.
		this.sb.append("sign str\n" + sb.toString() + "\n\n");
		String appSign = MD5.getMessageDigest(sb.toString().getBytes())
				.toUpperCase();
		Log.e("orion", appSign);
		return appSign;
	}

	/**
	 * Fills req from the fields set by wxpayListener and then signs it, so those fields must be
	 * assigned first.
	 */
	private void genPayReq() {
		req.appId = app_ID;
		req.partnerId = mch_ID;
		req.prepayId = prepayId;
		req.packageValue = "Sign=WXPay";
		req.nonceStr = nonceStr;
		req.timeStamp = timesTamp;

		// The six parameters are added in ascending name order, which genAppSign keeps when it
		// builds the sign string.
		List<NameValuePair> signParams = new LinkedList<NameValuePair>();
		signParams.add(new BasicNameValuePair("appid", req.appId));
		signParams.add(new BasicNameValuePair("noncestr", req.nonceStr));
		signParams.add(new BasicNameValuePair("package", req.packageValue));
		signParams.add(new BasicNameValuePair("partnerid", req.partnerId));
		signParams.add(new BasicNameValuePair("prepayid", req.prepayId));
		signParams.add(new BasicNameValuePair("timestamp", req.timeStamp));

		req.sign = genAppSign(signParams);

		System.out.println("sb=" + JSON.toJSONString(req));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {

		case 0:
			if (data != null) {
				addressid = data.getIntExtra("addressid", 0);
				isAddress = true;
			}
			getAddressData();
			break;

		default:
			break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(WXbroadcastReceiver);
		unregisterReceiver(WXPayFailReceiver);
	}
}
