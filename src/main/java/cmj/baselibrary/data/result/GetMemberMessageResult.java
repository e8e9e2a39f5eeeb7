/*
 * Serializable bean for the member's profile: id, avatar, account name, level, sex, referral code
 * and referral link, plus locke. Every field is mutable with no checks. The int fields glevel and
 * sex read 0, and the strings read null, until they are set.
 */
package cmj.baselibrary.data.result;

import java.io.Serializable;

/**
 * 当前用户信息（BaseApplication.getUserData）
 */
public class GetMemberMessageResult implements Serializable {

    private String userid;
    private String headimg;
    private String locke;
    private int glevel;
    private int sex;
    private String account;
    private String referralcode;
    private String referralurl;

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getHeadimg() {
        return headimg;
    }

    public void setHeadimg(String headimg) {
        this.headimg = headimg;
    }

    public String getLocke() {
        return locke;
    }

    public void setLocke(String locke) {
        this.locke = locke;
    }

    public int getGlevel() {
        return glevel;
    }

    public void setGlevel(int glevel) {
        this.glevel = glevel;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getReferralcode() {
        return referralcode;
    }

    public void setReferralcode(String referralcode) {
        this.referralcode = referralcode;
    }

    public String getReferralurl() {
        return referralurl;
    }

    public void setReferralurl(String referralurl) {
        this.referralurl = referralurl;
    }
}
