package com.melterex.uwitecyuncom;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

// 修改密码页面
public class ChangePasswordActivity extends Activity{
	
	// Title
	@ViewInject(R.id.ChangePasswordBack)
	private LinearLayout back;								//返回
	/**
	 * Completion only leads back to the account page; the injected password field is not read in
	 * this class.
	 */
	@ViewInject(R.id.ChangePasswordOK)
	private TextView next;									//完成
	
	@ViewInject(R.id.ChangePasswordPassword)
	private EditText password;								//密码
	

	// onCreate方法
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_change_password);
		// Injection must come after setContentView, because the annotated views are looked up in
		// the inflated layout.
		ViewUtils.inject(this);
		
	}
	
	// 点击事件
	@OnClick({R.id.ChangePasswordBack,R.id.ChangePasswordOK})
	private void onViewClickListener(View v){
		switch (v.getId()) {
		case R.id.ChangePasswordBack:					//点击返回，返回上级页面
			onBackPressed();
			break;
		case R.id.ChangePasswordOK:						//点击完成
			Intent intent1 = new Intent(ChangePasswordActivity.this, SetAccuntActivity.class);
			// Flag 0 goes back to the running account page, whose onNewIntent reads it, and
			// finish() keeps this page off the back stack.
			intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
			intent1.putExtra("Flag", 0);
			startActivity(intent1);							//跳转到账户设置页面
			finish();
		default:
			break;
		}
	}
	
	
}
