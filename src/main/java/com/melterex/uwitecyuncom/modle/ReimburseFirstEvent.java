/*
 * Immutable EventBus event that carries two reimbursement amounts as unparsed strings, both set
 * once in the constructor.
 */
package com.melterex.uwitecyuncom.modle;

/**
 * EventBus的Bean类: 报销明细的两个金额, 相加得总金额
 */
public class ReimburseFirstEvent {
	/** 金额 */
	private String number;
	/** 另一个金额 */
	private String i;

	public ReimburseFirstEvent(String number, String i) {
		this.number = number;
		this.i = i;
	}

	public String getNumber() {
		return number;
	}

	public String getI() {
		return i;
	}
}
