/*
 * Serializable bean for what a third-party sign-in returns: the provider type string, openid,
 * nickname, avatar address and sex as an int. All fields are plain and mutable, set and read
 * through accessors.
 */
package cmj.baselibrary.data.result;

import java.io.Serializable;

/**
 * 第三方登录返回的信息
 */
public class OtherLoginMessage implements Serializable {

    private String type;
    private String openid;
    private String nickname;
    private String headimg;
    private int sex;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getHeadimg() {
        return headimg;
    }

    public void setHeadimg(String headimg) {
        this.headimg = headimg;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }
}
