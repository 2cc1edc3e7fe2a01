/*
 * Formats a single timestamp, captured when the object is built, as HH:mm:ss.
 */
package com.melterex.uwitecyuncom.util;

import java.text.SimpleDateFormat;
import java.util.Date;

public class GetTimeUtil {
	private SimpleDateFormat format;
	private Date date;

	public GetTimeUtil() {
		this.format = new SimpleDateFormat();
		// The Date is fixed here, so repeated getHMS calls on one instance all return the same
		// time.
		this.date = new Date();
	}

	public String getHMS() {
		format.applyPattern("HH:mm:ss");
		String time = format.format(date);
		return time;
	}
}
