/*
 * Contract form where the user picks one of four contract types from a bottom popup. The types are
 * copied into list for IhgchkPopupWindow, and the choice comes back as a ConfirmaFirstEvent over
 * EventBus. onEventMainThread writes that choice into select_name and closes the popup. The submit
 * button shows a toast when DataUtils reports no network. EventBus registration in onCreate is
 * paired with unregister in onDestroy.
 */
package com.melterex.uwitecyuncom;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.melterex.uwitecyuncom.method.IhgchkPopupWindow;
import com.melterex.uwitecyuncom.modle.ConfirmaFirstEvent;
import com.melterex.uwitecyuncom.utils.DataUtils;
import com.ypy.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 合同: 合同类型 (底部弹窗选择, 以 ConfirmaFirstEvent 回来) 和合同名称.
 */
public class ContractActivity extends Activity {
	/**
	 * The inflated root is kept so its window token can be used to hide the soft keyboard.
	 */
	private View parentView;
	@ViewInject(R.id.activity_contract_linear)
	private LinearLayout back;
	@ViewInject(R.id.activity_contract_collect)
	private TextView mSubmit;
	@ViewInject(R.id.activity_contract_relative)
	private RelativeLayout relative;
	@ViewInject(R.id.activity_contract_select)
	private TextView select_name;

	private InputMethodManager imm;
	IhgchkPopupWindow mIhgchkPopupWindow;
	private String[] contractTypes = { "项目合同", "外包合同", "供应商合同", "其他合同" };
	private List<String> list = new ArrayList<String>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		parentView = getLayoutInflater().inflate(R.layout.activity_contract, null);
		setContentView(parentView);
		for (int i = 0; i < contractTypes.length; i++) {
			list.add(contractTypes[i]);
		}
		// Must come after setContentView so the annotated views are found in parentView.
		ViewUtils.inject(this);
		imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		EventBus.getDefault().register(this);
		onClick();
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
		relative.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Hides the keyboard first so it does not cover the popup anchored at the bottom.
				imm.hideSoftInputFromWindow(parentView.getWindowToken(), 0);
				// Each tap builds and stores a new popup, so the event handler dismisses the
				// latest one.
				mIhgchkPopupWindow = new IhgchkPopupWindow(ContractActivity.this, list);
				mIhgchkPopupWindow.showAtLocation((View) findViewById(R.id.activity_contract_mian),
						Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
			}
		});
	}

	/** 选中的类型写入 select_name, 空的只关闭弹窗 */
	public void onEventMainThread(ConfirmaFirstEvent event) {
		String msg = event.getNumber();
		if (!msg.equals("")) {
			select_name.setText(msg);
		}
		mIhgchkPopupWindow.dismiss();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Stops the bus from delivering events to this activity once it is destroyed.
		EventBus.getDefault().unregister(this);
	}
}
