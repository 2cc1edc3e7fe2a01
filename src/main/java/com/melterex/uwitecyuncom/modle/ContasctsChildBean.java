/*
 * One item of the bottom menu grid, holding only its name; Serializable so it can go in a Bundle.
 */
package com.melterex.uwitecyuncom.modle;

import java.io.Serializable;

/**
 * 菜单 (底部网格) 的一项
 */
public class ContasctsChildBean implements Serializable {
	private static final long serialVersionUID = 1L;
	/** 名字 */
	private String name;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
