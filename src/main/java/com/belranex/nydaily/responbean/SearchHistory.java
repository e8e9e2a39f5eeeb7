/*
 * ORMLite search history row; the database generates id on insert, and searchStr holds the search
 * text.
 */
package com.belranex.nydaily.responbean;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable
public class SearchHistory
{
	
	@DatabaseField(generatedId = true)
	public int id;
	@DatabaseField
	public String searchStr;
	
}
