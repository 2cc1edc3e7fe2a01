/*
 * Serializable record of one client entry that holds two groups of fields plus a boolean selection
 * flag. One group covers seeid, time, the visit fields, picture and descript; the other covers
 * client, consumer, project details, contacts and status. Five constructors fill different
 * subsets, and any field left out stays null (false for state) until its setter runs. No field is
 * derived from another, so each getter returns exactly what was last stored, and toString prints
 * every field for logging.
 */
package com.melterex.uwitecyuncom.modle;

import java.io.Serializable;

/**
 * Infomation的bean类
 * 
 */
public class ClientInfoBean implements Serializable {
	/**
	 * Fixed at 1, so Java serialization does not reject stored instances for a version mismatch
	 * when fields are added or removed; fields absent from the stream come back as null or false.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * 客户的id
	 */
	private String seeid;
	/**
	 * 时间
	 */
	private String time;
	/**
	 *  拜访活动
	 */
	private String visitactive;
	/**
	 * 拜访人
	 */
	private String visitperson;
	/**
	 *拜访结果
	 */
	private String visitresult;
	/**
	 * 下次拜访时间
	 */
	private String nextvisittime;
	/**
	 * 图片
	 */
	private String picture;
	/**
	 * 客户的描述
	 */
	private String descript;
	//是否被选中的
	private boolean state;
	/**
	 * Primitive boolean read through the is-prefixed getter. A bean never given a state reports
	 * false, and only setState and the two constructors that take a boolean can change it.
	 */
	public boolean isState() {
		return state;
	}
	public void setState(boolean state) {
		this.state = state;
	}
	/**
	 * 服务器字段
	 */
	private String client;
	private String consumer;
	/**
	 * Declared as Integer rather than int, so an unset value is null. Unboxing getIamge() into an
	 * int on a bean that never had setIamge called throws NullPointerException.
	 */
	private Integer iamge;
	private String projectid;
	private String phone;
	private String address;
	private String log;
	private String lag;
	private String projectname;
	private String projectaddress;
	private String projectarea;
	private String projectmaterial;
	private String projectcost;
	private String development;
	private String contact1;
	private String tel1;
	private String supervisor;
	private String design;
	private String remark;
	private String consumername;
	private String status;
	public String getSeeid() {
		return seeid;
	}
	public void setSeeid(String seeid) {
		this.seeid = seeid;
	}
	public String getTime() {
		return time;
	}
	public void setTime(String time) {
		this.time = time;
	}
	public String getProjectaddress() {
		return projectaddress;
	}
	public void setProjectaddress(String projectaddress) {
		this.projectaddress = projectaddress;
	}
	public String getPhone() {
		return phone;
	}
	public void setPhone(String phone) {
		this.phone = phone;
	}
	public String getVisitactive() {
		return visitactive;
	}
	public void setVisitactive(String visitactive) {
		this.visitactive = visitactive;
	}
	public String getVisitperson() {
		return visitperson;
	}
	public void setVisitperson(String visitperson) {
		this.visitperson = visitperson;
	}
	public String getVisitresult() {
		return visitresult;
	}
	public void setVisitresult(String visitresult) {
		this.visitresult = visitresult;
	}
	public String getNextvisittime() {
		return nextvisittime;
	}
	public void setNextvisittime(String nextvisittime) {
		this.nextvisittime = nextvisittime;
	}
	public String getPicture() {
		return picture;
	}
	public void setPicture(String picture) {
		this.picture = picture;
	}
	public String getAddress() {
		return address;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	public String getDescript() {
		return descript;
	}
	public void setDescript(String descript) {
		this.descript = descript;
	}
	public String getClient() {
		return client;
	}
	public void setClient(String client) {
		this.client = client;
	}
	public String getConsumer() {
		return consumer;
	}
	public void setConsumer(String consumer) {
		this.consumer = consumer;
	}
	public Integer getIamge() {
		return iamge;
	}
	public void setIamge(Integer iamge) {
		this.iamge = iamge;
	}
	public String getProjectid() {
		return projectid;
	}
	public void setProjectid(String projectid) {
		this.projectid = projectid;
	}
	public String getLog() {
		return log;
	}
	public void setLog(String log) {
		this.log = log;
	}
	public String getLag() {
		return lag;
	}
	public void setLag(String lag) {
		this.lag = lag;
	}
	public String getProjectname() {
		return projectname;
	}
	public void setProjectname(String projectname) {
		this.projectname = projectname;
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
	public String getSupervisor() {
		return supervisor;
	}
	public void setSupervisor(String supervisor) {
		this.supervisor = supervisor;
	}
	public String getDesign() {
		return design;
	}
	public void setDesign(String design) {
		this.design = design;
	}
	public String getRemark() {
		return remark;
	}
	public void setRemark(String remark) {
		this.remark = remark;
	}
	public String getConsumername() {
		return consumername;
	}
	public void setConsumername(String consumername) {
		this.consumername = consumername;
	}
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	/**
	 * Fills seeid, time, projectaddress and state, and every other field stays null. For example,
	 * new ClientInfoBean("7", "09:00", "Site A", true) gives isState() true and getPhone() null.
	 */
	public ClientInfoBean(String seeid, String time, String projectaddress,
			boolean state) {
		super();
		this.seeid = seeid;
		this.time = time;
		this.projectaddress = projectaddress;
		this.state = state;
	}
	/**
	 * Sets only seeid and projectaddress, so time stays null and state stays false.
	 */
	public ClientInfoBean(String seeid, String projectaddress) {
		super();
		this.seeid = seeid;
		this.projectaddress = projectaddress;
	}
	/**
	 * Sets only projectaddress, so seeid and time return null and isState() returns false.
	 */
	public ClientInfoBean(String projectaddress) {
		super();
		this.projectaddress = projectaddress;
	}
	/**
	 * Sets projectaddress and state but no id, so getSeeid() returns null.
	 */
	public ClientInfoBean(String projectaddress, boolean state) {
		super();
		this.projectaddress = projectaddress;
		this.state = state;
	}
	/**
	 * Leaves every field at its default (null for objects, false for state), so all values must
	 * come from setters afterwards.
	 */
	public ClientInfoBean() {
		super();
	}
	@Override
	public String toString() {
		// Prints every field, but not in declaration order: consumername comes right after seeid,
		// so the output does not follow the field list. Unset fields print as null.
		return "ClientInfoBean [seeid=" + seeid + ", consumername="
				+ consumername + ", time=" + time + ", visitactive="
				+ visitactive + ", visitperson=" + visitperson
				+ ", visitresult=" + visitresult + ", nextvisittime="
				+ nextvisittime + ", picture=" + picture + ", descript="
				+ descript + ", state=" + state + ", client=" + client
				+ ", consumer=" + consumer + ", iamge=" + iamge + ", projectid="
				+ projectid + ", phone=" + phone + ", address=" + address
				+ ", log=" + log + ", lag=" + lag + ", projectname="
				+ projectname + ", projectaddress=" + projectaddress
				+ ", projectarea=" + projectarea + ", projectmaterial="
				+ projectmaterial + ", projectcost=" + projectcost
				+ ", development=" + development + ", contact1=" + contact1
				+ ", tel1=" + tel1 + ", supervisor=" + supervisor + ", design="
				+ design + ", remark=" + remark + ", status=" + status + "]";
	}

	
}
