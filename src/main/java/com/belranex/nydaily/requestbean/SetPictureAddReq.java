/*
 * It has the same two fields as SetPictureAdd1Req and likewise has no base class or address.
 */
package com.belranex.nydaily.requestbean;

public class SetPictureAddReq {

    public Object picturename;
    public Object img;
}
