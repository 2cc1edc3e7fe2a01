/*
 * Drives a trip-request form: it binds views by annotation, opens pickers for start time, end time
 * and duration, fills a photo grid from the camera or album, and keeps an approver grid.
 * Selections live in static collections on Bimp that the album, gallery, department and approver
 * screens also reach. This screen therefore refreshes its grids in onRestart and onActivityResult,
 * and clears those collections on back. Pickers reply through EventBus, and the field number
 * records which picker is open so onEventMainThread knows which text view to fill and which popup
 * to close.
 */
package com.melterex.uwitecyuncom;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.melterex.uwitecyuncom.adapter.ApproverGridViewAdapter;
import com.melterex.uwitecyuncom.adapter.PhotoGridViewAdapter;
import com.melterex.uwitecyuncom.method.IhgchkPopupWindow;
import com.melterex.uwitecyuncom.method.TimeDatePopupWindow;
import com.melterex.uwitecyuncom.method.TimePopupWindow;
import com.melterex.uwitecyuncom.modle.ApproverDataBean;
import com.melterex.uwitecyuncom.modle.ConfirmaFirstEvent;
import com.melterex.uwitecyuncom.rewriting.MyGridView;
import com.melterex.uwitecyuncom.util.Bimp;
import com.melterex.uwitecyuncom.util.FileUtils;
import com.melterex.uwitecyuncom.util.ImageItem;
import com.melterex.uwitecyuncom.util.Res;
import com.ypy.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 出差申请界面
 */
public class EvectionActivity extends Activity implements OnClickListener {
	/** 定义用户选取的照片 */
	private PhotoGridViewAdapter adapter;
	/** 用于获取的照相机照片 */
	private static final int TAKE_PICTURE = 1;
	@ViewInject(R.id.activity_evection_collect)
	private TextView mSubmit;
	@ViewInject(R.id.evection_namecontract_edit)
	private EditText namecontract;
	@ViewInject(R.id.activity_evection_edit)
	private EditText reason_name;
	@ViewInject(R.id.evection_department_name)
	private TextView department_name;
	@ViewInject(R.id.evection_duration)
	private TextView duration;
	/** 开始，结束时间 */
	@ViewInject(R.id.evection_start_data)
	private TextView start_data;
	@ViewInject(R.id.evection_end_data)
	private TextView end_data;
	/** 底部栏 */
	@ViewInject(R.id.evection_tab)
	private LinearLayout tabView;
	/** 添加照片 */
	@ViewInject(R.id.evection_photograph)
	private ImageView photograph;
	/** popupwindow */
	private PopupWindow window;
	private String depart;
	/**
	 * Shared by the start and end pickers and rebuilt on each tap, so it always holds the latest
	 * one, which onEventMainThread dismisses when number is 1 or 2.
	 */
	TimePopupWindow mPopupWindow;
	private String startTime;
	private String endTime;
	private String time;
	/**
	 * Rebuilt on each tap of the duration area and dismissed from onEventMainThread when number is
	 * 3.
	 */
	TimeDatePopupWindow mDatePopupWindow;
	IhgchkPopupWindow mIhgchkPopupWindow;
	/** 输入法管理 */
	public InputMethodManager imm;
	/** 返回 */
	@ViewInject(R.id.activity_evection_linear)
	private LinearLayout back;
	/** ScrollView */
	private ScrollView sView;

	/**
	 * 照片网格
	 */
	@ViewInject(R.id.evection_noScrollgridview)
	private MyGridView noScrollgridview;

	/**
	 * 所在部门
	 */
	@ViewInject(R.id.evection_department_title)
	private RelativeLayout department;

	/**
	 * 时间区域
	 */
	@ViewInject(R.id.evection_duration_relative)
	private RelativeLayout relative;

	/**
	 * 照片选取提示框
	 */
	@ViewInject(R.id.ll_popup)
	private LinearLayout ll_popup;

	/**
	 * 查询联系人
	 */
	private final int TEAMDEPARTMENTRELAS = 2;

	/**
	 * 审批人
	 */
	private final int APPROVER = 3;

	/**
	 * 根布局
	 */
	private View parentView;

	/**
	 * 选择框
	 */
	private PopupWindow pop = null;

	/**
	 * Handler
	 */
	private Handler handler = new Handler();

	/**
	 * Marks the open popup: 1 start time, 2 end time, 3 duration, 4 department. The click handlers
	 * set it before the popup shows, and the EventBus reply is routed by it; the starting value 0
	 * matches no branch.
	 */
	private int number = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// str and list are field initializers, so they already exist here even though they are
		// declared further down.
		for (int i = 0; i < str.length; i++) {
			list.add(str[i]);
		}

		Res.init(this);
		// 读取布局文件
		parentView = getLayoutInflater()
				.inflate(R.layout.activity_evection, null);
		// The content must be set before ViewUtils.inject below, which looks up each @ViewInject
		// field in this layout; those fields stay null until then.
		setContentView(parentView);
		// 控件绑定注解
		ViewUtils.inject(this);

		// 注册广播
		EventBus.getDefault().register(this);

		// 获取输入法管理器
		imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);

		// 操作放在Handler中
		handler.post(new Runnable() {

			// Init runs on a later turn of the main looper, after onCreate returns, so pop,
			// adapter and the photo listeners do not exist before that.
			@Override
			public void run() {
				// 初始化
				Init();
			}
		});
		// 设置点击事件
		onClick();

		/** 初始化控件 */
		sView = (ScrollView) findViewById(R.id.evection_ScrollView);
	}

	/**
	 * 初始化
	 */
	private void Init() {

		// Builds the photo-source popup once and reuses it. Each of its buttons and its shaded
		// parent dismiss it and clear the animation on ll_popup.
		pop = new PopupWindow(EvectionActivity.this);

		View view = getLayoutInflater().inflate(R.layout.item_popupwindows,
				null);
		// Replaces the injected ll_popup with the one inside this popup's layout, so every
		// clearAnimation below targets the popup content.
		ll_popup = (LinearLayout) view.findViewById(R.id.ll_popup);
		pop.setWidth(RelativeLayout.LayoutParams.MATCH_PARENT);
		pop.setHeight(RelativeLayout.LayoutParams.WRAP_CONTENT);
		pop.setFocusable(true);
		// Focusable plus outside-touchable lets a tap outside or Back dismiss the window; older
		// Android versions also need the background drawable set for that.
		pop.setOutsideTouchable(true);
		ColorDrawable dw = new ColorDrawable(0xb0000000);
		pop.setBackgroundDrawable(dw);
		pop.setContentView(view);

		RelativeLayout parent = (RelativeLayout) view.findViewById(R.id.parent);
		Button bt1 = (Button) view.findViewById(R.id.item_popupwindows_camera);
		Button bt2 = (Button) view.findViewById(R.id.item_popupwindows_Photo);
		Button bt3 = (Button) view.findViewById(R.id.item_popupwindows_cancel);
		parent.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				pop.dismiss();
				ll_popup.clearAnimation();
			}
		});
		bt1.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// photo() only launches the camera; the picture arrives later in onActivityResult
				// under TAKE_PICTURE.
				photo();
				pop.dismiss();
				ll_popup.clearAnimation();
			}
		});
		bt2.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// No result is requested from the album; the photo grid is refreshed in onRestart
				// instead.
				Intent intent = new Intent(EvectionActivity.this,
						AlbumActivity.class);
				startActivity(intent);
				pop.dismiss();
				ll_popup.clearAnimation();
			}
		});
		bt3.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				pop.dismiss();
				ll_popup.clearAnimation();
			}
		});
		noScrollgridview.setSelector(new ColorDrawable(Color.TRANSPARENT));
		adapter = new PhotoGridViewAdapter(this);
		adapter.notifyDataSetChanged();
		noScrollgridview.setAdapter(adapter);
		noScrollgridview.setOnItemClickListener(new OnItemClickListener() {
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				Intent intent = new Intent(EvectionActivity.this,
						GalleryActivity.class);
				// Opens the gallery at the tapped cell index arg2, passing position as the string
				// "1".
				intent.putExtra("position", "1");
				intent.putExtra("ID", arg2);
				startActivity(intent);
			}
		});

		photograph.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				// The keyboard is hidden first so the popup shown at the bottom is not covered by
				// it.
				imm.hideSoftInputFromWindow(EvectionActivity.this.parentView
						.getWindowToken(), 0);
				pop.showAtLocation(parentView, Gravity.BOTTOM, 0, 0);
			}
		});
	}

	/**
	 * 传入null时返回空字符串，否则返回原字符串
	 */
	public String getString(String s) {
		String result = s;
		String str=s;
		if(str==null){
			result="";
		}else{
			for (int i = str.length()-1; i > 0; i--) {
				char c=str.charAt(i);
				
			}
		}
		
		return result;
	}
	@Override
	protected void onRestart() {
		// Runs on returning from the album, gallery or approver screens, so both grids match the
		// shared Bimp data again. setmDataBeans comes before notifyDataSetChanged so the approver
		// adapter rebuilds its list before redrawing.
		adapter.notifyDataSetChanged();
		mGridViewAdapter.setmDataBeans();
		mGridViewAdapter.notifyDataSetChanged();
		super.onRestart();
	}

	public void photo() {
		Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		startActivityForResult(openCameraIntent, TAKE_PICTURE);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			final Intent data) {
		switch (requestCode) {
		// 拍照
		case TAKE_PICTURE:
			// A camera result is kept only if the user confirmed and fewer than 9 photos are
			// selected. Example: with 9 selected, size() < 9 is false and the shot is dropped; a
			// cancelled shot also changes nothing.
			if (Bimp.tempSelectBitmap.size() < 9 && resultCode == RESULT_OK) {
				String fileName = String.valueOf(System.currentTimeMillis());
				// Without an output URI the camera returns a thumbnail Bitmap in the "data" extra;
				// it is saved under the current time in milliseconds and added to the shared list.
				Bitmap bm = (Bitmap) data.getExtras().get("data");
				FileUtils.saveBitmap(bm, fileName);
				ImageItem takePhoto = new ImageItem();
				takePhoto.setBitmap(bm);
				Bimp.tempSelectBitmap.add(takePhoto);
				adapter.notifyDataSetChanged();
			}
			break;
		// 选取联系人
		case TEAMDEPARTMENTRELAS:
			// Runs whatever the result code is, so the department text is rebuilt even when the
			// picker was cancelled.
			setDeparment();
			break;
		case APPROVER:
			scrollToBottom();
			break;
		}
	}

	/**
	 * 让ScrollView滚动到最底部
	 */
	private void scrollToBottom() {
		handler.post(new Runnable() {
			@Override
			public void run() {
				// Posted so the scroll runs after the pending layout pass; scrolling before the
				// grown content is measured would stop short of the bottom.
				sView.fullScroll(ScrollView.FOCUS_DOWN);
			}
		});
	}

	/**
	 * 添加显示联系人姓名
	 */
	private void setDeparment() {
		// Rebuilds mDataBeans from the values of Bimp.mDataBeanLists in the map's iteration order,
		// then joins their names. Example: names A and B give "A,B,", and the trailing comma is
		// cut to give "A,B"; an empty map leaves sss empty and clears the text.
		Iterator<Map.Entry<String, ApproverDataBean>> iter = Bimp.mDataBeanLists
				.entrySet().iterator();
		if (mDataBeans != null) {
			mDataBeans.clear();
			while (iter.hasNext()) {
				Map.Entry<String, ApproverDataBean> entry = iter.next();
				mDataBeans.add(entry.getValue());
			}
			String sss = "";
			for (int i = 0; i < mDataBeans.size(); i++) {
				ApproverDataBean bean = mDataBeans.get(i);
				String strs = bean.getName();
				sss = sss + strs + ",";
			}

			if (!sss.equals("")) {
				String str = sss.substring(0, sss.length() - 1);
				if (str.length() == 0) {
					department_name.setText("");
				} else {
					department_name.setText(str);
				}
			}else{
				department_name.setText("");
			}
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();

		// The shared static selections are cleared so the next form opens with no photos,
		// approvers or departments carried over.
		if (Bimp.tempSelectBitmap != null) {
			Log.i("FFF", "finish");
			Bimp.tempSelectBitmap.removeAll(Bimp.tempSelectBitmap);
		}
		if (Bimp.mApproverDataBeans != null) {
			Bimp.mApproverDataBeans.clear();
		}
		if (Bimp.mDataBeanLists != null) {
			Bimp.mDataBeanLists.clear();
		}

		finish();
	}

	private void onClick() {
		tabView.setOnClickListener(this);
		back.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				onBackPressed();
			}
		});

		/** 设置点击事件拦截 */
		// 联系人
		namecontract.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Stops ancestors such as the ScrollView from intercepting this gesture, since the
				// request travels up the parent chain, so dragging inside the EditText scrolls its
				// own text.
				v.getParent().requestDisallowInterceptTouchEvent(true);

				switch (event.getAction() & MotionEvent.ACTION_MASK) {
				// 让父类view方继续获取event事件：
				case MotionEvent.ACTION_UP:
					// Releasing on ACTION_UP gives the ScrollView its touches back for the next
					// gesture. Returning false keeps the EditText's normal touch handling.
					v.getParent().requestDisallowInterceptTouchEvent(false);
					break;
				}

				return false;
			}
		});

		// 事件简评
		reason_name.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Same touch hand-off as for namecontract, applied to the reason field.
				v.getParent().requestDisallowInterceptTouchEvent(true);

				switch (event.getAction() & MotionEvent.ACTION_MASK) {
				// 让父类view继续获取event事件：
				case MotionEvent.ACTION_UP:
					v.getParent().requestDisallowInterceptTouchEvent(false);
					break;
				}

				return false;
			}
		});

		// 选择联系人
		department.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(EvectionActivity.this,
						DepartmentActivity.class);
				startActivityForResult(intent, TEAMDEPARTMENTRELAS);
			}
		});

		// 出差时间
		relative.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// number must be set before the popup opens, because the reply event is routed by
				// it.
				number = 3;
				imm.hideSoftInputFromWindow(EvectionActivity.this.parentView
						.getWindowToken(), 0);
				time = duration.getText().toString().trim();
				mDatePopupWindow = new TimeDatePopupWindow(
						EvectionActivity.this, time);
				mDatePopupWindow.showAtLocation(
						(View) findViewById(R.id.activity_evection_mian),
						Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
			}
		});

		// 开始时间
		start_data.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				number = 1;
				imm.hideSoftInputFromWindow(EvectionActivity.this.parentView
						.getWindowToken(), 0);
				startTime = start_data.getText().toString().trim();
				// A new picker is built on each tap with number passed in; mPopupWindow is
				// overwritten, so only the latest picker can be dismissed later.
				mPopupWindow = new TimePopupWindow(EvectionActivity.this,
						number, startTime);
				mPopupWindow.showAtLocation(
						(View) findViewById(R.id.activity_evection_mian),
						Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
			}
		});

		// 结束时间
		end_data.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				number = 2;
				imm.hideSoftInputFromWindow(EvectionActivity.this.parentView
						.getWindowToken(), 0);
				endTime = end_data.getText().toString().trim();
				mPopupWindow = new TimePopupWindow(EvectionActivity.this,
						number, endTime);
				mPopupWindow.showAtLocation(
						(View) findViewById(R.id.activity_evection_mian),
						Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
			}
		});

		// 添加审批人
		approver_button.setSelector(new ColorDrawable(Color.TRANSPARENT));
		// The approver adapter is created here, during onCreate, so it exists before onRestart
		// calls setmDataBeans on it.
		mGridViewAdapter = new ApproverGridViewAdapter(this);
		approver_button.setAdapter(mGridViewAdapter);
		approver_button.setOnItemClickListener(new OnItemClickListener() {
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				// The cell at index size() is the trailing add cell. Example: with 2 approvers, a
				// tap on 0 or 1 removes that approver, and a tap on 2 opens ApproverActivity.
				if (arg2 == Bimp.mApproverDataBeans.size()) {
					Intent intent = new Intent(EvectionActivity.this,
							ApproverActivity.class);
					startActivityForResult(intent, APPROVER);
				} else {
					Log.i("FFF", "Bimp.mApproverDataBeans---"
							+ Bimp.mApproverDataBeans);
					// Removes by the key of the tapped adapter item; setmDataBeans then rebuilds
					// the adapter's list so grid positions line up with the map again.
					Bimp.mApproverDataBeans.remove(mGridViewAdapter
							.getmDataBeans().get(arg2).getKey());
					mGridViewAdapter.setmDataBeans();
					mGridViewAdapter.notifyDataSetChanged();
				}
			}
		});
	}

	private List<String> list = new ArrayList<String>();
	private String[] str = new String[] { "开发部", "系统部", "人事部", "研发部" };

	/**
	 * EventBus主线程接收事件
	 * 
	 * @param event
	 */
	public void onEventMainThread(ConfirmaFirstEvent event) {
		// EventBus calls this on the main thread by its method-name convention. An empty message
		// only closes the open popup, and a non-empty one is also written into the field chosen by
		// number. Example: after a tap on end_data, number is 2, so msg goes to end_data and
		// mPopupWindow is dismissed.
		String msg = event.getNumber();
		Log.i("FFF", "msg --- " + msg);
		if (!(msg.equals(""))) {
			Log.i("FFF", "msg --- msg");
			if (number == 1) {
				start_data.setText(msg);
				mPopupWindow.dismiss();
			} else if (number == 2) {
				end_data.setText(msg);
				mPopupWindow.dismiss();
			} else if (number == 3) {
				duration.setText(msg);
				mDatePopupWindow.dismiss();
			} else if (number == 4) {
				department_name.setText(msg);
				mIhgchkPopupWindow.dismiss();
			}
		} else {
			if (number == 1) {
				mPopupWindow.dismiss();
			} else if (number == 2) {
				mPopupWindow.dismiss();
			} else if (number == 3) {
				mDatePopupWindow.dismiss();
			} else if (number == 4) {
				mIhgchkPopupWindow.dismiss();
			}
		}
	}

	@Override
	public void onDestroy() {
		// Pairs with the register in onCreate; without it EventBus would keep a reference to the
		// destroyed activity.
		super.onDestroy();
		// 注销广播
		EventBus.getDefault().unregister(this);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		// tabView is the only view registered with this listener.
		case R.id.evection_tab:
			showPopwindow();
			break;
		}
	}

	/**
	 * 创建popwindow
	 */
	private void showPopwindow() {
		// A new popup is built on each tap of the tab bar, and window always refers to the latest
		// one, which its own click handlers dismiss.
		window = new PopupWindow(EvectionActivity.this);
		View view = getLayoutInflater().inflate(R.layout.evection_tab_popup,
				null);
		TextView tab1 = (TextView) view.findViewById(R.id.tab_popup_1);
		TextView tab2 = (TextView) view.findViewById(R.id.tab_popup_2);
		RelativeLayout layout = (RelativeLayout) view
				.findViewById(R.id.tab_popup_bg);

		// 转到管理
		tab1.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Only this tab leaves the screen; tab2 and the shaded background just dismiss the
				// popup.
				Intent intent = new Intent(EvectionActivity.this,
						EvectionManageActivity.class);
				startActivity(intent);
				window.dismiss();
			}
		});

		// 转到申请
		tab2.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				window.dismiss();
			}
		});

		// 点击阴影部分关闭弹出窗
		layout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				window.dismiss();
			}
		});

		window.setWidth(RelativeLayout.LayoutParams.MATCH_PARENT);
		window.setHeight(RelativeLayout.LayoutParams.WRAP_CONTENT);
		window.setFocusable(true);
		ColorDrawable dw = new ColorDrawable(0xb0000000);
		window.setBackgroundDrawable(dw);
		window.setContentView(view);
		window.setAnimationStyle(R.style.mypopwindow_anim_style);
		window.setOnDismissListener(new OnDismissListener() {
			public void onDismiss() {

			}
		});
		window.showAtLocation(parentView, Gravity.BOTTOM, 0, 0);
	}

	/**
	 * Filled by setDeparment from Bimp.mDataBeanLists; holds the beans whose names are joined into
	 * department_name.
	 */
	private ArrayList<ApproverDataBean> mDataBeans = new ArrayList<ApproverDataBean>();

	/**
	 * Created in onClick(); onRestart and the grid listener refresh its data with setmDataBeans.
	 */
	private ApproverGridViewAdapter mGridViewAdapter;

	@ViewInject(R.id.evection_approver_gridview)
	/** 添加审批人按钮 */
	private MyGridView approver_button;

}
