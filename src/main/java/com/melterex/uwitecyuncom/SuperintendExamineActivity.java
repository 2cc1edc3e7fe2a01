/*
 * Form screen for recording a reward or penalty inspection entry: the user picks a type, an
 * inspection category and a person from bottom popup lists, takes photos shown in a grid, and the
 * submit button opens a chat screen. Each popup choice comes back as a ConfirmaFirstEvent through
 * EventBus, and the field id, set by whichever row opened the popup, decides which view receives
 * the text, so id must be set before the popup is shown. Photos are appended to the static
 * Bimp.tempSelectBitmap list, which is cleared when the user leaves with back. During creation the
 * Hyphenate client's groups are scanned to find the target group ids for submission.
 */
package com.melterex.uwitecyuncom;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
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
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMGroup;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.melterex.uwitecyuncom.adapter.PhotoGridViewAdapter;
import com.melterex.uwitecyuncom.im.ChatActivity;
import com.melterex.uwitecyuncom.im.CustomConfig;
import com.melterex.uwitecyuncom.method.IhgchkPopupWindow;
import com.melterex.uwitecyuncom.modle.ConfirmaFirstEvent;
import com.melterex.uwitecyuncom.util.Bimp;
import com.melterex.uwitecyuncom.util.FileUtils;
import com.melterex.uwitecyuncom.util.ImageItem;
import com.ypy.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class SuperintendExamineActivity extends Activity implements OnTouchListener {
	@ViewInject(R.id.activity_superintendexamine_linear)
	private LinearLayout back;// 头部返回
	@ViewInject(R.id.activity_superintendexamine_relative)
	private RelativeLayout relative;// 人员RelativeLayout布局
	@ViewInject(R.id.superintendexamine_qualityinspection_title)
	private RelativeLayout qualityinspection_title;// 质量检查选择布局
	@ViewInject(R.id.superintendexamine_qualityinspection_text)
	private TextView qualityinspection;// 质量检查控件
	@ViewInject(R.id.superintendexamine_noScrollgridview)
	private GridView noScrollgridview;// 拍照图片还是选择图片显示的地方
	@ViewInject(R.id.superintendexamine_photograph)
	private ImageView photograph;// 拍照控件
	@ViewInject(R.id.superintendexamine_title)
	private RelativeLayout title;//类型布局
	@ViewInject(R.id.superintendexamine_text)
	private TextView type;// 类型控件
	@ViewInject(R.id.superintendexamine_rewarditems_edit)
	private EditText rewarditems_edit;// 奖惩事项输入框
	@ViewInject(R.id.superintendexamine_rewarditems_text)
	private TextView rewarditems_text;// 奖惩事项提示
	@ViewInject(R.id.superintendexamine_outline_text)
	private TextView outline_text;// 问题描述提示
	@ViewInject(R.id.superintendexamine_outline_edit)
	private EditText outline_edit;// 问题描述输入框
	@ViewInject(R.id.superintendexamine_rewardedpeople_text)
	private TextView rewardedpeople_text;// 被奖人
	@ViewInject(R.id.superintendexamine_rewardedpeople_edit)
	private EditText rewardedpeople_edit;// 谁在被奖
	@ViewInject(R.id.superintendexamine_citeopinion_text)
	private TextView citeopinion_text;// 嘉奖意见
	@ViewInject(R.id.superintendexamine_citeopinion_edit)
	private EditText citeopinion_edit;// 嘉奖内容
	@ViewInject(R.id.superintendexamine_companyreviews_text)
	private TextView companyreviews_text;// 公司评语
	@ViewInject(R.id.superintendexamine_companyreviews_edit)
	private EditText companyreviews_edit;// 评语内容
	@ViewInject(R.id.activity_superintendexamine_collect)
	private TextView submit;// 提交
	private String[] typeNames = { "奖励", "处罚" };
	private String[] inspectionItems = { "质量检查", "安全生产", "文明施工", "人工使用", "机械使用", "材料使用", "费用支出", "测量放线", "技术措施", "员工行为", "员工执行", "其他检查", "客户回放", "客服电话", "问题纪录", "落实解决" };
	/**
	 * Which row opened the current popup: 1 for type, 2 for person, 3 for inspection category;
	 * read by onEventMainThread to route the selected text.
	 */
	private int id;// 记录哪个控件点击的
	/**
	 * Sent to ChatActivity as the CustomConfig.FROM_WITCH_CHAT extra, with the value 5.
	 */
	private int PIC1_CHAT = 5;
	/**
	 * Type options, filled from typeNames in onCreate.
	 */
	private List<String> list = new ArrayList<String>();
	/**
	 * Person names: ten generated entries "示例科技0" to "示例科技9".
	 */
	private List<String> list2 = new ArrayList<String>();
	/**
	 * Subset of list2 whose entries contain the typed person text; rebuilt on each person-row
	 * click.
	 */
	private List<String> data = new ArrayList<String>();
	/**
	 * Inspection category options, filled from inspectionItems.
	 */
	private List<String> list3 = new ArrayList<String>();
	IhgchkPopupWindow mIhgchkPopupWindow;
	private String select_names;
	@ViewInject(R.id.activity_superintendexamine_select)
	private EditText select_name;// 人员输入框
	private InputMethodManager imm;// 隐藏键盘
	/**
	 * Root view kept so its window token can be passed to hideSoftInputFromWindow.
	 */
	private View view;// 跟键盘有关
	/**
	 * Chat user from the "toChatUsername" extra; when null, submit goes to the group chat instead.
	 */
	private String clientUsername;
	/**
	 * Group id found by description in onCreate; stays null if no group matched.
	 */
	private String all;
	private String server;
	private PhotoGridViewAdapter adapter;
	/**
	 * Request code matched in onActivityResult to recognise the camera result.
	 */
	private static final int TAKE_PICTURE = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Inflated manually rather than by layout id so the root view can be kept in the view
		// field.
		view = getLayoutInflater().inflate(R.layout.activity_superintendexamine, null);
		setContentView(view);
		// Injection must follow setContentView, otherwise the annotated fields would find no
		// views.
		ViewUtils.inject(this);

		for (int i = 0; i < typeNames.length; i++) {
			list.add(typeNames[i]);
		}
		for (int i = 0; i < 10; i++) {
			list2.add("示例科技" + i);
		}
		for (int i = 0; i < inspectionItems.length; i++) {
			list3.add(inspectionItems[i]);
		}

		imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		// Registered before any popup can post a selection; unregistered in onDestroy.
		EventBus.getDefault().register(this);

		initData();

		clientUsername = getIntent().getStringExtra("toChatUsername");
		List<EMGroup> grouplist = EMClient.getInstance().groupManager().getAllGroups();
		// A description containing both words is taken as "all" because that test runs first; if
		// several groups match the same word, the last one wins.
		for (int i = 0; i < grouplist.size(); i++) {
			String descr = grouplist.get(i).getDescription();
			if (descr != null && descr.contains("all")) {
				all = grouplist.get(i).getGroupId();// 负责接收公司反馈的群组id
				Log.i("FFF", "all ---- " + all);
			} else if (descr != null && descr.contains("server")) {
				server = grouplist.get(i).getGroupId();// 负责接收客服单子的群组id
				Log.i("FFF", "server ---- " + server);
			}
		}
		onclick();
	}

	private void initData() {
		adapter = new PhotoGridViewAdapter(this);
		adapter.notifyDataSetChanged();
		noScrollgridview.setAdapter(adapter);
		// Tapping a thumbnail opens GalleryActivity with "position" set to "1" and the tapped
		// index as "ID".
		noScrollgridview.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(SuperintendExamineActivity.this, GalleryActivity.class);
				intent.putExtra("position", "1");
				intent.putExtra("ID", position);
				startActivity(intent);
			}
		});
	}

	private void onclick() {
		// Each multi-line field shares the onTouch handler below.
		select_name.setOnTouchListener(this);// 让嵌套在滚动布局中的输入框自身可以滑动
		rewarditems_edit.setOnTouchListener(this);
		outline_edit.setOnTouchListener(this);
		rewardedpeople_edit.setOnTouchListener(this);
		citeopinion_edit.setOnTouchListener(this);
		companyreviews_edit.setOnTouchListener(this);
		back.setOnClickListener(new OnClickListener() { // 头部返回点击事件
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
		submit.setOnClickListener(new OnClickListener() { // 提交按钮点击事件
			@Override
			public void onClick(View v) {
				// With a username, ChatActivity opens for that user with id 1; otherwise it opens
				// a group chat (chatType 2) to the "all" group with id 10.
				if (clientUsername != null) {
					Intent intent = new Intent();
					intent.putExtra("userId", clientUsername);
					intent.putExtra(CustomConfig.FROM_WITCH_CHAT, PIC1_CHAT);
					intent.putExtra("id", 1);
					intent.setClass(SuperintendExamineActivity.this, ChatActivity.class);
					startActivity(intent);
				} else {
					Intent intent = new Intent();
					intent.putExtra("userId", all);
					intent.putExtra("chatType", 2);
					intent.putExtra(CustomConfig.FROM_WITCH_CHAT, PIC1_CHAT);
					intent.putExtra("id", 10);
					intent.setClass(SuperintendExamineActivity.this, ChatActivity.class);
					startActivity(intent);
				}
			}
		});
		title.setOnClickListener(new OnClickListener() { // 类型点击事件
					@Override
					public void onClick(View v) {
						imm.hideSoftInputFromWindow(view.getWindowToken(), 0); // 隐藏键盘
						// Routes the coming selection event to the type field.
						id = 1;
						// 实例化IhgchkPopupWindow
						mIhgchkPopupWindow = new IhgchkPopupWindow(SuperintendExamineActivity.this, list);
						// A new popup is built on each click and shown at the bottom centre of the
						// root layout.
						mIhgchkPopupWindow.showAtLocation((View) findViewById(R.id.activity_superintendexamine_mian), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
					}
				});
		qualityinspection_title.setOnClickListener(new OnClickListener() { // 质量检查
					@Override
					public void onClick(View arg0) {
						imm.hideSoftInputFromWindow(view.getWindowToken(), 0); // 隐藏键盘
						id = 3;
						mIhgchkPopupWindow = new IhgchkPopupWindow(SuperintendExamineActivity.this, list3);
						mIhgchkPopupWindow.showAtLocation((View) findViewById(R.id.activity_superintendexamine_mian), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
					}
				});
		relative.setOnClickListener(new OnClickListener() { // 人员点击事件
					@Override
					public void onClick(View v) {
						imm.hideSoftInputFromWindow(view.getWindowToken(), 0); // 隐藏键盘
						// Cleared first so results from an earlier search do not pile up.
						data.clear();
						id = 2;
						select_names = select_name.getText().toString().trim();
						// Empty input shows every name; otherwise a substring match is used, e.g.
						// typing "3" leaves only "示例科技3", while typing "示例" keeps all ten.
						if (select_names.equals("") || select_names == null) {// 如果没有内容
							mIhgchkPopupWindow = new IhgchkPopupWindow(SuperintendExamineActivity.this, list2);
						} else { // 有内容就返回包含该内容的列表
							for (int i = 0; i < list2.size(); i++) {
								String ss = list2.get(i);
								if (ss.indexOf(select_names) != -1) {
									data.add(ss);
								}
							}
							// 实例化IhgchkPopupWindow
							mIhgchkPopupWindow = new IhgchkPopupWindow(SuperintendExamineActivity.this, data);
						}
						mIhgchkPopupWindow.showAtLocation((View) findViewById(R.id.activity_superintendexamine_mian), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
					}
				});
		
		photograph.setOnClickListener(new OnClickListener() { // 拍照
					@Override
					public void onClick(View arg0) {
						imm.hideSoftInputFromWindow(view.getWindowToken(), 0); // 隐藏键盘
						photo();
					}
				});
	}

	@Override
	protected void onRestart() {
		// Refreshes the grid so it reflects any change to the photo list made while this screen
		// was stopped.
		adapter.notifyDataSetChanged();
		super.onRestart();
	}

	/**
	 * 拍照
	 */
	public void photo() {
		// Without an output URI the camera returns only a thumbnail bitmap in the "data" extra,
		// which onActivityResult reads.
		Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		startActivityForResult(openCameraIntent, TAKE_PICTURE);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case TAKE_PICTURE:
			// Caps the grid at nine photos: with eight stored, a ninth is added; with nine, the
			// new shot is dropped.
			if (Bimp.tempSelectBitmap.size() < 9 && resultCode == RESULT_OK) {
				// The current time in milliseconds serves as a file name that differs from one
				// shot to the next.
				String fileName = String.valueOf(System.currentTimeMillis());
				Bitmap bm = (Bitmap) data.getExtras().get("data");
				FileUtils.saveBitmap(bm, fileName);

				ImageItem takePhoto = new ImageItem();
				takePhoto.setBitmap(bm);
				Bimp.tempSelectBitmap.add(takePhoto);
				adapter.notifyDataSetChanged();
			}
			break;
		}
	}

	@Override
	public void onBackPressed() {
		// The static photo list outlives this screen, so it is emptied here so that the next
		// opening starts with no photos.
		if (Bimp.tempSelectBitmap != null) {
			Log.i("FFF", "finish");
			Bimp.tempSelectBitmap.clear();
		}
		this.finish();
		super.onBackPressed();
	}

	/**
	 * EventBus的方法
	 * 
	 * @param event
	 */
	public void onEventMainThread(ConfirmaFirstEvent event) {
		String msg = event.getNumber();
		// An empty selection only closes the popup and changes no field.
		if (!msg.equals("")) {
			if (id == 1) {// 判断是否是类型点击的
				type.setText(msg);
				// Choosing the reward or penalty type relabels all five captions to match; any
				// other text changes only the type field.
				if (msg.equals("奖励")) {
					rewarditems_text.setText("奖励事项：");
					outline_text.setText("要点描述：");
					rewardedpeople_text.setText("被嘉奖人：");
					citeopinion_text.setText("嘉奖意见：");
					companyreviews_text.setText("公司评语：");
				} else if (msg.equals("处罚")) {
					rewarditems_text.setText("处罚事项：");
					outline_text.setText("问题描述：");
					rewardedpeople_text.setText("责任人：");
					citeopinion_text.setText("处理意见：");
					companyreviews_text.setText("处罚意见：");
				}
			} else if (id == 2) {// 判断是否是人员点击的
				select_name.setText(msg);
			} else if (id == 3) {// 判断是否是质量检查点击的
				qualityinspection.setText(msg);
			}
			// Closes the popup that posted this selection, whichever row opened it.
			mIhgchkPopupWindow.dismiss();
		} else {
			mIhgchkPopupWindow.dismiss();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Each listed field asks its parent not to intercept touches, so the field can scroll its
		// own text inside the scrolling layout, and releases the request on ACTION_UP; ACTION_MASK
		// strips the pointer index bits from the action.
		switch (v.getId()) {
		case R.id.activity_superintendexamine_select: // 人员
			v.getParent().requestDisallowInterceptTouchEvent(true);
			switch (event.getAction() & MotionEvent.ACTION_MASK) {
			case MotionEvent.ACTION_UP:
				v.getParent().requestDisallowInterceptTouchEvent(false);
				break;
			}
			break;
		case R.id.superintendexamine_rewarditems_edit: // 奖惩事项
			v.getParent().requestDisallowInterceptTouchEvent(true);
			switch (event.getAction() & MotionEvent.ACTION_MASK) {
			case MotionEvent.ACTION_UP:
				v.getParent().requestDisallowInterceptTouchEvent(false);
				break;
			}
			break;
		case R.id.superintendexamine_outline_edit: // 问题描述
			v.getParent().requestDisallowInterceptTouchEvent(true);
			switch (event.getAction() & MotionEvent.ACTION_MASK) {
			case MotionEvent.ACTION_UP:
				v.getParent().requestDisallowInterceptTouchEvent(false);
				break;
			}
			break;
		case R.id.superintendexamine_rewardedpeople_edit: // 责任人
			v.getParent().requestDisallowInterceptTouchEvent(true);
			switch (event.getAction() & MotionEvent.ACTION_MASK) {
			case MotionEvent.ACTION_UP:
				v.getParent().requestDisallowInterceptTouchEvent(false);
				break;
			}
			break;
		case R.id.superintendexamine_citeopinion_edit: // 意见
			v.getParent().requestDisallowInterceptTouchEvent(true);
			switch (event.getAction() & MotionEvent.ACTION_MASK) {
			case MotionEvent.ACTION_UP:
				v.getParent().requestDisallowInterceptTouchEvent(false);
				break;
			}
			break;
		case R.id.superintendexamine_companyreviews_edit: // 公司评语
			v.getParent().requestDisallowInterceptTouchEvent(true);
			switch (event.getAction() & MotionEvent.ACTION_MASK) {
			case MotionEvent.ACTION_UP:
				v.getParent().requestDisallowInterceptTouchEvent(false);
				break;
			}
			break;
		}
		// Returning false lets the EditText still handle the touch for focus and cursor placement.
		return false;
	}
}
