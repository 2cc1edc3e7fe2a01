/*
 * Holds a newly added client: project name, address, area, material and cost, the developing,
 * design and supervising units, a unit address, three contact and phone pairs and a remark. Every
 * field is a String with a plain getter and setter and no checks, so area and cost keep whatever
 * text was given and any field left unset reads back as null.
 */
package com.melterex.uwitecyuncom.modle;

/**
 * 新增的客户
 */
public class ClientBean {
	/** 项目名称 */
	private String projectname;
	/** 项目地址 */
	private String projectaddress;
	/** 项目面积 */
	private String projectarea;
	/** 项目用料 */
	private String projectmaterial;
	/** 项目造价 */
	private String projectcost;
	/** 开发单位 */
	private String development;
	/** 设计单位 */
	private String design;
	/** 监理单位 */
	private String supervisor;
	/** 单位地址 */
	private String address;
	/** 联系人1 */
	private String contact1;
	/** 电话1 */
	private String tel1;
	/** 联系人2 */
	private String contact2;
	/** 电话2 */
	private String tel2;
	/** 联系人3 */
	private String contact3;
	/** 电话3 */
	private String tel3;
	/** 备注 */
	private String remark;

	/**
	 * Getters and setters pass values straight through; an empty string and null stay distinct.
	 */
	public String getProjectname() {
		return projectname;
	}

	public void setProjectname(String projectname) {
		this.projectname = projectname;
	}

	public String getProjectaddress() {
		return projectaddress;
	}

	public void setProjectaddress(String projectaddress) {
		this.projectaddress = projectaddress;
	}

	public String getProjectarea() {
		return projectarea;
	}

	public void setProjectarea(String projectarea) {
		this.projectarea = projectarea;
	}

	public String getProjectmaterial() {
		return projectmaterial;
	}

	public void setProjectmaterial(String projectmaterial) {
		this.projectmaterial = projectmaterial;
	}

	public String getProjectcost() {
		return projectcost;
	}

	public void setProjectcost(String projectcost) {
		this.projectcost = projectcost;
	}

	public String getDevelopment() {
		return development;
	}

	public void setDevelopment(String development) {
		this.development = development;
	}

	public String getDesign() {
		return design;
	}

	public void setDesign(String design) {
		this.design = design;
	}

	public String getSupervisor() {
		return supervisor;
	}

	public void setSupervisor(String supervisor) {
		this.supervisor = supervisor;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	/**
	 * The three contacts are separate slots: contact1 pairs with tel1, contact2 with tel2,
	 * contact3 with tel3, and nothing moves a later pair forward when an earlier one is empty.
	 */
	public String getContact1() {
		return contact1;
	}

	public void setContact1(String contact1) {
		this.contact1 = contact1;
	}

	public String getTel1() {
		return tel1;
	}

	public void setTel1(String tel1) {
		this.tel1 = tel1;
	}

	public String getContact2() {
		return contact2;
	}

	public void setContact2(String contact2) {
		this.contact2 = contact2;
	}

	public String getTel2() {
		return tel2;
	}

	public void setTel2(String tel2) {
		this.tel2 = tel2;
	}

	public String getContact3() {
		return contact3;
	}

	public void setContact3(String contact3) {
		this.contact3 = contact3;
	}

	public String getTel3() {
		return tel3;
	}

	public void setTel3(String tel3) {
		this.tel3 = tel3;
	}

	/**
	 * The remark is free text with no length limit set here.
	 */
	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}
}
