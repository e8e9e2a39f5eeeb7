/*
 * Family member row with the user name, avatar, role text and an integer ismaster flag.
 */
package com.belranex.nydaily.responbean;

import java.io.Serializable;

//    get.homerelation.list 家庭成员
public class GetHomerelationListRsp implements Serializable {
    private static final long serialVersionUID = 1L;
    public int userid;
    public String userName;
    public String Locke;
    public String portrait;
    public String role;
    public int ismaster;
}
