/*
 * Meeting form. The project and time pickers are popups that post a ConfirmaFirstEvent, and id
 * records which popup is open, so onEventMainThread knows which field the text belongs to.
 * Attendees come from ApproverActivity and photos are appended to Bimp.tempSelectBitmap. Both of
 * these shared lists are emptied on back. The activity registers on EventBus in onCreate and
 * unregisters in onDestroy. Submit checks the network state and shows a toast when offline.
 */
package com.melterex.uwitecyuncom;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.melterex.uwitecyuncom.adapter.PhotoGridViewAdapter;
import com.melterex.uwitecyuncom.method.IhgchkPopupWindow;
import com.melterex.uwitecyuncom.method.TimePopupWindow;
import com.melterex.uwitecyuncom.modle.ConfirmaFirstEvent;
import com.melterex.uwitecyuncom.rewriting.MyGridView;
import com.melterex.uwitecyuncom.util.Bimp;
import com.melterex.uwitecyuncom.util.FormViews;
import com.melterex.uwitecyuncom.utils.DataUtils;
import com.ypy.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 会议：项目（可按输入过滤的下拉）、会议主题、会议时间、参会人员、会议内容和照片。
 * Pickers report through EventBus as ConfirmaFirstEvent, routed by id.
 */
public class ConferenceActivity extends Activity {

	@ViewInject(R.id.activity_conference_linear)
	private LinearLayout back;// 返回
	@ViewInject(R.id.activity_conference_collect)
	private TextView mSubmit;// 提交
	@ViewInject(R.id.activity_conference_relative)
	private RelativeLayout relative;// 项目下拉
	@ViewInject(R.id.activity_conference_select)
	private EditText select_name;// 项目名称
	@ViewInject(R.id.conference_theme_edit)
	private EditText theme;// 会议主题
	@ViewInject(R.id.conference_time_relative)
	private RelativeLayout time_relative;
	@ViewInject(R.id.conference_time)
	private TextView time;// 会议时间
	@ViewInject(R.id.conference_participationpeople_rela)
	private RelativeLayout participationpeople_rela;
	@ViewInject(R.id.conference_participationpeople_text)
	private TextView participationpeople;// 参会人员
	@ViewInject(R.id.conference_content_edit)
	private EditText content;// 会议内容
	@ViewInject(R.id.conference_photograph)
	private ImageView photograph;// 拍照
	@ViewInject(R.id.conference_noScrollgridview)
	private MyGridView noScrollgridview;// 照片

	private PhotoGridViewAdapter adapter;
	private View view;
	private InputMethodManager imm;
	IhgchkPopupWindow mIhgchkPopupWindow;
	TimePopupWindow mPopupWindow;
	/**
	 * Which popup is open: 1 the project list, 2 the meeting time.
	 */
	private int id;
	private static final int TAKE_PICTURE = 1;
	private static final int PARTICIPATIONPEOPLE = 2;
	/**
	 * Filled in onCreate with ten generated names, used as the project list.
	 */
	private List<String> list2 = new ArrayList<String>();// 项目
	private List<String> data = new ArrayList<String>();// 过滤后的项目

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The root view is kept so its window token can hide the keyboard before each popup opens.
		view = getLayoutInflater().inflate(R.layout.activity_conference, null);
		setContentView(view);
		ViewUtils.inject(this);
		for (int i = 0; i < 10; i++) {
			list2.add("示例公司" + i);
		}
		imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		// Events are received from here until the unregister in onDestroy.
		EventBus.getDefault().register(this);
		initPhoto();
		onclick();
	}

	private void initPhoto() {
		noScrollgridview.setSelector(new ColorDrawable(Color.TRANSPARENT));
		adapter = new PhotoGridViewAdapter(this);
		adapter.notifyDataSetChanged();
		noScrollgridview.setAdapter(adapter);
		FormViews.opensGallery(this, noScrollgridview, "1");
	}

	private void onclick() {
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				onBackPressed();
			}
		});
		mSubmit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Log.i("FFF", "select_names--------" + select_name.getText().toString().trim());
				if (!DataUtils.checkNetState(getApplicationContext())) {
					Toast.makeText(getApplicationContext(), "网络未连接,请连接网络",
							Toast.LENGTH_SHORT).show();
					return;
				}
			}
		});
		// 项目：空白时列出全部，否则只列出包含输入文字的项目
		relative.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
				// The filtered list is rebuilt on each open, so an earlier filter does not linger.
				data.clear();
				// Set before the popup opens, so the event that closes it is routed to the project
				// field.
				id = 1;
				String select_names = select_name.getText().toString().trim();
				if (select_names.equals("")) {
					mIhgchkPopupWindow = new IhgchkPopupWindow(ConferenceActivity.this, list2);
				} else {
					for (int i = 0; i < list2.size(); i++) {
						String ss = list2.get(i);
						// Plain substring match. Typing "3" leaves only "示例公司3", while typing "公司"
						// keeps all ten.
						if (ss.indexOf(select_names) != -1) {
							data.add(ss);
						}
					}
					mIhgchkPopupWindow = new IhgchkPopupWindow(ConferenceActivity.this, data);
				}
				mIhgchkPopupWindow.showAtLocation((View) findViewById(R.id.activity_conference_mian),
						Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
			}
		});
		// 会议时间
		time_relative.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
				// Routes the picker's event to the time field.
				id = 2;
				mPopupWindow = new TimePopupWindow(ConferenceActivity.this, 0, "");
				mPopupWindow.showAtLocation((View) findViewById(R.id.activity_conference_mian),
						Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
			}
		});
		// 参会人员
		participationpeople_rela.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Attendees share the approver picker, so on return they are read from
				// Bimp.mApproverDataBeans.
				Intent intent = new Intent(ConferenceActivity.this, ApproverActivity.class);
				startActivityForResult(intent, PARTICIPATIONPEOPLE);
			}
		});
		photograph.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
				photo();
			}
		});
		select_name.setOnTouchListener(FormViews.SCROLL_INSIDE);
		content.setOnTouchListener(FormViews.SCROLL_INSIDE);
	}

	public void photo() {
		// No output file is given, so the camera returns its result in the intent, which
		// FormViews.savePhoto turns into the added item.
		Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		startActivityForResult(openCameraIntent, TAKE_PICTURE);
	}

	@Override
	protected void onRestart() {
		// Refreshes the photo grid so that changes made to the shared list while this screen was
		// stopped are shown.
		adapter.notifyDataSetChanged();
		super.onRestart();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case TAKE_PICTURE:
			// At most 9 photos are kept.
			if (Bimp.tempSelectBitmap.size() < 9 && resultCode == RESULT_OK) {
				Bimp.tempSelectBitmap.add(FormViews.savePhoto(data));
				adapter.notifyDataSetChanged();
			}
			break;
		case PARTICIPATIONPEOPLE:
			if (resultCode == RESULT_OK) {
				participationpeople.setText(FormViews.approverNames());
			}
			break;
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Bimp's lists are shared by every form, so they are emptied on leaving.
		if (Bimp.tempSelectBitmap != null) {
			Bimp.tempSelectBitmap.clear();
		}
		if (Bimp.mApproverDataBeans != null) {
			Bimp.mApproverDataBeans.clear();
		}
		finish();
	}

	/**
	 * An empty string means the popup was cancelled: it is closed and no field changes. When id is
	 * still 0, because no popup has been opened yet, the event is ignored.
	 */
	public void onEventMainThread(ConfirmaFirstEvent event) {
		String msg = event.getNumber();
		if (!msg.equals("")) {
			if (id == 1) {
				select_name.setText(msg);
				mIhgchkPopupWindow.dismiss();
			} else if (id == 2) {
				time.setText(msg);
				mPopupWindow.dismiss();
			}
		} else {
			if (id == 1) {
				mIhgchkPopupWindow.dismiss();
			} else if (id == 2) {
				mPopupWindow.dismiss();
			}
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}
}
