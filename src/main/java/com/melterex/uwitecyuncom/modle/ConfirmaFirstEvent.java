/*
 * Carries one string, set in the constructor and replaceable later through setNumber, as the whole
 * payload of an event.
 */
package com.melterex.uwitecyuncom.modle;

/**
 * EventBus的Bean类
 */
public class ConfirmaFirstEvent {
	/**
	 * 年月的字段
	 */
	private String number;

	public ConfirmaFirstEvent(String numbers) {
		this.number = numbers;

	}

	public String getNumber() {
		return number;
	}

	public void setNumber(String number) {
		this.number = number;
	}

}
