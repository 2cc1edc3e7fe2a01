/*
 * One mail message: read flag, sender, time, subject and body. Only the read flag can change after
 * construction, through setState; the constructor fixes the rest.
 */
package com.melterex.uwitecyuncom.modle;

import java.io.Serializable;

/**
 * 一封邮件
 */
public class MailBean implements Serializable {
	private static final long serialVersionUID = 1L;
	/** 是否已读 */
	private boolean state;
	/** 发件人 */
	private String fromName;
	/** 时间 */
	private String time;
	/** 主题 */
	private String title;
	/** 内容 */
	private String content;

	public MailBean(boolean state, String fromName, String time, String title, String content) {
		this.state = state;
		this.fromName = fromName;
		this.time = time;
		this.title = title;
		this.content = content;
	}

	public boolean isState() {
		return state;
	}

	/**
	 * Marking a message read or unread changes this object in place, so every list holding it sees
	 * the change.
	 */
	public void setState(boolean state) {
		this.state = state;
	}

	public String getFromName() {
		return fromName;
	}

	public String getTime() {
		return time;
	}

	public String getTitle() {
		return title;
	}

	public String getContent() {
		return content;
	}
}
