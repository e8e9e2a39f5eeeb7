/*
 * Serializable data holder for one comment row: id, user display fields, text, time and the
 * bereply string.
 */
package com.belranex.nydaily.responbean;

import java.io.Serializable;

public class GetInteractCommentListBean implements Serializable {
    private static final long serialVersionUID = 1L;
    public int commentid;
    public String portrait;

    public String username;
    public String comment;
    public String commenttime;
    public String bereply;
}
