/*
 * Groups the inbox by date: one title and that day's MailBean list, created empty and with no
 * setter, so callers fill it through getData.
 */
package com.melterex.uwitecyuncom.modle;

import java.util.ArrayList;
import java.util.List;

/**
 * 收件箱的一组: 日期和那天的邮件
 */
public class InboxLsitBean {
	/** 日期 */
	private String title;
	/** 邮件 */
	private List<MailBean> data = new ArrayList<MailBean>();

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public List<MailBean> getData() {
		return data;
	}
}
