/*
 * Shows a screen that hosts one MyStartedFragment, created with argument 1, inside
 * SynchronousListFrameLayout. It has a back button and a button that opens ManualSyncActivity.
 * Views are bound by xUtils injection in onCreate, and clicks reach onViewClickListener through
 * the @OnClick annotation.
 */
package com.melterex.uwitecyuncom;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.melterex.uwitecyuncom.fragment.approve.MyStartedFragment;

/**
 * 同步列表: 我发起的申请及其同步状态; "同步" 进入手动同步.
 */
public class SynchronousListActivity extends FragmentActivity {

	@ViewInject(R.id.SynchronousListBack)
	private LinearLayout back;
	@ViewInject(R.id.SynchronousListSynchronous)
	private TextView synchronous;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_synchronous_list);
		// Must follow setContentView, because injection looks the annotated ids up in the layout
		// that has just been inflated.
		ViewUtils.inject(this);
		// After a recreation the fragment manager restores the fragment it already holds, so
		// adding only on a fresh start keeps a single copy in the frame.
		if (savedInstanceState == null) {
			FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
			fragmentTransaction.add(R.id.SynchronousListFrameLayout, MyStartedFragment.NewInstance(1));
			fragmentTransaction.commit();
		}
	}

	@OnClick({R.id.SynchronousListBack, R.id.SynchronousListSynchronous})
	private void onViewClickListener(View v) {
		switch (v.getId()) {
		case R.id.SynchronousListBack:
			onBackPressed();
			break;
		case R.id.SynchronousListSynchronous:
			startActivity(new Intent(this, ManualSyncActivity.class));
			break;
		default:
			break;
		}
	}
}
