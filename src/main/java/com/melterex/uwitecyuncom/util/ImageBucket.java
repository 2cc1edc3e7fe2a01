/*
 * Plain holder that groups ImageItem objects under a bucket name, with a count.
 */
package com.melterex.uwitecyuncom.util;

import java.util.List;

public class ImageBucket {
	public int count = 0;
	public String bucketName;
	public List<ImageItem> imageList;
}
