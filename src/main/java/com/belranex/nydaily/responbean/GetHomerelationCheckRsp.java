/*
 * Status code and message from the family-relation check call.
 */
package com.belranex.nydaily.responbean;

import java.io.Serializable;

//    get.homerelation.check
public class GetHomerelationCheckRsp implements Serializable {
    private static final long serialVersionUID = 1L;
    public int state;
    public String msg;
}
