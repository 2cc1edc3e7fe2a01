/*
 * Encodes a bitmap as a JPEG at full quality and returns it as single-line Base64 text.
 */
package com.melterex.uwitecyuncom.util;

import java.io.ByteArrayOutputStream;

import android.graphics.Bitmap;
import android.util.Base64;

public class ImageUtils {

	/**
	 * 把位图压成 JPEG, 返回它的 Base64 文本 (表单以文本上传照片).
	 */
	public static String BitmapBytes(Bitmap bitmap) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
		// NO_WRAP leaves out line breaks, so the text stays one unbroken value.
		return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
	}
}
