/*
 * Shows the phone and nation numbers passed in the intent, a numeric code input, and a countdown
 * that ticks once a second. When the countdown finishes, the second layout replaces the first;
 * tapping send shows the first layout again and starts a new countdown. The next step button
 * passes the displayed phone number to AccountSecurityActivity. The annotated fields are filled by
 * ViewUtils.inject, which must run after setContentView and before initView uses them.
 */
package com.melterex.uwitecyuncom;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.InputType;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jungly.gridpasswordview.GridPasswordView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

/**
 * 填写验证码界面
 */
public class VerificationCodeActivity extends Activity implements View.OnClickListener{

	@ViewInject(R.id.VerificationGridView)
	private GridPasswordView mGpv;
	
	@ViewInject(R.id.VerificationSend)
	private TextView send;
	
	@ViewInject(R.id.VerificationPhoneNumber)
	private TextView phoneNumber;
	
	@ViewInject(R.id.VerificationNationNumber)
	private TextView nationNumber;
	
	@ViewInject(R.id.VerificationNextStep)
	private TextView nextStep;
	
	@ViewInject(R.id.VerificationLl1)
	private LinearLayout LayoutFirst;
	
	@ViewInject(R.id.VerificationLl2)
	private LinearLayout LayoutSecond;
	
	@ViewInject(R.id.VerificationBack)
	private LinearLayout back;
	
	private final int TIME = 60;
	
	@ViewInject(R.id.VerificationTime)
	private TextView time;
	private CountDownTimer countDownTimer;
	
	private final int TIME_SPACING = 1000;
	/**
	 * 60 × 1000 + 1000 gives 61000 ms for the timer.
	 */
	private final int TIME_TOTAL = TIME*TIME_SPACING+1000;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_verification_code);
		ViewUtils.inject(this);
		initView();
	}

	/**	初始化界面元素	*/
	private void initView() {
		back.setOnClickListener(this);
		nextStep.setOnClickListener(this);
		mGpv.setInputType(InputType.TYPE_CLASS_NUMBER);
		mGpv.setPasswordVisibility(true);
		send.setOnClickListener(this);
		String phone = getIntent().getStringExtra("PhoneNumber");
		String nation = getIntent().getStringExtra("NationNumber");
		phoneNumber.setText(phone);
		nationNumber.setText(nation);
		// Starts counting as soon as the screen opens.
		countdown();
	}
	
	/**	倒计时	*/
	private void countdown(){
		countDownTimer = new CountDownTimer(TIME_TOTAL, TIME_SPACING) {
			
			// Each timer has its own counter, so every call to countdown starts again from 60.
			private int number = TIME;
			
			@Override
			public void onTick(long millisUntilFinished) {
				// The counter is decremented before it is shown, so the first value displayed is
				// 59.
				number--;
				time.setText(""+number);
				
			}
			
			@Override
			public void onFinish() {
				LayoutSecond.setVisibility(View.VISIBLE);
				LayoutFirst.setVisibility(View.GONE);
			}
		}.start();
		
		
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.VerificationBack:
			onBackPressed();
			break;
		case R.id.VerificationNextStep:
			Intent intent = new Intent(this, AccountSecurityActivity.class);
			intent.putExtra("PhoneNumber", phoneNumber.getText().toString().trim());
			startActivity(intent);
			break;
		case R.id.VerificationSend:
			LayoutFirst.setVisibility(View.VISIBLE);
			LayoutSecond.setVisibility(View.GONE);
			// countdown makes a new timer and stores it in countDownTimer.
			countdown();
			break;
		}
	}
	
	@Override
	protected void onDestroy() {
		// Stops further ticks from updating views after the screen is gone; countDownTimer is
		// already set because initView starts it in onCreate.
		countDownTimer.cancel();
		super.onDestroy();
	}
}
