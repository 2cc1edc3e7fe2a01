/*
 * Looks up the platform's status_bar_height dimension once, in the constructor, and keeps it in
 * pixels.
 */
package com.melterex.uwitecyuncom.utils;

import android.content.Context;

/**
 * 状态栏的高度 (像素).
 */
public class GetStatusBarHeight {
	private int height;

	public GetStatusBarHeight(Context context) {
		int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
		// When the resource is missing, height stays 0.
		if (resourceId > 0) {
			height = context.getResources().getDimensionPixelSize(resourceId);
		}
	}

	public int getHeight() {
		return height;
	}
}
