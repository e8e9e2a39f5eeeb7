package com.belranex.nydaily.responbean;

import java.io.Serializable;

//输出：查询月份在线直播列表(数组)
public class GetLiveOnlineRsp implements Serializable {
    private static final long serialVersionUID = 1L;
    public int LiveID;
    public String LiveName;
    public String LiveEndTime;
    public String LiveStartTime;
    public String LiveTime;
    public int LiveState;
    public String stateinfo;
    //1为视频 2为映客（废弃）3为图文
    public int LiveType;
    public int Liveclass;
    //1是直播 -1是预告
    public int IsToday;
    /**
     * A String here, whereas GetLiveDetialRsp declares LiveModel as an int.
     */
    public String LiveModel;
    public String LiveIntroduce;
    public String MGNickName;
    public String HeadImage;
    public int LiveOnlinePeople;
    public String dayinfo;
    public String liveimage;
    public String LiveClassname;

}
