/*
 * Maps each main screen to a string tag that holds a fragment class's fully qualified name, read
 * through getTag.
 */
package com.melterex.uwitecyuncom.utils;

public enum FragmentTag {
	// 通讯
	TAG_COMMUNICATE("com.melterex.uwitecyuncom.fragment.CommunicateFragment"),
	// 考勤
	TAG_ATTENDANCE("com.melterex.uwitecyuncom.fragment.AttendanceFragment"),
	// 办公
	TAG_OFFICE("com.melterex.uwitecyuncom.fragment.OfficeFragment"),
	// 工作
	TAG_WORK("com.melterex.uwitecyuncom.fragment.WorkFragment"),
	// 报表
	TAG_STATEMENTS("com.melterex.uwitecyuncom.fragment.StatementsFragment");
	String tag;

	FragmentTag(String tag) {
		this.tag = tag;
	}

	public String getTag() {
		return tag;
	}
}
