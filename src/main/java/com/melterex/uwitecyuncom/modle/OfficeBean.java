/*
 * Holds one titled group for the office page: a settable title and a live item list that callers
 * fill through getData.
 */
package com.melterex.uwitecyuncom.modle;

import java.util.ArrayList;
import java.util.List;

/**
 * 办公 (工作) 页的一组: 标题和它的各项
 */
public class OfficeBean {
	/** 标题 */
	private String title;
	/** 这一组的各项 */
	private List<String> data = new ArrayList<String>();

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public List<String> getData() {
		return data;
	}
}
