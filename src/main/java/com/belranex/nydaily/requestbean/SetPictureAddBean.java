package com.belranex.nydaily.requestbean;

/**
 * 资讯发表图片返回
 */

public class SetPictureAddBean {

    /**
     * state : 1
     * msg : success
     * path : !650x0xA
     * spath : !180x0xA
     */

    public int state;
    /**
     * Per the example above, state 1 comes with msg success.
     */
    public String msg;
    public String path;
    public String spath;

}
