/* Stand-in for the Umeng social SDK: the answer to a platform sign-in. */
package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

public interface UMAuthListener {
    /** data: uid, name, iconurl, gender ("男" / "女") of the signed-in platform user. */
    void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data);
}
