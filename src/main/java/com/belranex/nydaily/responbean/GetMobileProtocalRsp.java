package com.belranex.nydaily.responbean;

import java.io.Serializable;

/**
 * Serializable holder of an int id, a title and protocol text.
 */
public class GetMobileProtocalRsp implements Serializable {
    public int id;
    public String title;
    public String protocol;
}
