/*
 * Approval screen for contract-management items. The "name" extra is shown as the title and
 * chooses which form fragment init puts into the container. A bottom popup offers agree or
 * disagree, and the choice comes back over EventBus as a ConfirmaFirstEvent. onEventMainThread
 * writes that choice into the state text and closes the popup. The submit button only shows a
 * toast.
 */
package com.melterex.uwitecyuncom;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.melterex.uwitecyuncom.fragment.contractmanagementFragment.MyClearingReportedFragmentFormFragment;
import com.melterex.uwitecyuncom.fragment.contractmanagementFragment.MyContractManagementFormFragment;
import com.melterex.uwitecyuncom.fragment.contractmanagementFragment.MyFinalVerdictFragmentFormFragment;
import com.melterex.uwitecyuncom.fragment.contractmanagementFragment.MyPunishmentRecordFragmentFormFragment;
import com.melterex.uwitecyuncom.fragment.contractmanagementFragment.MyRewardsRecordFragmentFormFragment;
import com.melterex.uwitecyuncom.method.IhgchkPopupWindow;
import com.melterex.uwitecyuncom.modle.ConfirmaFirstEvent;
import com.ypy.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 承包管理待审批: 按 "name" 显示对应的表单, 底部弹出 同意/不同意 选择审批状态.
 */
public class ContractManagementPendingApplicationActivity extends FragmentActivity {
	@ViewInject(R.id.activity_contractmanagementsp_linear)
	private LinearLayout back;
	@ViewInject(R.id.activity_contractmanagementsp_collect)
	private TextView collect;
	@ViewInject(R.id.activity_contractmanagementsp_name)
	private TextView name;
	@ViewInject(R.id.activity_contractmanagementsp_relative)
	private RelativeLayout relative;
	@ViewInject(R.id.activity_contractmanagementsp_select)
	private TextView state;

	/**
	 * Replaced on each tap of relative; it holds the latest popup so both the event handler and
	 * onDestroy can dismiss it.
	 */
	IhgchkPopupWindow mIhgchkPopupWindow;
	/**
	 * Copied into list in onCreate; the popup shows the choices in this order.
	 */
	private String[] options = { "同意", "不同意" };
	private List<String> list = new ArrayList<String>();
	/**
	 * Holds the "name" extra, read once in onCreate; init compares it to choose the form.
	 */
	private String str;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_contractmanagementsp);
		ViewUtils.inject(this);

		for (int i = 0; i < options.length; i++) {
			list.add(options[i]);
		}
		// Registered before any popup can open, so each choice reaches onEventMainThread; it is
		// paired with unregister in onDestroy.
		EventBus.getDefault().register(this);

		// 与 ContractManagementApplicationActivity 相同, "name" 是六个类型之一, 必须传入.
		str = getIntent().getStringExtra("name");
		name.setText(str);
		init();
		onclick();
	}

	private void init() {
		FragmentManager manager = getSupportFragmentManager();
		FragmentTransaction transaction = manager.beginTransaction();
		// Matching is exact and case-sensitive, and a null name throws at this first equals. 双包验收
		// and 包工验收 both load the same contract-management form.
		if (str.equals("双包验收")) {
			transaction.add(R.id.activity_contractmanagementsp_fragment, new MyContractManagementFormFragment());
		} else if (str.equals("包工验收")) {
			transaction.add(R.id.activity_contractmanagementsp_fragment, new MyContractManagementFormFragment());
		} else if (str.equals("结算上报")) {
			transaction.add(R.id.activity_contractmanagementsp_fragment, new MyClearingReportedFragmentFormFragment());
		} else if (str.equals("终审定案")) {
			transaction.add(R.id.activity_contractmanagementsp_fragment, new MyFinalVerdictFragmentFormFragment());
		} else if (str.equals("处罚记录")) {
			transaction.add(R.id.activity_contractmanagementsp_fragment, new MyPunishmentRecordFragmentFormFragment());
		} else if (str.equals("奖励记录")) {
			transaction.add(R.id.activity_contractmanagementsp_fragment, new MyRewardsRecordFragmentFormFragment());
		}
		// Commits even when no branch matched; a name outside the six adds nothing and leaves the
		// container empty.
		transaction.commit();
	}

	private void onclick() {
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});

		collect.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Toast.makeText(getApplicationContext(), "提交", Toast.LENGTH_SHORT).show();
			}
		});

		relative.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Each tap builds a fresh popup from list and anchors it to the bottom of the main
				// layout.
				mIhgchkPopupWindow = new IhgchkPopupWindow(ContractManagementPendingApplicationActivity.this, list);
				mIhgchkPopupWindow.showAtLocation((View) findViewById(R.id.activity_contractmanagementsp_mian),
						Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
			}
		});
	}

	/**
	 * 选中的状态写入 state, 空的只关闭弹窗.
	 */
	public void onEventMainThread(ConfirmaFirstEvent event) {
		String msg = event.getNumber();
		Log.i("FFF", "msg --- " + msg);
		if (!msg.equals("")) {
			state.setText(msg);
			mIhgchkPopupWindow.dismiss();
		} else {
			mIhgchkPopupWindow.dismiss();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
		// The null check covers leaving the screen before the popup was ever opened; dismissing
		// here keeps the window from outliving the activity.
		if (mIhgchkPopupWindow != null) {
			mIhgchkPopupWindow.dismiss();
		}
	}
}
