/*
 * A Serializable pair of display name and key, so a chosen approver or department can be put in an
 * Intent or Bundle.
 */
package com.melterex.uwitecyuncom.modle;

import java.io.Serializable;

/**
 * 选择的审批人 (或部门): 名字和它在选择表里的键.
 */
public class ApproverDataBean implements Serializable {
	private static final long serialVersionUID = 1L;
	/** 名字 */
	private String name;
	/** 键 (审批人的账号, 部门的行号) */
	private String key;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}
}
