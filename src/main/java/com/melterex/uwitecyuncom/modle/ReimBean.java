/*
 * Pairs a department title with a live list of its reimbursements; callers add entries through
 * getData, since there is no setter.
 */
package com.melterex.uwitecyuncom.modle;

import java.util.ArrayList;
import java.util.List;

/**
 * 报销统计的一组: 部门和它的报销
 */
public class ReimBean {
	/** 部门 */
	private String title;
	/** 报销 */
	private List<ChildReimBean> data = new ArrayList<ChildReimBean>();

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public List<ChildReimBean> getData() {
		return data;
	}
}
