/*
 * Table entity for PlacedTopTable whose only column is the GroupID string primary key; the empty
 * constructor allows reflective creation of rows.
 */
package com.melterex.uwitecyuncom.db;

import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.Table;

@Table(name = "PlacedTopTable")
public class PlacedTopTable {

	@Id(column = "GroupID")
	private String GroupID;
	
	public PlacedTopTable(String GroupID)
	{
		this.GroupID = GroupID;
	}
	
	public PlacedTopTable()
	{
		
	}

	public String getGroupID() {
		return GroupID;
	}

	public void setGroupID(String groupID) {
		GroupID = groupID;
	}
}
