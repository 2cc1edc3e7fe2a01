/*
 * One left-column work-dynamic item: title and content are fixed in the constructor, and the
 * selected flag can be toggled later with setState.
 */
package com.melterex.uwitecyuncom.modle;

/**
 * 工作动态的左侧一项
 */
public class WorkDynamicBean1 {
	/** 标题 */
	private String title;
	/** 内容 */
	private String content;
	/** 是否被选中 */
	private boolean state;

	public WorkDynamicBean1(String title, String content, boolean state) {
		this.title = title;
		this.content = content;
		this.state = state;
	}

	public String getTitle() {
		return title;
	}

	public String getContent() {
		return content;
	}

	public boolean isState() {
		return state;
	}

	public void setState(boolean state) {
		this.state = state;
	}
}
