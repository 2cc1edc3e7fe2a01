/*
 * Serves a fixed list of fragments to a ViewPager, one page per entry in list order. The page
 * count is the list size, and the list is used as given.
 */
package com.melterex.uwitecyuncom.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * ViewPager的适配器: 按列表的顺序一页一个Fragment
 */
public class EvectionPagerAdapter extends FragmentPagerAdapter {

	private List<Fragment> fragments;

	public EvectionPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
		super(fm);
		this.fragments = fragments;
	}

	@Override
	public Fragment getItem(int position) {
		return fragments.get(position);
	}

	@Override
	public int getCount() {
		return fragments.size();
	}
}
