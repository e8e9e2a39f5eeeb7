/*
 * Serializable bean for one entry in the show feed. It holds the poster, the text and image list,
 * the post time, the praise and comment counts, the isparised flag and the topic the entry belongs
 * to. Accessors set and return the fields with no checks.
 */
package cmj.baselibrary.data.result;

import java.io.Serializable;

/**
 * 我秀列表项
 */
public class GetShowListResult implements Serializable {

    /**
     * A String here, matching the showid that ReqShowDel sends, while topicid below is an int.
     */
    private String showid;
    private String userid;
    private String username;
    private String headimg;
    private String content;
    /**
     * Stays null until set, so an entry without images may hold null rather than an empty list.
     */
    private java.util.List<String> imgs;
    private String addtime;
    /**
     * Plain int counts; nothing here keeps them in step with isparised.
     */
    private int praisenum;
    private int commentnum;
    private int isparised;
    private int topicid;
    private String topictitle;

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

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getHeadimg() {
        return headimg;
    }

    public void setHeadimg(String headimg) {
        this.headimg = headimg;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public java.util.List<String> getImgs() {
        return imgs;
    }

    public void setImgs(java.util.List<String> imgs) {
        this.imgs = imgs;
    }

    public String getAddtime() {
        return addtime;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }

    public int getPraisenum() {
        return praisenum;
    }

    public void setPraisenum(int praisenum) {
        this.praisenum = praisenum;
    }

    public int getCommentnum() {
        return commentnum;
    }

    public void setCommentnum(int commentnum) {
        this.commentnum = commentnum;
    }

    public int getIsparised() {
        return isparised;
    }

    /**
     * Only updates this object's flag; changing praisenum to match is up to the caller.
     */
    public void setIsparised(int isparised) {
        this.isparised = isparised;
    }

    public int getTopicid() {
        return topicid;
    }

    public void setTopicid(int topicid) {
        this.topicid = topicid;
    }

    public String getTopictitle() {
        return topictitle;
    }

    public void setTopictitle(String topictitle) {
        this.topictitle = topictitle;
    }
}
