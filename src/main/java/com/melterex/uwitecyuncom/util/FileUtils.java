/*
 * Saves a bitmap as a JPEG at quality 90 under a fixed folder on external storage, creates the
 * folder first if needed, and returns the file's path.
 */
package com.melterex.uwitecyuncom.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import android.graphics.Bitmap;
import android.os.Environment;

public class FileUtils {
	/** 照片保存的目录 */
	public static String SDPATH = Environment.getExternalStorageDirectory() + "/Photo_uwitec/";

	/**
	 * 把拍到的照片存为 SDPATH 下的 picName.JPEG, 返回该文件的路径.
	 */
	public static String saveBitmap(Bitmap bm, String picName) {
		// The name gets a ".JPEG" suffix, e.g. "123" becomes SDPATH/123.JPEG.
		File f = new File(SDPATH, picName + ".JPEG");
		try {
			File dir = new File(SDPATH);
			if (!dir.exists()) {
				// mkdirs also creates any missing parents of SDPATH.
				dir.mkdirs();
			}
			FileOutputStream out = new FileOutputStream(f);
			bm.compress(Bitmap.CompressFormat.JPEG, 90, out);
			out.flush();
			out.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return f.getPath();
	}
}
