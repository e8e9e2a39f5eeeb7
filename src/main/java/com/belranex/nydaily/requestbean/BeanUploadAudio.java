/*
 * Plain holder for one audioname; it has no base class, address or reply type.
 */
package com.belranex.nydaily.requestbean;

public class BeanUploadAudio {
    public Object audioname;
}
