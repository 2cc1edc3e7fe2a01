/*
 * Builds the payment form. A bottom popup sets the payment type, the department and approver
 * pickers open other screens for a result, and the submit button checks the network state. The
 * picks live in Bimp's shared static collections, departments in mDataBeanLists and approvers in
 * mApproverDataBeans. The grid adapter re-reads those collections through setmDataBeans before
 * each redraw. The popup's choice arrives as a ConfirmaFirstEvent, so the EventBus registration in
 * onCreate pairs with the unregistration in onDestroy.
 */
package com.melterex.uwitecyuncom;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.melterex.uwitecyuncom.adapter.ApproverGridViewAdapter;
import com.melterex.uwitecyuncom.method.IhgchkPopupWindow;
import com.melterex.uwitecyuncom.modle.ApproverDataBean;
import com.melterex.uwitecyuncom.modle.ConfirmaFirstEvent;
import com.melterex.uwitecyuncom.rewriting.MyGridView;
import com.melterex.uwitecyuncom.util.Bimp;
import com.melterex.uwitecyuncom.util.Res;
import com.melterex.uwitecyuncom.utils.DataUtils;
import com.ypy.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 付款: 款项类型 (工程款项 显示合同的几项, 其他款项 不显示), 部门, 收款信息, 审批人.
 * 底部弹窗的选择以 ConfirmaFirstEvent 回来.
 */
public class PaymentActivity extends Activity {
	private View parentView;
	@ViewInject(R.id.activity_payment_linear)
	private LinearLayout back;
	@ViewInject(R.id.activity_payment_collect)
	private TextView mSubmit;
	@ViewInject(R.id.payment_title)
	private RelativeLayout title;
	@ViewInject(R.id.payment_text)
	private TextView text;
	@ViewInject(R.id.payment_contract_linear)
	private LinearLayout contract_linear;
	@ViewInject(R.id.activity_payment_relative)
	private RelativeLayout relative;
	@ViewInject(R.id.payment_select)
	private TextView select_name;
	@ViewInject(R.id.payment_approver_gridview)
	private MyGridView approver_button;
	private ApproverGridViewAdapter mGridViewAdapter;

	/** 部门选择与审批人选择的请求码 */
	private final int TEAMDEPARTMENTRELAS = 2;
	private final int APPROVER = 3;

	private InputMethodManager imm;
	IhgchkPopupWindow mIhgchkPopupWindow;
	private ScrollView sView;
	/**
	 * onEventMainThread compares the chosen text with these exact strings to decide whether the
	 * contract rows show.
	 */
	private String[] paymentTypes = { "工程款项", "其他款项" };
	private List<String> list = new ArrayList<String>();
	private Handler handler = new Handler();
	private ArrayList<ApproverDataBean> mDataBeans = new ArrayList<ApproverDataBean>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Res.init(this);
		parentView = getLayoutInflater().inflate(R.layout.activity_payment, null);
		setContentView(parentView);
		// The popup takes a List, so the array is copied into list once per screen.
		for (int i = 0; i < paymentTypes.length; i++) {
			list.add(paymentTypes[i]);
		}
		// This must follow setContentView, because it looks up the annotated views by id in the
		// set layout. onClick() below relies on them.
		ViewUtils.inject(this);
		imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		EventBus.getDefault().register(this);
		onClick();
		// sView is only used when returning from the approver picker.
		sView = (ScrollView) findViewById(R.id.payment_ScrollView);
	}

	@Override
	protected void onRestart() {
		// 其他页面可能改了审批人
		mGridViewAdapter.setmDataBeans();
		mGridViewAdapter.notifyDataSetChanged();
		super.onRestart();
	}

	@Override
	public void onBackPressed() {
		// 清空共享的选择, 下一张表单从空开始
		super.onBackPressed();
		if (Bimp.mApproverDataBeans != null) {
			Bimp.mApproverDataBeans.clear();
		}
		if (Bimp.mDataBeanLists != null) {
			Bimp.mDataBeanLists.clear();
		}
		finish();
	}

	private void onClick() {
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
		mSubmit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (DataUtils.checkNetState(getApplicationContext())) {

				} else {
					Toast.makeText(getApplicationContext(), "网络未连接,请连接网络", Toast.LENGTH_SHORT).show();
				}
			}
		});

		// A fully transparent selector removes the pressed highlight from the grid cells.
		approver_button.setSelector(new ColorDrawable(0x00000000));
		mGridViewAdapter = new ApproverGridViewAdapter(PaymentActivity.this);
		approver_button.setAdapter(mGridViewAdapter);
		approver_button.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// 最后一格打开审批人选择, 其他格按 key 删掉那个审批人
				if (position == Bimp.mApproverDataBeans.size()) {
					Intent intent = new Intent(PaymentActivity.this, ApproverActivity.class);
					startActivityForResult(intent, APPROVER);
				} else {
					Log.i("FFF", "Bimp.mApproverDataBeans---" + Bimp.mApproverDataBeans);
					// Positions map onto the adapter's copied list. For example, with two
					// approvers, taps on 0 or 1 remove that approver by key, and a tap on 2 opens
					// the picker.
					Bimp.mApproverDataBeans.remove(mGridViewAdapter.getmDataBeans().get(position).getKey());
					// Bimp changed, so the adapter's copy is rebuilt before the redraw. Otherwise
					// the removed approver would still show.
					mGridViewAdapter.setmDataBeans();
					mGridViewAdapter.notifyDataSetChanged();
				}
			}
		});

		title.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				imm.hideSoftInputFromWindow(parentView.getWindowToken(), 0);
				mIhgchkPopupWindow = new IhgchkPopupWindow(PaymentActivity.this, list);
				mIhgchkPopupWindow.showAtLocation((View) findViewById(R.id.activity_payment_mian),
						Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
			}
		});

		relative.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(PaymentActivity.this, DepartmentActivity.class);
				startActivityForResult(intent, TEAMDEPARTMENTRELAS);
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// 部门从 Bimp.mDataBeanLists 读出, 不看返回的 Intent
		switch (requestCode) {
		case TEAMDEPARTMENTRELAS:
			setDeparment();
			break;
		case APPROVER:
			// Posting defers the scroll until the work already queued on the main thread has run,
			// so it reaches the bottom of the refreshed grid.
			handler.post(new Runnable() {
				@Override
				public void run() {
					sView.fullScroll(ScrollView.FOCUS_DOWN);
				}
			});
			break;
		}
	}

	/** 部门: 名字以逗号连接, 空的清空 */
	private void setDeparment() {
		// The names follow the map's iteration order, and each call rebuilds mDataBeans from
		// scratch.
		Iterator<Map.Entry<String, ApproverDataBean>> iter = Bimp.mDataBeanLists.entrySet().iterator();
		mDataBeans.clear();
		while (iter.hasNext()) {
			mDataBeans.add(iter.next().getValue());
		}
		String sss = "";
		for (int i = 0; i < mDataBeans.size(); i++) {
			// Each name gets a trailing comma, so "A" and "B" give "A,B,". The substring then
			// drops the last comma, giving "A,B".
			sss += mDataBeans.get(i).getName() + ",";
		}
		// An empty map leaves sss empty, which would make the substring's end index -1, so that
		// case sets an empty text instead.
		if (!sss.equals("")) {
			select_name.setText(sss.substring(0, sss.length() - 1));
		} else {
			select_name.setText("");
		}
	}

	/**
	 * 款项类型: 工程款项 显示合同编号, 合同价, 已付; 其他款项 隐藏它们. 空的只关闭弹窗.
	 */
	public void onEventMainThread(ConfirmaFirstEvent event) {
		String msg = event.getNumber();
		// An empty number means the popup closed without a pick.
		if (!msg.equals("")) {
			text.setText(msg);
			// A value other than the two types sets the text but leaves the contract rows as they
			// were.
			if (msg.equals("工程款项")) {
				contract_linear.setVisibility(View.VISIBLE);
			} else if (msg.equals("其他款项")) {
				contract_linear.setVisibility(View.GONE);
			}
		}
		// The popup field is set by the title click, so an event can only be handled after that
		// popup was opened.
		mIhgchkPopupWindow.dismiss();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}
}
