/*
 * Shows a contract application screen. The intent's "Type" extra fills the type label. One list of
 * three identical records, built locally, backs both the approval list and the attachment grid.
 * Tapping any grid cell opens AcceptanceActivity with the whole list under "key", whatever cell
 * was tapped, and the back row calls onBackPressed.
 */
package com.melterex.uwitecyuncom;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.melterex.uwitecyuncom.adapter.LeaveApplicationAdapter;
import com.melterex.uwitecyuncom.adapter.LeaveApplicationGridViewAdapter;
import com.melterex.uwitecyuncom.modle.LeaveApplicationData;
import com.melterex.uwitecyuncom.rewriting.MyGridView;
import com.melterex.uwitecyuncom.rewriting.MyListView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 合同申请: 审批记录, 合同类型 ("Type", 从合同的四个类型之一进入时传入) 和附件图片.
 */
public class ContractApplicationActivity extends Activity {

	/**
	 * 代办事项listview
	 */
	@ViewInject(R.id.activity_contractapplication_listview)
	private MyListView mListView;
	private LeaveApplicationAdapter mAdapter;
	/**
	 * Null until getListData runs, so onCreate must call it before either adapter is built, or
	 * both would get null.
	 */
	private List<LeaveApplicationData> mApplicationDatas = null;
	@ViewInject(R.id.activity_contractapplication_linear)
	private LinearLayout back;

	/**
	 * 添加联系人
	 */
	@ViewInject(R.id.include_contractapplication_gridview)
	private MyGridView mGridView;
	private LeaveApplicationGridViewAdapter mGridViewAdapter;

	/**
	 * 合同类型
	 */
	@ViewInject(R.id.include_contractapplication_type)
	private TextView type;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_contractapplication);
		ViewUtils.inject(this);
		// If the intent carries no "Type", getStringExtra returns null and the label shows empty
		// text.
		type.setText(getIntent().getStringExtra("Type"));

		// 代办事项使用的适配器
		getListData();
		// Both adapters get the same list instance, so a change to mApplicationDatas appears in
		// both once each is notified.
		mAdapter = new LeaveApplicationAdapter(this, mApplicationDatas);
		mListView.setAdapter(mAdapter);
		mAdapter.notifyDataSetChanged();

		// 加载联系人使用gridview
		mGridViewAdapter = new LeaveApplicationGridViewAdapter(this,
				mApplicationDatas);
		mGridView.setAdapter(mGridViewAdapter);
		mGridViewAdapter.notifyDataSetChanged();

		onclick();
	}

	private void onclick() {

		// 联系人点击事件
		mGridView.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				Intent intent = new Intent();
				intent.setClass(ContractApplicationActivity.this,
						AcceptanceActivity.class);

				Bundle bundleObject = new Bundle();
				// The cast works because ArrayList implements Serializable; sending the whole list
				// means the receiver gets all three records, not just the tapped one.
				bundleObject.putSerializable("key",
						(Serializable) mApplicationDatas);
				intent.putExtras(bundleObject);

				ContractApplicationActivity.this.startActivity(intent);
			}
		});

		// 返回点击事件
		back.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				onBackPressed();
			}
		});
	}

	/**
	 * 构造数据
	 */
	private void getListData() {
		// Each call makes a new list, so calling it after the adapters exist would leave them
		// showing the old list.
		mApplicationDatas = new ArrayList<LeaveApplicationData>();
		for (int i = 0; i < 3; i++) {
			LeaveApplicationData mApplicationData = new LeaveApplicationData();
			mApplicationData.setName("经理");
			mApplicationData.setState("同意");
			mApplicationData
					.setDescribe("我们我们我们我们我们我们我们我们我们我们我们我们我们我们我们我们我们我们我们我们我们我们我们我们我们我们我们我们我们我们我们我们我们我们我们我们我们");
			mApplicationData
					.setImage("http://pic2.ooopic.com/01/03/51/25b1OOOPIC19.jpg");
			mApplicationDatas.add(mApplicationData);
		}
	}
}
