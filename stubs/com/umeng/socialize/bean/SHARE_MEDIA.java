/* Stand-in for the Umeng social SDK: the platforms a user signs in with. */
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN, QQ, SINA
}
