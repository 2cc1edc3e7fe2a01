/*
 * Server reply to a submitted form, holding only its status string.
 */
package com.melterex.uwitecyuncom.modle;

/**
 * 提交表单后服务器的回应
 */
public class LeaveDataBean {
	/** 成功与失败的状态 ("200" 成功) */
	private String status;

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}
}
