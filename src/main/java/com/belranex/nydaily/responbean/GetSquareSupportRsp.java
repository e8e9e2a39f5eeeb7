/*
 * Serializable entry tagged as an ORMLite table, carrying an id, an icon, a title and a subtitle,
 * and an integer jump type with its URL.
 */
package com.belranex.nydaily.responbean;

import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

@DatabaseTable
public class GetSquareSupportRsp implements Serializable
{
	private static final long serialVersionUID = 1L;

	public int ID;
	public String Icon;
	public int JumpType;
	public String JumpUrl;
	public String SubTitle;
	public String Title;
	
}
