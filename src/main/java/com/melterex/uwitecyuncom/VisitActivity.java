/*
 * Shows one visit's details, taken from a WorkWorldBean passed in the intent as the "bean" extra.
 * The start and end rows are filled with the same address, addr and time values. The annotated
 * views are injected after setContentView, and the back button closes the screen.
 */
package com.melterex.uwitecyuncom;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.melterex.uwitecyuncom.modle.WorkWorldBean;

public class VisitActivity extends Activity{

	@ViewInject(R.id.visit_back)
	LinearLayout back;
	
	@ViewInject(R.id.visit_goal)
	TextView mVisitGoal;
	
	@ViewInject(R.id.visit_address_start)
	TextView mAddressStart;
	
	@ViewInject(R.id.visit_address_end)
	TextView mAddressEnd;
	
	@ViewInject(R.id.visit_addr_start)
	TextView mAddrStart;
	
	@ViewInject(R.id.visit_addr_end)
	TextView mAddrEnd;
	
	@ViewInject(R.id.visit_time_start)
	TextView mTimeStart;
	
	@ViewInject(R.id.visit_time_end)
	TextView mTimeEnd;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_visit);
		ViewUtils.inject(this);
		initView();
	}
	/**	初始化界面元素及数据展示	*/
	private void initView() {
		// The extra must be present: getSerializableExtra returns null without it, and the getAddr
		// call below would then throw.
		WorkWorldBean work = (WorkWorldBean) getIntent().getSerializableExtra("bean");
		mAddrEnd.setText(work.getAddr());
		mAddrStart.setText(work.getAddr());
		mTimeEnd.setText(work.getTime());
		mTimeStart.setText(work.getTime());
		mAddressStart.setText(work.getAddress());
		mAddressEnd.setText(work.getAddress());
		back.setOnClickListener(backListener );
	}
	
	/**	返回按钮*/
	private View.OnClickListener backListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			finish();
		}
	};
}
