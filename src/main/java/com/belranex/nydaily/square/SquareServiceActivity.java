/*
 * Shows a grid of service entries. onCreate sets up the title bar and a grid that does not take
 * focus, then requests the list once. ServiceListener fills the adapter and shows the grid when
 * the response is verified and has items, and hides the grid otherwise.
 */
package com.belranex.nydaily.square;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.android.volley.Response;
import com.belranex.nydaily.App;
import com.belranex.nydaily.R;
import com.belranex.nydaily.adapter.SquareServiceAdapter;
import com.belranex.nydaily.base.SlidingActivity;
import com.belranex.nydaily.requestbean.GetPlugListReq;
import com.belranex.nydaily.responbean.BaseBeanRsp;
import com.belranex.nydaily.responbean.GetPlugListRsp;
import cmj.baselibrary.weight.NoScrollGridView;

public class SquareServiceActivity extends SlidingActivity implements View.OnClickListener{

	private SquareServiceAdapter serviceAdapter;
	private NoScrollGridView serviceGridView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_square_service);
		TextView topTitle=findViewById(R.id.topTitle);
		TextView back = findViewById(R.id.back);
		topTitle.setText("服务");
		back.setOnClickListener(this);	
		serviceGridView=findViewById(R.id.serviceGridView);
		serviceAdapter=new SquareServiceAdapter(false);
		serviceGridView.setAdapter(serviceAdapter);
		serviceGridView.setFocusable(false);
		serviceGridView.setFocusableInTouchMode(false);
		GetServiceList();
	}
	/**
	 * Sends the plug-list request without setting any paging fields and without an error listener.
	 */
	void GetServiceList(){
		GetPlugListReq PlugListReq = new GetPlugListReq();
		App.getInstance().requestJsonData(PlugListReq, new ServiceListener(), null);
	}
	@Override
	public void onClick(View v) {
		finish();
	}
	class ServiceListener implements Response.Listener<BaseBeanRsp<GetPlugListRsp>>{
		@Override
		public void onResponse(BaseBeanRsp<GetPlugListRsp> response) {
			// An unverified response and an empty list both hide the grid. A later non-empty
			// response shows it again, because VISIBLE is set after notifyData.
			if(response.verification){
				if(response.data.size()>0){
					serviceAdapter.notifyData(response.data);
					serviceGridView.setVisibility(View.VISIBLE);
				}else{
					serviceGridView.setVisibility(View.GONE);
				}		
			}else{
				serviceGridView.setVisibility(View.GONE);
			}	
		}
	}
}
