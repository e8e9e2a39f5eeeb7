/*
 * Mutable request body for reporting a show: the show id, the reason text and the user id. It has
 * no argument constructor, so every field is set through its setter.
 */
package cmj.baselibrary.data.request;

/**
 * 我秀举报请求
 */
public class ReqShowReport {

    private String showid;
    private String reason;
    private String userid;

    public String getShowid() {
        return showid;
    }

    public void setShowid(String showid) {
        this.showid = showid;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }
}
