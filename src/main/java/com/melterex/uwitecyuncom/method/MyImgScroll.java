package com.melterex.uwitecyuncom.method;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.List;

/**
 * 广告图片自动轮播: pages through the given views on a timer, round and round, with a row of dots
 * that marks the page shown. Touching the pager holds the timer until the finger lifts.
 */
public class MyImgScroll extends ViewPager {

	private List<View> mListViews;
	private int mScrollTime = 0;
	private int curIndex = 0;
	private LinearLayout mOvalLayout;
	private int mOvalLayoutItemId;
	private int mFocusedId;
	private int mNormalId;
	private final Handler mHandler = new Handler();
	private boolean mRunning = false;

	private final Runnable mScrollTask = new Runnable() {
		@Override
		public void run() {
			if (mListViews != null && mListViews.size() > 1) {
				setCurrentItem((getCurrentItem() + 1) % mListViews.size());
			}
			mHandler.postDelayed(this, mScrollTime);
		}
	};

	public MyImgScroll(Context context) {
		super(context);
	}

	public MyImgScroll(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * 开始轮播
	 *
	 * @param mainActivity     the activity the pager lives in
	 * @param imgList          the pages
	 * @param scrollTime       ms between pages; 0 for no automatic paging
	 * @param ovalLayout       the row that holds the dots, or null for none
	 * @param ovalLayoutId     layout of one dot
	 * @param ovalLayoutItemId id of the view in that layout that shows the dot
	 * @param focusedId        drawable of the dot of the page shown
	 * @param normalId         drawable of the other dots
	 */
	public void start(Activity mainActivity, List<View> imgList, int scrollTime,
			LinearLayout ovalLayout, int ovalLayoutId, int ovalLayoutItemId, int focusedId,
			int normalId) {
		mListViews = imgList;
		mScrollTime = scrollTime;
		mOvalLayout = ovalLayout;
		mOvalLayoutItemId = ovalLayoutItemId;
		mFocusedId = focusedId;
		mNormalId = normalId;
		curIndex = 0;

		if (mOvalLayout != null) {
			mOvalLayout.removeAllViews();
			for (int i = 0; i < mListViews.size(); i++) {
				mOvalLayout.addView(mainActivity.getLayoutInflater().inflate(ovalLayoutId, mOvalLayout, false));
			}
			markDot(0);
		}
		setAdapter(new ImgPagerAdapter());
		addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				curIndex = position;
				markDot(position);
			}
		});
		if (mScrollTime > 0 && mListViews.size() > 1) {
			setOnTouchListener(new OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					int action = event.getAction();
					if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
						startTimer();
					} else {
						stopTimer();
					}
					return false;
				}
			});
			startTimer();
		} else {
			stopTimer();
			setOnTouchListener(null);
		}
	}

	/** 当前显示的页 */
	public int getCurIndex() {
		return curIndex;
	}

	private void markDot(int position) {
		if (mOvalLayout == null) {
			return;
		}
		for (int i = 0; i < mOvalLayout.getChildCount(); i++) {
			mOvalLayout.getChildAt(i).findViewById(mOvalLayoutItemId)
					.setBackgroundResource(i == position ? mFocusedId : mNormalId);
		}
	}

	private void startTimer() {
		stopTimer();
		mRunning = true;
		mHandler.postDelayed(mScrollTask, mScrollTime);
	}

	private void stopTimer() {
		mRunning = false;
		mHandler.removeCallbacks(mScrollTask);
	}

	@Override
	protected void onDetachedFromWindow() {
		// the timer would otherwise keep the detached pager paging; it goes on when reattached
		mHandler.removeCallbacks(mScrollTask);
		super.onDetachedFromWindow();
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		if (mRunning) {
			mHandler.removeCallbacks(mScrollTask);
			mHandler.postDelayed(mScrollTask, mScrollTime);
		}
	}

	private class ImgPagerAdapter extends PagerAdapter {
		@Override
		public int getCount() {
			return mListViews.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			View view = mListViews.get(position);
			container.addView(view);
			return view;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}
	}
}
