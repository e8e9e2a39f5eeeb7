/*
 * Plain request body carrying a show's id and a user's id as strings. It names no endpoint or
 * response type itself, so the sending code decides both.
 */
package cmj.baselibrary.data.request;

/**
 * 我秀删除 / 点赞请求：showid + userid
 */
public class ReqShowDel {

    private String showid;
    private String userid;

    public ReqShowDel() {
    }

    public ReqShowDel(String showid, String userid) {
        this.showid = showid;
        this.userid = userid;
    }

    public String getShowid() {
        return showid;
    }

    public void setShowid(String showid) {
        this.showid = showid;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }
}
