/*
 * Serializable holder of five string values, each with a getter and setter that store and return
 * the value exactly as given, with no checks, so null or empty strings pass through unchanged.
 */
package com.melterex.uwitecyuncom.modle;

import java.io.Serializable;

/**
 * 通话详情的数据Bean
 */
public class CalldetailsData implements Serializable {
	private static final long serialVersionUID = 1L;
	private String riqi;
	private String image;
	private String sf;
	private String bc;
	private String sc;

	public String getRiqi() {
		return riqi;
	}

	public void setRiqi(String riqi) {
		this.riqi = riqi;
	}

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public String getSf() {
		return sf;
	}

	public void setSf(String sf) {
		this.sf = sf;
	}

	public String getBc() {
		return bc;
	}

	public void setBc(String bc) {
		this.bc = bc;
	}

	public String getSc() {
		return sc;
	}

	public void setSc(String sc) {
		this.sc = sc;
	}
}
