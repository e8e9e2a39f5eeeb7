package com.belranex.nydaily.responbean;

/**
 * Version-check data holder. The three getters return versions, bewrite and url unchanged, while
 * the other fields stay public without accessors.
 */
public class GetMobileVersion {
    public String bewrite;
    public String name;
    public boolean isupdate;
    public int urltype;
    //    更新的安装包
    public String url;
    public String versions;
    public int versionid;

    public String getVersions() {
        return versions;
    }

    public String getBewrite() {
        return bewrite;
    }

    public String getUrl() {
        return url;
    }
}
