/*
 * Shows a pending reimbursement application: a grid of four sample image items, two generated
 * receipt rows with their summed amount, and a state line the user sets through an agree/disagree
 * popup. onCreate injects the views, registers with EventBus, fills mApplicationDatas before the
 * grid adapter is built from it, then wires the listeners and builds the receipt rows in onclick.
 * Tapping the state row opens IhgchkPopupWindow with the two choices. The choice comes back as a
 * ConfirmaFirstEvent, and onEventMainThread writes it to the state view and dismisses the popup.
 * onDestroy unregisters from EventBus and dismisses any popup that was opened.
 */
package com.melterex.uwitecyuncom;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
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

public class ReimbursePendingApplicationActivity extends Activity {
	/**
	 * 返回
	 */
	@ViewInject(R.id.activity_reimbursependingapplication_linear)
	private LinearLayout back;
	@ViewInject(R.id.activity_reimbursependingapplication_collect)
	private TextView collect;
	@ViewInject(R.id.reimbursependingapplication_state)
	private TextView state;
	@ViewInject(R.id.include_reimburseapplication_gridview)
	private MyGridView mGridView;
	/**
	 * 收据
	 */
	@ViewInject(R.id.include_reimburseapplication_linear)
	private LinearLayout linear;
	@ViewInject(R.id.reimbursependingapplication_relative)
	private RelativeLayout relative;
	@ViewInject(R.id.include_reimburseapplication_monery)
	private TextView monerys;

	private List<LeaveApplicationData> mApplicationDatas = null;
	private LeaveApplicationGridViewAdapter mGridViewAdapter;
	IhgchkPopupWindow mIhgchkPopupWindow;
	/**
	 * Labels for the approval popup; onCreate copies them into list, which is what
	 * IhgchkPopupWindow receives.
	 */
	private String[] str = { "同意", "不同意" };
	private List<String> list = new ArrayList<String>();
	private List<String> data = new ArrayList<String>();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_reimbursependingapplication);
		ViewUtils.inject(this);
		for (int i = 0; i < str.length; i++) {
			list.add(str[i]);
		}
		EventBus.getDefault().register(this);
		// Must run before the adapter is built, because the adapter is handed mApplicationDatas,
		// which is still null until this call.
		getListData();
		mGridViewAdapter = new LeaveApplicationGridViewAdapter(this,
				mApplicationDatas);
		mGridView.setAdapter(mGridViewAdapter);
		mGridViewAdapter.notifyDataSetChanged();
		onclick();
	}

	private void onclick() {
		mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				Intent intent = new Intent();
				intent.setClass(ReimbursePendingApplicationActivity.this,
						AcceptanceActivity.class);
				Bundle bundleObject = new Bundle();
				// Passes the whole sample list under "key", whichever item was tapped; the cast
				// holds because getListData stores an ArrayList.
				bundleObject.putSerializable("key",
						(Serializable) mApplicationDatas);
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
		collect.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Toast.makeText(getApplicationContext(), "提交", Toast.LENGTH_SHORT).show();
			}
		});
		/*
		 * 动态添加收据
		 */
		TextView test,number,unitprice,totalprices;
		String monery;
		// Builds two receipt rows for i = 1 and 2: the quantity is i and the unit price is the
		// text "1" followed by i. So row 1 is 1 × 11 = 11 and row 2 is 2 × 12 = 24; each product
		// goes into data and the row is appended to linear.
		for (int i = 1; i < 3; i++) {
			View view = LayoutInflater
					.from(getApplicationContext())
					.inflate(R.layout.include_reimburse_linear_item, null);

			test = (TextView) view
					.findViewById(R.id.include_reimburse_Reimbursement);
			number = (TextView) view.findViewById(R.id.include_reimburse_number);
			unitprice = (TextView) view.findViewById(R.id.include_reimburse_unitprice);
			totalprices = (TextView) view.findViewById(R.id.inclide_reimburse_totalprices);
			test.setText("报销明细(" + i + ")");
			number.setText(i +"");
			unitprice.setText("1"+i);
			// Reads the texts just set back as ints; the parse succeeds because both strings were
			// built only from digits above.
			int num = Integer.valueOf(number.getText().toString().trim());
			int price = Integer.valueOf(unitprice.getText().toString().trim());
			monery = String.valueOf(num*price);
			totalprices.setText(monery);
			data.add(monery);
			linear.addView(view);
		}
		/*
		 * 对金额求和
		 */
		for (int i = 0; i < data.size(); i++) {
			// Adds the row totals into the field ss, which starts at 0; with the two rows above,
			// the total shown is 11 + 24 = 35.
			strs = data.get(i);
			s = Integer.valueOf(strs);
			ss += s;
		}
		if (data.size() != 0) {
			monerys.setText(String.valueOf(ss));
		}
		relative.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				// A new popup is made on each tap, and the field keeps the latest one, which the
				// event handler and onDestroy dismiss.
				mIhgchkPopupWindow = new IhgchkPopupWindow(
						ReimbursePendingApplicationActivity.this, list);

				mIhgchkPopupWindow.showAtLocation(
						(View) findViewById(R.id.reimbursependingapplication_main),
						Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
			}
		});
	}

	private String strs;
	private int s;
	private int ss;

	private void getListData() {
		mApplicationDatas = new ArrayList<LeaveApplicationData>();
		for (int i = 0; i < 4; i++) {
			LeaveApplicationData mApplicationData = new LeaveApplicationData();
			mApplicationData.setImage("http://pic2.ooopic.com/01/03/51/25b1OOOPIC19.jpg");
			mApplicationDatas.add(mApplicationData);
		}
	}
	/*
	 * 回调实现
	 */
	public void onEventMainThread(ConfirmaFirstEvent event) {
		String msg = event.getNumber();
		Log.i("FFF", "msg --- " + msg);

		// A non-empty choice replaces the state text; an empty one leaves it unchanged, and in
		// both cases the popup closes.
		if (!msg.equals("")) {
			Log.i("FFF", "msg --- msg");
			state.setText(msg);
			mIhgchkPopupWindow.dismiss();
		} else {
			mIhgchkPopupWindow.dismiss();
		}
	}
	@Override
	public void onDestroy(){
		super.onDestroy();
		EventBus.getDefault().unregister(this);
		// The popup only exists once the state row has been tapped, hence the null check.
		if (mIhgchkPopupWindow != null) {
			mIhgchkPopupWindow.dismiss();
		}
	}
}
