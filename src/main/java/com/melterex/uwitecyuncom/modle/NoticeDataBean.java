/*
 * Wraps a list of NoticeData entries as its only field, and toString prints the list through each
 * entry's own toString.
 */
package com.melterex.uwitecyuncom.modle;

import java.util.ArrayList;

/**
 * 公告的最外层的包的Bean
 */
public class NoticeDataBean {
	/**
	 * 公告列表
	 */
	private ArrayList<NoticeData> body;

	public ArrayList<NoticeData> getBody() {
		return body;
	}

	public void setBody(ArrayList<NoticeData> body) {
		this.body = body;
	}

	@Override
	public String toString() {
		return "NoticeDataBean [body=" + body + "]";
	}
}
