/*
 * Serializable pair of a status string and a single QueryBodyBean (not a list) held by reference;
 * toString prints the status and the body's own string form.
 */
package com.melterex.uwitecyuncom.modle;

import java.io.Serializable;

/**
 * 查询组内人之最外层对象的Bean
 * 
 */
public class QueryGroupUsersDataBean implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * status的字段
	 */
	private String status;
	/**
	 * body的字段
	 */
	private QueryBodyBean body;

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public QueryBodyBean getBody() {
		return body;
	}

	public void setBody(QueryBodyBean body) {
		this.body = body;
	}

	@Override
	public String toString() {
		return "QueryGroupUsersDataBean [status=" + status + ", body=" + body
				+ "]";
	}

}
