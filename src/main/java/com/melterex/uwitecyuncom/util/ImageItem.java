/*
 * Describes one picture, either from the album by id and path or from the camera as a ready
 * bitmap, and decodes a downsampled bitmap from the path on first request when none is set. The
 * bitmap field is transient, so after deserialization it is decoded again from imagePath.
 */
package com.melterex.uwitecyuncom.util;

import java.io.Serializable;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * 一张图片: 相册里的 id 和路径, 是否已选, 以及它的位图 (拍照得到的, 或按路径读出来的).
 */
public class ImageItem implements Serializable {
	private static final long serialVersionUID = 1L;
	private String imageId;
	private String imagePath;
	private boolean isSelected = false;
	private transient Bitmap bitmap;

	public void setImageId(String imageId) {
		this.imageId = imageId;
	}

	public String getImagePath() {
		return imagePath;
	}

	public void setImagePath(String imagePath) {
		this.imagePath = imagePath;
	}

	public boolean isSelected() {
		return isSelected;
	}

	public void setSelected(boolean isSelected) {
		this.isSelected = isSelected;
	}

	/**
	 * 没有位图时按 imagePath 读出缩小的位图 (边长不超过 800).
	 */
	public Bitmap getBitmap() {
		if (bitmap == null && imagePath != null) {
			BitmapFactory.Options options = new BitmapFactory.Options();
			// The first pass reads only the dimensions, without allocating pixels.
			options.inJustDecodeBounds = true;
			BitmapFactory.decodeFile(imagePath, options);
			int size = 1;
			// Doubles the sample size until both sides fit within 800: for 3000x2000, size 2 gives
			// 1500x1000 and size 4 gives 750x500, so size ends at 4.
			while (options.outWidth / size > 800 || options.outHeight / size > 800) {
				size *= 2;
			}
			options.inJustDecodeBounds = false;
			options.inSampleSize = size;
			bitmap = BitmapFactory.decodeFile(imagePath, options);
		}
		return bitmap;
	}

	public void setBitmap(Bitmap bitmap) {
		this.bitmap = bitmap;
	}
}
