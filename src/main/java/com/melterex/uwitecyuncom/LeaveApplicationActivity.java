/*
 * Builds four identical sample leave records and shows the same list in both a list view and a
 * grid view. Both adapters hold one shared list. Tapping any grid cell sends that whole list to
 * AcceptanceActivity under the extra "key". The back view calls onBackPressed.
 */
package com.melterex.uwitecyuncom;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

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

public class LeaveApplicationActivity extends Activity{

	@ViewInject(R.id.activity_leaveapplication_linear)
	private LinearLayout back;
	@ViewInject(R.id.activity_leaveapplication_listview)
	private MyListView mListView;
	@ViewInject(R.id.include_application_gridview)
	private MyGridView mGridView;
	private LeaveApplicationAdapter mAdapter;
	private LeaveApplicationGridViewAdapter mGridViewAdapter;
	private List<LeaveApplicationData> mApplicationDatas = null;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_leaveapplication);
		ViewUtils.inject(this);
		// This must run before the adapters are built, because mApplicationDatas starts as null
		// and each adapter is handed whatever the field holds at construction.
		getListData();
		mAdapter = new LeaveApplicationAdapter(this, mApplicationDatas);
		mListView.setAdapter(mAdapter);
		mAdapter.notifyDataSetChanged();
		// The grid adapter gets the same list instance as the list adapter, so a change to the
		// list shows in both views once each adapter is notified.
		mGridViewAdapter = new LeaveApplicationGridViewAdapter(this, mApplicationDatas);
		mGridView.setAdapter(mGridViewAdapter);
		mGridViewAdapter.notifyDataSetChanged();
		onclick();
	}
	 /*
	  * 点击事件
	  */
	private void onclick() {
		// The clicked position is ignored: every cell sends the full list, not the tapped record.
		mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				Intent intent = new Intent();
				intent.setClass(LeaveApplicationActivity.this, AcceptanceActivity.class);
				Bundle bundleObject = new Bundle();
				// The cast works because getListData fills the field with an ArrayList, which
				// implements Serializable. Assigning another List type to the field could make
				// this cast throw.
				bundleObject.putSerializable("key",(Serializable) mApplicationDatas);
				intent.putExtras(bundleObject);
				startActivity(intent);
			}
		});
		back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				onBackPressed();
			}
		});
	}
	 /*
	     * 模拟数据源
	     */
		private void getListData(){
			// Each call replaces the field with a fresh list. Four iterations with the same
			// setters give four records with equal fields.
			mApplicationDatas = new ArrayList<LeaveApplicationData>();
			for(int i = 0;i<4;i++){
				LeaveApplicationData mApplicationData = new LeaveApplicationData();
				mApplicationData.setName("经理");
				mApplicationData.setState("同意");
				mApplicationData.setDescribe("我们我们我们我们我们我们我们我们我们我们我们我们我们我们我们我们我们我们我们我们我们我们我们我们我们我们我们我们我们我们我们我们我们我们");
				mApplicationData.setImage("http://pic2.ooopic.com/01/03/51/25b1OOOPIC19.jpg");
				mApplicationDatas.add(mApplicationData);
			}
			
		}

}
