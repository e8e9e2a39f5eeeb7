package com.belranex.nydaily.responbean;

import java.io.Serializable;

/**
 * Serializable holder of four int counters: NewMessage, NewNotify, NewPraise and NewComment.
 */
public class GetMemberMessageCheckBean implements Serializable {
    private static final long serialVersionUID = 1L;
    public int NewMessage;
    public int NewNotify;
    public int NewPraise;
    public int NewComment;
}
