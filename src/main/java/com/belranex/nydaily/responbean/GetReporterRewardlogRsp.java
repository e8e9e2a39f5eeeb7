/*
 * Tip record row that holds two sets of keys for the same facts, and reads whichever set the reply
 * fills.
 */
package com.belranex.nydaily.responbean;

import java.io.Serializable;

//    get.reporter.rewardlog 打赏记录
public class GetReporterRewardlogRsp implements Serializable {
    private static final long serialVersionUID = 1L;
    public int id;
    public String userName;
    public String portrait;
    public String price;
    public String addtime;
    public String title;
    //收支记录同名字段：昵称、金额、时间、文章标题
    public String Locke;
    public String reward;
    public String dt;
    public String pagetitle;
}
