/*
 * Serializable category record with an id, an icon, a ground flag held as a string, and a name,
 * tagged as an ORMLite table.
 */
package com.belranex.nydaily.responbean;

import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

@DatabaseTable
public class GetSquareCategoryRsp implements Serializable
{
	private static final long serialVersionUID = 1L;
	
	public int categoryid;
	public String groundico;
	public String isground;
	public String name;
	
}
