/*
 * Serializable sign-in state: the login time as a long, a state and a user id.
 */
package com.belranex.nydaily.responbean;

import java.io.Serializable;

public class SetMemberSiginStateBean implements Serializable
{
	private static final long serialVersionUID = 1L;
	
	public long loginTime;
	public int state;
	public int userid;
	
}
