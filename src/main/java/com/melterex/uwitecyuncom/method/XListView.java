/*
 * Extends ListView with a header that grows as the user drags down at the top and a footer whose
 * bottom margin grows as they drag up at the end. onTouchEvent turns finger movement into header
 * height or footer margin; on release it may start a refresh or load through IXListViewListener,
 * then a Scroller, stepped by computeScroll, animates the header or footer back. The list is its
 * own scroll listener, so it learns the item count and forwards events to the caller's listener.
 * The header's content height, the pull threshold, is known only after one layout pass.
 */
package com.melterex.uwitecyuncom.method;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.DecelerateInterpolator;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Scroller;
import android.widget.TextView;

import com.melterex.uwitecyuncom.R;

/**
 * 下拉刷新, 上拉加载更多的ListView. Pulling the list down past its header asks the listener to
 * refresh; pulling up past the footer (or tapping it) asks it to load more. The listener ends
 * either with stopRefresh / stopLoadMore.
 */
public class XListView extends ListView implements AbsListView.OnScrollListener {

	/** 下拉或上拉时手指移动距离与显示距离之比 */
	private static final float OFFSET_RADIO = 1.8f;
	/** 上拉超过此距离(px)松手即加载更多 */
	private static final int PULL_LOAD_MORE_DELTA = 50;
	/**
	 * Length in ms of the spring-back animation of header or footer.
	 */
	private static final int SCROLL_DURATION = 400;
	/**
	 * Tells computeScroll whether the running Scroller drives the header height or the footer
	 * margin.
	 */
	private static final int SCROLLBACK_HEADER = 0;
	private static final int SCROLLBACK_FOOTER = 1;

	/**
	 * Hint states shared by header and footer; only the header skips a repeat of its current
	 * state.
	 */
	private static final int STATE_NORMAL = 0;
	private static final int STATE_READY = 1;
	private static final int STATE_LOADING = 2;

	/**
	 * -1 means no gesture is tracked; onTouchEvent then takes the current raw Y as the start.
	 */
	private float mLastY = -1;
	private Scroller mScroller;
	private int mScrollBack;
	private OnScrollListener mScrollListener;
	private IXListViewListener mListViewListener;

	// header: its container grows with the pull; the content keeps its own height
	private LinearLayout mHeaderView;
	private View mHeaderContent;
	private TextView mHeaderHint;
	private TextView mHeaderTime;
	private ProgressBar mHeaderProgress;
	/**
	 * Content height, 0 until the first layout: pulling past it arms a refresh, and while
	 * refreshing the header rests at it.
	 */
	private int mHeaderViewHeight;
	private int mHeaderState = STATE_NORMAL;
	private boolean mPullRefreshing = false;

	// footer: its bottom margin grows with the pull
	private View mFooterView;
	private View mFooterContent;
	private TextView mFooterHint;
	private ProgressBar mFooterProgress;
	private boolean mEnablePullLoad;
	private boolean mPullLoading;
	/**
	 * Keeps a second setAdapter from adding the footer again.
	 */
	private boolean mIsFooterReady = false;

	/**
	 * Item count from the last onScroll, header and footer included, so count minus one is the
	 * footer's position.
	 */
	private int mTotalItemCount;

	public XListView(Context context) {
		super(context);
		initWithContext(context);
	}

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initWithContext(context);
	}

	public XListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initWithContext(context);
	}

	private void initWithContext(Context context) {
		mScroller = new Scroller(context, new DecelerateInterpolator());
		// Goes to super because setOnScrollListener is overridden to store the caller's listener,
		// which this class forwards to.
		super.setOnScrollListener(this);

		LayoutInflater inflater = LayoutInflater.from(context);
		mHeaderView = (LinearLayout) inflater.inflate(R.layout.xlistview_header, null);
		mHeaderContent = mHeaderView.findViewById(R.id.xlistview_header_content);
		mHeaderHint = (TextView) mHeaderView.findViewById(R.id.xlistview_header_hint_textview);
		mHeaderTime = (TextView) mHeaderView.findViewById(R.id.xlistview_header_time);
		mHeaderProgress = (ProgressBar) mHeaderView.findViewById(R.id.xlistview_header_progressbar);
		setVisibleHeight(0);
		addHeaderView(mHeaderView);

		mFooterView = inflater.inflate(R.layout.xlistview_footer, null);
		mFooterContent = mFooterView.findViewById(R.id.xlistview_footer_content);
		mFooterHint = (TextView) mFooterView.findViewById(R.id.xlistview_footer_hint_textview);
		mFooterProgress = (ProgressBar) mFooterView.findViewById(R.id.xlistview_footer_progressbar);

		// getHeight is 0 before layout, so the height is read in a layout callback that stays
		// registered and rereads it on later layouts.
		mHeaderView.getViewTreeObserver().addOnGlobalLayoutListener(
				new ViewTreeObserver.OnGlobalLayoutListener() {
					@Override
					public void onGlobalLayout() {
						mHeaderViewHeight = mHeaderContent.getHeight();
					}
				});
		setPullLoadEnable(false);
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		// the footer goes in once, as the last item
		if (!mIsFooterReady) {
			mIsFooterReady = true;
			// Added before super.setAdapter so the list wraps the adapter with the footer.
			addFooterView(mFooterView);
		}
		super.setAdapter(adapter);
	}

	/** 是否可以上拉加载更多 */
	public void setPullLoadEnable(boolean enable) {
		mEnablePullLoad = enable;
		if (!mEnablePullLoad) {
			mFooterContent.setVisibility(View.GONE);
			mFooterView.setOnClickListener(null);
		} else {
			// Enabling clears any pending load and shows the normal hint.
			mPullLoading = false;
			mFooterContent.setVisibility(View.VISIBLE);
			setFooterState(STATE_NORMAL);
			mFooterView.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					startLoadMore();
				}
			});
		}
	}

	/** 停止刷新, 收起头部 */
	public void stopRefresh() {
		// Only an active refresh collapses the header; with the flag cleared, resetHeaderHeight
		// animates it down to 0.
		if (mPullRefreshing) {
			mPullRefreshing = false;
			resetHeaderHeight();
		}
	}

	/** 停止加载更多 */
	public void stopLoadMore() {
		if (mPullLoading) {
			mPullLoading = false;
			setFooterState(STATE_NORMAL);
		}
	}

	/** 头部显示的上次刷新时间 */
	public void setRefreshTime(String time) {
		mHeaderTime.setText(time);
	}

	public void setXListViewListener(IXListViewListener l) {
		mListViewListener = l;
	}

	@Override
	public void setOnScrollListener(OnScrollListener l) {
		mScrollListener = l;
	}

	private int getVisibleHeight() {
		return mHeaderView.getLayoutParams() == null ? 0 : mHeaderView.getLayoutParams().height;
	}

	private void setVisibleHeight(int height) {
		if (height < 0) {
			height = 0;
		}
		// During init the header is not yet in the list and has no params, so new ones are made.
		LayoutParams lp = (LayoutParams) mHeaderView.getLayoutParams();
		if (lp == null) {
			lp = new LayoutParams(LayoutParams.MATCH_PARENT, height);
		}
		lp.height = height;
		mHeaderView.setLayoutParams(lp);
	}

	private void setHeaderState(int state) {
		if (state == mHeaderState) {
			return;
		}
		mHeaderProgress.setVisibility(state == STATE_LOADING ? View.VISIBLE : View.GONE);
		switch (state) {
		case STATE_READY:
			mHeaderHint.setText(R.string.xlistview_header_hint_ready);
			break;
		case STATE_LOADING:
			mHeaderHint.setText(R.string.xlistview_header_hint_loading);
			break;
		default:
			mHeaderHint.setText(R.string.xlistview_header_hint_normal);
			break;
		}
		mHeaderState = state;
	}

	private void setFooterState(int state) {
		mFooterProgress.setVisibility(state == STATE_LOADING ? View.VISIBLE : View.GONE);
		mFooterHint.setVisibility(state == STATE_LOADING ? View.GONE : View.VISIBLE);
		mFooterHint.setText(state == STATE_READY ? R.string.xlistview_footer_hint_ready
				: R.string.xlistview_footer_hint_normal);
	}

	private int getFooterMargin() {
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mFooterContent.getLayoutParams();
		return lp.bottomMargin;
	}

	private void setFooterMargin(int margin) {
		// A negative result leaves the margin as it was: margin 10 with delta -15 stays 10.
		if (margin < 0) {
			return;
		}
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mFooterContent.getLayoutParams();
		lp.bottomMargin = margin;
		mFooterContent.setLayoutParams(lp);
	}

	private void updateHeaderHeight(float delta) {
		// delta is already scaled: a finger move of 90 px adds 90 / 1.8 = 50 px to the height.
		setVisibleHeight((int) delta + getVisibleHeight());
		if (!mPullRefreshing) {
			setHeaderState(getVisibleHeight() > mHeaderViewHeight ? STATE_READY : STATE_NORMAL);
		}
		// Keeps the top of the list in view while the header grows.
		setSelection(0);
	}

	/** 收起头部: 正在刷新时停在头部内容的高度, 否则全部收起 */
	private void resetHeaderHeight() {
		int height = getVisibleHeight();
		if (height == 0) {
			return;
		}
		// While refreshing, a header at or below its content height is left where it is.
		if (mPullRefreshing && height <= mHeaderViewHeight) {
			return;
		}
		int finalHeight = 0;
		if (mPullRefreshing && height > mHeaderViewHeight) {
			finalHeight = mHeaderViewHeight;
		}
		mScrollBack = SCROLLBACK_HEADER;
		// Example: height 300, content 100, refreshing: the Scroller runs from 300 by -200 to 100;
		// without a refresh it runs to 0.
		mScroller.startScroll(0, height, 0, finalHeight - height, SCROLL_DURATION);
		invalidate();
	}

	private void updateFooterHeight(float delta) {
		int height = getFooterMargin() + (int) delta;
		if (mEnablePullLoad && !mPullLoading) {
			// Example: margin 40 plus delta 20 gives 60, above 50, so the footer shows its ready
			// hint.
			setFooterState(height > PULL_LOAD_MORE_DELTA ? STATE_READY : STATE_NORMAL);
		}
		setFooterMargin(height);
	}

	private void resetFooterHeight() {
		int bottomMargin = getFooterMargin();
		if (bottomMargin > 0) {
			mScrollBack = SCROLLBACK_FOOTER;
			mScroller.startScroll(0, bottomMargin, 0, -bottomMargin, SCROLL_DURATION);
			invalidate();
		}
	}

	private void startRefresh() {
		// The flag is set before onRefresh so a stopRefresh called from inside it takes effect.
		mPullRefreshing = true;
		setHeaderState(STATE_LOADING);
		if (mListViewListener != null) {
			mListViewListener.onRefresh();
		}
	}

	private void startLoadMore() {
		// Both a tap and a pull can reach here; the flag keeps one load running at a time.
		if (!mEnablePullLoad || mPullLoading) {
			return;
		}
		mPullLoading = true;
		setFooterState(STATE_LOADING);
		if (mListViewListener != null) {
			mListViewListener.onLoadMore();
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// A gesture whose DOWN was missed starts from the current position, so its first delta is
		// 0.
		if (mLastY == -1) {
			mLastY = ev.getRawY();
		}
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mLastY = ev.getRawY();
			break;
		case MotionEvent.ACTION_MOVE:
			float deltaY = ev.getRawY() - mLastY;
			mLastY = ev.getRawY();
			// Header path: top item visible and the header already open or the finger moving down
			// (deltaY > 0); the footer path mirrors this at the last item.
			if (getFirstVisiblePosition() == 0 && (getVisibleHeight() > 0 || deltaY > 0)) {
				// 第一项可见, 头部被拉出
				updateHeaderHeight(deltaY / OFFSET_RADIO);
			} else if (getLastVisiblePosition() == mTotalItemCount - 1
					&& (getFooterMargin() > 0 || deltaY < 0)) {
				// 最后一项可见, 底部被拉起
				updateFooterHeight(-deltaY / OFFSET_RADIO);
			}
			break;
		// Every other action, UP and CANCEL included, ends the gesture and settles what the
		// release does.
		default:
			mLastY = -1;
			if (getFirstVisiblePosition() == 0) {
				// Released past content height with no refresh running: start one, then spring
				// back to the resting height.
				if (!mPullRefreshing && getVisibleHeight() > mHeaderViewHeight) {
					startRefresh();
				}
				resetHeaderHeight();
			}
			if (getLastVisiblePosition() == mTotalItemCount - 1) {
				if (mEnablePullLoad && getFooterMargin() > PULL_LOAD_MORE_DELTA) {
					startLoadMore();
				}
				resetFooterHeight();
			}
			break;
		}
		// Super still gets each event so ordinary scrolling and clicks keep working.
		return super.onTouchEvent(ev);
	}

	@Override
	public void computeScroll() {
		// Runs while drawing; each step writes the Scroller value to header height or footer
		// margin and asks for another frame until the animation ends.
		if (mScroller.computeScrollOffset()) {
			if (mScrollBack == SCROLLBACK_HEADER) {
				setVisibleHeight(mScroller.getCurrY());
			} else {
				setFooterMargin(mScroller.getCurrY());
			}
			postInvalidate();
		}
		super.computeScroll();
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (mScrollListener != null) {
			mScrollListener.onScrollStateChanged(view, scrollState);
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// Stored for the footer test in onTouchEvent before the event is forwarded.
		mTotalItemCount = totalItemCount;
		if (mScrollListener != null) {
			mScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
		}
	}

	/** 下拉刷新和上拉加载更多的监听 */
	public interface IXListViewListener {
		/**
		 * Called on the UI thread when a pull refresh starts; the listener ends it with
		 * stopRefresh.
		 */
		void onRefresh();

		/**
		 * Called when a load starts by pull or footer tap; the listener ends it with stopLoadMore.
		 */
		void onLoadMore();
	}
}
