/*
 * Holds one work-circle post: text fields with setters, plus three lists (photo URLs, likers,
 * comments) that start empty and are filled in place through their getters. The fields are Strings
 * and ArrayLists, which are serializable, so the whole post can be serialized.
 */
package com.melterex.uwitecyuncom.modle;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 工作圈的一条动态
 */
public class WorkWorldBean implements Serializable {
	/**
	 * Fixed at 1, so serialized posts stay readable while the fields remain compatible; change it
	 * when the field set changes incompatibly.
	 */
	private static final long serialVersionUID = 1L;
	/** 发布人 */
	private String name;
	/** 类型 */
	private String type;
	/** 地区 */
	private String addr;
	/** 地址 */
	private String address;
	/** 标题 */
	private String titleType;
	/** 标题的时间 */
	private String titleTime;
	/** 发布时间 */
	private String time;
	/** 图片的地址 */
	private List<String> photoUrls = new ArrayList<String>();
	/** 点赞的人 */
	private List<String> praisePeople = new ArrayList<String>();
	/** 评论 */
	private List<String> comments = new ArrayList<String>();

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getAddr() {
		return addr;
	}

	public void setAddr(String addr) {
		this.addr = addr;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getTitleType() {
		return titleType;
	}

	public void setTitleType(String titleType) {
		this.titleType = titleType;
	}

	public String getTitleTime() {
		return titleTime;
	}

	public void setTitleTime(String titleTime) {
		this.titleTime = titleTime;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	/**
	 * Returns the live list, not a copy, so adding to it changes the post; there is no setter to
	 * replace the list.
	 */
	public List<String> getPhotoUrls() {
		return photoUrls;
	}

	public List<String> getPraisePeople() {
		return praisePeople;
	}

	public List<String> getComments() {
		return comments;
	}
}
