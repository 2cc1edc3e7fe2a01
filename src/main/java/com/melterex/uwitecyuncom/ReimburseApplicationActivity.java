/*
 * Shows a reimbursement application. The approval records go in the list and the attachment
 * thumbnails in the grid, both from the same sample list. Two detail rows are inflated into
 * linear, and the sum of their subtotals is written to monerys. Tapping any thumbnail opens
 * AcceptanceActivity with the whole record list.
 */
package com.melterex.uwitecyuncom;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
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
 * 报销申请: 审批记录, 附件图片, 报销明细和它们的总金额.
 */
public class ReimburseApplicationActivity extends Activity {
	@ViewInject(R.id.activity_reimburseapplication_linear)
	private LinearLayout back;
	@ViewInject(R.id.activity_reimburseapplication_listview)
	private MyListView mListView;
	@ViewInject(R.id.include_reimburseapplication_gridview)
	private MyGridView mGridView;
	/**
	 * 收据
	 */
	@ViewInject(R.id.include_reimburseapplication_linear)
	private LinearLayout linear;
	@ViewInject(R.id.include_reimburseapplication_monery)
	private TextView monerys;

	private LeaveApplicationAdapter mAdapter;
	private LeaveApplicationGridViewAdapter mGridViewAdapter;
	/**
	 * This stays null until getListData runs, and both adapters hold this same list.
	 */
	private List<LeaveApplicationData> mApplicationDatas = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_reimburseapplication);
		ViewUtils.inject(this);

		// The list and the grid share this list, so it is built before both adapters.
		getListData();
		mAdapter = new LeaveApplicationAdapter(this, mApplicationDatas);
		mListView.setAdapter(mAdapter);
		mAdapter.notifyDataSetChanged();
		mGridViewAdapter = new LeaveApplicationGridViewAdapter(this, mApplicationDatas);
		mGridView.setAdapter(mGridViewAdapter);
		mGridViewAdapter.notifyDataSetChanged();
		onclick();
	}

	private void onclick() {
		mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				// The tapped position is ignored, so every thumbnail passes the same full list.
				Intent intent = new Intent();
				intent.setClass(ReimburseApplicationActivity.this, AcceptanceActivity.class);
				Bundle bundleObject = new Bundle();
				// The cast holds because ArrayList is Serializable. LeaveApplicationData must be
				// Serializable as well, or the list cannot be written into the Intent.
				bundleObject.putSerializable("key", (Serializable) mApplicationDatas);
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

		// 报销明细: 两行, 数量 × 单价 = 小计, 小计之和为总金额 (1 × 11 + 2 × 12 = 35).
		int sum = 0;
		// i runs over 1 and 2, which are both the row number and the quantity.
		for (int i = 1; i < 3; i++) {
			View view = LayoutInflater.from(getApplicationContext())
					.inflate(R.layout.include_reimburse_linear_item, null);
			TextView test = (TextView) view.findViewById(R.id.include_reimburse_Reimbursement);
			TextView number = (TextView) view.findViewById(R.id.include_reimburse_number);
			TextView unitprice = (TextView) view.findViewById(R.id.include_reimburse_unitprice);
			TextView totalprices = (TextView) view.findViewById(R.id.inclide_reimburse_totalprices);
			test.setText("报销明细(" + i + ")");
			number.setText(i + "");
			// The unit price is the text "1" joined with i, so row 1 shows 11 and row 2 shows 12.
			unitprice.setText("1" + i);
			// The same joined text is parsed back to an int. For example, for i = 2, "12" gives
			// 12, and 2 × 12 = 24.
			int monery = i * Integer.valueOf("1" + i);
			totalprices.setText(String.valueOf(monery));
			sum += monery;
			// Rows are appended in loop order, below whatever linear already holds.
			linear.addView(view);
		}
		// The total is written once, after both subtotals have been added.
		monerys.setText(String.valueOf(sum));
	}

	/**
	 * The grid and list adapters read these entries, and the AcceptanceActivity extra carries the
	 * same list.
	 */
	private void getListData() {
		mApplicationDatas = new ArrayList<LeaveApplicationData>();
		for (int i = 0; i < 2; i++) {
			LeaveApplicationData mApplicationData = new LeaveApplicationData();
			mApplicationData.setName("经理");
			mApplicationData.setState("同意");
			mApplicationData.setDescribe("我们我们我们我们我们我们我们我们我们我们我们我们我们我们我们我们我们我们");
			mApplicationData.setImage("http://pic2.ooopic.com/01/03/51/25b1OOOPIC19.jpg");
			mApplicationDatas.add(mApplicationData);
		}
	}
}
