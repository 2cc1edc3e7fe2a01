package com.melterex.uwitecyuncom;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMGroup;
import com.melterex.uwitecyuncom.im.ChatActivity;
import com.melterex.uwitecyuncom.im.CustomConfig;
import com.melterex.uwitecyuncom.method.IhgchkPopupWindow;
import com.melterex.uwitecyuncom.modle.ConfirmaFirstEvent;
import com.melterex.uwitecyuncom.util.Bimp;
import com.ypy.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * What 工程管理 and 采购管理 share: the page with its back and submit (submit opens a chat: the
 * client's when the form was opened from one, else the all-members group), the name field that
 * filters a company list (popup id 2), the public imm and id their fragments use, and the event
 * bus registration. Picks under any other id go to picked.
 */
public abstract class WorkFormActivity extends FragmentActivity {
	public InputMethodManager imm;
	/**
	 * Which popup the next ConfirmaFirstEvent answers; set before each popup opens.
	 */
	public int id;
	IhgchkPopupWindow mIhgchkPopupWindow;
	View view;
	private EditText select_name;
	private List<String> list2 = new ArrayList<String>();
	private List<String> data = new ArrayList<String>();
	private String clientUsername;
	private String all;
	private String server;
	private int PIC1_CHAT = 5;

	/**
	 * Shows layout and wires it; the ids are those of back, submit, the name row, the name field and
	 * its hint.
	 */
	protected void build(int layout, int backId, int submitId, int relativeId, int selectId, int hintId) {
		view = getLayoutInflater().inflate(layout, null);
		setContentView(view);
		select_name = (EditText) findViewById(selectId);
		for (int i = 0; i < 10; i++) {
			list2.add("示例公司" + i);
		}
		imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		EventBus.getDefault().register(this);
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
		findViewById(backId).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
		findViewById(submitId).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				if (clientUsername != null) {
					intent.putExtra("userId", clientUsername);
					intent.putExtra(CustomConfig.FROM_WITCH_CHAT, PIC1_CHAT);
					intent.putExtra("id", 1);
				} else {
					intent.putExtra("userId", all);
					intent.putExtra("chatType", 2);
					intent.putExtra(CustomConfig.FROM_WITCH_CHAT, PIC1_CHAT);
					intent.putExtra("id", 10);
				}
				intent.setClass(WorkFormActivity.this, ChatActivity.class);
				startActivity(intent);
			}
		});
		findViewById(relativeId).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
				data.clear();
				id = 2;
				String select_names = select_name.getText().toString().trim();
				if (select_names.equals("")) {
					mIhgchkPopupWindow = new IhgchkPopupWindow(WorkFormActivity.this, list2);
				} else {
					for (int i = 0; i < list2.size(); i++) {
						String ss = list2.get(i);
						if (ss.indexOf(select_names) != -1) {
							data.add(ss);
						}
					}
					mIhgchkPopupWindow = new IhgchkPopupWindow(WorkFormActivity.this, data);
				}
				mIhgchkPopupWindow.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
			}
		});
		final TextView qingxz = (TextView) findViewById(hintId);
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
	 * Photos picked for one form do not carry into the next.
	 */
	void clearPicked() {
		if (Bimp.tempSelectBitmap != null) {
			Bimp.tempSelectBitmap.clear();
		}
		if (Bimp.billtempSelectBitmap != null) {
			Bimp.billtempSelectBitmap.clear();
		}
	}

	@Override
	public void onBackPressed() {
		clearPicked();
		finish();
		super.onBackPressed();
	}

	/**
	 * An empty message ("" on cancel) only closes the popup.
	 */
	public void onEventMainThread(ConfirmaFirstEvent event) {
		String msg = event.getNumber();
		if (id == 2) {
			if (!msg.equals("")) {
				select_name.setText(msg);
			}
			mIhgchkPopupWindow.dismiss();
		} else {
			picked(msg);
		}
	}

	/**
	 * A pick (or "" on cancel) from a popup opened under an id other than 2.
	 */
	protected abstract void picked(String msg);

	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}
}
