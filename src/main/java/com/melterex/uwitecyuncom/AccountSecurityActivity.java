/*
 * Sets the login password as the last step of registration. The number passed in as "PhoneNumber"
 * is shown read-only and later handed back to LoginActivity under the same key.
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

/**
 * 账户安全 (注册最后一步): 验证过的手机号设置登录密码, 完成后回到登录页并填好手机号.
 */
public class AccountSecurityActivity extends Activity {

	@ViewInject(R.id.AccountSecurityBack)
	private LinearLayout back;
	@ViewInject(R.id.AccountSecurityComplete)
	private TextView complete;								//完成
	@ViewInject(R.id.AccountSecurityAccount)
	private TextView account;								//手机号
	@ViewInject(R.id.AccountSecurityPassword)
	private EditText password;								//密码

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_account_security);
		ViewUtils.inject(this);
		// A missing extra leaves the field empty, and an empty "PhoneNumber" is then passed on to
		// login.
		account.setText(getIntent().getStringExtra("PhoneNumber"));
	}

	@OnClick({R.id.AccountSecurityBack, R.id.AccountSecurityComplete})
	private void onViewClickListener(View v) {
		switch (v.getId()) {
		case R.id.AccountSecurityBack:
			onBackPressed();
			break;
		case R.id.AccountSecurityComplete:
			// Because the text is trimmed, a password of only spaces counts as empty and stops the
			// flow here.
			if (password.getText().toString().trim().equals("")) {
				Toast.makeText(this, "请设置登录密码", Toast.LENGTH_SHORT).show();
				break;
			}
			Intent intent = new Intent(this, LoginActivity.class);
			// 注册的各页随之关闭
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			// The number comes from the displayed field, which always holds what this screen
			// received.
			intent.putExtra("PhoneNumber", account.getText().toString());
			startActivity(intent);
			finish();
			break;
		default:
			break;
		}
	}
}
