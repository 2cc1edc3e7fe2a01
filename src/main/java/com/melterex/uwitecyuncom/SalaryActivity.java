/*
 * Shows one WorkWorldBean passed in under "bean": initView copies its seven text fields into
 * matching TextViews and wires the back row to onBackPressed.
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

/**
 * 薪金页面
 */
public class SalaryActivity extends Activity {

	@ViewInject(R.id.salary_back)
	LinearLayout back;
	@ViewInject(R.id.salary_name)
	TextView mWorkWorldName;
	@ViewInject(R.id.salary_type)
	TextView mWorkWorldType;
	@ViewInject(R.id.salary_time)
	TextView mWorkWorldTime;
	@ViewInject(R.id.titleTime)
	TextView mTitleTime;
	@ViewInject(R.id.titleType)
	TextView mTitleType;
	@ViewInject(R.id.addr)
	TextView mAddr;
	@ViewInject(R.id.address)
	TextView mAddress;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_salary);
		ViewUtils.inject(this);
		initView();
	}

	private void initView() {
		// The extra must be present and every getter non-null, since each value is dereferenced
		// with toString before any view is set.
		WorkWorldBean bean = (WorkWorldBean) getIntent().getSerializableExtra(
				"bean");
		String name = bean.getName().toString();
		String type = bean.getType().toString();
		String titlsTime = bean.getTitleTime().toString();
		String titlsType = bean.getTitleType().toString();
		String time = bean.getTime().toString();
		String addr = bean.getAddr().toString();
		String address = bean.getAddress().toString();

		mWorkWorldName.setText(name);
		mWorkWorldTime.setText(time);
		mWorkWorldType.setText(type);
		mTitleTime.setText(titlsTime);
		mTitleType.setText(titlsType);
		mAddr.setText(addr);
		mAddress.setText(address);
		back.setOnClickListener(backListener);
	}

	/**
	 * Kept as a field so a single listener instance serves the back row; field initializers run
	 * before onCreate, so it exists when initView uses it.
	 */
	private View.OnClickListener backListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			onBackPressed();
		}
	};
}
