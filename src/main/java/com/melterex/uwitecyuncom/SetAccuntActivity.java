/*
 * Shows the account settings layout. The back bar closes the screen and the change-password row
 * opens AuthenticationActivity.
 */
package com.melterex.uwitecyuncom;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

/**
 * 账户设置
 */
public class SetAccuntActivity extends Activity
{

	@ViewInject(R.id.SetAccuntBack)
	private LinearLayout	back;
	@ViewInject(R.id.SetAccuntAccount)
	private TextView		accunt;
	@ViewInject(R.id.SetAccuntRl2)
	private RelativeLayout changePassword;
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_set_accunt);
		ViewUtils.inject(this);
	}
	/**
	 * xUtils routes clicks on these two ids here once ViewUtils.inject has run.
	 */
	@OnClick({R.id.SetAccuntBack,R.id.SetAccuntRl2})
	private void onViewClickListener(View v){
		switch (v.getId())
		{
		case R.id.SetAccuntBack:
			onBackPressed();
			break;
		case R.id.SetAccuntRl2:
			Intent intent = new Intent(SetAccuntActivity.this,AuthenticationActivity.class);
			startActivity(intent);
			break;

		default:
			break;
		}
	}
	@Override
	protected void onNewIntent(Intent intent)
	{
		// Runs only when a new intent reaches this existing instance. A missing "Flag" extra reads
		// as -1, so only Flag 0 opens PopupActivity with the password-changed message.
		int flag = intent.getIntExtra("Flag", -1);
		if (flag == 0){
			Intent intent2 = new Intent(SetAccuntActivity.this,PopupActivity.class);
			intent2.putExtra("content", "密码修改成功");
			startActivity(intent2);
		}
		super.onNewIntent(intent);
	}
}
