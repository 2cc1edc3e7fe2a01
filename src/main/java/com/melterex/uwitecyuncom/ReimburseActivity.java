/*
 * Runs the reimbursement request form. onCreate inflates and injects the layout, seeds one detail
 * row and wires the listeners, and Init, posted to run afterwards, builds the photo popup and the
 * attachment grid. Photos, approvers and department choices live in static Bimp collections shared
 * with the camera, album, gallery, department and approver screens; they are re-read in
 * onActivityResult and onRestart and cleared on back. Detail rows sit in two parallel lists, and
 * losing focus in a row recomputes its total and the grand total. Popup choices and computed sums
 * arrive as EventBus events, so the registration in onCreate is paired with the unregister in
 * onDestroy.
 */
package com.melterex.uwitecyuncom;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.speech.RecognizerIntent;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.melterex.uwitecyuncom.adapter.ApproverGridViewAdapter;
import com.melterex.uwitecyuncom.adapter.PhotoGridViewAdapter;
import com.melterex.uwitecyuncom.method.IhgchkPopupWindow;
import com.melterex.uwitecyuncom.method.TimePopupWindow;
import com.melterex.uwitecyuncom.modle.ApproverDataBean;
import com.melterex.uwitecyuncom.modle.ConfirmaFirstEvent;
import com.melterex.uwitecyuncom.modle.ReimburseDataBean;
import com.melterex.uwitecyuncom.modle.ReimburseFirstEvent;
import com.melterex.uwitecyuncom.rewriting.MyGridView;
import com.melterex.uwitecyuncom.rewriting.MyListView;
import com.melterex.uwitecyuncom.util.Bimp;
import com.melterex.uwitecyuncom.util.FileUtils;
import com.melterex.uwitecyuncom.util.ImageItem;
import com.melterex.uwitecyuncom.util.Res;
import com.melterex.uwitecyuncom.utils.FORMUtils;
import com.ypy.eventbus.EventBus;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map.Entry;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 报销流程页面
 */
public class ReimburseActivity extends Activity {

	/**
	 * Request code for DepartmentActivity; its result makes onActivityResult rebuild the
	 * department text from Bimp.mDataBeanLists.
	 */
	private final int TEAMDEPARTMENTRELAS = 0X02;
	/**
	 * Request code for ApproverActivity; its result only scrolls to the bottom, because the
	 * approver grid itself is reloaded in onRestart.
	 */
	private final int APPROVER = 0X03;
	/**
	 * Approver grid adapter, created by onClick() during onCreate, so it exists before onRestart
	 * uses it.
	 */
	private ApproverGridViewAdapter mGridViewAdapter;
	/**
	 * Attachment photo adapter; it stays null until the posted Init has run after onCreate
	 * returns.
	 */
	private PhotoGridViewAdapter adapter;
	@ViewInject(R.id.noScrollgridview)
	private MyGridView noScrollgridview; // 附件
	@ViewInject(R.id.activity_reimburse_linear)
	private LinearLayout back; // 返回
	IhgchkPopupWindow mIhgchkPopupWindow;
	TimePopupWindow mPopupWindow;
	@ViewInject(R.id.activity_reimburse_collect)
	private TextView mSubmit; // 提交
	@ViewInject(R.id.reimburse_title)
	private RelativeLayout title; // 打开添加菜单
	@ViewInject(R.id.activity_reimburse_relative)
	private RelativeLayout relative; // 组及部门
	@ViewInject(R.id.activity_reimburse_select)
	private TextView select_name; // 回填的组及部门
	@ViewInject(R.id.reimburse_text)
	private TextView text; // 回填的要素
	@ViewInject(R.id.reimburse_opening_edit)
	private EditText opening; // 开户行
	@ViewInject(R.id.reimburse_use_edit)
	private EditText use_name; // 使用人
	@ViewInject(R.id.reimburse_bank_edit)
	private EditText bank; // 银行卡
	@ViewInject(R.id.reimburse_remark_edit)
	private EditText remark_name; // 备注
	@ViewInject(R.id.reimburse_time_relative)
	private RelativeLayout time_relative; // 期望支付时间
	@ViewInject(R.id.reimburse_time)
	private TextView time; // 时间
	@ViewInject(R.id.reimburse_price_monery)
	private TextView price_monery; // 报销总计
	@ViewInject(R.id.reimburse_approver_gridview)
	private MyGridView approver_button; // 审批人
	private Handler handler = new Handler();
	private ScrollView sView; // 滑动页面
	@ViewInject(R.id.reimburse_photograph)
	private ImageView photograph; // 添加附件
	@ViewInject(R.id.reimburse_addDetailProcess)
	private LinearLayout addDetailProcess; // 添加报销明细
	@ViewInject(R.id.reimburse_function_addDetailProcess)
	private MyListView function_addDetailProcess;
	private ReimburseAdapter mReimburseAdapter;
	/**
	 * Expense categories offered by the popup opened from the title; onCreate copies them into
	 * list.
	 */
	private String[] str = new String[] { "办公费用", "业务费用", "采购费用", "其他费用" };
	private List<String> list = new ArrayList<String>();
	/** 拍照页面 判断点击哪个按钮 1为单据凭证，2为报销附件 */
	private int num = 0;
	private InputMethodManager imm; // 键盘弹出
	private View parentView;
	/**
	 * Says which popup is open, so onEventMainThread(ConfirmaFirstEvent) knows where its text
	 * goes: 1 for the category popup, 3 for the time popup.
	 */
	private int id = 0; // 点击哪个判断条件
	/**
	 * Camera request code; onActivityResult files the returned photo into the bill or attachment
	 * list according to num.
	 */
	private static final int TAKE_PICTURE = 1;
	@ViewInject(R.id.ll_popup)
	private LinearLayout ll_popup;
	private PopupWindow pop = null;
	public List<String> numst = new ArrayList<String>();
	/**
	 * One placeholder bean per detail row; ReimburseAdapter reads only its size, to get the row
	 * count.
	 */
	private List<ReimburseDataBean> mList = new ArrayList<ReimburseDataBean>();
	/**
	 * Row data in row order, index-aligned with the list rows. onCreate, the add button and the
	 * delete button each change mList and this list together, so both keep the same length.
	 */
	private List<ReimburseDataBean> mListadapter = new ArrayList<ReimburseDataBean>();

	/**
	 * Maps a 0-based row index to the number field last committed in that row. The three maps
	 * below do the same for unit price, project and total, and all four are read back when a row
	 * is deleted.
	 */
	private ConcurrentHashMap<Integer, Object> mapObjNumber;
	private ConcurrentHashMap<Integer, Object> mapObjunitprice;
	private ConcurrentHashMap<Integer, Object> mapObjproject;
	private ConcurrentHashMap<Integer, Object> mapObjTal;
	/** 审批人回调 */
	private ArrayList<ApproverDataBean> mDataBeans = new ArrayList<ApproverDataBean>();

	/** 使用语音键值 */
	private static final int VOICE_RECOGNITION_REQUEST_CODE = 1234;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The maps are built before any row view can be bound, because the row focus and delete
		// listeners write and read them.
		mapObjproject = new ConcurrentHashMap<Integer, Object>();
		mapObjunitprice = new ConcurrentHashMap<Integer, Object>();
		mapObjNumber = new ConcurrentHashMap<Integer, Object>();
		mapObjTal = new ConcurrentHashMap<Integer, Object>();
		Res.init(this);
		parentView = getLayoutInflater().inflate(R.layout.activity_reimburse,
				null);
		setContentView(parentView);
		ViewUtils.inject(this);
		for (int i = 0; i < str.length; i++) {
			list.add(str[i]);
		}
		imm = (InputMethodManager) ReimburseActivity.this
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		sView = (ScrollView) findViewById(R.id.reimburse_ScrollView);
		// Registered here so popup and row events reach the onEventMainThread methods; onDestroy
		// unregisters.
		EventBus.getDefault().register(this);
		// 初始化弹出菜单
		handler.post(new Runnable() {
			public void run() {
				// Runs from the main-thread queue after onCreate has returned, so pop and the
				// photo adapter are null until then.
				Init();
			}
		});
		// Seeds one empty row in both lists before the adapter is attached, so the form opens with
		// detail row 1.
		ReimburseDataBean mBean = new ReimburseDataBean();
		if (mList != null) {
			mList.clear();
		}
		mList.add(mBean);
		ReimburseDataBean mBean2 = new ReimburseDataBean();
		mListadapter.add(mBean2);
		mReimburseAdapter = new ReimburseAdapter(this);
		function_addDetailProcess.setAdapter(mReimburseAdapter);

		onClick(); // 事件监听

	}

	// 添加语音识别功能
	private void startVoiceRecognitionActivity() {
		// Starts a free-form speech recognizer; its result returns under
		// VOICE_RECOGNITION_REQUEST_CODE and is written into use_name.
		Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
		intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL,
				RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
		intent.putExtra(RecognizerIntent.EXTRA_PROMPT, "请说出需要打开的网站名字.");
		startActivityForResult(intent, VOICE_RECOGNITION_REQUEST_CODE);
	}

	/**
	 * Builds the bottom popup with camera, album and cancel buttons, then sets up the attachment
	 * grid and the add-attachment button that opens the popup.
	 */
	private void Init() {
		pop = new PopupWindow(ReimburseActivity.this);

		View view = getLayoutInflater().inflate(R.layout.item_popupwindows,
				null);

		ll_popup = (LinearLayout) view.findViewById(R.id.ll_popup);

		pop.setWidth(LayoutParams.MATCH_PARENT);
		pop.setHeight(LayoutParams.WRAP_CONTENT);
		// Focusable and outside-touchable with a background drawable, so a tap outside the popup
		// or the back key dismisses it.
		pop.setFocusable(true);
		pop.setOutsideTouchable(true);
		ColorDrawable dw = new ColorDrawable(0xb0000000);
		pop.setBackgroundDrawable(dw);

		pop.setContentView(view);

		RelativeLayout parent = (RelativeLayout) view.findViewById(R.id.parent);
		Button bt1 = (Button) view.findViewById(R.id.item_popupwindows_camera);
		Button bt2 = (Button) view.findViewById(R.id.item_popupwindows_Photo);
		Button bt3 = (Button) view.findViewById(R.id.item_popupwindows_cancel);
		// A tap on the dimmed area outside the buttons closes the popup the same way the cancel
		// button does.
		parent.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				pop.dismiss();
				ll_popup.clearAnimation();
			}
		});
		bt1.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				photo();
				pop.dismiss();
				ll_popup.clearAnimation();
			}
		});
		// The album opened depends on num: 1 opens the bill album and 2 the attachment album. Any
		// other value opens nothing and only closes the popup.
		bt2.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				if (num == 1) {
					Intent intent = new Intent(ReimburseActivity.this,
							AlbumBillActivity.class);
					startActivity(intent);
				} else if (num == 2) {
					Intent intent = new Intent(ReimburseActivity.this,
							AlbumActivity.class);
					startActivity(intent);
				}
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
		// Tapping a thumbnail opens the gallery at that grid index; "position" is passed as the
		// string "1".
		noScrollgridview.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				Intent intent = new Intent(ReimburseActivity.this,
						GalleryActivity.class);
				intent.putExtra("position", "1");
				intent.putExtra("ID", arg2);
				startActivity(intent);
			}
		});
		photograph.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				imm.hideSoftInputFromWindow(parentView.getWindowToken(), 0); // 隐藏键盘事件
				// Marks the attachment list as the target, so the camera result and the album
				// choice go to Bimp.tempSelectBitmap.
				num = 2;
				pop.showAtLocation(parentView, Gravity.BOTTOM, 0, 0);
			}
		});
	}

	/**
	 * Returns "" for null; for any other input it returns the same string it was given.
	 */
	public String getString(String s) {
		String path = s;
		if (s == null) {
			return "";
		}
		for (int i = s.length() - 1; i > 0; i--) {
			s.charAt(i);
		}
		return path;
	}

	/**
	 * A detail row's total, number × unitprice: 3 × 2.50 gives "7.50", with the scale carried over
	 * from the operands. null when either text is no decimal.
	 */
	private static BigDecimal rowTotal(String number, String unitprice) {
		try {
			return new BigDecimal(number).multiply(new BigDecimal(unitprice));
		} catch (NumberFormatException e) {
			return null;
		}
	}

	/**
	 * On return from another screen, refreshes the attachment grid when num is 2. It always
	 * reloads the approver grid from the shared approver data through setmDataBeans.
	 */
	protected void onRestart() {
		if (num == 2) {
			adapter.notifyDataSetChanged();
		}
		mGridViewAdapter.setmDataBeans();
		mGridViewAdapter.notifyDataSetChanged();
		super.onRestart();
	}

	/**
	 * 拍照
	 */
	public void photo() {
		// Uses the camera's default result, a small bitmap in the "data" extra that
		// onActivityResult reads.
		Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		startActivityForResult(openCameraIntent, TAKE_PICTURE);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case TAKE_PICTURE:
			if (num == 1) {
				// A photo is accepted only when the bill list holds fewer than 9 items and the
				// camera returned RESULT_OK. With 8 items the list grows to 9; with 9 the photo is
				// dropped.
				if (Bimp.billtempSelectBitmap.size() < 9
						&& resultCode == RESULT_OK) {

					// The current time in milliseconds names the saved image file.
					String fileName = String.valueOf(System.currentTimeMillis());
					Bitmap bm = (Bitmap) data.getExtras().get("data");
					FileUtils.saveBitmap(bm, fileName);

					ImageItem takePhoto = new ImageItem();
					takePhoto.setBitmap(bm);
					Bimp.billtempSelectBitmap.add(takePhoto);
				}
			} else if (num == 2) {
				if (Bimp.tempSelectBitmap.size() < 9
						&& resultCode == RESULT_OK) {

					String fileName = String.valueOf(System.currentTimeMillis());
					Bitmap bm = (Bitmap) data.getExtras().get("data");
					FileUtils.saveBitmap(bm, fileName);

					ImageItem takePhoto = new ImageItem();
					takePhoto.setBitmap(bm);
					Bimp.tempSelectBitmap.add(takePhoto);
					// Only this branch refreshes a grid, because adapter shows only the attachment
					// list.
					adapter.notifyDataSetChanged();
				}
			}
			break;

		case TEAMDEPARTMENTRELAS:
			setDeparment();
			break;
		case APPROVER:
			scrollToBottom();
			break;
		default:
			break;
		}

		// 语音识别
		if (requestCode == VOICE_RECOGNITION_REQUEST_CODE
				&& resultCode == RESULT_OK) {
			// Reached only for the voice request code with RESULT_OK; the switch above has no case
			// for 1234.
			String matches = data.getStringExtra(RecognizerIntent.EXTRA_RESULTS); // 取得语音的字符
			use_name.setText(matches);
		}
	}

	/** 滑动底部 */
	private void scrollToBottom() {
		// Posted so the scroll runs after pending layout, when the ScrollView knows its full
		// content height.
		handler.post(new Runnable() {
			@Override
			public void run() {
				sView.fullScroll(ScrollView.FOCUS_DOWN);// 滑动到最底部
			}
		});
	}

	/** 获取值 */
	private void setDeparment() {
		// Copies every entry of Bimp.mDataBeanLists into mDataBeans and shows the names joined by
		// commas. Names A and B build "A,B," and the last comma is cut, giving "A,B". An empty map
		// leaves "" and clears the text.
		Iterator<Entry<String, ApproverDataBean>> iter = Bimp.mDataBeanLists
				.entrySet().iterator();
		if (mDataBeans != null) {
			mDataBeans.clear();
			while (iter.hasNext()) {
				Entry<String, ApproverDataBean> entry = iter.next();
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
				select_name.setText(str);
			} else {
				select_name.setText("");
			}

		}
	}

	/**
	 * Clears the four static Bimp collections so a later visit starts with no photos, approvers or
	 * department choices. The back view's listener calls this method too.
	 */
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		if (Bimp.tempSelectBitmap != null) {
			Bimp.tempSelectBitmap.clear();
		}
		if (Bimp.billtempSelectBitmap != null) {
			Bimp.billtempSelectBitmap.clear();
		}
		if (Bimp.mApproverDataBeans != null) {
			Bimp.mApproverDataBeans.clear();
		}
		if (Bimp.mDataBeanLists != null) {
			Bimp.mDataBeanLists.clear();
		}
		finish();
	}

	/**
	 * 事件监听
	 */
	private void onClick() {
		back.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				onBackPressed();
			}
		});
		// 银行卡号
		bank.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Stops the ScrollView from taking the gesture while the finger is on this field,
				// so the field can scroll or move its cursor. The lock is released on ACTION_UP,
				// and returning false keeps the field's own touch handling. The three listeners
				// below repeat this.
				v.getParent().requestDisallowInterceptTouchEvent(true);
				switch (event.getAction() & MotionEvent.ACTION_MASK) {
				case MotionEvent.ACTION_UP:
					v.getParent().requestDisallowInterceptTouchEvent(false);
					break;
				}
				return false;
			}
		});
		// 开户行
		opening.setOnTouchListener(new OnTouchListener() {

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
		});
		use_name.setOnTouchListener(new OnTouchListener() {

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
		});
		remark_name.setOnTouchListener(new OnTouchListener() {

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
		});

		// 添加报销明细
		addDetailProcess.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Adds one bean to each list so both keep the same length, then rebinds; the new
				// row is numbered position + 1.
				ReimburseDataBean mBean = new ReimburseDataBean();
				mList.add(mBean);
				ReimburseDataBean mBean2 = new ReimburseDataBean();
				mListadapter.add(mBean2);
				mReimburseAdapter.notifyDataSetChanged();
			}
		});

		title.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				imm.hideSoftInputFromWindow(parentView.getWindowToken(), 0); // 隐藏键盘事件
				// With id 1, the category popup's ConfirmaFirstEvent text is written into text.
				id = 1;
				mIhgchkPopupWindow = new IhgchkPopupWindow(
						ReimburseActivity.this, list);
				mIhgchkPopupWindow
						.showAtLocation(
								(View) findViewById(R.id.activity_reimburse_mian),
								Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
			}
		});

		// The department choice returns through TEAMDEPARTMENTRELAS, after which setDeparment
		// reads the shared result.
		relative.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(ReimburseActivity.this,
						DepartmentActivity.class);
				startActivityForResult(intent, TEAMDEPARTMENTRELAS);
			}
		});

		time_relative.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				imm.hideSoftInputFromWindow(parentView.getWindowToken(), 0); // 隐藏键盘事件
				// With id 3, the time popup's event fills time and mPopupWindow is the popup
				// dismissed.
				id = 3;
				mPopupWindow = new TimePopupWindow(ReimburseActivity.this, 0, "");
				mPopupWindow
						.showAtLocation(
								(View) findViewById(R.id.activity_reimburse_mian),
								Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
			}
		});
		approver_button.setSelector(new ColorDrawable(Color.TRANSPARENT));
		mGridViewAdapter = new ApproverGridViewAdapter(this);
		approver_button.setAdapter(mGridViewAdapter);
		// A position below the number of stored approvers removes that approver. A position equal
		// to that count (position 2 with two approvers) is the add cell and opens
		// ApproverActivity.
		approver_button.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				if (arg2 == Bimp.mApproverDataBeans.size()) {
					Intent intent = new Intent(ReimburseActivity.this,
							ApproverActivity.class);
					startActivityForResult(intent, APPROVER);
				} else {
					// Removal goes through the shared map by the bean's key; setmDataBeans then
					// reloads the adapter from that map.
					Bimp.mApproverDataBeans.remove(mGridViewAdapter
							.getmDataBeans().get(arg2).getKey());
					mGridViewAdapter.setmDataBeans();
					mGridViewAdapter.notifyDataSetChanged();
				}
			}
		});
	}

	/**
	 * Binds one detail row per bean in mList. The row number is stored in each field's minEms, and
	 * the listeners read it back minus 1 as the index into mListadapter and the four field maps.
	 */
	public class ReimburseAdapter extends BaseAdapter {

		private LayoutInflater inflater;
		private Context context;
		private String str;

		public ReimburseAdapter(Context context) {
			this.context = context;
			this.inflater = LayoutInflater.from(context);
		}

		@Override
		public int getCount() {
			// Gives 0 for an empty list and otherwise its size.
			return (mList.size() == 0 || mList == null) ? 0 : mList.size();
		}

		@Override
		public Object getItem(int arg0) {
			return mList.get(arg0);
		}

		@Override
		public long getItemId(int arg0) {
			return arg0;
		}

		/**
		 * Reuses a recycled row's Holder when arg1 is given, otherwise inflates and injects a new
		 * row. The focus and delete listeners set here find their row only through the minEms
		 * numbers written near the end of this method.
		 */
		@Override
		public View getView(int position, View arg1, ViewGroup arg2) {
			Holder holder;
			if (arg1 == null) {
				holder = new Holder((int) (Math.random() * 50) + 50 + 3333333);
				arg1 = inflater.inflate(R.layout.reimburse_linear_item, null);
				ViewUtils.inject(holder, arg1);
				arg1.setTag(holder);
			} else {
				holder = (Holder) arg1.getTag();
			}
			holder.unitprice.addTextChangedListener(new TextWatcher() {

				@Override
				public void onTextChanged(CharSequence arg0, int arg1,
						int arg2, int arg3) {
					if (arg0.toString().equals("")) {

					}
				}

				@Override
				public void beforeTextChanged(CharSequence arg0, int arg1,
						int arg2, int arg3) {

				}

				@Override
				public void afterTextChanged(Editable arg0) {

				}
			});
			holder.number.addTextChangedListener(new TextWatcher() {

				@Override
				public void onTextChanged(CharSequence arg0, int arg1,
						int arg2, int arg3) {
					if (arg0.toString().equals("")) {

					}
				}

				@Override
				public void beforeTextChanged(CharSequence arg0, int arg1,
						int arg2, int arg3) {

				}

				@Override
				public void afterTextChanged(Editable arg0) {

				}
			});

			holder.project.addTextChangedListener(new TextWatcher() {

				@Override
				public void onTextChanged(CharSequence arg0, int arg1,
						int arg2, int arg3) {
					if (arg0.toString().equals("")) {

					}
				}

				@Override
				public void beforeTextChanged(CharSequence arg0, int arg1,
						int arg2, int arg3) {
				}

				@Override
				public void afterTextChanged(Editable arg0) {

				}
			});

			// Tags the field with its Holder, so the listener can reach the row's sibling fields
			// from the view alone.
			holder.unitprice.setTag(holder);
			holder.unitprice.setOnFocusChangeListener(new OnFocusChangeListener() {
				@Override
				public void onFocusChange(View v, boolean hasFocus) {
					Holder holder = (Holder) v.getTag();
					// When the field loses focus with non-empty text, it is recorded in
					// mapObjunitprice and its text stored in the row bean. When number is also
					// filled, the row total is recomputed: number 3 and unit price 2.50 give
					// "7.50" in the total field and in the bean.
					if (hasFocus == false) {
						// Resolves to the edited field itself, whose minEms gives the 1-based row.
						EditText dj = (EditText) v.getTouchables().get(0);
						if (!dj.getText().toString()
								.equalsIgnoreCase(""))// 判断是否为空
						{
							mapObjunitprice.put(dj.getMinEms() - 1, dj);
							// Guards the row index. A field whose index is not below the list size
							// skips the row update but still triggers the grand-total pass.
							if (dj.getMinEms() - 1 < mListadapter.size()) {
								mListadapter.get(dj.getMinEms() - 1)
										.setUnitprice(dj.getText().toString());
								String number = holder.number.getText()
										.toString().trim();
								String unitprice = holder.unitprice.getText()
										.toString().trim();
								if (number.equalsIgnoreCase("")
										|| unitprice.equalsIgnoreCase("")) {
									return;
								}
								// Text that is no decimal (a lone "." or "-") leaves the totals as
								// they were.
								BigDecimal s = rowTotal(number, unitprice);
								if (s == null) {
									return;
								}

								// The BigDecimal's own text, such as "7.50", is kept in the bean
								// and shown in the row.
								String totalprices = "" + s;

								mListadapter.get(dj.getMinEms() - 1)
										.setTotalprices(totalprices);

								holder.totalprices.setText(totalprices);
								mapObjTal.put(holder.totalprices.getMinEms() - 1,
										holder.totalprices);
							}

							// The grand total sums every row's stored total and skips nulls. Rows
							// of 7.50 and 3 give 10.50, because addition keeps the larger scale.
							BigDecimal to = BigDecimal.ZERO;
							for (int i = 0; i < mListadapter.size(); i++) {
								if (mListadapter.get(i).getTotalprices() == null) {

								} else {
									BigDecimal total = new BigDecimal(mListadapter
											.get(i).getTotalprices());
									to = to.add(total);
								}
							}
							price_monery.setText(to + "");
						}
					}
				}
			});

			holder.number.setTag(holder);
			holder.number.setOnFocusChangeListener(new OnFocusChangeListener() {

				@Override
				public void onFocusChange(View v, boolean hasFocus) {
					Holder holder = (Holder) v.getTag();
					// Mirrors the unit-price listener, with the number field and mapObjNumber. An
					// edit to either field recomputes the row total from both of them.
					if (hasFocus == false) {

						EditText sl = (EditText) v.getTouchables().get(0);

						if (!sl.getText().toString().equalsIgnoreCase(""))
						// 判断是否为空
						{
							mapObjNumber.put(sl.getMinEms() - 1, sl);
							if (sl.getMinEms() - 1 < mListadapter.size()) {

								mListadapter.get(sl.getMinEms() - 1)
										.setNumber(sl.getText().toString());

								String number = holder.number.getText()
										.toString().trim();
								String unitprice = holder.unitprice.getText()
										.toString().trim();
								if (number.equalsIgnoreCase("")
										|| unitprice.equalsIgnoreCase("")) {
									return;
								}
								BigDecimal s = rowTotal(number, unitprice);
								if (s == null) {
									return;
								}
								String totalprices = "" + s;
								mListadapter.get(sl.getMinEms() - 1)
										.setTotalprices(totalprices);
								holder.totalprices.setText(totalprices);
								mapObjTal.put(holder.totalprices.getMinEms() - 1,
										holder.totalprices);
							}
							BigDecimal to = BigDecimal.ZERO;
							for (int i = 0; i < mListadapter.size(); i++) {
								if (mListadapter.get(i).getTotalprices() == null) {

								} else {
									BigDecimal total = new BigDecimal(mListadapter
											.get(i).getTotalprices());
									to = to.add(total);
								}
							}
							price_monery.setText(to + "");
						}
					}
				}
			});

			holder.project
					.setOnFocusChangeListener(new OnFocusChangeListener() {

						@Override
						public void onFocusChange(View v, boolean hasFocus) {

							// Project text is only recorded in mapObjproject and its row bean; it
							// takes no part in any total.
							if (hasFocus == false) {

								EditText xm = (EditText) v.getTouchables()
										.get(0);

								if (!xm.getText().toString()
										.equalsIgnoreCase(""))
								// 判断是否为空
								{
									mapObjproject.put(xm.getMinEms() - 1, xm);
									if (xm.getMinEms() - 1 < mListadapter
											.size()) {
										mListadapter
												.get(xm.getMinEms() - 1)
												.setProject(
														xm.getText().toString());
									}
								}
							}
						}
					});

			holder.number.setOnTouchListener(new OnTouchListener() {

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
			});
			holder.unitprice.setOnTouchListener(new OnTouchListener() {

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
			});
			holder.project.setOnTouchListener(new OnTouchListener() {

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
			});

			// Both branches number every field with position + 1. They differ only in hiding
			// delete on the first row, so row 1 cannot be removed.
			if (position == 0) {
				holder.delete.setVisibility(View.GONE);
				holder.text.setText("报销明细(" + (position + 1) + ")"); // 序号递增
				holder.delete.setMinEms(position + 1);
				holder.project.setMinEms(position + 1);
				holder.number.setMinEms(position + 1);
				holder.unitprice.setMinEms(position + 1);
				holder.totalprices.setMinEms(position + 1); 
			} else {
				holder.delete.setVisibility(View.VISIBLE);
				holder.text.setText("报销明细(" + (position + 1) + ")"); // 序号递增
				holder.delete.setMinEms(position + 1);
				holder.project.setMinEms(position + 1);
				holder.number.setMinEms(position + 1);
				holder.unitprice.setMinEms(position + 1);
				holder.totalprices.setMinEms(position + 1);
			}
			// Looks up the row's fields in the four maps by the delete view's row index and hands
			// each field with its map to FORMUtils. It then drops one placeholder from mList and
			// the row's bean from mListadapter, recomputes the grand total and rebinds. Later
			// beans shift down one index, and the rebind renumbers the fields to match.
			holder.delete.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View arg1) {
					EditText xm = (EditText) mapObjproject.get(((TextView) arg1
							.getTouchables().get(0)).getMinEms() - 1);
					EditText dj = (EditText) mapObjunitprice.get(((TextView) arg1
							.getTouchables().get(0)).getMinEms() - 1);

					EditText number = (EditText) mapObjNumber.get(((TextView) arg1
							.getTouchables().get(0)).getMinEms() - 1);
					TextView toal = (TextView) mapObjTal.get(((TextView) arg1
							.getTouchables().get(0)).getMinEms() - 1);


					FORMUtils.attEditTextSetValue(xm, mapObjproject, arg1);
					FORMUtils.attEditTextSetValue(dj, mapObjunitprice, arg1);
					FORMUtils.attEditTextSetValue(number, mapObjNumber, arg1);
					FORMUtils.attTextViewSetValue(toal, mapObjTal, arg1);

					// Any placeholder can go, since mList only sets the row count; the row's data
					// leaves by index on the next line.
					mList.remove(mList.size() - 1);
					mListadapter
							.remove(((TextView) arg1.getTouchables()
									.get(0)).getMinEms() - 1);
					BigDecimal to = BigDecimal.ZERO;

					for (int i = 0; i < mListadapter.size(); i++) {
						if (mListadapter.get(i).getTotalprices() == null) {

						} else {
							BigDecimal total = new BigDecimal(mListadapter.get(i)
									.getTotalprices());
							to = to.add(total);
						}
					}
					price_monery.setText(to + "");
					notifyDataSetChanged();
				}
			});
			return arg1;
		}

		/**
		 * Fields injected from one row layout. getView tags unitprice and number with this Holder.
		 */
		public class Holder {
			private int ids;
			@ViewInject(R.id.reimburse_project_edit)
			private EditText project; // 项目
			@ViewInject(R.id.reimburse_linear_Reimbursement)
			private TextView text; // 报销明细
			@ViewInject(R.id.reimburse_unitprice_edit)
			public EditText unitprice; // 单价
			@ViewInject(R.id.reimburse_number_edit)
			public EditText number; // 数量 
			@ViewInject(R.id.reimburse_totalprices_text)
			private TextView totalprices; // 总价
			@ViewInject(R.id.reimburse_Reimbursement_delete)
			private TextView delete; // 删除

			public Holder(int ids) {
				super();
				this.ids = ids;
			}

		}
	}

	/** 事件接口 */
	public void onEventMainThread(ConfirmaFirstEvent event) {
		// Routes a popup choice by id: 1 writes it into text, 2 into select_name and 3 into time,
		// each dismissing its popup. An empty string only dismisses the popup.
		String msg = event.getNumber();
		if (!msg.equals("")) {
			if (id == 1) {
				text.setText(msg);
				mIhgchkPopupWindow.dismiss();
			} else if (id == 2) {
				select_name.setText(msg);
				mIhgchkPopupWindow.dismiss();
			} else if (id == 3) {
				time.setText(msg);
				mPopupWindow.dismiss();
			}
		} else {
			if (id == 1) {
				mIhgchkPopupWindow.dismiss();
			} else if (id == 2) {
				mIhgchkPopupWindow.dismiss();
			} else if (id == 3) {
				mPopupWindow.dismiss();
			}
		}
	}

	/** 报销明细计算总结 */
	public void onEventMainThread(ReimburseFirstEvent event) {
		// Adds the two decimal strings from the event and shows the sum as the grand total: "10.5"
		// and "2" give "12.5". Text that does not parse is caught and printed, and the total stays
		// unchanged.
		String msg = event.getNumber();
		String s = event.getI();
		Log.i("FFF", "msg --- " + msg);
		Log.i("FFF", "s====" + s);
		try {
			BigDecimal s2 = new BigDecimal(msg);
			s2 = s2.add(new BigDecimal(s));
			String totalprices = s2 + "";
			price_monery.setText(totalprices);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Unregisters from EventBus to match onCreate, so events stop reaching a destroyed activity.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}
}
