/*
 * Wraps a client-list response: a status string and the list of ClientInfoBean entries, either of
 * which reads null until set.
 */
package com.melterex.uwitecyuncom.modle;

import java.util.ArrayList;
import java.util.List;

/**
 * 客户列表最外层的对象Bean
 */
public class ClientInfoDataBean {
	/** 成功失败状态 */
	private String status;
	/** 客户 */
	private ArrayList<ClientInfoBean> body;

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public ArrayList<ClientInfoBean> getBody() {
		return body;
	}

	public void setBody(ArrayList<ClientInfoBean> body) {
		this.body = body;
	}
}
