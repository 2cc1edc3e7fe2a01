/*
 * Acts as the settings hub: each row id opens its own settings screen, and row 9 logs out. Logging
 * out shows a progress dialog that cannot be dismissed by tapping outside it. It then calls
 * DemoHelper's logout and handles the callback on the UI thread. Success opens LoginActivity and
 * finishes this screen, while failure only dismisses the dialog and shows a toast.
 */
package com.melterex.uwitecyuncom;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.hyphenate.EMCallBack;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.melterex.uwitecyuncom.method.DemoHelper;

/**
 * 设置(主界面)
 */
public class SettingActivity extends Activity
{

	@ViewInject(R.id.SettingBack)
	private LinearLayout	back;
	private final int REQUEST1 = 1;
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setting);
		ViewUtils.inject(this);
	}
	/**
	 * Every id listed here is bound to this method by ViewUtils.inject, and an id that is not
	 * listed never reaches it.
	 */
	@OnClick({R.id.SettingBack,R.id.SettingRl1,R.id.SettingRl2,R.id.SettingRl3,
		R.id.SettingRl4,R.id.SettingRl5,R.id.SettingRl6,R.id.SettingRl7,R.id.SettingRl8,
		R.id.SettingRl9})
	private void onViewClickListener(View v){
		Intent intent;
		switch (v.getId())
		{
		case R.id.SettingBack:
			onBackPressed();
			break;
		case R.id.SettingRl1:
			intent = new Intent(SettingActivity.this,SetAccuntActivity.class);
			startActivity(intent);
			break;
		case R.id.SettingRl2:
			intent = new Intent(SettingActivity.this,WuraoModelActivity.class);
			// Only the WuraoModelActivity row is started for a result, using REQUEST1.
			startActivityForResult(intent, REQUEST1);
			break;
		case R.id.SettingRl3:
			intent = new Intent(SettingActivity.this,WorkDynamicActivity.class);
			startActivity(intent);
			break;
		case R.id.SettingRl4:
			intent = new Intent(SettingActivity.this,ManualSyncActivity.class);
			startActivity(intent);
			break;
		case R.id.SettingRl5:
			intent = new Intent(SettingActivity.this,WorkConclusionActivity.class);
			startActivity(intent);
			break;
		case R.id.SettingRl6:
			intent = new Intent(SettingActivity.this,SynchronousListActivity.class);
			startActivity(intent);
			break;
		case R.id.SettingRl7:
			intent = new Intent(SettingActivity.this,SystemStateActivity.class);
			startActivity(intent);
			break;
		case R.id.SettingRl8:
			intent = new Intent(SettingActivity.this,AboutUsActivity.class);
			startActivity(intent);
			break;
		case R.id.SettingRl9:
			logout();
			break;

		default:
			break;
		}
	}
	/**
	 * The dialog stays up for the whole logout call, so the user cannot leave the screen halfway
	 * through.
	 */
	void logout() {
		final ProgressDialog pd = new ProgressDialog(this);
		String st = getResources().getString(R.string.Are_logged_out);
		pd.setMessage(st);
		pd.setCanceledOnTouchOutside(false);
		pd.show();
		DemoHelper.getInstance().logout(false,new EMCallBack() {

			@Override
			public void onSuccess() {
				// The callback may arrive off the main thread, so the dialog and activity calls
				// are posted through runOnUiThread.
				runOnUiThread(new Runnable() {
					public void run() {
						pd.dismiss();
						// show login screen
						startActivity(new Intent(SettingActivity.this, LoginActivity.class));
						// Finishing here keeps the back button from returning to settings after
						// the logout.
						finish();
					}
				});
			}

	
			@Override
			public void onError(int code, String message) {
				// On failure the user stays on this screen, still logged in as far as this code is
				// concerned, and only sees the toast.
				runOnUiThread(new Runnable() {
					public void run() {
						pd.dismiss();
						Toast.makeText(SettingActivity.this, "unbind devicetokens failed",Toast.LENGTH_SHORT).show();
					}
				});
			}

			@Override
			public void onProgress(int progress, String status) {
				
			}
		});
	}
}
