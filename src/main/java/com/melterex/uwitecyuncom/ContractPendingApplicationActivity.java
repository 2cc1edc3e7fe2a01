/*
 * Pending contract approval screen with three parts: a grid of four attachment records, a submit
 * label that only shows a toast, and a state row that opens a bottom popup listing the two entries
 * of options. The popup answers over EventBus with a ConfirmaFirstEvent. onEventMainThread writes
 * a non-empty answer into state and closes the popup either way. Registration in onCreate is
 * paired with unregistration in onDestroy, which also closes a popup still open. Grid taps open
 * AcceptanceActivity with the whole record list under "key".
 */
package com.melterex.uwitecyuncom;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.melterex.uwitecyuncom.adapter.LeaveApplicationGridViewAdapter;
import com.melterex.uwitecyuncom.method.IhgchkPopupWindow;
import com.melterex.uwitecyuncom.modle.ConfirmaFirstEvent;
import com.melterex.uwitecyuncom.modle.LeaveApplicationData;
import com.melterex.uwitecyuncom.rewriting.MyGridView;
import com.ypy.eventbus.EventBus;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 系统名：合同待审批
 * 
 */
public class ContractPendingApplicationActivity extends Activity {
	// 顶部控件
	@ViewInject(R.id.activity_contractpendingapplication_linear)
	private LinearLayout back;

	// collect
	@ViewInject(R.id.activity_contractpendingapplication_collect)
	private TextView collect;

	/**
	 * Same view id as the attachment grid of ContractApplicationActivity.
	 */
	@ViewInject(R.id.include_contractapplication_gridview)
	private MyGridView mGridView;

	private LeaveApplicationGridViewAdapter mGridViewAdapter;
	private List<LeaveApplicationData> mApplicationDatas = null;

	// 底部控件
	@ViewInject(R.id.contractpendingapplication_relative)
	private RelativeLayout relative;
	// 状态
	@ViewInject(R.id.contractpendingapplication_state)
	private TextView state;


	/**
	 * Copied into list in onCreate, because IhgchkPopupWindow takes a List; list ends up as the
	 * two choices in this order.
	 */
	private String[] options = { "同意", "不同意" };
	private List<String> list = new ArrayList<String>();
	/**
	 * Null until the first tap on relative, then replaced on every tap; onEventMainThread and
	 * onDestroy act only on the newest popup.
	 */
	IhgchkPopupWindow mIhgchkPopupWindow;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_contractpendingapplication);
		ViewUtils.inject(this);

		// Runs once per onCreate; a second pass would list each choice twice in the popup.
		for (int i = 0; i < options.length; i++) {
			list.add(options[i]);
		}

		// 注册
		EventBus.getDefault().register(this);
		// 数据适配器
		getListData();
		mGridViewAdapter = new LeaveApplicationGridViewAdapter(this,
				mApplicationDatas);
		mGridView.setAdapter(mGridViewAdapter);
		mGridViewAdapter.notifyDataSetChanged();
		onclick();
	}

	// 监听事件
	private void onclick() {
		// gridView 点击事件
		mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// 页面跳转 接受页面
				Intent intent = new Intent();
				intent.setClass(ContractPendingApplicationActivity.this,
						AcceptanceActivity.class);

				// 创建Bundle对象
				Bundle bundleObject = new Bundle();

				// 把申请数据列表存储到Bundle中
				bundleObject.putSerializable("key",
						(Serializable) mApplicationDatas);

				// 把Bundle存储到Intent中
				intent.putExtras(bundleObject);

				startActivity(intent);
			}
		});

		// 顶部 点击事件

		// back 点击事件
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});

		// collect 点击事件
		collect.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				Toast.makeText(getApplicationContext(), "提交", Toast.LENGTH_SHORT)
						.show();
			}
		});

		// 状态 点击事件
		relative.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				mIhgchkPopupWindow = new IhgchkPopupWindow(
						ContractPendingApplicationActivity.this, list);
				mIhgchkPopupWindow.showAtLocation(
						(View) ContractPendingApplicationActivity.this
								.findViewById(R.id.contractpendingapplication_main),
						Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
			}
		});
	}

	private void getListData() {
		mApplicationDatas = new ArrayList<LeaveApplicationData>();
		// Four records with only the image set, so name, state and describe keep whatever
		// LeaveApplicationData starts with.
		for (int i = 0; i < 4; i++) {
			LeaveApplicationData mApplicationData = new LeaveApplicationData();
			mApplicationData
					.setImage("http://pic2.ooopic.com/01/03/51/25b1OOOPIC19.jpg");
			mApplicationDatas.add(mApplicationData);
		}
	}

	// 返回选择的状态
	public void onEventMainThread(ConfirmaFirstEvent event) {
		// The popup's text arrives through getNumber; "" means it closed with no choice, e.g.
		// picking the second option sets state to that text, while "" leaves the earlier text.
		String msg = event.getNumber();
		Log.i("FFF", "msg --- " + msg);
		if (!msg.equals("")) {
			Log.i("FFF", "msg --- msg");
			state.setText(msg);
			mIhgchkPopupWindow.dismiss();
		} else {
			mIhgchkPopupWindow.dismiss();
		}
	}

	// 解除绑定事件
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Without this EventBus would keep a reference to the destroyed activity and go on calling
		// onEventMainThread on it.
		EventBus.getDefault().unregister(this);
		if (mIhgchkPopupWindow != null) {
			mIhgchkPopupWindow.dismiss();
		}
	}

}
