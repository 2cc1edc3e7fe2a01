/*
 * Mirrors the state picker of the contract pending screen, without a grid. A tap on relative
 * builds an IhgchkPopupWindow over list, and the popup answers with a ConfirmaFirstEvent on the
 * main thread. onEventMainThread closes the popup whether or not a choice came back. EventBus
 * registration lasts from onCreate to onDestroy, and the submit label only shows a toast.
 */
package com.melterex.uwitecyuncom;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.melterex.uwitecyuncom.method.IhgchkPopupWindow;
import com.melterex.uwitecyuncom.modle.ConfirmaFirstEvent;
import com.ypy.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Pending payment approval screen. The user picks 同意 or 不同意 in a bottom popup, and the choice is
 * shown in state.
 */
public class PaymentPendingApplicationActivity extends Activity{
	/**付款待办申请*/
	
	@ViewInject(R.id.activity_paymentpendingapplication_linear)
	private LinearLayout back;
	@ViewInject(R.id.activity_paymentpendingapplication_collect)
	private TextView collect;
	
	/**
	 * Null until relative is first tapped; each tap replaces it, so only the latest popup is
	 * dismissed.
	 */
	IhgchkPopupWindow mIhgchkPopupWindow;
	@ViewInject(R.id.paymentpendingapplication_relative)
	private RelativeLayout relative;
	@ViewInject(R.id.paymentpendingapplication_state)
	private TextView state;
	private String[] options = {"同意","不同意"};
	/**
	 * Filled from options in onCreate, giving the popup two rows in that order.
	 */
	private List<String> list = new ArrayList<String>();
	
	@Override
	protected void onCreate( Bundle savedInstanceState ) {
		super.onCreate( savedInstanceState );
		setContentView( R.layout.activity_paymentpendingapplication);
		ViewUtils.inject( this );
		
		for (int i = 0; i < options.length; i++) {
			list.add(options[i]);
		}
		EventBus.getDefault().register(this);				//注册Eventbus
		onclick();
	}
	
	private void onclick() {
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick( View v ) {
				onBackPressed();
			}
		});
		
		collect.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick( View v ) {
				Toast.makeText(getApplicationContext(), "提交", Toast.LENGTH_SHORT).show();
			}
		});
		
		relative.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A new popup is built on every tap over the same list, anchored at the bottom
				// centre of the root view with no offset.
				mIhgchkPopupWindow = new IhgchkPopupWindow(PaymentPendingApplicationActivity.this, list);
				mIhgchkPopupWindow.showAtLocation((View) findViewById(R.id.paymentpendingapplication_main),
						Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
			}
		});
	}
	
	public void onEventMainThread(ConfirmaFirstEvent event){
		String msg = event.getNumber();
		Log.i("FFF", "msg --- " + msg);
		// "" means the popup was closed with no pick, so state keeps its earlier text.
		if (!msg.equals("")){
			Log.i("FFF", "msg --- msg");
			state.setText(msg);
			mIhgchkPopupWindow.dismiss();
		}else{
			mIhgchkPopupWindow.dismiss();
		}
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Unregistering stops events reaching this finished activity and lets it be collected.
		EventBus.getDefault().unregister(this);			//注销Eventbus
		if (mIhgchkPopupWindow != null) {
			mIhgchkPopupWindow.dismiss();
		}
	}
}
