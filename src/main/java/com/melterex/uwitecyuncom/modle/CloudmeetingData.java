/*
 * Serializable holder of six string values (layout, image, linearLayout and three text fields).
 * Each getter returns what its setter last stored, and nothing is checked or derived.
 */
package com.melterex.uwitecyuncom.modle;

import java.io.Serializable;

/**
 * 云会议的数据Bean
 * 
 */
public class CloudmeetingData implements Serializable {
	/**
	 * A fixed version id, so serialized instances stay readable across builds that change the
	 * field list compatibly.
	 */
	private static final long serialVersionUID = 1L;
	private String layout;
	/**图片*/
	private String image;
	/**linearlayout*/
	private String linearLayout;
	private String texta;
	private String textb;
	private String textc;
	public String getLayout() {
		return layout;
	}
	public void setLayout(String layout) {
		this.layout = layout;
	}
	public String getImage() {
		return image;
	}
	public void setImage(String image) {
		this.image = image;
	}
	public String getLinearLayout() {
		return linearLayout;
	}
	public void setLinearLayout(String linearLayout) {
		this.linearLayout = linearLayout;
	}
	public String getTexta() {
		return texta;
	}
	public void setTexta(String texta) {
		this.texta = texta;
	}
	public String getTextb() {
		return textb;
	}
	public void setTextb(String textb) {
		this.textb = textb;
	}
	public String getTextc() {
		return textc;
	}
	public void setTextc(String textc) {
		this.textc = textc;
	}
	

}
