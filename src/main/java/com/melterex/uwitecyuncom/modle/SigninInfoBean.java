/*
 * Holds one check-in or check-out record as strings, with a getter and setter for each field.
 */
package com.melterex.uwitecyuncom.modle;

/**
 * 一次签到或签退
 */
public class SigninInfoBean {
	/** 时间 */
	private String checktime;
	/** 状态 (服务器: "0" 签到, "1" 签退) */
	private String statu;
	/** 地址 */
	private String address;
	/** 地点的名字 */
	private String addressname;
	/** 照片 */
	private String picture;

	public String getChecktime() {
		return checktime;
	}

	public void setChecktime(String checktime) {
		this.checktime = checktime;
	}

	public String getStatu() {
		return statu;
	}

	/**
	 * The server's text code is kept as it is rather than as a boolean, so compare it with "0" or
	 * "1" as strings.
	 */
	public void setStatu(String statu) {
		this.statu = statu;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getAddressname() {
		return addressname;
	}

	public void setAddressname(String addressname) {
		this.addressname = addressname;
	}

	public String getPicture() {
		return picture;
	}

	/**
	 * Stored as received; nothing here loads or decodes the photo.
	 */
	public void setPicture(String picture) {
		this.picture = picture;
	}
}
