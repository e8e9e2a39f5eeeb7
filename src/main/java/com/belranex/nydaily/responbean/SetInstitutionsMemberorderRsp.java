/*
 * Serializable order result; unlike most sibling results, userid here is a String, not an int.
 */
package com.belranex.nydaily.responbean;

import java.io.Serializable;

public class SetInstitutionsMemberorderRsp implements Serializable
{
	
	public String msg;
	public int recode;
	public int state;
	public String userid;
	
}
