/*
 * Reuses the album picker on the bill list Bimp.billtempSelectBitmap, and after each commit sets
 * Bimp.max to that list's new size.
 */
package com.melterex.uwitecyuncom;

import com.melterex.uwitecyuncom.util.Bimp;
import com.melterex.uwitecyuncom.util.ImageItem;

import java.util.List;

/**
 * 单据的相册: 同 AlbumActivity, 选进 Bimp.billtempSelectBitmap, 并让 Bimp.max 跟上单据图片的张数.
 */
public class AlbumBillActivity extends AlbumActivity {

	@Override
	protected List<ImageItem> getSelectList() {
		return Bimp.billtempSelectBitmap;
	}

	@Override
	protected void commit() {
		super.commit();
		Bimp.max = Bimp.billtempSelectBitmap.size();
	}
}
