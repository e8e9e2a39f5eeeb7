/*
 * Serializable data holder for one item's detail: author and text fields, praise and share flags
 * and counts, and a viewimage list of strings.
 */
package com.belranex.nydaily.responbean;

import java.io.Serializable;
import java.util.ArrayList;

public class GetInteractDetails implements Serializable {
    private static final long serialVersionUID = 1L;
    public String username;
    public String phone;
    public int sourceid;
    public String title;
    public String details;
    public String addtime;
    public String reporternum;
    public String reporterschool;
    public int isparised;
    public int isshared;
    public int sharecount;
    public int praisecount;
    public int plnum;
    /**
     * Starts empty, so a fresh instance has no images rather than null.
     */
    public ArrayList<String> viewimage = new ArrayList<>();

}
