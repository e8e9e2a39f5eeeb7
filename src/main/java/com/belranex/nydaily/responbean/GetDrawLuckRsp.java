/*
 * Outcome of a single draw attempt, with a status, a message, a win flag and the winning record's
 * id, goods and number.
 */
package com.belranex.nydaily.responbean;

import java.io.Serializable;

//    get.draw.lucky 摇奖结果
public class GetDrawLuckRsp implements Serializable {
    private static final long serialVersionUID = 1L;
    public int state;
    public String msg;
    public int iswin;
    public int winnerid;
    public String goodsname;
    public String winnernumber;
}
