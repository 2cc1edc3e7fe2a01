/*
 * Shows an overtime application screen in which a single list of rows feeds both a list of
 * approvals and a grid. getListData must run before either adapter is built, because both adapters
 * take the same list reference. onclick wires the back row, and it makes grid taps open
 * AcceptanceActivity, passing the whole list in a Bundle under "key".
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

public class OverTimeApplicationActivity extends Activity {
	@ViewInject(R.id.activity_overtimeapplication_listview)
	private MyListView mListView;
	@ViewInject(R.id.include_overtimeapplication_gridview)
	private MyGridView mGridView;
	private LeaveApplicationAdapter mAdapter;
	private LeaveApplicationGridViewAdapter mGridViewAdapter;
	/**
	 * Shared by both adapters and the grid click handler; stays null until getListData fills it.
	 */
	private List<LeaveApplicationData> mApplicationDatas = null;
	@ViewInject(R.id.activity_overtimeapplication_linear)
	private LinearLayout back ;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_overtimeapplication);
		ViewUtils.inject(this);
		
		// Builds the rows first, since both adapters below are given this same list.
		getListData();
		mAdapter = new LeaveApplicationAdapter(OverTimeApplicationActivity.this, mApplicationDatas);
		mListView.setAdapter(mAdapter);
		mAdapter.notifyDataSetChanged();
		
		// The grid adapter receives the same list object as the list adapter, so both show one row
		// set.
		mGridViewAdapter = new LeaveApplicationGridViewAdapter(OverTimeApplicationActivity.this, mApplicationDatas);
		mGridView.setAdapter(mGridViewAdapter);
		mGridViewAdapter.notifyDataSetChanged();
		
		onclick();
	}
	
	private void onclick() {
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				onBackPressed();				
			}
		});
		mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,
					int arg2, long arg3) {
				Intent i = new Intent();
				i.setClass(OverTimeApplicationActivity.this, AcceptanceActivity.class);
				Bundle bundleObject = new Bundle();
				// The cast holds because getListData always creates an ArrayList. The full list is
				// sent, not the tapped item, so the position argument is not used.
				bundleObject.putSerializable("key", (Serializable) mApplicationDatas);  
				i.putExtras(bundleObject);
				startActivity(i);
			}
		});
	}

	/**
	 * Builds a list with a single row (the loop runs only for i = 0), holding a name, a state, a
	 * description and an image value.
	 */
	private void getListData() {
		mApplicationDatas = new ArrayList<LeaveApplicationData>();
		for (int i = 0; i < 1; i++) {
			LeaveApplicationData mApplicationData = new LeaveApplicationData();
			mApplicationData.setName("经理");
			mApplicationData.setState("同意");
			mApplicationData.setDescribe("\u6211\u4eec\u6211\u4eec\u6211\u4eec\u6211\u4eec\u6211\u4eec\u6211\u4eec\u6211\u4eec\u6211\u4eec\u6211\u4eec\u6211\u4eec\u6211\u4eec\u6211\u4eec\u6211\u4eec\u6211\u4eec\u6211\u4eec\u6211\u4eec\u6211\u4eec\u6211\u4eec\u6211\u4eec\u6211\u4eec\u6211\u4eec\u6211\u4eec\u6211\u4eec\u6211\u4eec\u6211\u4eec\u6211\u4eec\u6211\u4eec\u6211\u4eec\u6211\u4eec\u6211\u4eec\u6211\u4eec\u6211\u4eec\u6211\u4eec\u6211\u4eec\u6211\u4eec\u6211\u4eec\u6211\u4eec\u6211\u4eec"); 
			mApplicationData.setImage("http://pic2.ooopic.com/01/03/51/25b1OOOPIC19.jpg");
			mApplicationDatas.add(mApplicationData);
		}
	}
}
