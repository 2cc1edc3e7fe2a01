/*
 * Shows a pager of three full-screen pages with a row of small dots, one per page, and an enter
 * label that leaves the screen. xUtils fills the annotated view fields from the layout, then
 * initView builds the pages and dots. The page-change listener recolours the dots so only the
 * selected page's dot is red, and the pager adapter hands out the prebuilt views in mData instead
 * of creating new ones.
 */
package com.melterex.uwitecyuncom;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;

/**
 * 引导页
 */
public class WelcomePageActivity extends Activity {

	@ViewInject(R.id.WelcomePageViewpager)
	private ViewPager mViewPager;
	@ViewInject(R.id.WelcomePageLayout)
	private LinearLayout mLayout;
	@ViewInject(R.id.WelcomePageTextView)
	private TextView enter;

	// ViewPager展示的数据
	private List<View> mData = new ArrayList<View>();
	// 适配器
	private WelcomePageAdapter adapter = new WelcomePageAdapter();
	// 下方小点
	private List<View> mView = new ArrayList<View>();
	// 引导页图片
	private int[] image = { R.drawable.ic_launcher, R.drawable.ic_launcher, R.drawable.ic_launcher };
	private List<ImageView> list;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_welcome_page);

		// 使用xUtils解析View
		ViewUtils.inject(this);
		// 初始化操作
		initView();
	}

	private void initView() {

		enter.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Leaving goes through the back action, which by default finishes this activity.
				onBackPressed();
			}
		});

		mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
				// Every dot is recoloured on each change, so exactly one dot, the one at position,
				// is red.
				for (int i = 0; i < mView.size(); i++) {
					if (i == position) {
						mView.get(i).setBackgroundColor(
								getResources().getColor(R.color.tv_Red));
					} else {
						mView.get(i).setBackgroundColor(
								getResources().getColor(R.color.bg_Gray));
					}
				}
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {

			}

			@Override
			public void onPageScrollStateChanged(int arg0) {

			}
		});

		FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
		// 设置引导页图片
		View one = new View(this);
		one.setLayoutParams(layoutParams);
		one.setBackgroundResource(R.drawable.ic_launcher);
		View two = new View(this);
		two.setLayoutParams(layoutParams);
		two.setBackgroundResource(R.drawable.ic_launcher);
		View three = new View(this);
		three.setLayoutParams(layoutParams);
		three.setBackgroundResource(R.drawable.ic_launcher);

		mData.add(one);
		mData.add(two);
		mData.add(three);

		mViewPager.setAdapter(adapter);
		// One params object is shared by all dots: 10 by 10 pixels with a 10 pixel gap on the left
		// of each.
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(10, 10);
		params.setMargins(10, 0, 0, 0);
		for (int i = 0; i < mData.size(); i++) {
			View item = new View(this);
			item.setLayoutParams(params);
			// The first dot starts red to match page 0, which the pager shows before any page
			// change fires.
			if (i == 0) {
				item.setBackgroundColor(getResources().getColor(R.color.tv_Red));
			} else {
				item.setBackgroundColor(getResources().getColor(R.color.bg_Gray));
			}
			mLayout.addView(item);
			mView.add(item);
		}
	}
	

	class WelcomePageAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			return mData.size();
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			// Pages are matched by identity, since instantiateItem returns the page view itself as
			// the key.
			return arg0 == arg1;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// Removes the view from the pager but keeps it in mData, so instantiateItem can add
			// the same view back later.
			container.removeView(mData.get(position));
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {

			container.addView(mData.get(position));
			return mData.get(position);
		}

	}

}
