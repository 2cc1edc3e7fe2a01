/*
 * Two-page ViewPager screen for one contact, with an InformationFragment that receives the
 * launching intent's extras as its arguments and a ZhencefaguiFragment. The header name comes from
 * the "contact" Serializable extra. The children of allTab are index-aligned with the fragment
 * list: selecting a page recolors the tabs, and tapping a tab moves the pager, which in turn
 * triggers that recoloring.
 */
package com.melterex.uwitecyuncom;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melterex.uwitecyuncom.adapter.MyFragment;
import com.melterex.uwitecyuncom.fragment.personaldata.InformationFragment;
import com.melterex.uwitecyuncom.fragment.personaldata.ZhencefaguiFragment;
import com.melterex.uwitecyuncom.modle.MContact;

import java.util.ArrayList;

/**
 * 个人信息资料界面
 * 
 *
 */
public class PersonalDataActivity extends FragmentActivity{
	private TextView personalName;
	private LinearLayout allTab,back;
	/**
	 * The full set of intent extras, passed on unchanged as the first fragment's arguments.
	 */
	Bundle bundle;
	private MContact mcontact;
	private ViewPager mViewPager;
	private ArrayList<Fragment> list=new ArrayList<Fragment>();
	
	/**
	 * 个人信息tab页面（个人信息、政策法规）
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_personaldata);
		back=(LinearLayout) this.findViewById(R.id.activity_personal_linear);
		personalName=(TextView) findViewById( R.id.personal_name );
		bundle=getIntent().getExtras();
		// The intent must carry extras with a "contact" entry; otherwise this line or getNickname
		// below throws a NullPointerException.
		mcontact=(MContact) bundle.getSerializable("contact");
		InformationFragment iFragment = new InformationFragment();
		iFragment.setArguments(bundle);
		list.add(iFragment);
		list.add(new ZhencefaguiFragment());
		personalName.setText(mcontact.getNickname());
		mViewPager = (ViewPager) findViewById(R.id.personal_pager);
		mViewPager.setAdapter(new MyFragment(getSupportFragmentManager(), list));
		allTab=(LinearLayout) findViewById(R.id.personal_allTab);
		// ViewPager does not call onPageSelected for the initial page 0, so the first tab's look
		// must already be set in the layout.
		mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrollStateChanged(int arg0) {
			}
			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}
			@Override
			public void onPageSelected(int position) {
				// Assumes allTab has at least list.size() LinearLayout children, each holding a
				// label TextView at index 0 and an indicator TextView at index 1.
				for (int i = 0; i < list.size(); i++) {
					LinearLayout tab = (LinearLayout) allTab.getChildAt(i);
					TextView tv1 = (TextView) tab.getChildAt(0);
					TextView tv2 = (TextView) tab.getChildAt(1);
					if (i == position) {
						tv1.setTextColor(Color.rgb(217, 24, 34));
						tv2.setVisibility(View.VISIBLE);
					} else {
						tv1.setTextColor(Color.rgb(51, 51, 51));
						// INVISIBLE rather than GONE keeps the indicator's space, so the tabs do
						// not shift when the selection changes.
						tv2.setVisibility(View.INVISIBLE);
					}
				}
			}
		});
		for (int i = 0; i < list.size(); i++) {
			LinearLayout tab = (LinearLayout) allTab.getChildAt(i);
			// The tag stores the tab's index; tapping tab 1 parses 1 back and scrolls to page 1,
			// which then restyles the tabs through onPageSelected.
			tab.setTag(i);
			tab.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					int po = Integer.parseInt(v.getTag().toString());
					mViewPager.setCurrentItem(po, true);
				}
			});
		}
		onclick();
	}

	private void onclick() {
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

}
