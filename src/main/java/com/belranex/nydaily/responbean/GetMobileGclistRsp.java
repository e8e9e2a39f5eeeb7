package com.belranex.nydaily.responbean;

/**
 * Plain data holder with an int gcid plus icon, jumpurl, title and subtitle strings.
 */
public class GetMobileGclistRsp {

    public int gcid;
    public String icon;
    public String jumpurl;
    public String title;
    public String subtitle;
}
