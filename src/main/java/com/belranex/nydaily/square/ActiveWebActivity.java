/*
 * Shows the page passed in the "url" extra inside a WebView, appending a DES-encrypted user id as
 * a uid query parameter before loading. Each onStart reapplies the settings, client objects and
 * JavaScript bridges, then loads the page again, so coming back to the activity reloads it. The
 * WebViewClient sends tel, sms, mailto and intent links to other apps, copies each finished page's
 * title to the title bar, and closes the activity on a load error. The back key and the title bar
 * back button step back through WebView history before finishing.
 */
package com.belranex.nydaily.square;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.MailTo;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;
import android.widget.Toast;

import com.belranex.nydaily.App;
import com.belranex.nydaily.R;
import com.belranex.nydaily.base.SlidingActivity;
import com.belranex.nydaily.network.Algorithm;

import java.net.URISyntaxException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ActiveWebActivity extends SlidingActivity {
    /**
     * Title and address of the last finished page, written by onPageFinished.
     */
    String shareTitle;
    String shareUrl;
    WebView web;
    TextView topTitle;
		String url;
    boolean welcome;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_vote_web);
        web = findViewById(R.id.web);
        topTitle = findViewById(R.id.topTitle);
		// Read once here; onStart builds the loaded address from it each time the activity starts.
		url  = getIntent().getStringExtra("url");
	}
    @Override protected void onStart(){
        super.onStart();
        setWebView(web);
        String loadUrl = url;
        try{
            // Logged-in users send their numeric user id, everyone else the fixed value -10000,
            // and either value is encrypted with Algorithm.DesEncrypt before it is appended.
            String Sign =App.getInstance().isLogin()?Algorithm.DesEncrypt(Integer.toString(App.getInstance().getCurrentUser().userid), "YOUR_KEY"):Algorithm.DesEncrypt(Integer.toString(-10000), "YOUR_KEY");
            // Chooses the separator so an existing query string is kept: a url containing "?" gets
            // "&uid=", any other gets "?uid=". If encryption throws, the empty catch leaves
            // loadUrl as the plain url.
            loadUrl = url + (url.contains("?")? "&uid="+Sign:"?uid="+Sign);
        }catch (Exception e){

        }
        web.loadUrl(loadUrl);
    }
	/**
	 * Applies settings through the two-argument overload, installs the clients, and exposes two
	 * objects to page scripts: a Goanywhere under jsInterfaceGo and this activity under
	 * jsInterfaceName, whose goback method closes the screen.
	 */
	@SuppressLint("JavascriptInterface")
	private void setWebView(WebView webView)
	{
        setWebView(webView, this);
		webView.setBackgroundColor(getResources().getColor(android.R.color.white));
		webView.setWebViewClient(wvc);
        webView.setWebChromeClient(new WebChromeClient());
        web.loadUrl("javascript:alert(injectedObject.toString())");
        webView.addJavascriptInterface(new Goanywhere(this,webView), "jsInterfaceGo"); //暴露给js
        //当加入Javascript脚本的时候，同时也要加入Android上下文对象的映射
        web.addJavascriptInterface(this, "jsInterfaceName");

	}
	/**
	 * Reached from page JavaScript through the jsInterfaceName bridge; on API 17 and above only
	 * methods carrying this annotation are visible to scripts.
	 */
	@JavascriptInterface
    public void goback()
    {
        finish();
    }

    /**
     * Turns on JavaScript, DOM storage, database and geolocation support, a wide viewport fitted
     * to the screen, zoom controls and file access, and bypasses the HTTP cache, so every load
     * goes to the network.
     */
    public void setWebView(WebView webView,Context context)
    {
        WebSettings settings = webView.getSettings();
        webView.getSettings().setDefaultTextEncodingName("utf-8");
        webView.getSettings().setSupportMultipleWindows(true);
        settings.setPluginState(WebSettings.PluginState.ON);

        settings.setJavaScriptEnabled(true);  //支持js

        settings.setBuiltInZoomControls(true);  //显示放大缩小按钮（wap网页不支持）
        settings.setUseWideViewPort(true);  //支持viewport

        settings.setLoadWithOverviewMode(true); //自适应屏幕

        settings.setAllowFileAccess(true); //设置可以访问文件
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);

        // Geolocation data is kept in the app's private "database" directory, which getDir creates
        // if absent.
        settings.setGeolocationDatabasePath(context.getApplicationContext().getDir("database", Context.MODE_PRIVATE).getPath());
        settings.setDatabaseEnabled(true);
        settings.setGeolocationEnabled(true);

        settings.setJavaScriptCanOpenWindowsAutomatically(true);

        settings.setDomStorageEnabled(true);

    }

    /**
     * Consumes the back key while the WebView has history, so back walks through earlier pages
     * first and leaves the activity only from the first page.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && web.canGoBack()) { //表示按返回键时的操作
            web.goBack();   //后退
            return true;    //已处理
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Same rule as the back key: go back one page when possible, otherwise finish.
     */
    public void topBack(View v)
    {
        if(web.canGoBack())
            web.goBack();
        else
            finish();
    }
	/**
	 * One instance serves every setWebView call and writes the activity's shareTitle, shareUrl and
	 * title bar.
	 */
	WebViewClient wvc = new WebViewClient()
	{

		@Override
		public void onReceivedError(WebView view, int errorCode,String description, String failingUrl)
		{
            // Any reported load error shows the toast and closes the whole activity, not just the
            // failing page.
            Toast.makeText(ActiveWebActivity.this,"链接失效",Toast.LENGTH_SHORT).show();

            finish();
		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url)
		{

            // Returning true cancels the navigation, so an empty url is neither loaded nor handed
            // on.
            if (TextUtils.isEmpty(url)) {
                return true;
            }

            // Matched anywhere in the url, not only as a prefix; ACTION_DIAL opens the dialer with
            // the number filled in rather than placing the call.
            if (url.contains("tel:")) {
                Intent intent = new Intent(Intent.ACTION_DIAL,Uri.parse(url));
                startActivity(intent);
                return true;
            }

            if (url.startsWith("sms:")) {
                String regex = "sms:([\\d]*?)\\?body=([\\w\\W]*)";//正则：电话号码和要发送的消息
                Pattern pattern = Pattern.compile(regex);
                // The url is percent-decoded and has its spaces removed before matching; for
                // example "sms:10086?body=hi%20there" becomes "sms:10086?body=hithere", giving
                // number 10086 and body "hithere".
                Matcher matcher = pattern.matcher(Uri.decode(url).replace(" ", ""));
                //执行匹配
                if (matcher.find()) {
                    String sms_number = matcher.group(1); //电话号码
                    String sms_body = matcher.group(2); //短信内容

                    Uri smsToUri = Uri.parse("smsto:" + sms_number);//设置电话号码
                    Intent smsIntent = new Intent(Intent.ACTION_VIEW,smsToUri);
                    smsIntent.putExtra("sms_body", sms_body);//设置短信内容
                    startActivity(smsIntent);
                    return true;
                }
                // An sms url without "?body=" does not match, and false lets the WebView handle it
                // itself.
                return false;
            }

            // Builds a send intent from the parsed mailto fields and pins it to the
            // com.android.email package; if no such activity exists the exception is only logged
            // and the url is still consumed.
            if (url.startsWith("mailto:")) {
                MailTo mt = MailTo.parse(url);
                Intent mailIntent = new Intent(Intent.ACTION_SEND);
                mailIntent.putExtra(Intent.EXTRA_EMAIL,new String[] { mt.getTo() });//设置收件人
                mailIntent.putExtra(Intent.EXTRA_CC, mt.getCc());//设置抄送人
                mailIntent.putExtra(Intent.EXTRA_TEXT, mt.getBody());
                mailIntent.putExtra(Intent.EXTRA_SUBJECT, mt.getSubject());
                mailIntent.setPackage("com.android.email");
                mailIntent.setType("text/plain");
                mailIntent.addCategory("android.intent.category.BROWSABLE");
                try {
                    startActivity(mailIntent);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
                return true;
            }

            // Clearing component and selector and adding BROWSABLE means the parsed intent can
            // only reach activities that accept browser launches, not a named target. Parse or
            // launch failures are logged, and the url is consumed in every case.
            if (url.startsWith("intent:")) {
                Intent intent = null;
                try {
                    intent = Intent.parseUri(url,
                            Intent.URI_INTENT_SCHEME);
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    intent.setComponent(null);
                    intent.setSelector(null);
                    startActivity(intent);
                } catch (URISyntaxException | ActivityNotFoundException e) {
                    e.printStackTrace();
                }
                return true;
            }
            // Every other scheme, including http and https, loads in this WebView.
            return false;
		}

        @Override
        public void onPageFinished(WebView view, String url)
        {
            // Every finished page, including ones reached by links inside the WebView, replaces
            // the title bar text and the share fields.
            shareTitle = view.getTitle();
            shareUrl = url;
            System.out.println(view.getTitle() + "=" + url);
            topTitle.setText(shareTitle);
            super.onPageFinished(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url,Bitmap favicon)
        {
            super.onPageStarted(view, url,favicon);
        }
	};
    /**
     * Stops loading and destroys the WebView so its resources are released together with the
     * activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        if(web!=null){
            web.stopLoading();
            web.destroyDrawingCache();
            web.destroy();
        }
    }
    /**
     * Installed by setWebView; of its two overrides, only the geolocation one changes behaviour.
     */
    public class WebChromeClient extends android.webkit.WebChromeClient{
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
        }
        @Override
        public void onGeolocationPermissionsShowPrompt(String origin,
                                                       GeolocationPermissions.Callback callback) {
            // Answers every page's location request with deny and do not remember, so no position
            // is handed out and the page will ask again on its next request.
            callback.invoke(origin, false, false);//注意个函数，第二个参数就是是否同意定位权限，第三个是是否希望内核记住

            super.onGeolocationPermissionsShowPrompt(origin, callback);
        }
        }
}
