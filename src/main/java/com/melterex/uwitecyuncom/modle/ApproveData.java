/*
 * A plain row of the approval list: avatar address, title, status text and time, all strings, plus
 * a selection flag that starts false.
 */
package com.melterex.uwitecyuncom.modle;

/**
 * 审批中心列表的一行
 */
public class ApproveData {
	/** 头像的地址 */
	private String image;
	/** 标题 */
	private String title;
	/** 审批状态 */
	private String name;
	/** 时间 */
	private String time;
	/** 是否被选中 */
	private boolean state;

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	/**
	 * Stays false until setState is called.
	 */
	public boolean isState() {
		return state;
	}

	public void setState(boolean state) {
		this.state = state;
	}
}
