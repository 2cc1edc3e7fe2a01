/*
 * Groups a status string, a conparyid string and a list of ClientDetailsBean entries into one
 * serializable object, filled by a single constructor call and changeable later through setters.
 */
package com.melterex.uwitecyuncom.modle;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 客户明细最外层的对象Bean
 */
public class ClientDetailsDataBean implements Serializable {
	/**
	 * 序列化
	 */
	private static final long serialVersionUID = 1L;
	// 成功失败状态的字段
	private String status;
	// 公司id的字段
	private String conparyid;
	// 里层解析的Bean数据
	private ArrayList<ClientDetailsBean> body;

	/**
	 * This is the only constructor, so every instance must be given all three values at once. None
	 * is checked, so null is stored as is, and the list is kept by reference, so later edits to
	 * the caller's list show up here.
	 */
	public ClientDetailsDataBean(String status, String conparyid,
			ArrayList<ClientDetailsBean> body) {
		super();
		this.status = status;
		this.conparyid = conparyid;
		this.body = body;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getConparyid() {
		return conparyid;
	}

	public void setConparyid(String conparyid) {
		this.conparyid = conparyid;
	}

	public ArrayList<ClientDetailsBean> getBody() {
		return body;
	}

	public void setBody(ArrayList<ClientDetailsBean> body) {
		this.body = body;
	}
	@Override
	public String toString() {
		return "ClientDetailsDataBean [status=" + status + ", conparyid="
				+ conparyid + ", body=" + body + "]";
	}

}
