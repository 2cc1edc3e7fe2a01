/*
 * Shows the service terms layout, and its back bar returns to the previous screen.
 */
package com.melterex.uwitecyuncom;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

/**
 * 服务条款
 */
public class ServiceTermsActivity extends Activity
{

	@ViewInject(R.id.ServiceTermsBack)
	private LinearLayout	back;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_service_terms);
		// Injection has to come before setOnClickListener, because back is null until it runs.
		ViewUtils.inject(this);
		back.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				onBackPressed();
			}
		});
	}
}
