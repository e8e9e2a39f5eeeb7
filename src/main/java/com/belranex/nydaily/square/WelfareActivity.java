/*
 * Lets a user choose or type an amount to support a crowd item, enter a phone number, and pay it
 * through Alipay or WeChat Pay. The submit listener puts the chosen amount into a request bean and
 * sends it through App.requestJsonData. payListener turns the Alipay reply into a signed order
 * string and runs PayTask on a worker thread, whose result comes back to mHandler. wxpayListener
 * fills the WeChat fields, signs a PayReq and hands it to the WeChat API. Each outcome opens
 * ReaderWebviewActivity with returnurl or filedurl plus the amount as a reward parameter, then
 * closes this screen; three receivers registered in onCreate deliver WeChat results and an outside
 * close request.
 */
package com.belranex.nydaily.square;

import android.annotation.SuppressLint;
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
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.belranex.nydaily.App;
import com.belranex.nydaily.R;
import com.belranex.nydaily.adapter.WelfareAdapter;
import com.belranex.nydaily.alipay.sdk.demo.AlipayKey;
import com.belranex.nydaily.alipay.sdk.demo.MD5;
import com.belranex.nydaily.alipay.sdk.demo.PayResult;
import com.belranex.nydaily.alipay.sdk.demo.SignUtils;
import com.belranex.nydaily.network.GetData;
import com.belranex.nydaily.requestbean.BeanGetCrowdAlipayurlReq;
import com.belranex.nydaily.requestbean.BeanGetCrowdWxpayurlReq;
import com.belranex.nydaily.responbean.BaseBeanRsp;
import com.belranex.nydaily.responbean.GetOnlineshopWxpayurl;
import com.belranex.nydaily.responbean.TbPayuriRsp;
import cmj.baselibrary.weight.NoScrollGridView;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/*
支持
 */
public class WelfareActivity extends Activity{
	
	/**
	 * title is the subject passed to AlipayKey.getOrderInfo.
	 */
	String title;
	/**
	 * returnurl opens on Alipay status 9000 or the WXPaySuccess broadcast; filedurl opens on
	 * status 4000, WXPayFail, or a failed WeChat request.
	 */
	String returnurl,filedurl;
	TextView back,topTitle,submit;
	EditText tel,btn_MoneyOhters;
	RadioButton rb0,rb1;
	TextView countMoney;
	WelfareAdapter welfareAdapter;
	/**
	 * Amount as text, starting at "10" to match the first grid item; the grid, the text watcher
	 * and submit all write it, and every result URL appends it as reward.
	 */
	String rewardmoney="10";
	String crowdid;
	String typeid;//类别
	/**
	 * True only while the fifth grid item is selected; submit then validates the typed field and
	 * takes the amount from it.
	 */
	boolean isother;
	/**
	 * Created when the activity is built; the app id is registered only after the WeChat reply
	 * supplies it.
	 */
	final IWXAPI msgApi = WXAPIFactory.createWXAPI(WelfareActivity.this, null);
	PayReq req;
	/**
	 * Debug buffer for the signing string; wxpayListener creates it before genPayReq, so
	 * genAppSign would hit a null field if run earlier.
	 */
	StringBuffer sb;
	/**
	 * All filled from the server reply in wxpayListener before genPayReq reads them.
	 */
	String app_ID, mch_ID, api_KEY,prepayId,nonceStr,timesTamp;
	String sign,orderid;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_welfare);
		title=getIntent().getStringExtra("title");
		returnurl=getIntent().getStringExtra("returnurl");
		filedurl=getIntent().getStringExtra("filedurl");
		crowdid=getIntent().getStringExtra("crowdid");
		typeid=getIntent().getStringExtra("typeid");
		back=(TextView) findViewById(R.id.back);
		topTitle=(TextView) findViewById(R.id.topTitle);
		topTitle.setText("支持");
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		btn_MoneyOhters=(EditText) findViewById(R.id.btn_MoneyOhters);
		tel=(EditText) findViewById(R.id.tel);
		submit=(TextView) findViewById(R.id.submit);
		submit.setOnClickListener(new submitListener() );
		rb0=(RadioButton) findViewById(R.id.rb0);
		rb1=(RadioButton) findViewById(R.id.rb1);
		countMoney=(TextView) findViewById(R.id.count);
		// Shows the default amount, e.g. "¥10", before any grid click.
		countMoney.setText("¥"+rewardmoney);
		btn_MoneyOhters.addTextChangedListener(textWatcher);
		
		// Positions matter: onItemClick maps indexes 0 to 3 to these amounts and index 4 to the
		// custom field, so reordering the list means changing that switch.
		String[] list={"10","20","30","50","其它"};
		List<String> data_list=new ArrayList<String>();
		data_list=Arrays.asList(list);
		NoScrollGridView gridView=(NoScrollGridView) findViewById(R.id.gridView);
		welfareAdapter=new WelfareAdapter(data_list);
		gridView.setAdapter(welfareAdapter);
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
				
				welfareAdapter.refreshdate(position);
				// The custom field is shown only for index 4 and hidden for the fixed amounts.
				btn_MoneyOhters.setVisibility(position==4?View.VISIBLE:View.GONE);
				switch (position) {
				case 0:
					rewardmoney="10";isother=false;
					countMoney.setText("¥"+rewardmoney);
					break;
				case 1:
					rewardmoney="20";isother=false;
					countMoney.setText("¥"+rewardmoney);
					break;
				case 2:
					rewardmoney="30";isother=false;
					countMoney.setText("¥"+rewardmoney);
				break;
				case 3:
					rewardmoney="50";isother=false;
					countMoney.setText("¥"+rewardmoney);
					break;
				case 4:
					// Clearing the text fires textWatcher, which turns the empty text into
					// rewardmoney "0".
					btn_MoneyOhters.setText("");isother=true;
					countMoney.setText("¥"+"0");
				break;
				}
			}
		});
		// Each receiver registered here is unregistered in onDestroy, so the pairs must stay in
		// step.
		IntentFilter filter = new IntentFilter();
		filter.addAction("WXPaySuccess");
		registerReceiver(WXbroadcastReceiver, filter);
		IntentFilter filterFail = new IntentFilter();
		filterFail.addAction("WXPayFail");
		registerReceiver(WXPayFailReceiver, filterFail);
		IntentFilter Exitfilter = new IntentFilter();
		Exitfilter.addAction("ExitOrderActivity");
		registerReceiver(broadcastReceiver, Exitfilter);
	}
	/**
	 * 编辑文本框
	 */
	private TextWatcher textWatcher=new TextWatcher() {
		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Keeps at most two decimals: "12.345" has its dot at index 2, and 6-1-2=3 is more than 2,
		// so it is cut to "12.34"; setText re-enters this watcher, and the cursor moves to the
		// end.
		if(s.toString().contains(".")){//输入小数时动态判断小数点后精确几位
			if(s.length()-1-s.toString().indexOf(".")>2){
				s=s.toString().subSequence(0, s.toString().indexOf(".")+3);
				btn_MoneyOhters.setText(s);
				btn_MoneyOhters.setSelection(s.length());
			}}
		// A lone "." becomes "0."; the setText call re-enters the watcher with the new text.
		if(s.toString().trim().substring(0).equals(".")){
			s="0"+s;btn_MoneyOhters.setText(s);}
		
		// A leading zero followed by a digit, e.g. "05", collapses to "0", while "0.5" passes
		// because its second character is the dot; this branch leaves rewardmoney to the
		// re-entered call, which stores "0".
		if(s.toString().startsWith("0")
				&&s.toString().trim().length()>1
				&&!s.toString().substring(1, 2).equals(".")){
				btn_MoneyOhters.setText(s.subSequence(0, 1));
			}else{
		// Empty text counts as "0"; otherwise the trimmed text is stored as typed, so "12.5" shows
		// "¥12.5".
		if(s.toString().trim().equals("")||TextUtils.isEmpty(s.toString().trim())){
			rewardmoney="0";
		}else{
		rewardmoney=s.toString().trim();
		}
		countMoney.setText("¥"+rewardmoney);
		}
	}
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,int after) {}
		@Override
		public void afterTextChanged(Editable s) {}
	};
	
	 /**
	  * req must already be built and signed by genPayReq.
	  */
	 private void sendPayReq() {
		 msgApi.registerApp(app_ID);
		 msgApi.sendReq(req);}
	
	 /**
	  * Joins the pairs in list order as name=value&, appends key=api_KEY, and returns the
	  * MD5.getMessageDigest result in upper case. For example:
	  * appid=A&noncestr=N&package=Sign=WXPay&...&timestamp=T&key=K; values are not encoded, and
	  * the list order decides the string.
	  */
	 private String genAppSign(List<NameValuePair> params) {
	        StringBuilder sb = new StringBuilder();
	        for (int i = 0; i < params.size(); i++) {
	       	 sb.append(params.get(i).getName());
	            sb.append('=');
	            sb.append(params.get(i).getValue());sb.append('&');
	          }
	       	 sb.append("key=");
	       	 sb.append(api_KEY);
	       	 // The local sb shadows the field; this.sb is the debug buffer.
	       	 this.sb.append("sign str\n"+sb.toString()+"\n\n");
	       	 String appSign = MD5.getMessageDigest(sb.toString().getBytes()).toUpperCase();
	       	 Log.e("orion",appSign);
	       	 return appSign;
	   		}
	 private void genPayReq() {
	        req.appId = app_ID;
	        req.partnerId =mch_ID;
	        req.prepayId = prepayId;
	        // This fixed value is part of the signed pairs, so changing it changes the signature.
	        req.packageValue = "Sign=WXPay";
	        req.nonceStr = nonceStr;
	        req.timeStamp =timesTamp;
	        List<NameValuePair> signParams = new LinkedList<NameValuePair>();
	        signParams.add(new BasicNameValuePair("appid", req.appId));
	        signParams.add(new BasicNameValuePair("noncestr", req.nonceStr));
	        signParams.add(new BasicNameValuePair("package", req.packageValue));
	        signParams.add(new BasicNameValuePair("partnerid", req.partnerId));
	        signParams.add(new BasicNameValuePair("prepayid", req.prepayId));
	        signParams.add(new BasicNameValuePair("timestamp", req.timeStamp));
	        req.sign = genAppSign(signParams);
	        System.out.println("sb="+JSON.toJSONString(req));}
	
		class submitListener implements View.OnClickListener{
			@Override
			public void onClick(View v) {
				// Empty or "0" is rejected first, because Float.parseFloat("") would throw; "0.5"
				// passes here and fails the next check.
				if(isother&&(btn_MoneyOhters.getText().toString().equals("0")||btn_MoneyOhters.getText().toString().equals(""))){
					Toast.makeText(WelfareActivity.this, "输入金额有误！",Toast.LENGTH_SHORT).show();
					return;
				}
				if(isother&&Float.parseFloat(btn_MoneyOhters.getText().toString())<1){
					Toast.makeText(WelfareActivity.this, "输入金额不能低于1元！",Toast.LENGTH_SHORT).show();
					return;
				}
				// A custom amount is copied from the field, matching what the watcher stored.
				if(isother){
					rewardmoney=btn_MoneyOhters.getText().toString();
				}
				// The phone number is only checked for being non-empty; with no number, nothing is
				// sent.
				if(TextUtils.isEmpty(tel.getText().toString().trim())){
					Toast.makeText(WelfareActivity.this, "请输入手机号码", Toast.LENGTH_SHORT).show();
				}else{
				// rb0 selects Alipay; any other choice takes the WeChat path.
				if(rb0.isChecked()){
					BeanGetCrowdAlipayurlReq b=new BeanGetCrowdAlipayurlReq();
					b.userid=App.getInstance().getCurrentUser().userid;
					b.crowdid=crowdid;
					// The order id is "ZCA_", then the user id, "_" and a formatted time; it is
					// kept in orderid only on this path.
					b.ordersid="ZCA"+"_"+App.getInstance().getCurrentUser().userid+"_"+
							(new SimpleDateFormat("yyyyMMDDhhmmssSSS")).format(new Date());//商户网站唯一订单号
					orderid=b.ordersid.toString();
					b.total_fee=rewardmoney;
					b.crowdtype=typeid;
					b.usernote=tel.getText().toString().trim();
					System.out.println(JSON.toJSONString(b));
					// The reply is handled by payListener.
					App.getInstance().requestJsonData(b, new payListener(), null);
				}else{
			  //微信支付
					BeanGetCrowdWxpayurlReq b=new BeanGetCrowdWxpayurlReq();
					b.userid=App.getInstance().getCurrentUser().userid;//用户标识
					b.ordersid="ZCA"+"_"+App.getInstance().getCurrentUser().userid+"_"+
							(new SimpleDateFormat("yyyyMMDDhhmmssSSS")).format(new Date());//商户网站唯一订单号
					b.total_fee=rewardmoney;//商品的价格
					b.crowdid=crowdid;
					b.crowdtype=typeid;
					b.usernote=tel.getText().toString().trim();
					// The reply is handled by wxpayListener.
					App.getInstance().requestJsonData(b, new wxpayListener(), null);}
				}
			}
		}
			
	class payListener implements Response.Listener<BaseBeanRsp<TbPayuriRsp>>{
		@Override
			public void onResponse(BaseBeanRsp<TbPayuriRsp> list) {
				try {
					// When verification is false, only a toast of list.total is shown and the
					// screen stays open.
					if(list.verification){
					// Only the first data item is used; an empty list throws, and the outer catch
					// just prints the trace.
					TbPayuriRsp bean= list.data.get(0);
					final String orderInfo = AlipayKey.getOrderInfo(title, bean.body,
							 bean.total_fee, bean.notify_url,
							 bean.partner, bean.seller,bean.out_trade_no);
					// Signs orderInfo with the privateKey from the reply, URL-encodes the
					// signature as UTF-8, and wraps it in quotes before the sign type.
					String sign = SignUtils.sign(orderInfo, String.valueOf(bean.privateKey));
					try {
						sign = URLEncoder.encode(sign, "UTF-8");
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
					}
					final String payInfo = orderInfo + "&sign=\"" + sign + "\"&"
							+ AlipayKey.getSignType();
					// PayTask.pay blocks, so it runs on a new thread, and the result string is
					// posted to mHandler, which was created on the main thread with the activity.
					Runnable payRunnable = new Runnable() {
						@Override
						public void run() {
							PayTask alipay = new PayTask(
									WelfareActivity.this);
							String result = alipay.pay(payInfo);
							Message msg = new Message();
							msg.what = SDK_PAY_FLAG;
							msg.obj = result;
							mHandler.sendMessage(msg);
						}
					};
					Thread payThread = new Thread(payRunnable);
					payThread.start();
					}else{
						Toast.makeText(WelfareActivity.this, list.total+"", 1).show();}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	class wxpayListener implements Response.Listener<BaseBeanRsp<GetOnlineshopWxpayurl>>{
		@Override
		public void onResponse(BaseBeanRsp<GetOnlineshopWxpayurl> list) {
			try {
				if(list.verification){
					GetOnlineshopWxpayurl bean=list.data.get(0);
					// Reply fields map as partner to app id (also copied into the static
					// GetData.APP_ID), seller to merchant id, and privateKey to the signing key.
					app_ID=bean.partner;
					GetData.APP_ID=app_ID;
					mch_ID=bean.seller;
					api_KEY=bean.privateKey;
					prepayId=bean.prepayid;
					nonceStr=bean.noncestr;
					timesTamp=bean.timestamp;
					// A fresh PayReq and buffer are made for each reply; genPayReq must run before
					// sendPayReq so the request is signed when sent.
					req= new PayReq();
			    	sb=new StringBuffer();
			    	msgApi.registerApp(app_ID);
					genPayReq();
			    	sendPayReq();
				}else{
					// A rejected WeChat request takes the failure route: it opens filedurl with
					// the amount, closes, then shows list.total.
					Intent intent=new Intent(WelfareActivity.this,ReaderWebviewActivity.class);
					intent.putExtra("url", filedurl+"&reward="+rewardmoney);
					intent.putExtra("isshowhead", 0);
					startActivity(intent);
					finish();
					Toast.makeText(WelfareActivity.this, list.total+"", 0).show();}
			} catch (Exception e) {
				// Any exception, such as an empty data list, takes the same failure route without
				// a toast.
				Intent intent=new Intent(WelfareActivity.this,ReaderWebviewActivity.class);
				intent.putExtra("url", filedurl+"&reward="+rewardmoney);
				intent.putExtra("isshowhead", 0);
				startActivity(intent);
				finish();
				e.printStackTrace();
			}
		}
	}
	
		/**
		 * what codes for mHandler messages; SDK_PAY_FLAG carries the raw PayTask result string.
		 */
		private static final int SDK_PAY_FLAG = 1;
		private static final int SDK_CHECK_FLAG = 2;
		
		@SuppressLint("HandlerLeak")
		Handler mHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case SDK_PAY_FLAG: {
					// Only the status is read: 9000 opens returnurl and 4000 opens filedurl, both
					// closing the screen; 8000, 6001 and 6002 show toasts and keep the screen
					// open; any other status does nothing.
					PayResult payResult = new PayResult((String) msg.obj);
						String resultStatus = payResult.getResultStatus();
						if (TextUtils.equals(resultStatus, "9000")) {
							Intent intent=new Intent(WelfareActivity.this,ReaderWebviewActivity.class);
							intent.putExtra("url", returnurl+"&reward="+rewardmoney);
							intent.putExtra("isshowhead", 0);
							startActivity(intent);
							finish();
						} else {
							if (TextUtils.equals(resultStatus, "8000")) {
								Toast.makeText(WelfareActivity.this, "正在处理中", Toast.LENGTH_SHORT).show();
							} else if(TextUtils.equals(resultStatus, "4000")){
								Intent intent=new Intent(WelfareActivity.this,ReaderWebviewActivity.class);
								intent.putExtra("url", filedurl+"&reward="+rewardmoney);
								intent.putExtra("isshowhead", 0);
								startActivity(intent);
								finish();
							}else if (TextUtils.equals(resultStatus, "6001")) {
								Toast.makeText(WelfareActivity.this, "您取消了支付", Toast.LENGTH_SHORT).show();
							}  else if (TextUtils.equals(resultStatus, "6002")) {
								Toast.makeText(WelfareActivity.this, "网络连接出错", Toast.LENGTH_SHORT).show();
							}}break;}
				case SDK_CHECK_FLAG: {
					// Shows whatever object the message carries.
					Toast.makeText(WelfareActivity.this, "检查结果为：" + msg.obj,Toast.LENGTH_SHORT).show();
					break;}
				default:
					break;
				}
			};
		};
		
		/**
		 * Closes this screen on the "ExitOrderActivity" broadcast, so other screens can dismiss
		 * it.
		 */
		private BroadcastReceiver broadcastReceiver=new BroadcastReceiver() {
			@Override
			public void onReceive(Context arg0, Intent arg1) {
				finish();
			}
		};
		
		private BroadcastReceiver WXbroadcastReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				if (intent != null) {
                    	// WXPaySuccess leads to returnurl with the current amount, e.g.
                    	// returnurl+"&reward=20".
                    	Intent i=new Intent(WelfareActivity.this, ReaderWebviewActivity.class);
        				i.putExtra("url", returnurl+"&reward="+rewardmoney);
        				i.putExtra("isshowhead", 0);
        				startActivity(i);
        				finish();
                  
				}
			}
		};
		private BroadcastReceiver WXPayFailReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				// WXPayFail leads to filedurl with the current amount, then closes.
				Intent i=new Intent(WelfareActivity.this, ReaderWebviewActivity.class);
				i.putExtra("url", filedurl+"&reward="+rewardmoney);
				i.putExtra("isshowhead", 0);
				startActivity(i);
				finish();
			}
		};
		@Override
		protected void onDestroy() {
			super.onDestroy();
			// Each call matches one registerReceiver in onCreate; unregistering a receiver that is
			// not registered throws IllegalArgumentException.
			unregisterReceiver(WXPayFailReceiver);
			unregisterReceiver(WXbroadcastReceiver);
			unregisterReceiver(broadcastReceiver);
		}
		
}
