/*
 * Wraps a status string and a list of ClientBean entries as plain mutable properties; the list is
 * held by reference rather than copied, and toString prints its entries through the list's own
 * string form.
 */
package com.melterex.uwitecyuncom.modle;

import java.util.ArrayList;

/**
 * 客户信息的Bean类
 * 
 */
public class ClientDataBean {

	/**
	 * 成功与失败的信息
	 */
	private String status;
	/**
	 * 客户信息
	 */
	private ArrayList<ClientBean> body;

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public ArrayList<ClientBean> getBody() {
		return body;
	}

	public void setBody(ArrayList<ClientBean> body) {
		this.body = body;
	}

	@Override
	public String toString() {
		return "ClientDataBean [status=" + status + ", body=" + body + "]";
	}

}
