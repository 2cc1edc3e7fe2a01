/*
 * Pairs one letter string with the list of ContasctsChildBean entries under it. The list is stored
 * and returned by reference, so edits made through getChild change this object, and toString
 * prints both.
 */
package com.melterex.uwitecyuncom.modle;

import java.io.Serializable;
import java.util.List;

/**
 * 通讯录的最外层的数据的Bean
 */
public class ContasctsData implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * 组的对象
	 */
	private String letter;
	// 整个整个集合父的对象

	private List<ContasctsChildBean> child;

	public String getLetter() {
		return letter;
	}

	public void setLetter(String letter) {
		this.letter = letter;
	}

	public List<ContasctsChildBean> getChild() {
		return child;
	}

	public void setChild(List<ContasctsChildBean> child) {
		this.child = child;
	}

	@Override
	public String toString() {
		return "ContasctsData [letter=" + letter + ", child=" + child + "]";
	}

}
