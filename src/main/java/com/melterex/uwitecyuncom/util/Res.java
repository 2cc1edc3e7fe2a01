/*
 * Keeps the application context statically, so holding it does not keep an activity alive.
 */
package com.melterex.uwitecyuncom.util;

import android.content.Context;

/**
 * 相册各页取资源用的 Context, 由用到照片的表单先 init.
 */
public class Res {
	private static Context mContext;

	public static void init(Context context) {
		mContext = context.getApplicationContext();
	}
}
