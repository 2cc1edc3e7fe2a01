/*
 * Form screen for a project category, a second-level entry picked from a filtered list, opinion
 * and remark text, a problem number, and up to nine camera photos. Both pickers set id to 1 or 2
 * and open an IhgchkPopupWindow on a list of strings. The choice arrives as a ConfirmaFirstEvent
 * through EventBus, and onEventMainThread writes it into the field that id selects, then dismisses
 * the popup. Photos are appended to the static Bimp.tempSelectBitmap list and the grid adapter is
 * notified; leaving with back empties that list. The multi-line fields keep their parent from
 * intercepting touches until the finger lifts.
 */
package com.melterex.uwitecyuncom;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.melterex.uwitecyuncom.adapter.PhotoGridViewAdapter;
import com.melterex.uwitecyuncom.method.IhgchkPopupWindow;
import com.melterex.uwitecyuncom.modle.ConfirmaFirstEvent;
import com.melterex.uwitecyuncom.util.Bimp;
import com.melterex.uwitecyuncom.util.FileUtils;
import com.melterex.uwitecyuncom.util.ImageItem;
import com.ypy.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class IndependentProjectActivity extends Activity implements View.OnTouchListener {
	@ViewInject(R.id.activity_independentproject_linear)
	private LinearLayout back;// 返回

	@ViewInject(R.id.independentproject_title)
	private RelativeLayout title;// 一级项目类别

	@ViewInject(R.id.independentproject_select_iv)
	private RelativeLayout relative;// 二级级联下拉类表

	@ViewInject(R.id.independentproject_opinion)
	private EditText opinion;// 检查意见

	@ViewInject(R.id.independentproject_noScrollgridview)
	private GridView noScrollgridview;// 显示照片

	@ViewInject(R.id.independentproject_photograph)
	private ImageView photograph;// 拍照

	@ViewInject(R.id.activity_independentproject_select)
	private EditText select_name;// 二级级联编辑框

	@ViewInject(R.id.independentproject_remark_edit)
	private EditText remark;

	@ViewInject(R.id.independentproject_find_problem)
	private EditText find_problem;// 问题编号

	@ViewInject(R.id.independentproject_text)
	private TextView title_name;

	@ViewInject(R.id.independentproject_select)
	private TextView qingxz;

	private PhotoGridViewAdapter adapter; // 自定义的适配器

	/**
	 * Which picker opened the current popup: 1 for the project category, 2 for the second-level
	 * list. It stays 0 until either one is tapped.
	 */
	private int id;
	/**
	 * Request code that onActivityResult matches for the camera.
	 */
	private static final int TAKE_PICTURE = 1;
	private String[] str = { "投标项目", "跟单项目", "中标项目", "在建项目", "维保项目" };
	private List<String> list = new ArrayList<String>();// 一级项目下拉数组
	/**
	 * Filtered subset of list2 for the second-level popup; cleared and refilled on each tap of
	 * relative.
	 */
	private List<String> data = new ArrayList<String>();
	private List<String> list2 = new ArrayList<String>();// 二级下拉数组
	private InputMethodManager imm;
	private String select_names;
	/**
	 * Root view inflated in onCreate; its window token is used to hide the soft keyboard.
	 */
	private android.view.View view;

	IhgchkPopupWindow mIhgchkPopupWindow;// 建筑选择

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		view = getLayoutInflater().inflate(R.layout.activity_independentproject, null);
		setContentView(view);
		ViewUtils.inject(this);

		// Copies the five category names into list, the List form that IhgchkPopupWindow takes.
		for (int i = 0; i < str.length; i++) {
			list.add(str[i]);
		}

		// Fills list2 with ten entries, "示例科技0" to "示例科技9", which the second-level search filters.
		for (int i = 0; i < 10; i++) {
			list2.add("示例科技" + i);
		}

		// Gets the input method service, used later to hide the keyboard before a popup or the
		// camera opens.
		imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

		// Registration lets onEventMainThread receive ConfirmaFirstEvent; onDestroy unregisters.
		EventBus.getDefault().register(IndependentProjectActivity.this);

		initData();
		onclick();

	}

	private void initData() {// 点照片

		// 加号照片
		adapter = new PhotoGridViewAdapter(this);
		adapter.notifyDataSetChanged();
		noScrollgridview.setAdapter(adapter);

		// Tapping any grid cell opens GalleryActivity with "position" set to the string "1" and
		// "ID" set to the tapped cell's index.
		noScrollgridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {

				Intent intent = new Intent(IndependentProjectActivity.this, GalleryActivity.class);
				intent.putExtra("position", "1");
				intent.putExtra("ID", arg2);
				startActivity(intent);
			}
		});
	}

	private void onclick() {

		find_problem.setOnTouchListener(this);
		opinion.setOnTouchListener(this);
		remark.setOnTouchListener(this);

		back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				onBackPressed();

			}
		});

		select_name.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// While a finger is down on this field its parent may not intercept the touch, so
				// a drag scrolls the field's own text and not the enclosing layout. ACTION_UP
				// hands interception back, and returning false leaves normal EditText handling in
				// place.
				v.getParent().requestDisallowInterceptTouchEvent(true);
				switch (event.getAction() & MotionEvent.ACTION_MASK) {
				case MotionEvent.ACTION_MOVE:
					break;
				case MotionEvent.ACTION_CANCEL:
					break;
				case MotionEvent.ACTION_UP:
					v.getParent().requestDisallowInterceptTouchEvent(false);
					break;
				}
				return false;
			}
		});

		select_name.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int arg1, int arg2, int arg3) {
				// qingxz is visible only while the second-level field is empty.
				if (s.toString().equals("")) {
					qingxz.setVisibility(View.VISIBLE);
				} else {
					qingxz.setVisibility(View.GONE);
				}
			}

			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {

			}

			@Override
			public void afterTextChanged(Editable arg0) {

			}
		});

		// 项目类别
		title.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
				// Set before the popup opens, so the chosen value goes to title_name.
				id = 1;
				mIhgchkPopupWindow = new IhgchkPopupWindow(IndependentProjectActivity.this, list);
				mIhgchkPopupWindow.showAtLocation((View) findViewById(R.id.activity_independentproject_mian), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

			}
		});

		// 判断监听，改变二级数据
		relative.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
				// Cleared first so that matches from an earlier search do not carry over.
				data.clear();
				id = 2;
				select_names = select_name.getText().toString().trim();
				// A blank field (after trim) offers all ten entries; otherwise only entries that
				// contain the typed text, e.g. typing "3" leaves only "示例科技3". An empty match list
				// is still passed to the popup.
				if (select_names.equals("") || select_names == null) {

					mIhgchkPopupWindow = new IhgchkPopupWindow(IndependentProjectActivity.this, list2);
				} else {
					for (int i = 0; i < list2.size(); i++) {
						String ss = list2.get(i);
						if (ss.indexOf(select_names) != -1) {
							data.add(ss);
						}
					}
					mIhgchkPopupWindow = new IhgchkPopupWindow(IndependentProjectActivity.this, data);
				}
				mIhgchkPopupWindow.showAtLocation((View) findViewById(R.id.activity_independentproject_mian), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

			}
		});

		// 点击事件
		photograph.setOnClickListener(new View.OnClickListener() {// 打开相机

			@Override
			public void onClick(View arg0) {
				imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
				photo();
			}
		});

	}

	@Override
	protected void onRestart() {
		adapter.notifyDataSetChanged();

		super.onRestart();
	}

	public void photo() {// 打开相机
		Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		// The result comes back to onActivityResult under TAKE_PICTURE.
		startActivityForResult(openCameraIntent, TAKE_PICTURE);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {// 拍照结果
		switch (requestCode) {
		case TAKE_PICTURE:
			// At most 9 photos are kept, and a photo taken once the list is full
			// is dropped. With no output file requested, the camera returns a small bitmap in the
			// "data" extra.
			if (Bimp.tempSelectBitmap.size() < 9 && resultCode == RESULT_OK) {// 最多9张照片
				// The current time in milliseconds becomes the file name given to
				// FileUtils.saveBitmap.
				String fileName = String.valueOf(System.currentTimeMillis());
				Bitmap bm = (Bitmap) data.getExtras().get("data");
				FileUtils.saveBitmap(bm, fileName);

				ImageItem takePhoto = new ImageItem();
				takePhoto.setBitmap(bm);
				// The same bitmap is also kept in memory in the shared list, and the grid is
				// refreshed to show it.
				Bimp.tempSelectBitmap.add(takePhoto);
				adapter.notifyDataSetChanged();
			}
			break;
		}
	}

	@Override
	public void onBackPressed() {// 回归
		super.onBackPressed();
		// Empties the shared photo list so that the next visit starts with no photos.
		if (Bimp.tempSelectBitmap != null) {
			Log.i("FFF", "finish");
			Bimp.tempSelectBitmap.removeAll(Bimp.tempSelectBitmap);
		}

		finish();
	}

	/**
	 * EventBus calls this on the main thread for each posted ConfirmaFirstEvent. A non-empty
	 * number is written into the field chosen by id, and the popup is dismissed in both branches.
	 */
	public void onEventMainThread(ConfirmaFirstEvent event) {
		String msg = event.getNumber();
		Log.i("FFF", "msg --- " + msg);

		if (!msg.equals("")) {
			Log.i("FFF", "msg --- msg");
			if (id == 1) {
				title_name.setText(msg);
			} else if (id == 2) {
				select_name.setText(msg);
			}
			mIhgchkPopupWindow.dismiss();
		} else {

			mIhgchkPopupWindow.dismiss();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(IndependentProjectActivity.this);
	}

	/**
	 * Shared listener for the three long text fields, with the same parent-interception rule as
	 * the second-level field; any other view id falls through. Returning false keeps normal
	 * EditText handling.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (v.getId()) {
		case R.id.independentproject_find_problem:
			v.getParent().requestDisallowInterceptTouchEvent(true);
			switch (event.getAction() & MotionEvent.ACTION_MASK) {
			case MotionEvent.ACTION_MOVE:
				break;
			case MotionEvent.ACTION_CANCEL:
				break;
			case MotionEvent.ACTION_UP:
				v.getParent().requestDisallowInterceptTouchEvent(false);
				break;
			}
			break;

		case R.id.independentproject_opinion:
			v.getParent().requestDisallowInterceptTouchEvent(true);
			switch (event.getAction() & MotionEvent.ACTION_MASK) {
			case MotionEvent.ACTION_MOVE:
				break;
			case MotionEvent.ACTION_CANCEL:
				break;
			case MotionEvent.ACTION_UP:
				v.getParent().requestDisallowInterceptTouchEvent(false);
				break;
			}
			break;

		case R.id.independentproject_remark_edit:
			v.getParent().requestDisallowInterceptTouchEvent(true);
			switch (event.getAction() & MotionEvent.ACTION_MASK) {
			case MotionEvent.ACTION_MOVE:
				break;
			case MotionEvent.ACTION_CANCEL:
				break;
			case MotionEvent.ACTION_UP:
				v.getParent().requestDisallowInterceptTouchEvent(false);
				break;
			}
			break;

		default:
			break;
		}
		return false;
	}
}
