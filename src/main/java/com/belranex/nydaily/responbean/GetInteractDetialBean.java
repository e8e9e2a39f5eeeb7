/*
 * Serializable result holder for a state code, user and record ids, and gift and message strings.
 */
package com.belranex.nydaily.responbean;

import java.io.Serializable;

public class GetInteractDetialBean implements Serializable {
    //state 1成功  0失败
    public int state;
    public int userid;
    public int recode;
    public String gift;
    public String msg;
}
