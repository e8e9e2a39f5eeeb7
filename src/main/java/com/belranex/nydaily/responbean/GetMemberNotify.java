package com.belranex.nydaily.responbean;

import java.io.Serializable;

/**
 * Serializable data holder for one notice: int mid and fromid plus addtime, message and title
 * strings.
 */
public class GetMemberNotify implements Serializable {
    private static final long serialVersionUID = 1L;
    public int mid;
    public String addtime;
    public String message;
    public String title;
    public int fromid;
}
