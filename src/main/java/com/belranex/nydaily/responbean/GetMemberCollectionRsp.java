package com.belranex.nydaily.responbean;

/**
 * Plain data holder for one collection entry: int ids and type codes plus time, name and
 * breviaryimges strings.
 */
public class GetMemberCollectionRsp {
    public int collectionid;
    public int connectid;
    public String addtime;
    public int aboutnewsid;
    public int imagecount;
    public String connectname;
    public String breviaryimges;
    public int connecttype;
    public int othertype;
    public int sourceid;
    public int otherinfotype;
}
