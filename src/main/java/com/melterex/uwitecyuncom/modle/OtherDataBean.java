/*
 * Carries one other-application form as ten plain string fields, each with a getter and setter and
 * no checks, so any field stays null until it is set.
 */
package com.melterex.uwitecyuncom.modle;

/**
 * 其他申请 (合同, 用章, 派车等) 的一条表单的数据
 */
public class OtherDataBean {
	/** 标题 */
	private String title;
	/** 类型 */
	private String type;
	/** 时间 */
	private String time;
	/** 单位 */
	private String company;
	/** 部门 */
	private String department;
	/** 编号 / 数量 */
	private String number;
	/** 内容 */
	private String content;
	/** 明细 */
	private String detail;
	/** 附件名 */
	private String filename;
	/** 备注 */
	private String remark;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getCompany() {
		return company;
	}

	public void setCompany(String company) {
		this.company = company;
	}

	public String getDepartment() {
		return department;
	}

	public void setDepartment(String department) {
		this.department = department;
	}

	public String getNumber() {
		return number;
	}

	/**
	 * The value is kept as text and never parsed, so a quantity stored here is not checked to be a
	 * number.
	 */
	public void setNumber(String number) {
		this.number = number;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getDetail() {
		return detail;
	}

	public void setDetail(String detail) {
		this.detail = detail;
	}

	public String getFilename() {
		return filename;
	}

	/**
	 * Only the attachment's name is kept; the file itself is not part of this bean.
	 */
	public void setFilename(String filename) {
		this.filename = filename;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}
}
