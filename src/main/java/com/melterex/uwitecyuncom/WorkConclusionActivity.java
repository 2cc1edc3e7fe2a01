/*
 * Shows one MyStartedFragment, created with argument 1, inside the activity's frame layout, with a
 * back row that calls onBackPressed. The activity is its own click listener, and the back row is
 * the only view registered with it.
 */
package com.melterex.uwitecyuncom;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.LinearLayout;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.melterex.uwitecyuncom.fragment.approve.MyStartedFragment;

public class WorkConclusionActivity extends FragmentActivity implements View.OnClickListener {
	@ViewInject(R.id.WorkConclusionBack)
	private LinearLayout back;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_work_conclusion);
		ViewUtils.inject(this);// 注入控件
		// back is only set once the injection on the line above has run.
		back.setOnClickListener(this);
		FragmentManager fragmentManager = getSupportFragmentManager();
		FragmentTransaction fragmentTransaction = fragmentManager
				.beginTransaction();
		// The container id must exist in activity_work_conclusion, or the fragment has no view to
		// attach to.
		fragmentTransaction.add(R.id.WorkConclusionFrameLayout, MyStartedFragment.NewInstance(1));
		fragmentTransaction.commit();
	}

	@Override
	public void onClick(View view) {
		onBackPressed();
	}
}
