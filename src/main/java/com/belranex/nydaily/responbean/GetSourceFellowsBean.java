/*
 * Holds one follow-up reply to a news tip: its id, the replying user's name, the reply time and
 * the reply text.
 */
package com.belranex.nydaily.responbean;

import java.io.Serializable;

//    get.source.fellows 报料跟帖
public class GetSourceFellowsBean implements Serializable {
    private static final long serialVersionUID = 1L;
    public int id;
    public String fellowusername;
    public String fellowtime;
    public String fellowcontent;
}
