/*
 * Plain holder for an audio file name, with no base class or address.
 */
package com.belranex.nydaily.requestbean;

public class SetUploadAudioReq {

    public Object audioname;
}
