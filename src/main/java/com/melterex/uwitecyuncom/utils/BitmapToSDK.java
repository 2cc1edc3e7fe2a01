/*
 * Writes a bitmap as a JPEG at quality 90 into an app folder on external storage, named after the
 * current millisecond, and returns its absolute path, or null when writing fails.
 */
package com.melterex.uwitecyuncom.utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import android.graphics.Bitmap;
import android.os.Environment;

public class BitmapToSDK {

	/**
	 * 把照片存到 SD 卡 (以当前时间命名), 返回文件的路径; 存不了时返回 null.
	 */
	public static String storeInSD(Bitmap bitmap) {
		File dir = new File(Environment.getExternalStorageDirectory(), "uwitecyuncom");
		if (!dir.exists()) {
			dir.mkdirs();
		}
		// The file name is the epoch millisecond plus ".jpg", so names sort by save time.
		File file = new File(dir, System.currentTimeMillis() + ".jpg");
		try {
			FileOutputStream out = new FileOutputStream(file);
			bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
			out.flush();
			out.close();
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
		return file.getAbsolutePath();
	}
}
