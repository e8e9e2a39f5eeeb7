/*
 * Avatar screen: it shows the stored head image, and the commit button opens the system picker for
 * any image. The picked content is copied into the cache directory and posted as a file through an
 * OkHttp callback. The URL from the upload reply is then saved as the member's head image through
 * a second, Volley-based update request. The OkHttp callback's success and failure paths both go
 * through runOnUiThread before touching views or starting the save. On a confirmed save the new
 * image is shown and the result is set, but the screen stays open until the user leaves.
 */
package cmj.app_mine.user;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.belranex.nydaily.App;
import com.belranex.nydaily.network.GetData;
import com.belranex.nydaily.requestbean.BeanUpdateMemberInformation;
import com.belranex.nydaily.requestbean.SetPictureAddBean;
import com.belranex.nydaily.requestbean.SetPictureAddReq;
import com.belranex.nydaily.responbean.BaseBeanRsp;
import com.belranex.nydaily.responbean.SmsSendcodeRsp;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import cmj.app_mine.R;
import cmj.baselibrary.common.BaseActivity;
import cmj.baselibrary.common.BaseApplication;
import cmj.baselibrary.data.result.GetMemberMessageResult;
import cmj.baselibrary.util.GlideAppUtil;

import okhttp3.Call;
import okhttp3.Callback;

/**
 * 头像 (nyrb://mine/scanheader): shows the avatar; a picture picked from the phone is uploaded
 * (set.picture.add), made the avatar (set.member.information) and handed back as
 * UserMessageActivity.PHOTO_RESULT_CODE with the extra "photo".
 */
public class ScanHeaderActivity extends BaseActivity {
    /**
     * Request code that ties the picker's answer back to onActivityResult; no other request is
     * started here.
     */
    private static final int REQUEST_PICK = 1;
    private ImageView mHeader;

    @Override
    public int getLayoutId() {
        return R.layout.mine_activity_scan_header;
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.mTitle)).setText("头像");
        findViewById(R.id.mBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mHeader = findViewById(R.id.mHeader);
        findViewById(R.id.mCommit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                startActivityForResult(intent, REQUEST_PICK);
            }
        });
    }

    @Override
    public void initData(Bundle bundle) {
        GetMemberMessageResult user = BaseApplication.getInstance().getUserData();
        if (user != null) {
            GlideAppUtil.glide(this, user.getHeadimg(), mHeader, GlideAppUtil.DEFULT_TYPE.USER_HEAD);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, or a result without a Uri, is ignored without any message.
        if (requestCode == REQUEST_PICK && resultCode == RESULT_OK && data != null && data.getData() != null) {
            File file = copyToCache(data.getData());
            if (file == null) {
                showToastTips("读取图片失败");
            } else {
                upload(file);
            }
        }
    }

    private File copyToCache(Uri uri) {
        // The timestamped name gives each pick its own cache file; the .jpg suffix is fixed
        // whatever format was picked.
        File file = new File(getCacheDir(), "header_" + System.currentTimeMillis() + ".jpg");
        try {
            InputStream in = getContentResolver().openInputStream(uri);
            // openInputStream may return null for a provider; that case is reported to the caller
            // the same way as an IOException, by returning null.
            if (in == null) {
                return null;
            }
            OutputStream out = new FileOutputStream(file);
            byte[] buffer = new byte[8192];
            int n;
            // Copies in 8 KB chunks until read returns no more bytes.
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            in.close();
            out.close();
            return file;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    private void upload(File file) {
        SetPictureAddReq picture = new SetPictureAddReq();
        // Name and absolute path go into the bean from which GetData.requestPicUrl builds the
        // upload URL; the File itself is passed separately to doPostAsync.
        picture.picturename = file.getName();
        picture.img = file.getAbsolutePath();
        App.getInstance().doPostAsync(GetData.requestPicUrl(GetData.SetPictureAdd, picture), file, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                failed();
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) throws IOException {
                // A body that fastjson cannot parse leaves rsp null and ends in failed().
                String body = response.body().string();
                BaseBeanRsp<SetPictureAddBean> rsp = null;
                try {
                    rsp = JSON.parseObject(body, new TypeReference<BaseBeanRsp<SetPictureAddBean>>() {
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (rsp != null && rsp.verification && rsp.data != null && rsp.data.size() > 0) {
                    // Prefers spath and falls back to path when spath is empty; for example, an
                    // empty spath with path set gives path.
                    final String url = !TextUtils.isEmpty(rsp.data.get(0).spath) ? rsp.data.get(0).spath : rsp.data.get(0).path;
                    // saveHeader starts a Volley request and later updates views, so it is posted
                    // to the UI thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            saveHeader(url);
                        }
                    });
                } else {
                    failed();
                }
            }
        });
    }

    private void failed() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showToastTips("上传图片失败!");
            }
        });
    }

    private void saveHeader(final String url) {
        BeanUpdateMemberInformation req = new BeanUpdateMemberInformation();
        req.userid = BaseApplication.getInstance().getCurrentUserId();
        // Only the user id and head image are set on this update request.
        req.headimage = url;
        App.getInstance().requestJsonData(req, new Response.Listener<BaseBeanRsp<SmsSendcodeRsp>>() {
            @Override
            public void onResponse(BaseBeanRsp<SmsSendcodeRsp> response) {
                if (response != null && response.verification && response.data != null && response.data.size() > 0
                        && response.data.get(0).state == 1) {
                    GlideAppUtil.glide(ScanHeaderActivity.this, url, mHeader, GlideAppUtil.DEFULT_TYPE.USER_HEAD);
                    showToastTips("头像修改成功");
                    // The result is set without calling finish(), so the caller receives the new
                    // URL under PHOTO_RESULT_VALUE whenever the user leaves; a later successful
                    // change overwrites it.
                    setResult(UserMessageActivity.PHOTO_RESULT_CODE,
                            new Intent().putExtra(UserMessageActivity.PHOTO_RESULT_VALUE, url));
                } else {
                    // Here the upload succeeded but the profile update did not, so the image shown
                    // stays the old one.
                    showToastTips("头像修改失败");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                showToastTips("网络错误，请重试！");
            }
        });
    }
}
