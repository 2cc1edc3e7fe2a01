/*
 * An approval centre with two ViewPager pages: approvals to handle, and the user's own requests.
 * Each page has a matching radio button. Checking a button moves the pager, and settling on a page
 * checks the matching button. Each listener therefore triggers the other once more. That second
 * call asks for the page or button that is already current, so the exchange stops there. The pages
 * are fixed in onCreate, and both listeners assume index 0 is approvals and 1 is requests.
 */
package com.melterex.uwitecyuncom;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.melterex.uwitecyuncom.adapter.EvectionPagerAdapter;
import com.melterex.uwitecyuncom.fragment.approve.MyApprovalFragment;
import com.melterex.uwitecyuncom.fragment.approve.MyStartedFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 审批中心: "我的审批" 与 "我的申请" 两页, 单选按钮与滑动页互相同步.
 */
public class ApproveActivity extends FragmentActivity implements
		RadioGroup.OnCheckedChangeListener, ViewPager.OnPageChangeListener {

	@ViewInject(R.id.activity_approve_linear)
	private LinearLayout back;
	@ViewInject(R.id.approve_radiogroup)
	private RadioGroup mRadioGroup;
	@ViewInject(R.id.approve_rb_approval)
	private RadioButton approvalRB;
	@ViewInject(R.id.approve_rb_started)
	private RadioButton startedRB;
	@ViewInject(R.id.approve_viewpager)
	private ViewPager mViewPager;

	private List<Fragment> fragments = new ArrayList<Fragment>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_approve);
		ViewUtils.inject(this);

		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});

		// 0 是我的审批, 1 是我的申请 (显示各申请的状态图标)
		fragments.add(new MyApprovalFragment());
		fragments.add(MyStartedFragment.NewInstance(1));
		// The pager adapter receives this same list, so its order fixes the page indices used by
		// both listeners.
		mViewPager.setAdapter(new EvectionPagerAdapter(getSupportFragmentManager(), fragments));
		mViewPager.addOnPageChangeListener(this);
		mRadioGroup.setOnCheckedChangeListener(this);
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Page indices must follow the order the fragments were added.
		switch (checkedId) {
		case R.id.approve_rb_approval:
			mViewPager.setCurrentItem(0);
			break;
		case R.id.approve_rb_started:
			mViewPager.setCurrentItem(1);
			break;
		}
	}

	@Override
	public void onPageSelected(int position) {
		// Any page other than 0 checks the requests button; with two pages, that is page 1.
		if (position == 0) {
			approvalRB.setChecked(true);
		} else {
			startedRB.setChecked(true);
		}
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
	}
}
