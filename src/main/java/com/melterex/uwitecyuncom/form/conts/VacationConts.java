/*
 * Fixed Chinese labels for the form's fields: type, department, reason, start time, end time,
 * duration, photo and approver.
 */
package com.melterex.uwitecyuncom.form.conts;

/**
 * 请假或加班表单静态参数
 */
public class VacationConts {

	public final static String VACTION_TYPE = "请假类型";
	
	public final static String DEPT = "所属部门";
	public final static String LEAVEREASON = "请假事由";
	
	public final static String STARTTIME = "开始时间";
	public final static String ENDTIME = "结束时间";
	
	public final static String LEAVETIME = "请假时长";
	public final static String IMG= "照片";
	
	public final static String APP = "审批人";
	
}
