/*
 * Shows a payment application's approval records. onCreate sets the heading from the "Type" extra,
 * builds the sample records, and gives that list to a LeaveApplicationAdapter on the injected list
 * view. Nothing here changes the list after that, so the screen is static once created.
 */
package com.melterex.uwitecyuncom;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.melterex.uwitecyuncom.adapter.LeaveApplicationAdapter;
import com.melterex.uwitecyuncom.modle.LeaveApplicationData;
import com.melterex.uwitecyuncom.rewriting.MyListView;

import java.util.ArrayList;
import java.util.List;

/**
 * Read-only list of payment application records with the payment type ("Type"). The only action
 * is back.
 */
public class PaymentApplicationActivity extends Activity{
	/**付款申请*/
	@ViewInject(R.id.activity_paymentapplication_linear)
	private LinearLayout back;
	@ViewInject(R.id.activity_paymentapplication_listview)
	private MyListView mListView;
	@ViewInject(R.id.include_paymentapplication_type)
	private TextView type;
	/**
	 * The adapter is built once in onCreate over mApplicationDatas.
	 */
	private LeaveApplicationAdapter mAdapter;
	private List<LeaveApplicationData> mApplicationDatas = null;
	
	@Override
	protected void onCreate( Bundle savedInstanceState ) {
		super.onCreate( savedInstanceState );
		setContentView( R.layout.activity_paymentapplication);
		// Injection finds the annotated views by id in the layout just set, so it must follow
		// setContentView.
		ViewUtils.inject( this );
		type.setText(getIntent().getStringExtra("Type"));
		// Must run before the adapter is built, since mApplicationDatas stays null until this
		// assigns it.
		getListData();
		mAdapter = new LeaveApplicationAdapter(PaymentApplicationActivity.this, mApplicationDatas);
		mListView.setAdapter(mAdapter);
		mAdapter.notifyDataSetChanged();
		onclick();
	}
	
	/**
	 * Back simply runs the default back handling, which closes this screen.
	 */
	private void onclick() {
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick( View v ) {
				onBackPressed();
			}
		});
	}

	private void getListData() {
		// A fresh list is made on each call, so the adapter must be given this list object after
		// the call.
		mApplicationDatas = new ArrayList<>();
		// Two identical sample entries, each with a name, state, description and image.
		for(int i = 0; i<2; i++){
			LeaveApplicationData mApplicationData = new LeaveApplicationData();
			mApplicationData.setName("经理");
			mApplicationData.setState("同意");
			mApplicationData.setDescribe("\u6211\u4eec\u6211\u4eec\u6211\u4eec\u6211\u4eec\u6211\u4eec\u6211\u4eec\u6211\u4eec\u6211\u4eec\u6211\u4eec\u6211\u4eec\u6211\u4eec\u6211\u4eec\u6211\u4eec\u6211\u4eec\u6211\u4eec\u6211\u4eec\u6211\u4eec\u6211\u4eec\u6211\u4eec\u6211\u4eec\u6211\u4eec\u6211\u4eec\u6211\u4eec\u6211\u4eec\u6211\u4eec\u6211\u4eec\u6211\u4eec\u6211\u4eec\u6211\u4eec\u6211\u4eec\u6211\u4eec\u6211\u4eec\u6211\u4eec\u6211\u4eec\u6211\u4eec\u6211\u4eec\u6211\u4eec\u6211\u4eec");
			mApplicationData.setImage("http://pic2.ooopic.com/01/03/51/25b1OOOPIC19.jpg");
			mApplicationDatas.add(mApplicationData);
		}
	}
}
