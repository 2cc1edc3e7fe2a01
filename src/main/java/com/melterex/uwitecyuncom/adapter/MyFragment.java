/*
 * Passes the manager and the fragment list straight to EvectionPagerAdapter and adds no behaviour
 * of its own.
 */
package com.melterex.uwitecyuncom.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.List;

/**
 * 个人信息页的ViewPager适配器 (个人信息、政策法规), 与EvectionPagerAdapter相同: 一页一个Fragment
 */
public class MyFragment extends EvectionPagerAdapter {

	public MyFragment(FragmentManager fm, List<Fragment> fragments) {
		super(fm, fragments);
	}
}
