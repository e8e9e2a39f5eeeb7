/*
 * Institution info list item: index image, institution name, release time, id and title.
 */
package com.belranex.nydaily.responbean;

public class GetinstitutionsInfolistRsp
{
	
	public String indeximg;
	public String institutionname;
	public String releasetime;
	public int infoid;
	public String title; 
	
}
