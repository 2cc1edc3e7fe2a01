/*
 * Picks phone pictures from MediaStore into a shared selection list. That list is
 * Bimp.tempSelectBitmap unless a subclass overrides getSelectList. selectedPaths is seeded from
 * the list's album items, and images is loaded once read permission is settled. Each tap toggles
 * both an item's flag and selectedPaths, while the button shows the total against MAX. Only the OK
 * button calls commit, which rebuilds the shared list in place and returns RESULT_OK. The back
 * button finishes without touching the list.
 */
package com.melterex.uwitecyuncom;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.melterex.uwitecyuncom.util.Bimp;
import com.melterex.uwitecyuncom.util.ImageItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 相册: 列出手机里的图片 (MediaStore), 勾选后 "完成" 放进 Bimp.tempSelectBitmap, 连同拍的照片最多9张.
 * 已在表里的相册图片先勾上; 返回键不改动表.
 */
public class AlbumActivity extends Activity {

	/** 一张表单最多的图片数 */
	public static final int MAX = 9;
	/**
	 * Request code matched in onRequestPermissionsResult.
	 */
	private static final int READ_IMAGES = 1;

	private LinearLayout back;
	private Button okButton;
	private GridView gridView;
	private TextView empty;

	/** 手机里的图片 */
	private List<ImageItem> images = new ArrayList<ImageItem>();
	/** 勾选的图片的路径, 按勾选的顺序 */
	private List<String> selectedPaths = new ArrayList<String>();
	private AlbumGridAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.plugin_camera_album);
		back = (LinearLayout) findViewById(R.id.album_back);
		okButton = (Button) findViewById(R.id.ok_button);
		gridView = (GridView) findViewById(R.id.myGrid);
		empty = (TextView) findViewById(R.id.album_empty);

		// Only album items carry a path. Items with a null path, the taken photos, are counted by
		// otherCount instead and never enter selectedPaths.
		for (ImageItem item : getSelectList()) {
			if (item.getImagePath() != null) {
				selectedPaths.add(item.getImagePath());
			}
		}
		adapter = new AlbumGridAdapter(this);
		gridView.setAdapter(adapter);
		onclick();
		showCount();

		// From Android 13 on, pictures are read under READ_MEDIA_IMAGES.
		String read = Build.VERSION.SDK_INT >= 33 ? Manifest.permission.READ_MEDIA_IMAGES
				: Manifest.permission.READ_EXTERNAL_STORAGE;
		// Below API 23 permissions are granted at install, so the pictures load at once.
		if (Build.VERSION.SDK_INT >= 23 && checkSelfPermission(read) != PackageManager.PERMISSION_GRANTED) {
			requestPermissions(new String[] { read }, READ_IMAGES);
		} else {
			loadImages();
		}
	}

	/** 这个相册选进的表 */
	protected List<ImageItem> getSelectList() {
		return Bimp.tempSelectBitmap;
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Loads whatever the outcome. If the query is then refused with a SecurityException, it is
		// caught below, images stays empty and the empty text shows.
		if (requestCode == READ_IMAGES) {
			loadImages();
		}
	}

	/** 按加入的时间从新到旧读出手机里的图片 */
	private void loadImages() {
		// Cleared first so that a second load does not duplicate rows.
		images.clear();
		String[] projection = { MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA };
		Cursor cursor = null;
		try {
			cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
					projection, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
			// A null cursor simply ends the loop with no items.
			while (cursor != null && cursor.moveToNext()) {
				ImageItem item = new ImageItem();
				item.setImageId(cursor.getString(0));
				item.setImagePath(cursor.getString(1));
				// The tick is restored by path, so pictures already in the shared list appear
				// chosen.
				item.setSelected(selectedPaths.contains(item.getImagePath()));
				images.add(item);
			}
		} catch (SecurityException e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		empty.setVisibility(images.size() == 0 ? View.VISIBLE : View.GONE);
		adapter.notifyDataSetChanged();
	}

	/** 表里不是相册来的图片 (拍的照片) 的张数 */
	private int otherCount() {
		int count = 0;
		for (ImageItem item : getSelectList()) {
			if (item.getImagePath() == null) {
				count++;
			}
		}
		return count;
	}

	private void showCount() {
		// Example: two taken photos plus three ticked pictures show "完成(5/9)".
		okButton.setText("完成(" + (otherCount() + selectedPaths.size()) + "/" + MAX + ")");
	}

	private void onclick() {
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				ImageItem item = images.get(position);
				if (item.isSelected()) {
					item.setSelected(false);
					selectedPaths.remove(item.getImagePath());
				} else if (otherCount() + selectedPaths.size() < MAX) {
					item.setSelected(true);
					selectedPaths.add(item.getImagePath());
				} else {
					Toast.makeText(AlbumActivity.this, "最多选择" + MAX + "张图片", Toast.LENGTH_SHORT).show();
				}
				// The grid and count refresh on every tap, including a refused one.
				adapter.notifyDataSetChanged();
				showCount();
			}
		});
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		okButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				commit();
				setResult(RESULT_OK);
				finish();
			}
		});
	}

	/**
	 * 表里留下拍的照片和仍勾着的图片 (原来的顺序), 再按勾选的顺序加上新勾的.
	 */
	protected void commit() {
		// This is the shared list itself, so the clear and refill at the end update Bimp in place
		// instead of replacing the reference.
		List<ImageItem> list = getSelectList();
		List<ImageItem> result = new ArrayList<ImageItem>();
		List<String> kept = new ArrayList<String>();
		// The first pass keeps the original order: taken photos always, album pictures only while
		// still ticked. kept records which paths have already been carried over.
		for (ImageItem item : list) {
			if (item.getImagePath() == null) {
				result.add(item);
			} else if (selectedPaths.contains(item.getImagePath())) {
				result.add(item);
				kept.add(item.getImagePath());
			}
		}
		// The second pass appends newly ticked pictures in tap order, finding each path's item in
		// images. Example: list [photo, A, B] with selectedPaths [B, C] becomes [photo, B, C].
		for (String path : selectedPaths) {
			if (!kept.contains(path)) {
				for (ImageItem item : images) {
					if (path.equals(item.getImagePath())) {
						result.add(item);
						break;
					}
				}
			}
		}
		list.clear();
		list.addAll(result);
	}

	/**
	 * 相册的格子: 缩略图, 勾上的带选中标记
	 */
	class AlbumGridAdapter extends BaseAdapter {
		private LayoutInflater inflater;

		public AlbumGridAdapter(Context context) {
			inflater = LayoutInflater.from(context);
		}

		@Override
		public int getCount() {
			return images.size();
		}

		@Override
		public Object getItem(int position) {
			return images.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.plugin_camera_select_imageview, parent, false);
				holder = new ViewHolder();
				holder.image = (ImageView) convertView.findViewById(R.id.image_view);
				holder.choosed = (ImageView) convertView.findViewById(R.id.album_choosed);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			ImageItem item = images.get(position);
			// The bitmap is decoded from the file each time a cell is bound.
			holder.image.setImageBitmap(thumbnail(item.getImagePath()));
			holder.choosed.setVisibility(item.isSelected() ? View.VISIBLE : View.GONE);
			return convertView;
		}

		/** 边长缩到200像素左右的缩略图 */
		private Bitmap thumbnail(String path) {
			BitmapFactory.Options options = new BitmapFactory.Options();
			// This first decode only fills outWidth and outHeight; no bitmap is built.
			options.inJustDecodeBounds = true;
			BitmapFactory.decodeFile(path, options);
			// inSampleSize doubles until both sides divided by it are at most 200. Example:
			// 3000x2000 needs 16 (3000/8 = 375 is still too wide), giving about 187x125. If the
			// size cannot be read, both sides are -1, the loop does not run and the second decode
			// yields null.
			int size = 1;
			while (options.outWidth / size > 200 || options.outHeight / size > 200) {
				size *= 2;
			}
			options.inJustDecodeBounds = false;
			options.inSampleSize = size;
			return BitmapFactory.decodeFile(path, options);
		}

		class ViewHolder {
			ImageView image;
			ImageView choosed;
		}
	}
}
