package com.belranex.nydaily.responbean;

import java.io.Serializable;

//    /UCenterAPI/GetMemberInformation用户资料
public class GetMemberInformation implements Serializable {
    private static final long serialVersionUID = 1L;
    public String groupname;
    /**
     * A boolean, not an int or string code like most flags here.
     */
    public boolean usersex;
    public int userage;
    public String usermobile;
    public String QQnumber;
    /**
     * An int, so leading zeros or letters cannot be held.
     */
    public int referralcode;
    public String usercity;
    public int userid;
    public int infopercent;
    public int priceNum;
    public int userlevel;
    public String useraddress;
    public String MajorConcern;
    public String Majortext;
    public String hobby;
    public String hobbytext;
    public String email;
    public String agetype;
    public String occupation;
    public String education;
    public String organization;
    public String organizationNature;
    public String consumption;
    public String maritalStatus;
    public String income;
    public String realname;
    public int type;
    public String portrait;
    public String Locke;
    public String userName;
    public String userbirthday;
    public int homeid;
    public int isHomeAccountMaster;
    public int isMemberOfHomeAccount;
    public int createhomeid;
    public int itegral;
    public int honour;
    public int ismyfriend;
//    积分商城
    public  int appshopstate;
    public int merchantid;
    public int lakeScore;
    public int HomeGold;
    public String noauditmsg;
    public int maxintegral;
    public int minintegral;
    /**
     * Static nested class with its own message and poster strings; it does not reference the outer
     * class's fields.
     */
    public static class topicPost {
        public String message;
        public String poster;
    }
}
