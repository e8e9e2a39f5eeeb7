/*
 * Serializable bean for a show topic: numeric topicid, title, images, details text, discussion
 * count, post time and author name. The same int topicid appears on GetShowListResult, which links
 * feed entries to their topic.
 */
package cmj.baselibrary.data.result;

import java.io.Serializable;

/**
 * 我秀话题
 */
public class GetShowTopicListResult implements Serializable {

    private int topicid;
    private String title;
    /**
     * A single String, unlike the List of image addresses that GetShowListResult.imgs holds.
     */
    private String images;
    private String details;
    private int discusscount;
    private String addtime;
    private String username;

    public int getTopicid() {
        return topicid;
    }

    public void setTopicid(int topicid) {
        this.topicid = topicid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImages() {
        return images;
    }

    public void setImages(String images) {
        this.images = images;
    }

    public String getDetails() {
        return details;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    public int getDiscusscount() {
        return discusscount;
    }

    public void setDiscusscount(int discusscount) {
        this.discusscount = discusscount;
    }

    public String getAddtime() {
        return addtime;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
