/*
 * Builds four child fragments in a fixed order and shows them in a ViewPager, keeping the
 * RadioGroup tabs and the pager in step in both directions. tabIds must list the tab ids in the
 * same order as mFragments, because each position is used as an index into the other. A separate
 * title-bar button starts GroupsActivity.
 */
package com.melterex.uwitecyuncom.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import com.melterex.uwitecyuncom.R;
import com.melterex.uwitecyuncom.adapter.ContactsAdapter;
import com.melterex.uwitecyuncom.fragment.communicate.ArbeitskreisFragment;
import com.melterex.uwitecyuncom.fragment.communicate.ContactsFragment;
import com.melterex.uwitecyuncom.fragment.communicate.NewsFragment;
import com.melterex.uwitecyuncom.fragment.communicate.NoticeFragment;
import com.melterex.uwitecyuncom.im.GroupsActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 通讯: 消息, 通讯录, 公告, 工作圈 四页, 上方页签与下方 ViewPager 联动. 标题栏的"群组"打开群组列表.
 */
public class CommunicateFragment extends Fragment {

	private RadioGroup mTabs;
	private ViewPager mViewPager;
	private List<Fragment> mFragments = new ArrayList<Fragment>();
	/** 页签, 与 mFragments 同序 */
	private int[] tabIds = { R.id.communicate_tab_news, R.id.communicate_tab_contacts,
			R.id.communicate_tab_notice, R.id.communicate_tab_arbeitskreis };

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_communicate, container, false);
		mTabs = (RadioGroup) view.findViewById(R.id.communicate_tabs);
		mViewPager = (ViewPager) view.findViewById(R.id.fragment_communicate_pager);

		// onCreateView runs again whenever the view is rebuilt, so the list is cleared first
		// instead of growing to eight pages.
		mFragments.clear();
		mFragments.add(new NewsFragment());
		mFragments.add(ContactsFragment.newContactsFragment(ContactsAdapter.TYPE_LIST));
		mFragments.add(new NoticeFragment());
		mFragments.add(new ArbeitskreisFragment());
		// The child fragment manager ties the pages to this fragment rather than to the activity.
		mViewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
			@Override
			public Fragment getItem(int position) {
				return mFragments.get(position);
			}

			@Override
			public int getCount() {
				return mFragments.size();
			}
		});
		mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				// Swiping checks the matching tab. That fires onCheckedChanged, which finds the
				// pager already on that page and does nothing, so the two listeners do not call
				// each other in a loop.
				mTabs.check(tabIds[position]);
			}
		});
		mTabs.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				for (int i = 0; i < tabIds.length; i++) {
					// The getCurrentItem test keeps a tab click from setting the page the pager
					// already shows.
					if (tabIds[i] == checkedId && mViewPager.getCurrentItem() != i) {
						mViewPager.setCurrentItem(i);
					}
				}
			}
		});
		// This runs after both listeners exist, so the first checked tab matches the pager's
		// current page, which is 0 on first creation.
		mTabs.check(tabIds[mViewPager.getCurrentItem()]);
		view.findViewById(R.id.communicate_groups).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(getActivity(), GroupsActivity.class));
			}
		});
		return view;
	}
}
