/*
 * Shows one disclosure item, chosen by the "sourid" int extra: its title, comment count, time,
 * provide-way label and HTML body in a WebView, plus a list of follow-up entries. onCreate binds
 * the views, then afrerViews sets up the WebView and sends two independent requests. The details
 * response fills mSourceBean and the header views and loads the body; the fellows response feeds
 * the adapter. comment and share both depend on mSourceBean, so until the details arrive comment
 * does nothing and share shows a failure toast. After each page load, a script makes every image
 * open in a full image screen through the "imagelistner" bridge.
 */
package com.belranex.nydaily.square;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.android.volley.Response;
import com.belranex.nydaily.App;
import com.belranex.nydaily.R;
import com.belranex.nydaily.adapter.MoveFellowsAdapter;
import com.belranex.nydaily.dialog.ShareNewsDialog;
import com.belranex.nydaily.news.NewsWebImageActivity;
import com.belranex.nydaily.requestbean.BeanGetInteractDetails;
import com.belranex.nydaily.requestbean.BeanGetMemberInformation;
import com.belranex.nydaily.requestbean.BeanGetSourceDetails;
import com.belranex.nydaily.requestbean.BeanGetSourceFellows;
import com.belranex.nydaily.responbean.BaseBeanRsp;
import com.belranex.nydaily.responbean.GetMemberInformation;
import com.belranex.nydaily.responbean.GetSourceDetailsBean;
import com.belranex.nydaily.responbean.GetSourceFellowsBean;
import com.belranex.nydaily.share.ShareData;
import com.belranex.nydaily.slidingback.IntentUtils;
import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MoveDiscloseContentActivity extends Activity implements View.OnClickListener
{
    TextView                               	    title, state, name, time, comments;
    WebView			                details;
    LinearLayout				mReporter;
    ListView					mListView;
    MoveFellowsAdapter                          mAdapter;
    BeanGetInteractDetails			mDetailsRequest;
    BeanGetMemberInformation			mMemberRequest;
    GetSourceDetailsBean			mSourceBean;
    List<GetSourceFellowsBean>                  listSourceFellows = new ArrayList<GetSourceFellowsBean>();	
    /**
     * Source id from the launching intent; it is 0 when the extra is missing, and that 0 is still
     * sent with both requests.
     */
    int						mSourid;
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
	super.onCreate(savedInstanceState);
	setContentView(R.layout.activity_reporter_content);
    	mSourid = getIntent().getIntExtra("sourid", 0);
	findViewById(R.id.share).setOnClickListener(this);
	findViewById(R.id.comment).setOnClickListener(this);
	findViewById(R.id.back).setOnClickListener(this);
	
	title = findViewById(R.id.title);
	state = findViewById(R.id.state);
	name = findViewById(R.id.name);
	time = findViewById(R.id.time);
	comments = findViewById(R.id.comments);
	details = findViewById(R.id.details);
	mListView = findViewById(R.id.mListView);
        mReporter = findViewById(R.id.mReporter);
        afrerViews();
    }
    void afrerViews(){
	mAdapter = new MoveFellowsAdapter();
	mListView.setAdapter(mAdapter);
	setWebView(details);
	// The bridge name must match the window.imagelistner call in the script that
	// addImageClickListner injects. It is registered before getData, so the bridge is in place
	// when the body is loaded.
	details.addJavascriptInterface(new openImages(), "imagelistner");
	getData();
    }
    private void getData()
    {
	BeanGetSourceDetails mRequest =new BeanGetSourceDetails();
	mRequest.sourceid =mSourid;
	// The details and fellows requests are independent and may answer in either order, because
	// each listener only touches its own views or adapter.
	App.getInstance().requestJsonData(mRequest, new sourceDetailsListener(), null);
	BeanGetSourceFellows mFellowsRequest =new BeanGetSourceFellows();
	mFellowsRequest.sourceid =mSourid;
	App.getInstance().requestJsonData(mFellowsRequest, new sourceFollowsListener(), null);
    
    }
    
    void comment(){
	// details not loaded yet
	if (mSourceBean == null) {
	    return;
	}
	Intent intent = new Intent(this,DiscloseCommentsActivity.class);
	// The comments screen gets the id from the loaded bean rather than from mSourid.
	intent.putExtra("sourceid", mSourceBean.sourceid);
	IntentUtils.getInstance().startActivity(this, intent);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
	// forward the result to the Umeng share SDK
	UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
    /**
     * Wraps the server's HTML fragment in a full page whose style caps images at the view width
     * and keeps their aspect ratio. For example, a 1200px-wide image in a 360px-wide view is
     * scaled down to 360px.
     */
    String getSing_Column(String source) {
	return "<html><head><style type=\"text/css\">"
		+ "img{max-width:100%;height:auto;} "
		+ "</style></head><body>" + source + "</body></html>";
    }

    /**
     * Collects every img src into one array, then sets each image's click handler to call the Java
     * bridge with the tapped src and that array.
     */
    private void addImageClickListner() {
	details.loadUrl("javascript:(function(){" +
		"var objs = document.getElementsByTagName(\"img\"); " +
		"var imgs = new Array() ;"+
		"for(var i=0;i<objs.length;i++)  " +
		"{" +
		"imgs.push(objs[i].src);" +
		"    objs[i].onclick=function() " +
		"     { " +
		"         window.imagelistner.openImage(this.src,imgs);" +
		"     }  " +
		"}" +
		"})()");
    }

    private void setWebView(WebView webView) {

	webView.getSettings().setSupportZoom(true); //支持缩放
	webView.getSettings().setBuiltInZoomControls(false);

	webView.getSettings().setDefaultTextEncodingName("utf-8");
	webView.getSettings().setSupportMultipleWindows(true);
	webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
	// JavaScript must be enabled for the injected click script and the bridge call to run.
	webView.getSettings().setJavaScriptEnabled(true);
	webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
	webView.setWebChromeClient(wcc);
	webView.setWebViewClient(wvc);
    }

    public class openImages {
	/**
	 * Only the tapped image url is passed to the image screen; the array of all image urls is
	 * received but not forwarded.
	 */
	@JavascriptInterface
	public void openImage(String img,String[] objImg) {
	    Intent intent = new Intent(MoveDiscloseContentActivity.this, NewsWebImageActivity.class);
	    intent.putExtra(NewsWebImageActivity.IMGURL, img);
	    IntentUtils.getInstance().startActivity(MoveDiscloseContentActivity.this,intent);

	}
    }
    WebViewClient wvc = new WebViewClient() {

	// 当webview加载资源时的操作

	@Override
	public void onLoadResource(WebView view, String url) {

	}

	// 网页加载完成时调
	@Override
	public void onPageFinished(WebView view, String url) {
	    super.onPageFinished(view, url);
	    // Handlers are attached here, once the page has finished, because the img elements exist
	    // only after loadDataWithBaseURL has rendered the body.
	    addImageClickListner();
	}

	// 开始加载网页时要做的工作
	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {

	    // 在当前WebView中显示内容，而不是浏览器
	    view.loadUrl(url);
	    // The url is loaded in this same view and true is returned, so links stay inside this
	    // WebView instead of going to a browser.
	    return true;
	}

    };
    WebChromeClient wcc = new WebChromeClient() {
	String js =" var plist = document.getElementsByTagName(\"p\");"+
		"for(var i=0;i<plist.length;i++)"+
		    "{plist.item(i).style.line-height = \"200%\";}";
	
	@Override
	public void onProgressChanged(WebView view, int newProgress) {
	    super.onProgressChanged(view, newProgress);
	    // The paragraph script is injected on every progress update, not once per page.
	    view.loadUrl("javascript:"+js);
	}
    };
    void share(){
	if(mSourceBean==null){
	    Toast.makeText(this, "分享失败", Toast.LENGTH_SHORT).show();
	}else{
	    // The share image is the first entry of the first array from getImageList. When that list
	    // is empty, imgStr keeps its single null slot, so null is passed as the image.
	    List<String[]>imgs =mSourceBean.getImageList(mSourceBean.details);
	    String[]imgStr =new String[1];
	    if(imgs.size()!=0){
		imgStr =imgs.get(0);
	    }
	    Pattern p_html;
	    String detalis;
	    Matcher m_html;
	    String tagRegex ="\\\\<img[^>]*>[\\\\s\\\\S]*?</img>(?i)";
	    p_html = Pattern.compile(tagRegex, Pattern.CASE_INSENSITIVE);
	    detalis =mSourceBean.details;
	    m_html = p_html.matcher(detalis);
	    detalis = m_html.replaceAll(""); 
	    // Removes self-closing tags with quoted attributes before Html.fromHtml turns the rest
	    // into plain text for the share summary. For example, "<p>Road<img src='x.png'/>
	    // closed</p>" becomes "<p>Road closed</p>", then "Road closed".
	    tagRegex ="<[a-zA-Z]+(\\s+[a-zA-Z]+\\s*=\\s*(\"([^\"]*)\"|'([^']*)'))*\\s*/>";
	    p_html = Pattern.compile(tagRegex, Pattern.CASE_INSENSITIVE);
	    m_html = p_html.matcher(detalis);
	    detalis = m_html.replaceAll(""); 
	    final ShareNewsDialog dialog = new ShareNewsDialog(MoveDiscloseContentActivity.this, ShareData.initShareData(MoveDiscloseContentActivity.this, mSourceBean.title, Html.fromHtml(detalis).toString(),imgStr[0],"http://a.app.qq.com/o/simple.jsp?pkgname=com.belranex.nydaily"));
        	if (!dialog.isShowing()) {
        	    dialog.show();
        	}  
	  
	}
	
    }
    class sourceDetailsListener implements Response.Listener<BaseBeanRsp<GetSourceDetailsBean>>{

	@Override
	public void onResponse(BaseBeanRsp<GetSourceDetailsBean> response)
	{
	    // Only the first element of data is used. An unverified or empty response leaves
	    // mSourceBean null, so share and comment stay inert.
	    if(response.verification&&response.data.size()>0){
		mSourceBean =response.data.get(0);
		title.setText(mSourceBean.title);
		// The number is concatenated into a string because setText(int) would treat it as a
		// resource id.
		comments.setText(""+mSourceBean.plnum);
		// The body loads with a null base URL inside the getSing_Column wrapper, and finishing
		// this load triggers the image click script.
		details.loadDataWithBaseURL(null,getSing_Column(mSourceBean.details), "text/html", "UTF-8", null);
		time.setText(mSourceBean.addtime);
		state.setText(mSourceBean.provideWay);
	    }
	}
	
    }
    class sourceFollowsListener implements Response.Listener<BaseBeanRsp<GetSourceFellowsBean>>{

	@Override
	public void onResponse(BaseBeanRsp<GetSourceFellowsBean> response)
	{
	    if(response.verification){
		// The whole response list is handed to the adapter, and the reference is also kept in
		// listSourceFellows.
		listSourceFellows=response.data;
		mAdapter.addData(listSourceFellows);
	    }
	}
	
    }
    class memberListener implements Response.Listener<String>{

	@Override
	public void onResponse(String response)
	{
	    // The raw JSON string is parsed here with fastjson instead of arriving as a typed bean.
	    // Only the first member's real name is shown, after a label.
	    BaseBeanRsp<GetMemberInformation> list =JSON.parseObject(response, new TypeReference<BaseBeanRsp<GetMemberInformation>>(){});
	    if(list.verification&&(list.data!=null&&list.data.size()>0)){
		GetMemberInformation bean =list.data.get(0);
		name.setText("姓名:"+bean.realname);
	    }
	}
	
    }
    @Override
    public void onClick(View v)
    {
	switch (v.getId())
	{
	case R.id.back:
	    finish();
	    break;
	case R.id.comment:
	    comment();
	    break;
	case R.id.share:
	    share();
	    break;
	}
    }
    
}
