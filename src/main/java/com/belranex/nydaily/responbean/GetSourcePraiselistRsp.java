/*
 * Holds a praise-list response: comment count, own-praise flag, support count, and a nested list
 * of supporting users with portrait, name and id.
 */
package com.belranex.nydaily.responbean;

import java.util.List;

public class GetSourcePraiselistRsp {

	public int commentcount;
	public int selfpraise;
	public int support;
	public List<SupportlistBean> supportlist;
	

	public static class SupportlistBean {
		public String portrait;
		public String userName;
		public int userid;
	}
	
}
