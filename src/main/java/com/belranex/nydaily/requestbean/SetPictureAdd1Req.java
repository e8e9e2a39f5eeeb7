/*
 * Plain holder for a picture name and an image, with no base class, address or parse type.
 */
package com.belranex.nydaily.requestbean;

public class SetPictureAdd1Req {

    public Object picturename;
    public Object img;
}
