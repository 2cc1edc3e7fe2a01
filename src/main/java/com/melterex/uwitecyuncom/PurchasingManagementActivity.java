package com.melterex.uwitecyuncom;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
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
import com.melterex.uwitecyuncom.fragment.purchasingmanagement.DeliveryScheduleFragment;
import com.melterex.uwitecyuncom.im.ChatActivity;
import com.melterex.uwitecyuncom.im.CustomConfig;
import com.melterex.uwitecyuncom.method.IhgchkPopupWindow;
import com.melterex.uwitecyuncom.modle.ConfirmaFirstEvent;
import com.melterex.uwitecyuncom.modle.ReimburseDataBean;
import com.melterex.uwitecyuncom.util.Bimp;
import com.ypy.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 采购管理: hosts the delivery schedule form, filters a company list into the name field and opens
 * a chat on submit. The form's row popups report here through id 3 to 6, and its camera results
 * reach it through FragmentActivity.
 */
public class PurchasingManagementActivity extends FragmentActivity {
	@ViewInject(R.id.activity_purchasingmanagement_linear)
	private LinearLayout back;
	@ViewInject(R.id.activity_purchasingmanagement_collect)
	private TextView submit;
	@ViewInject(R.id.activity_purchasingmanagement_relative)
	private RelativeLayout relative;
	@ViewInject(R.id.activity_purchasingmanagement_select)
	private EditText select_name;
	@ViewInject(R.id.purchasingmanagement_select)
	private TextView qingxz;

	DeliveryScheduleFragment mDeliveryFragment = new DeliveryScheduleFragment();// 供货计划

	private List<String> list2 = new ArrayList<String>();
	private List<String> data = new ArrayList<String>();
	private String select_names;
	IhgchkPopupWindow mIhgchkPopupWindow;
	public InputMethodManager imm;
	/**
	 * Which popup the next ConfirmaFirstEvent answers: 2 the name popup here; 3 a row's name, 4 its
	 * supplier, 5 its delivery time (rows of the first list, mAdapter.pos), 6 a row's name in the
	 * second list (the fragment's pos).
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
		view = getLayoutInflater().inflate(R.layout.activity_purchasingmanagement, null);
		setContentView(view);
		ViewUtils.inject(this);
		for (int i = 0; i < 10; i++) {
			list2.add("示例公司" + i);
		}
		imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		EventBus.getDefault().register(this);
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		transaction.add(R.id.purchasingmanagement_fragment, mDeliveryFragment);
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
					intent.setClass(PurchasingManagementActivity.this, ChatActivity.class);
					startActivity(intent);
				} else {
					Intent intent = new Intent();
					intent.putExtra("userId", all);
					intent.putExtra("chatType", 2);
					intent.putExtra(CustomConfig.FROM_WITCH_CHAT, PIC1_CHAT);
					intent.putExtra("id", 10);
					intent.setClass(PurchasingManagementActivity.this, ChatActivity.class);
					startActivity(intent);
				}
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
					mIhgchkPopupWindow = new IhgchkPopupWindow(PurchasingManagementActivity.this, list2);
				} else {
					for (int i = 0; i < list2.size(); i++) {
						String ss = list2.get(i);
						if (ss.indexOf(select_names) != -1) {
							data.add(ss);
						}
					}
					mIhgchkPopupWindow = new IhgchkPopupWindow(PurchasingManagementActivity.this, data);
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
	 * Back from the gallery: the form's grids re-read the shared photo lists.
	 */
	@Override
	protected void onRestart() {
		if (mDeliveryFragment.adapter != null) {
			mDeliveryFragment.adapter.notifyDataSetChanged();
			mDeliveryFragment.billadapter.notifyDataSetChanged();
		}
		super.onRestart();
	}

	@Override
	public void onBackPressed() {
		if (Bimp.tempSelectBitmap != null) {
			Bimp.tempSelectBitmap.clear();
		}
		if (Bimp.billtempSelectBitmap != null) {
			Bimp.billtempSelectBitmap.clear();
		}
		finish();
		super.onBackPressed();
	}

	/**
	 * An empty message only closes the popup. A row pick is stored in the bean the row binds that
	 * field from (name: number, supplier: monery, time: totalprices; second list name: content),
	 * and the list is redrawn.
	 */
	public void onEventMainThread(ConfirmaFirstEvent event) {
		String msg = event.getNumber();
		boolean picked = !msg.equals("");
		if (id == 2) {
			if (picked) {
				select_name.setText(msg);
			}
			mIhgchkPopupWindow.dismiss();
		} else if (id == 3 || id == 4) {
			if (picked) {
				ReimburseDataBean b = mDeliveryFragment.mList.get(mDeliveryFragment.mAdapter.pos);
				if (id == 3) {
					b.setNumber(msg);
				} else {
					b.setMonery(msg);
				}
				mDeliveryFragment.mAdapter.notifyDataSetChanged();
			}
			mDeliveryFragment.mIhgchkPopupWindow.dismiss();
		} else if (id == 5) {
			if (picked) {
				mDeliveryFragment.mList.get(mDeliveryFragment.mAdapter.pos).setTotalprices(msg);
				mDeliveryFragment.mAdapter.notifyDataSetChanged();
			}
			mDeliveryFragment.mPopupWindow.dismiss();
		} else if (id == 6) {
			if (picked) {
				mDeliveryFragment.mList2.get(mDeliveryFragment.pos).setContent(msg);
				mDeliveryFragment.mAdapter2.notifyDataSetChanged();
			}
			mDeliveryFragment.mIhgchkPopupWindow.dismiss();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}
}
