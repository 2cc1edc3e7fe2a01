/*
 * Serializable notice entry holding eight string values: title, creatdate, picture, abstractbbs,
 * content, currentdate, purchase_quantity2 and select_name2. Every accessor stores or returns its
 * value unchanged, and the date strings are never parsed, so whatever format the caller supplies
 * is kept as is.
 */
package com.melterex.uwitecyuncom.modle;

import java.io.Serializable;

/**
 * 公告的数据的Bean
 */
public class NoticeData implements Serializable {
	private static final long serialVersionUID = 1L;
	/** 公告的标题 */
	private String title;
	/** 创建日期 */
	private String creatdate;
	/** 图片名字 */
	private String picture;
	/** 内容的概述 */
	private String abstractbbs;
	/** 内容 */
	private String content;
	/** 当前时间 */
	private String currentdate;
	/**
	 * These two are plain strings like the rest, with their own getters and setters, and they are
	 * the only fields that toString leaves out.
	 */
	private String purchase_quantity2;
	private String select_name2;

	public String getPurchase_quantity2() {
		return purchase_quantity2;
	}

	public void setPurchase_quantity2(String purchase_quantity2) {
		this.purchase_quantity2 = purchase_quantity2;
	}

	public String getSelect_name2() {
		return select_name2;
	}

	public void setSelect_name2(String select_name2) {
		this.select_name2 = select_name2;
	}

	/**
	 * 当前时间
	 */
	public String getCurrentdate() {
		return currentdate;
	}

	public void setCurrentdate(String currentdate) {
		this.currentdate = currentdate;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getCreatdate() {
		return creatdate;
	}

	public void setCreatdate(String creatdate) {
		this.creatdate = creatdate;
	}

	public String getPicture() {
		return picture;
	}

	public void setPicture(String picture) {
		this.picture = picture;
	}

	public String getAbstractbbs() {
		return abstractbbs;
	}

	public void setAbstractbbs(String abstractbbs) {
		this.abstractbbs = abstractbbs;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	@Override
	public String toString() {
		// Starts with currentdate rather than title and omits purchase_quantity2 and select_name2,
		// so logged output never shows those two values.
		return "NoticeData [currentdate=" + currentdate + ", title=" + title
				+ ", creatdate=" + creatdate + ", picture=" + picture
				+ ", abstractbbs=" + abstractbbs + ", content=" + content + "]";
	}

}
