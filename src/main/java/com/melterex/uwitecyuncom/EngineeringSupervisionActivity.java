package com.melterex.uwitecyuncom;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMGroup;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.melterex.uwitecyuncom.fragment.engineeringsupervision.QuestionsRegardingFragment;
import com.melterex.uwitecyuncom.fragment.engineeringsupervision.RegularMeetingFragment;
import com.melterex.uwitecyuncom.im.ChatActivity;
import com.melterex.uwitecyuncom.im.CustomConfig;
import com.melterex.uwitecyuncom.method.IhgchkPopupWindow;
import com.melterex.uwitecyuncom.modle.ConfirmaFirstEvent;
import com.melterex.uwitecyuncom.util.Bimp;
import com.ypy.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 工程管理: the type picker swaps the meeting form and the question form, the name field filters a
 * company list, and submit opens a chat. The fragments use the public imm, and their camera and
 * participant results reach them through FragmentActivity.
 */
public class EngineeringSupervisionActivity extends FragmentActivity {
	@ViewInject(R.id.activity_engineeringsupervision_linear)
	private LinearLayout back;
	@ViewInject(R.id.activity_engineeringsupervision_collect)
	private TextView submit;
	@ViewInject(R.id.engineeringsupervision_title)
	private RelativeLayout title;
	@ViewInject(R.id.engineeringsupervision_text)
	private TextView type;
	@ViewInject(R.id.activity_engineeringsupervision_relative)
	private RelativeLayout relative;
	@ViewInject(R.id.activity_engineeringsupervision_select)
	private EditText select_name;
	@ViewInject(R.id.engineeringsupervision_select)
	private TextView qingxz;

	RegularMeetingFragment mMeetingFragment = new RegularMeetingFragment();// 例会
	QuestionsRegardingFragment mQuestionsFragment = new QuestionsRegardingFragment();// 问题洽商

	/**
	 * Must match the equals checks in onEventMainThread.
	 */
	private String[] str = { "例会", "问题洽商" };
	private List<String> list = new ArrayList<String>();
	private List<String> list2 = new ArrayList<String>();
	private List<String> data = new ArrayList<String>();
	private String select_names;
	IhgchkPopupWindow mIhgchkPopupWindow;
	public InputMethodManager imm;
	/**
	 * 1 for the type popup, 2 for the name popup; set before each popup opens.
	 */
	public int id;
	private View view;
	private String clientUsername;
	private String all;
	private String server;
	private int PIC1_CHAT = 5;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		view = getLayoutInflater().inflate(R.layout.activity_engineeringsupervision, null);
		setContentView(view);
		ViewUtils.inject(this);
		for (int i = 0; i < str.length; i++) {
			list.add(str[i]);
		}
		for (int i = 0; i < 10; i++) {
			list2.add("示例公司" + i);
		}
		imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		EventBus.getDefault().register(this);
		FragmentManager manager = getSupportFragmentManager();
		FragmentTransaction transaction = manager.beginTransaction();
		// The meeting form matches the first type.
		transaction.add(R.id.engineeringsupervision_fragment, mMeetingFragment);
		transaction.commit();

		clientUsername = getIntent().getStringExtra("toChatUsername");
		List<EMGroup> grouplist = EMClient.getInstance().groupManager().getAllGroups();
		for (int i = 0; i < grouplist.size(); i++) {
			String descr = grouplist.get(i).getDescription();
			if (descr != null && descr.contains("all")) {
				all = grouplist.get(i).getGroupId();
				Log.i("FFF", "all ---- " + all);
			} else if (descr != null && descr.contains("server")) {
				server = grouplist.get(i).getGroupId();
				Log.i("FFF", "server ---- " + server);
			}
		}
		onclick();
	}

	private void onclick() {
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
		submit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (clientUsername != null) {
					Intent intent = new Intent();
					intent.putExtra("userId", clientUsername);
					intent.putExtra(CustomConfig.FROM_WITCH_CHAT, PIC1_CHAT);
					intent.putExtra("id", 1);
					intent.setClass(EngineeringSupervisionActivity.this, ChatActivity.class);
					startActivity(intent);
				} else {
					Intent intent = new Intent();
					intent.putExtra("userId", all);
					intent.putExtra("chatType", 2);
					intent.putExtra(CustomConfig.FROM_WITCH_CHAT, PIC1_CHAT);
					intent.putExtra("id", 10);
					intent.setClass(EngineeringSupervisionActivity.this, ChatActivity.class);
					startActivity(intent);
				}
			}
		});
		title.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
				id = 1;
				mIhgchkPopupWindow = new IhgchkPopupWindow(EngineeringSupervisionActivity.this, list);
				mIhgchkPopupWindow.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
			}
		});
		relative.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
				data.clear();
				id = 2;
				select_names = select_name.getText().toString().trim();
				if (select_names.equals("")) {
					mIhgchkPopupWindow = new IhgchkPopupWindow(EngineeringSupervisionActivity.this, list2);
				} else {
					for (int i = 0; i < list2.size(); i++) {
						String ss = list2.get(i);
						if (ss.indexOf(select_names) != -1) {
							data.add(ss);
						}
					}
					mIhgchkPopupWindow = new IhgchkPopupWindow(EngineeringSupervisionActivity.this, data);
				}
				mIhgchkPopupWindow.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
			}
		});
		select_name.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				qingxz.setVisibility(s.toString().equals("") ? View.VISIBLE : View.GONE);
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
	}

	/**
	 * Back from the gallery or the approver picker: the form's grids re-read the shared photo
	 * lists.
	 */
	@Override
	protected void onRestart() {
		refreshPhotos();
		super.onRestart();
	}

	private void refreshPhotos() {
		if (mMeetingFragment.adapter != null) {
			mMeetingFragment.adapter.notifyDataSetChanged();
			mMeetingFragment.billadapter.notifyDataSetChanged();
		}
		if (mQuestionsFragment.adapter != null) {
			mQuestionsFragment.adapter.notifyDataSetChanged();
			mQuestionsFragment.billadapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onBackPressed() {
		clearPicked();
		if (Bimp.mApproverDataBeans != null) {
			Bimp.mApproverDataBeans.clear();
		}
		finish();
		super.onBackPressed();
	}

	/**
	 * Photos picked for one form do not carry into the other.
	 */
	private void clearPicked() {
		if (Bimp.tempSelectBitmap != null) {
			Bimp.tempSelectBitmap.clear();
		}
		if (Bimp.billtempSelectBitmap != null) {
			Bimp.billtempSelectBitmap.clear();
		}
	}

	public void onEventMainThread(ConfirmaFirstEvent event) {
		String msg = event.getNumber();
		if (id == 1) {
			if (!msg.equals("")) {
				type.setText(msg);
				if (msg.equals("例会")) {
					clearPicked();
					refreshPhotos();
					FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
					transaction.replace(R.id.engineeringsupervision_fragment, mMeetingFragment);
					transaction.commit();
				} else if (msg.equals("问题洽商")) {
					clearPicked();
					refreshPhotos();
					FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
					transaction.replace(R.id.engineeringsupervision_fragment, mQuestionsFragment);
					transaction.commit();
				}
			}
			mIhgchkPopupWindow.dismiss();
		} else if (id == 2) {
			if (!msg.equals("")) {
				select_name.setText(msg);
			}
			mIhgchkPopupWindow.dismiss();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}
}
