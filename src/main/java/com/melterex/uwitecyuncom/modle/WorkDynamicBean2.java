/*
 * One right-column work-dynamic item: a title fixed in the constructor and a selected flag that
 * setState can change later.
 */
package com.melterex.uwitecyuncom.modle;

/**
 * 工作动态的右侧一项
 */
public class WorkDynamicBean2 {
	/** 标题 */
	private String title;
	/** 是否被选中 */
	private boolean state;

	public WorkDynamicBean2(String title, boolean state) {
		this.title = title;
		this.state = state;
	}

	public String getTitle() {
		return title;
	}

	public boolean isState() {
		return state;
	}

	public void setState(boolean state) {
		this.state = state;
	}
}
