/*
 * Holds the user record returned by login, which the app keeps as its current user; screens such
 * as LiveDetailsActivity, ShakeActivity and ShowPublishActivity read userid and userName from it
 * to fill their requests.
 */
package com.belranex.nydaily.responbean;

import java.io.Serializable;

//    set.member.login 登录返回的用户信息（App 中保存的当前用户）
public class SetMemberLoginRsp implements Serializable {
    private static final long serialVersionUID = 1L;
    //1 成功
    public int state;
    public String msg;
    public int userid;
    //用户名（手机号）
    public String userName;
    //昵称
    public String Locke;
    //头像
    public String portrait;
    //金币
    public int priceNum;
    //家庭金币
    public int HomeGold;
    public int homeid;
    public int isHomeAccountMaster;
    public int isMemberOfHomeAccount;
    //商家id
    public int merchantid;
    public String usermobile;
    public boolean usersex;
    public int userlevel;
    public String gift;
    //邀请码、邀请链接
    public String referralcode;
    public String referralurl;
}
