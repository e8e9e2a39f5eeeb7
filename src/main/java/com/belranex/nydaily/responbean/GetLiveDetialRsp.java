package com.belranex.nydaily.responbean;

import java.io.Serializable;

/**
 * Serializable data holder for one live session's detail, mixing fields used by different live
 * kinds, int flags, paired Red and Blue fields, and counts. RedPraiseCount, BluePraiseCount and
 * commentcount are strings, while RedFen, BlueFen and flowers are ints.
 */
public class GetLiveDetialRsp implements Serializable {
    private static final long serialVersionUID = 1L;
    public int livestate;
    public String livename;
    public int BlueFen;
    public String RedPraiseCount;
    public String BluePraiseCount;
    public String dayinfo;
    public String url;
    public String liveintroduce;
    public String liveimgage;
    public String livetype;

    public String commentcount;
    public int flowers;
    //图文直播独有字段
    public String stateinfo;
    public String liveendtime;
    public String livestarttime;
    //视频直播独有字段
    public String LiveTime;
    //在线人数
    public int onlinepeople;
    public int RedFen;
    //是否可以主持人发言
    public int iscanspeak;
    //是否收藏
    public int iscollection;
    public String RedName;
    public String BlueName;
    public String Livevideourl;
    public String BlueImage;
    public String RedImage;
    //是否嘉宾
    public int isguest;
    /**
     * liveid is a String here, not an int.
     */
    public String liveid;
    public int LiveModel;
    public int Liveclass;


}
