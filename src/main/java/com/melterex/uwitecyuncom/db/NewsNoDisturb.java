/*
 * Table entity for NewsNoDisturb whose only column is the GroupId string primary key; the empty
 * constructor allows reflective creation of rows.
 */
package com.melterex.uwitecyuncom.db;

import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.Table;

@Table(name = "NewsNoDisturb")
public class NewsNoDisturb {
	
	@Id(column = "GroupId")
	private String GroupId;
	
	public NewsNoDisturb(String GroupId)
	{
		this.GroupId = GroupId;
	}
	
	public NewsNoDisturb()
	{
		
	}

	public String getGroupID() {
		return GroupId;
	}

	public void setGroupID(String groupId) {
		GroupId = groupId;
	}
}
