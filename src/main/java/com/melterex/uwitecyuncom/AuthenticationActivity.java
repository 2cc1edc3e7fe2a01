/*
 * Guards the change-password screen. The typed password, trimmed, must equal the one stored under
 * CustomConfig.CURRENT_USER_PASSWORD in the app's private preferences. On a match this screen
 * finishes, so going back from ChangePasswordActivity skips it.
 */
package com.melterex.uwitecyuncom;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.melterex.uwitecyuncom.im.CustomConfig;

/**
 * 身份验证: 修改密码前先输入当前登录密码.
 */
public class AuthenticationActivity extends Activity {

	@ViewInject(R.id.AuthenticationBack)
	private LinearLayout back;
	@ViewInject(R.id.AuthenticationNext)
	private TextView next;									//下一步
	@ViewInject(R.id.AuthenticationPassword)
	private EditText password;								//当前密码

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_authentication);
		ViewUtils.inject(this);
	}

	@OnClick({R.id.AuthenticationBack, R.id.AuthenticationNext})
	private void onViewClickListener(View v) {
		switch (v.getId()) {
		case R.id.AuthenticationBack:
			onBackPressed();
			break;
		case R.id.AuthenticationNext:
			String str = password.getText().toString().trim();
			// 登录时记下的密码
			String current = getSharedPreferences(CustomConfig.MPreferencceName, MODE_PRIVATE)
					.getString(CustomConfig.CURRENT_USER_PASSWORD, null);
			// Blank input is caught first. If no password was stored, current is null, no input
			// can match, and only the error toast appears.
			if (str.equals("")) {
				Toast.makeText(this, "请输入当前密码", Toast.LENGTH_SHORT).show();
			} else if (str.equals(current)) {
				startActivity(new Intent(this, ChangePasswordActivity.class));
				// Finishing here keeps this check off the back stack.
				finish();
			} else {
				Toast.makeText(this, "密码错误", Toast.LENGTH_SHORT).show();
			}
			break;
		default:
			break;
		}
	}
}
