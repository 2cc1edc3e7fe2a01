/*
 * Checks connectivity, and converts between dates written as yyyy年MM月dd日 and epoch seconds held as
 * text; both conversions use the device's default time zone.
 */
package com.melterex.uwitecyuncom.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class DataUtils {

	/**
	 * 是否连着网络.
	 */
	public static boolean checkNetState(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// When there is no connectivity service, the device is treated as offline.
		if (manager == null) {
			return false;
		}
		NetworkInfo info = manager.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	/**
	 * "yyyy年MM月dd日" 的日期转成秒数 (文本); 解析不了时返回 "0".
	 */
	public static String dataOne(String time) {
		SimpleDateFormat sdr = new SimpleDateFormat("yyyy年MM月dd日", Locale.CHINA);
		try {
			Date date = sdr.parse(time);
			// Dividing the milliseconds by 1000 gives whole seconds, the unit that getDateTostring
			// multiplies back.
			return String.valueOf(date.getTime() / 1000);
		} catch (ParseException e) {
			e.printStackTrace();
			return "0";
		}
	}

	/**
	 * 秒数 (文本) 转成 "yyyy年MM月dd日" 的日期.
	 */
	public static String getDateTostring(String time) {
		SimpleDateFormat sdr = new SimpleDateFormat("yyyy年MM月dd日", Locale.CHINA);
		// Non-numeric text throws NumberFormatException here, and nothing in this method catches
		// it.
		return sdr.format(new Date(Long.parseLong(time) * 1000L));
	}
}
