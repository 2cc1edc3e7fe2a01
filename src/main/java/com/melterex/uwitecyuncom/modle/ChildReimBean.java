/*
 * One immutable row of the reimbursement statistics: person, time and two amounts, all fixed by
 * the constructor and kept as strings, so no parsing or rounding happens here.
 */
package com.melterex.uwitecyuncom.modle;

/**
 * 报销统计里的一行
 */
public class ChildReimBean {
	/** 报销人 */
	private String people;
	/** 时间 */
	private String time;
	/** 金额 */
	private String money;
	/** 报销的金额 */
	private String RMoney;

	public ChildReimBean(String people, String time, String money, String RMoney) {
		this.people = people;
		this.time = time;
		this.money = money;
		this.RMoney = RMoney;
	}

	public String getPeople() {
		return people;
	}

	public String getTime() {
		return time;
	}

	public String getMoney() {
		return money;
	}

	public String getRMoney() {
		return RMoney;
	}
}
