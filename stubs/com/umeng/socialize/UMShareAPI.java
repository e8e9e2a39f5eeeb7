/* Stand-in for the Umeng share SDK: no sharing or sign-in service is rebuilt; results handed over
 * are dropped, and a platform sign-in answers at once with a test user of that platform. */
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class UMShareAPI {
    private static UMShareAPI instance;

    private UMShareAPI() {
    }

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // no share platform flow is running
    }

    /** Signs in the test user of the platform, as if the user had agreed in the platform's app. */
    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        String name = platform.name().toLowerCase(Locale.ROOT);
        Map<String, String> data = new HashMap<>();
        data.put("uid", name + "-test-user");
        data.put("name", name + "测试用户");
        data.put("iconurl", "");
        data.put("gender", "男");
        listener.onComplete(platform, 2, data);
    }
}
