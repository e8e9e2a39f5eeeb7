/*
 * Serializable bean for the unread counts on the user page plus a contact number. fastjson maps
 * JSON keys onto the fields, and JSONField renames the fields whose names differ from their keys.
 */
package cmj.baselibrary.data.result;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * 我的页面消息数（get.member.messagecheck 的 NewComment、NewNotify、NewPraise）与联系电话
 */
public class GetUserNoticeNumResult implements Serializable {

    /**
     * Filled from the NewComment key, not from a key named after the field.
     */
    @JSONField(name = "NewComment")
    private int newaboutmycmt;
    /**
     * Has no JSONField, so fastjson binds it by its own field and accessor name.
     */
    private int newnotify;
    /**
     * Filled from the NewPraise key.
     */
    @JSONField(name = "NewPraise")
    private int newaboutmysupt;
    private String contactus;

    public int getNewaboutmycmt() {
        return newaboutmycmt;
    }

    public void setNewaboutmycmt(int newaboutmycmt) {
        this.newaboutmycmt = newaboutmycmt;
    }

    public int getNewnotify() {
        return newnotify;
    }

    public void setNewnotify(int newnotify) {
        this.newnotify = newnotify;
    }

    public int getNewaboutmysupt() {
        return newaboutmysupt;
    }

    public void setNewaboutmysupt(int newaboutmysupt) {
        this.newaboutmysupt = newaboutmysupt;
    }

    public String getContactus() {
        return contactus;
    }

    public void setContactus(String contactus) {
        this.contactus = contactus;
    }
}
