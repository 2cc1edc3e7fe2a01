/*
 * One record of an approval flow: approver name, status, comment and avatar address, all strings
 * set one by one, and Serializable so a record can be put in a Bundle.
 */
package com.melterex.uwitecyuncom.modle;

import java.io.Serializable;

/**
 * 审批流程里的一条审批记录: 审批人, 审批状态, 意见, 头像
 */
public class LeaveApplicationData implements Serializable {
	private static final long serialVersionUID = 1L;
	/** 审批人 */
	private String name;
	/** 审批状态 */
	private String state;
	/** 审批意见 */
	private String describe;
	/** 头像的地址 */
	private String image;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	/**
	 * The state is free text; nothing here limits it to fixed values.
	 */
	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	public String getDescribe() {
		return describe;
	}

	public void setDescribe(String describe) {
		this.describe = describe;
	}

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}
}
