/*
 * Lets the user type a cloud mail account name and, on create, either opens the inbox with the
 * full address or shows a popup asking for a leading letter. afterTextChanged records the input's
 * state in mFlag after every edit, and the click handler acts on that state.
 */
package com.melterex.uwitecyuncom;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

// 创建云邮箱
public class CloudMailActivity extends Activity implements TextWatcher{
	
	/**
	 * 0 means empty input, 1 means the first character is not an ASCII letter, 2 means it is; at 0
	 * the create button does nothing.
	 */
	private int mFlag = 0;
	/**
	 * Trimmed input followed by the suffix label's text, rebuilt on every edit.
	 */
	private String mAccount;
	
	// View
	@ViewInject(R.id.CloudMailAccount)
	private EditText mAccountTv;								//邮箱账号
	@ViewInject(R.id.CloudMailTv2)
	private TextView mSuffixTv;									//邮箱账号中间中的小尾巴
	
	
	// onCreate()方法
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_cloud_mail);
		ViewUtils.inject(this);
		mAccountTv.addTextChangedListener(this);
	}
	@OnClick({R.id.CloudMailBack,R.id.CloudMailCreate})
	private void onViewClickListener(View v) {
		switch (v.getId()) {
		case R.id.CloudMailBack:							//点击返回
			onBackPressed();
			break;
		case R.id.CloudMailCreate: 							//点击创建
			if (mFlag == 2) {
				Intent intent = new Intent(CloudMailActivity.this, InboxActivity.class);
				intent.putExtra("Account", mAccount);
				startActivity(intent);
			}else if (mFlag == 1) {
				Intent intent = new Intent(CloudMailActivity.this, PopupActivity.class);
				intent.putExtra("content", "开头必须是字母");
				intent.putExtra("ButtonText", "重新输入");
				startActivity(intent);
			}
			break;
		default:
			break;
		}
	}
	// 监听输入框的内容是否以字母开头
	@Override
	public void afterTextChanged(Editable arg0) {
		String mPassWord = arg0.toString().trim();
		if (mPassWord.length() > 0) {
			// Only the first character is tested: "9mail" sets 1, "mail9" sets 2.
			String mSubstring = mPassWord.substring(0, 1);
			Pattern mPattern = Pattern.compile("[a-zA-Z]");
			Matcher mMatcher = mPattern.matcher(mSubstring);
			if (mMatcher.matches()) {
				mFlag = 2;
			}else {
				mFlag = 1;
			}
		}
		if (mPassWord == null || mPassWord.equals("")) {
			mFlag = 0;
		}
		// For input "bob" the account becomes bob followed by the suffix label's trimmed text.
		mAccount = mPassWord + mSuffixTv.getText().toString().trim();
	}
	@Override
	public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
			int arg3) {
		
	}
	@Override
	public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
		
	}
	
}
