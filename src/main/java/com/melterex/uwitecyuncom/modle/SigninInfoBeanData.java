/*
 * Wraps a status string and a list of SigninInfoBean entries as plain mutable properties. The list
 * is kept by reference, and toString prints both through the list's own string form.
 */
package com.melterex.uwitecyuncom.modle;

import java.util.ArrayList;

/**
 * 签到的最外层Data的类
 */
public class SigninInfoBeanData {
	/**
	 * 成功与失败的信息
	 */
	private String status;
	/**
	 * 包含在Json字符串中的子的类
	 */
	private ArrayList<SigninInfoBean> body;

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public ArrayList<SigninInfoBean> getBody() {
		return body;
	}

	public void setBody(ArrayList<SigninInfoBean> body) {
		this.body = body;
	}

	@Override
	public String toString() {
		return "SigninInfoBeanData [status=" + status + ", body=" + body + "]";
	}

}
