/*
 * Acts as the process-wide application object and is reachable through getInstance() once onCreate
 * has run. It lazily reads the logged-in user from the "user" preferences file and caches it in
 * memory, and updateUser/removeUser write through that same cache. Typed API calls build a URL
 * from a BaseBeanReq and queue a BeanRequest on a lazily created Volley queue, which parses the
 * body into BaseBeanRsp. File uploads go through a separate, lazily built OkHttp client as
 * multipart posts.
 */
package com.belranex.nydaily;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;
import com.belranex.nydaily.network.GetData;
import com.belranex.nydaily.network.GetOnlineshopData;
import com.belranex.nydaily.requestbean.BaseBeanReq;
import com.belranex.nydaily.responbean.BaseBeanRsp;
import com.belranex.nydaily.responbean.SetMemberLoginRsp;
import com.belranex.nydaily.tools.LogUtil;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

/**
 * 应用对象：网络请求（Volley / OkHttp）、当前登录用户、日志
 * <p>
 * 登录信息保存在 SharedPreferences "user" 中：键 {@link #KEY_LOGIN_USER} 为登录返回的
 * SetMemberLoginRsp 的 JSON。cmj.baselibrary.common.BaseApplication（本类的子类）把它的
 * GetMemberMessageResult 存在同一个文件里，退出登录时两者一起清除。
 */
public class App extends Application {

    //用户信息保存的文件
    public static final String USER_STORE = "user";
    //登录返回（SetMemberLoginRsp）的 JSON
    public static final String KEY_LOGIN_USER = "loginUser";

    //分享时没有图片用的默认图
    public static String defaultShareImg = GetData.picForUrl + "share/default.png";

    /**
     * Assigned in onCreate and null before that, so static callers such as
     * BeanRequest.deliverError must check for null.
     */
    private static App instance;

    public LogUtil Log = new LogUtil("nydaily");

    private RequestQueue requestQueue;
    private OkHttpClient okHttpClient;
    /**
     * Cached login result; null means either logged out or not read yet, which userLoaded tells
     * apart.
     */
    private SetMemberLoginRsp user;
    /**
     * Once true, getLoginUser never reads the preferences again, even when the key was missing or
     * failed to parse, so a logged-out state costs no repeated disk reads.
     */
    private boolean userLoaded;

    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    // ------------------------------------------------------------------ 用户

    private SharedPreferences userStore() {
        return getSharedPreferences(USER_STORE, Context.MODE_PRIVATE);
    }

    /**
     * 是否已登录（保存了登录返回的用户）
     */
    public boolean isLogin() {
        return getLoginUser() != null;
    }

    /**
     * 当前用户；未登录时返回一个不保存的游客对象（userid 为 0），调用处先用 isLogin() 判断
     */
    public SetMemberLoginRsp getCurrentUser() {
        SetMemberLoginRsp u = getLoginUser();
        // The guest object is created fresh on every call and is never stored, so changes to it
        // are lost.
        return u != null ? u : new SetMemberLoginRsp();
    }

    /**
     * Synchronized with updateUser and removeUser so that a lazy load cannot overwrite a user that
     * was just set. The flag is set before reading, so malformed JSON is logged once and then
     * treated as logged out for the rest of the process.
     */
    private synchronized SetMemberLoginRsp getLoginUser() {
        if (!userLoaded) {
            userLoaded = true;
            String json = userStore().getString(KEY_LOGIN_USER, null);
            if (!TextUtils.isEmpty(json)) {
                try {
                    user = JSON.parseObject(json, SetMemberLoginRsp.class);
                } catch (Exception e) {
                    Log.e(e);
                    user = null;
                }
            }
        }
        return user;
    }

    /**
     * 保存（替换）当前用户；传 null 等于退出登录
     */
    public synchronized void updateUser(SetMemberLoginRsp loginRsp) {
        // Memory is updated first; apply() writes asynchronously, and later reads come from the
        // cached field because userLoaded is true.
        user = loginRsp;
        userLoaded = true;
        if (loginRsp == null) {
            userStore().edit().remove(KEY_LOGIN_USER).apply();
        } else {
            userStore().edit().putString(KEY_LOGIN_USER, JSON.toJSONString(loginRsp)).apply();
        }
    }

    /**
     * 退出登录：清除整个用户文件
     */
    public synchronized void removeUser() {
        user = null;
        userLoaded = true;
        // clear() drops every key in the file, unlike updateUser(null), which removes only
        // KEY_LOGIN_USER.
        userStore().edit().clear().apply();
    }

    // ------------------------------------------------------------------ 网络

    public boolean isNetworkConnected(Context context) {
        // Returns false for a null context, a missing ConnectivityManager, or no active network.
        if (context == null) return false;
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) return false;
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * Built once on first use; synchronization keeps concurrent first calls from starting two
     * queues. The disk cache lives in a "volley" folder under the app cache directory.
     */
    public synchronized RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            //HurlStack（HttpURLConnection）；不用 Volley.newRequestQueue，它会引用 HttpClient
            File cacheDir = new File(getCacheDir(), "volley");
            requestQueue = new RequestQueue(new DiskBasedCache(cacheDir), new BasicNetwork(new HurlStack()));
            requestQueue.start();
        }
        return requestQueue;
    }

    public <T> void addToRequestQueue(Request<T> request) {
        // Every queued request gets a 15000 ms timeout, 0 retries and a backoff multiplier of 1,
        // which replaces any policy set on it earlier.
        request.setRetryPolicy(new DefaultRetryPolicy(15000, 0, 1f));
        getRequestQueue().add(request);
    }

    /**
     * 主接口 GET 请求
     */
    public <T> void requestJsonData(BaseBeanReq<T> bean, Response.Listener<BaseBeanRsp<T>> listener, Response.ErrorListener errorListener) {
        send(Request.Method.GET, GetData.requestJsonUrl(bean), null, bean, listener, errorListener);
    }

    /**
     * 商城接口 GET 请求
     */
    public <T> void requestOnlineShopJsonData(BaseBeanReq<T> bean, Response.Listener<BaseBeanRsp<T>> listener, Response.ErrorListener errorListener) {
        send(Request.Method.GET, GetOnlineshopData.requestJsonUrl(bean), null, bean, listener, errorListener);
    }

    /**
     * 主接口 POST 请求（Params、Sign 放在表单中）
     */
    public <T> void requestPostJsonData(BaseBeanReq<T> bean, Response.Listener<BaseBeanRsp<T>> listener, Response.ErrorListener errorListener) {
        send(Request.Method.POST, GetData.requestPostJsonUrl(bean), GetData.getPostParams(bean), bean, listener, errorListener);
    }

    /**
     * A null URL from the URL builder is reported synchronously on the caller's thread rather than
     * queued; with a null errorListener the failure goes unreported.
     */
    private <T> void send(int method, String url, Map<String, String> params, BaseBeanReq<T> bean,
                          Response.Listener<BaseBeanRsp<T>> listener, Response.ErrorListener errorListener) {
        if (url == null) {
            if (errorListener != null) errorListener.onErrorResponse(new VolleyError("request url failed: " + bean.myAddr()));
            return;
        }
        addToRequestQueue(new BeanRequest<T>(method, url, params, bean, listener, errorListener));
    }

    /**
     * 返回体按 UTF-8（或响应头给出的编码）读出，再用 bean.myTypeReference() 解析成 BaseBeanRsp
     */
    static class BeanRequest<T> extends Request<BaseBeanRsp<T>> {
        private final BaseBeanReq<T> bean;
        private final Map<String, String> params;
        private final Response.Listener<BaseBeanRsp<T>> listener;

        BeanRequest(int method, String url, Map<String, String> params, BaseBeanReq<T> bean,
                    Response.Listener<BaseBeanRsp<T>> listener, Response.ErrorListener errorListener) {
            super(method, url, errorListener);
            this.bean = bean;
            this.params = params;
            this.listener = listener;
            // Caching is off, so parseNetworkResponse can return a null cache entry.
            setShouldCache(false);
        }

        @Override
        protected Map<String, String> getParams() throws AuthFailureError {
            // GET callers pass null params, so those requests carry no form body.
            return params;
        }

        @Override
        protected Response<BaseBeanRsp<T>> parseNetworkResponse(NetworkResponse response) {
            try {
                // The charset comes from the Content-Type header, with UTF-8 as the fallback.
                String body = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "UTF-8"));
                // myTypeReference supplies the concrete generic type so that the data items parse
                // as T. A null parse result, for example from an empty body, becomes a ParseError.
                BaseBeanRsp<T> rsp = JSON.parseObject(body, bean.myTypeReference());
                if (rsp == null) {
                    return Response.error(new ParseError(response));
                }
                //不缓存（setShouldCache(false)），不需要缓存头
                return Response.success(rsp, null);
            } catch (UnsupportedEncodingException e) {
                return Response.error(new ParseError(e));
            } catch (Exception e) {
                // Any other parse failure is also wrapped as a ParseError and reaches the error
                // listener.
                return Response.error(new ParseError(e));
            }
        }

        @Override
        protected void deliverResponse(BaseBeanRsp<T> response) {
            if (listener != null) listener.onResponse(response);
        }

        @Override
        public void deliverError(VolleyError error) {
            // Every error is logged before super hands it to the ErrorListener.
            App app = App.getInstance();
            if (app != null) app.Log.e(error);
            super.deliverError(error);
        }
    }

    // ------------------------------------------------------------------ 上传

    private synchronized OkHttpClient getOkHttpClient() {
        // Created once; the 60 s read and write timeouts leave room for large uploads.
        if (okHttpClient == null) {
            okHttpClient = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(60, TimeUnit.SECONDS)
                    .writeTimeout(60, TimeUnit.SECONDS)
                    .build();
        }
        return okHttpClient;
    }

    /**
     * 上传图片（multipart 表单，文件字段名 "file"）
     */
    public void doPostAsync(String url, File file, Callback callback) {
        // image/jpeg is used only when guessType does not recognize the extension.
        upload(url, file, guessType(file, "image/jpeg"), callback);
    }

    /**
     * 上传文件（音频等，multipart 表单，文件字段名 "file"）
     */
    public void doPostAsyncfile(String url, File file, Callback callback) {
        upload(url, file, guessType(file, "application/octet-stream"), callback);
    }

    private void upload(String url, File file, String type, Callback callback) {
        // A null URL only logs, so the callback gets neither onResponse nor onFailure.
        if (url == null) {
            Log.e("upload: no url");
            return;
        }
        // A single form part named "file", carrying the file's own name and the guessed media
        // type.
        RequestBody body = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse(type), file))
                .build();
        okhttp3.Request request = new okhttp3.Request.Builder().url(url).post(body).build();
        // Runs asynchronously; OkHttp calls the callback on its own worker thread, not the main
        // thread.
        getOkHttpClient().newCall(request).enqueue(callback);
    }

    private static String guessType(File file, String def) {
        // Lowercasing makes "Photo.JPEG" match as image/jpeg. "voice.m4a" gives audio/aac, and an
        // unlisted name such as "clip.wav" gives def.
        String name = file.getName().toLowerCase();
        if (name.endsWith(".png")) return "image/png";
        if (name.endsWith(".gif")) return "image/gif";
        if (name.endsWith(".jpg") || name.endsWith(".jpeg")) return "image/jpeg";
        if (name.endsWith(".amr")) return "audio/amr";
        if (name.endsWith(".mp3")) return "audio/mpeg";
        if (name.endsWith(".aac") || name.endsWith(".m4a")) return "audio/aac";
        return def;
    }
}
