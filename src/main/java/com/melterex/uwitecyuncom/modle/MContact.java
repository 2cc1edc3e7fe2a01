/*
 * An address-book contact fixed at construction: nickname, sequence number, account, type,
 * department, phone, email and position, all strings with getters only. Serializable so a contact
 * can be put in an Intent or Bundle.
 */
package com.melterex.uwitecyuncom.modle;

import java.io.Serializable;

/**
 * 通讯录的联系人
 */
public class MContact implements Serializable {
	private static final long serialVersionUID = 1L;
	/** 昵称 */
	private String nickname;
	/** 序号 */
	private String id;
	/** 账号 (环信的用户名) */
	private String username;
	/** 类型 */
	private String type;
	/** 部门 */
	private String dept;
	/** 电话 */
	private String tel;
	/** 邮箱 */
	private String email;
	/** 职位 */
	private String position;

	/**
	 * Arguments follow the field order; swapping two of them still compiles, as all are Strings.
	 */
	public MContact(String nickname, String id, String username, String type, String dept, String tel, String email, String position) {
		this.nickname = nickname;
		this.id = id;
		this.username = username;
		this.type = type;
		this.dept = dept;
		this.tel = tel;
		this.email = email;
		this.position = position;
	}

	public String getNickname() {
		return nickname;
	}

	public String getId() {
		return id;
	}

	public String getUsername() {
		return username;
	}

	public String getType() {
		return type;
	}

	public String getDept() {
		return dept;
	}

	public String getTel() {
		return tel;
	}

	public String getEmail() {
		return email;
	}

	public String getPosition() {
		return position;
	}
}
