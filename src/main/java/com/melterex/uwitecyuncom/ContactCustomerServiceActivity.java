/*
 * Shows the customer service phone number and mail address from string resources. Tapping the
 * number opens the dialer with it filled in, and tapping the address opens a mail composer
 * addressed to it.
 */
package com.melterex.uwitecyuncom;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

/**
 * 联系客服: 客服电话 (点击拨号) 和客服邮箱 (点击写邮件).
 */
public class ContactCustomerServiceActivity extends Activity {

	@ViewInject(R.id.ContactCustomerServiceTv1)
	private TextView phone;
	@ViewInject(R.id.ContactCustomerServiceTv2)
	private TextView mail;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_contact_customer_service);
		// Binds the annotated views and routes clicks on both text views to onViewClickListener.
		// It must follow setContentView, because the ids are looked up in the inflated layout.
		ViewUtils.inject(this);
	}

	@OnClick({R.id.ContactCustomerServiceTv1, R.id.ContactCustomerServiceTv2})
	private void onViewClickListener(View v) {
		switch (v.getId()) {
		case R.id.ContactCustomerServiceTv1:
			// ACTION_DIAL only fills in the dialer and needs no call permission; the user still
			// has to press call.
			startActivity(new Intent(Intent.ACTION_DIAL,
					Uri.parse("tel:" + getString(R.string.customer_service_number))));
			break;
		case R.id.ContactCustomerServiceTv2:
			startActivity(new Intent(Intent.ACTION_SENDTO,
					Uri.parse("mailto:" + getString(R.string.customer_service_address))));
			break;
		default:
			break;
		}
	}
}
