/*
 * Formats the current time as HH:mm:ss or the current date as MM-dd, reading the system clock on
 * every call.
 */
package com.melterex.uwitecyuncom.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class GetTimeUtil {
	private SimpleDateFormat sFormat;
	public GetTimeUtil() {
		this.sFormat = new SimpleDateFormat();
	}
	public String getHMS() {
		// Both methods share one formatter, so each must apply its own pattern before formatting.
		sFormat.applyPattern("HH:mm:ss");
		Date date = new Date(System.currentTimeMillis());
		String systemTime = sFormat.format(date);
		return systemTime;
	}
	public String getMD() {
		sFormat.applyPattern("MM-dd");
		Date date = new Date(System.currentTimeMillis());
		String systemTime = sFormat.format(date);
		return systemTime;
	}
}
