/*
 * Holds three fixed string keys: userId, states and descrbe.
 */
package com.melterex.uwitecyuncom.form.conts;

public class ApproveConts {
  
	public final static String USER_ID = "userId";
	public final static String STATES = "states";
	public final static String DESCRBE = "descrbe";
}
