/*
 * Shows the main screen's five tab pages in one container. onCreate registers the screen in
 * MyApplication.liatActivity, wires the radio group and then checks the communicate button, which
 * shows the first page through onCheckedChanged. Each later check routes its button id to
 * showFragment. The fragment manager then keeps every page that has been opened, so a page's state
 * survives switching away from it. The screen leaves the shared list again in onDestroy.
 */
package com.melterex.uwitecyuncom;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.RadioGroup;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.melterex.uwitecyuncom.method.MyApplication;
import com.melterex.uwitecyuncom.utils.FragmentTag;

/**
 * 主界面: 通讯, 考勤, 办公, 工作, 报表 五个页签. 每个页签的 Fragment 由 FragmentTag 的类名创建一次,
 * 以 tag 为名加入, 切换时只显示/隐藏.
 */
public class MainActivity extends FragmentActivity implements RadioGroup.OnCheckedChangeListener {

	@ViewInject(R.id.main_ridao)
	private RadioGroup mRadioGroup;

	private FragmentManager fragmentManager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		ViewUtils.inject(this);
		// 退出登录后回到登录页时由 LoginActivity 关闭
		MyApplication.liatActivity.add(this);
		fragmentManager = getSupportFragmentManager();
		mRadioGroup.setOnCheckedChangeListener(this);
		// This must come after the listener is set. Otherwise the first check fires no callback
		// and the container stays empty.
		mRadioGroup.check(R.id.main_communicate);
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		switch (checkedId) {
		case R.id.main_communicate:
			showFragment(FragmentTag.TAG_COMMUNICATE);
			break;
		case R.id.main_attendance:
			showFragment(FragmentTag.TAG_ATTENDANCE);
			break;
		case R.id.main_office:
			showFragment(FragmentTag.TAG_OFFICE);
			break;
		case R.id.main_work:
			showFragment(FragmentTag.TAG_WORK);
			break;
		case R.id.main_statements:
			showFragment(FragmentTag.TAG_STATEMENTS);
			break;
		// Ids that are not one of the five buttons change nothing, so the current page stays.
		default:
			break;
		}
	}

	/**
	 * 显示 tag 的 Fragment (第一次时创建), 隐藏其他页签的.
	 */
	private void showFragment(FragmentTag tag) {
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		Fragment fragment = fragmentManager.findFragmentByTag(tag.getTag());
		if (fragment == null) {
			// The tag string is used as the class name, so it must name a Fragment subclass that
			// has a no-argument constructor.
			fragment = Fragment.instantiate(this, tag.getTag());
			transaction.add(R.id.main_fragment, fragment, tag.getTag());
		}
		// Tags whose page was never opened find null and are skipped. The chosen page is excluded,
		// so it is shown and not hidden in the same transaction.
		for (FragmentTag other : FragmentTag.values()) {
			Fragment shown = fragmentManager.findFragmentByTag(other.getTag());
			if (shown != null && shown != fragment) {
				transaction.hide(shown);
			}
		}
		transaction.show(fragment);
		// 立即执行: RadioGroup.check() 会回调两次, 第二次须能找到刚加入的 Fragment
		transaction.commitNow();
	}

	@Override
	protected void onDestroy() {
		// This is removed before super, so the shared list never holds a destroyed screen.
		MyApplication.liatActivity.remove(this);
		super.onDestroy();
	}
}
