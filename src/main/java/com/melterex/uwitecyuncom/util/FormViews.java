package com.melterex.uwitecyuncom.util;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;

import com.melterex.uwitecyuncom.GalleryActivity;
import com.melterex.uwitecyuncom.modle.ApproverDataBean;

/**
 * What the office forms share: a multi-line field that scrolls inside the page, the photo grid
 * opening the gallery, the camera's photo kept, the picked people shown on one line.
 */
public class FormViews {

	/**
	 * 父滑动布局与子EditText滑动: while the finger is down the page leaves the gesture to the field;
	 * it takes it back on ACTION_UP. Returns false so the field still gets focus and cursor.
	 */
	public static final View.OnTouchListener SCROLL_INSIDE = new View.OnTouchListener() {
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			v.getParent().requestDisallowInterceptTouchEvent(true);
			switch (event.getAction() & MotionEvent.ACTION_MASK) {
			case MotionEvent.ACTION_UP:
				v.getParent().requestDisallowInterceptTouchEvent(false);
				break;
			}
			return false;
		}
	};

	/**
	 * Tapping a photo of grid shows it in GalleryActivity: position "1" pages through
	 * Bimp.tempSelectBitmap, "11" through Bimp.billtempSelectBitmap.
	 */
	public static void opensGallery(final Activity from, AdapterView<?> grid, final String position) {
		grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int index, long id) {
				Intent intent = new Intent(from, GalleryActivity.class);
				intent.putExtra("position", position);
				intent.putExtra("ID", index);
				from.startActivity(intent);
			}
		});
	}

	/**
	 * Saves the camera's picture (its "data" extra) under the current time and returns it as a
	 * photo for one of Bimp's lists.
	 */
	public static ImageItem savePhoto(Intent data) {
		String fileName = String.valueOf(System.currentTimeMillis());
		Bitmap bm = (Bitmap) data.getExtras().get("data");
		FileUtils.saveBitmap(bm, fileName);
		ImageItem takePhoto = new ImageItem();
		takePhoto.setBitmap(bm);
		return takePhoto;
	}

	/**
	 * 选中的人员 (Bimp.mApproverDataBeans) 的名称, 用逗号拼接; "" when none is picked.
	 */
	public static String approverNames() {
		String ss = "";
		for (ApproverDataBean bean : Bimp.mApproverDataBeans.values()) {
			ss += bean.getName() + ",";
		}
		return ss.equals("") ? "" : ss.substring(0, ss.length() - 1);
	}
}
