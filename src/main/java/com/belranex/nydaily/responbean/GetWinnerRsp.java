/*
 * Serializable winner response: a merchant name plus an ArrayList of award entries, each with
 * grade, photo, user, winner type, number, time and id.
 */
package com.belranex.nydaily.responbean;

import java.io.Serializable;
import java.util.ArrayList;

public class GetWinnerRsp implements Serializable
{
	private static final long serialVersionUID = 1L;
	
	public String MerchantName;
	public ArrayList<awardlist> awardlist;
	
	/**
	 * A non-static inner class, so each entry keeps a reference to its enclosing GetWinnerRsp, and
	 * serializing an entry serializes that object too.
	 */
	public class awardlist implements Serializable
	{
		private static final long serialVersionUID = 4395119675311473148L;

		public String grade;
		public String Photo;
		public String username;
		public String winnertype;
		public int userid;
		public String winnernumber;
		public String winningtime;
		public int winnerid;

	}
	
}
