package com.belranex.nydaily.responbean;

/**
 * Plain data holder for a recommendation flag, curxWordId, curxWord text and a useNum count.
 */
public class GetKeywordListRsp {
    public int isRecommend;
    public int curxWordId;
    public String curxWord;
    public int useNum;
}
