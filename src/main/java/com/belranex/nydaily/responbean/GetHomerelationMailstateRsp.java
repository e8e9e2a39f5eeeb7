/*
 * Holds only a status code and a message, the same shape as the relation check reply.
 */
package com.belranex.nydaily.responbean;

import java.io.Serializable;

//    get.homerelation.mailstate
public class GetHomerelationMailstateRsp implements Serializable {
    private static final long serialVersionUID = 1L;
    public int state;
    public String msg;
}
