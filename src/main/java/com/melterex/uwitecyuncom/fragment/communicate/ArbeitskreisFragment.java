/*
 * Shows a work-circle feed in a list with pull-to-refresh, loading when the list reaches its end,
 * and a floating button that opens a send-message screen. onCreateView inflates and injects the
 * views, then initView wires the listeners and fills the adapter from DataFromCuston. A message
 * returned by the send-message screen is placed at the top of the same list the adapter holds.
 * refresh and loading share the isLoading and isRefresh flags, so while either one's 6-second
 * timer is pending, the other does nothing except stop the spinner.
 */
package com.melterex.uwitecyuncom.fragment.communicate;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.melterex.uwitecyuncom.R;
import com.melterex.uwitecyuncom.WordWorldSendMessageActivity;
import com.melterex.uwitecyuncom.adapter.WorkWorldAdapter;
import com.melterex.uwitecyuncom.floatingactionbutton.FloatingActionButton;
import com.melterex.uwitecyuncom.floatingactionbutton.FloatingActionsMenu;
import com.melterex.uwitecyuncom.modle.WorkWorldBean;
import com.melterex.uwitecyuncom.util.DataFromCuston;

import java.util.List;

public class ArbeitskreisFragment extends Fragment{
	@ViewInject(R.id.visitong_multiple_actions)
	private FloatingActionsMenu menu;
	@ViewInject(R.id.visitong_action1)
	private FloatingActionButton menuAction1;
	@ViewInject(R.id.WorkWorldSwipeRefreshLayout)
	private SwipeRefreshLayout refreshLayout;
	@ViewInject(R.id.WorkWorldListView)
	private ListView mListView;

	/**
	 * Set by both refresh and loading; loading only starts while this is false.
	 */
	private boolean isLoading = false;//判断是不是正在加载数据
	/**
	 * Set by both refresh and loading; refresh only starts while this is false, otherwise it just
	 * hides the spinner.
	 */
	private boolean isRefresh = false;//判断是不是正在刷新

	private View mView;
	private WorkWorldAdapter adapter;
	private List<WorkWorldBean> mData;
	/**
	 * Request code for the send-message screen, matched again in onActivityResult.
	 */
	private static final int SEND_MESSAGE = 1;

	/**
	 * 重写方法
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		mView = inflater.inflate(R.layout.fragment_communicate_arbeitskreis, container, false);
		// Fills the @ViewInject fields from mView; it has to run before initView, which uses them.
		ViewUtils.inject(this,mView);
		initView();
		return mView;
	}

	/**
	 * 初始化
	 */
	private void initView(){
		menuAction1.setTitle("发布消息");//为悬浮按钮title赋值--即Hover属性
		menuAction1.setOnClickListener(new View.OnClickListener() {//悬浮按钮事件监听
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(getActivity(),WordWorldSendMessageActivity.class);
				// Started for a result so that onActivityResult receives the new message.
				startActivityForResult(intent, SEND_MESSAGE);//打开发布消息界面
				menu.collapse();//收起悬浮菜单
			}
		});
		refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				refresh();
			}
		});
		mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
			private boolean isLastRow = false;//通过这个boolean值判断是否listView已经拉动到最底部
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				//listview先于子项获得焦点
				mListView.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS); 
				// Loads more only once scrolling has stopped with the last row showing; the flag
				// is then cleared, so another idle state does not load again until onScroll sees
				// the bottom anew.
				if((scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) && isLastRow){ 
					loading();
					isLastRow = false;
				}
			}
			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
				// The last row is visible when the visible window ends at the total, e.g. first 15
				// plus 5 visible equals 20 items; an empty list never counts.
				if((totalItemCount > 0) && (firstVisibleItem+visibleItemCount == totalItemCount)){
					isLastRow = true;
				}else{
					isLastRow = false;
				}
			}
		});

		// 将获得的数据添加到listview中,并使用自定义适配器
		mData = DataFromCuston.getDataFromCuston();
		adapter = new WorkWorldAdapter(getActivity(),mData);
		mListView.setAdapter(adapter);
	}


	/** 发布的消息 (extra "bean") 放到最前面 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == SEND_MESSAGE && resultCode == Activity.RESULT_OK && data != null) {
			// Index 0 puts the new message first; the adapter was built on mData, so notifying it
			// is enough.
			mData.add(0, (WorkWorldBean) data.getSerializableExtra("bean"));
			adapter.notifyDataSetChanged();
		}
	}

	/** 刷新 */
	private void refresh(){
		//由于刷新是监听手机屏幕滑动到了顶部，所以需要判断是不是正在加载数据---防止重复加载
		if(isRefresh == false){
			// Both flags are set so that a load triggered at the bottom is refused while
			// refreshing.
			isLoading = true;
			isRefresh = true;
			// After 6000 ms the runnable hides the spinner and clears both flags, allowing the
			// next refresh or load.
			new Handler().postDelayed(new Runnable(){
				public void run() {
					Log.e("KKK", "刷新完成");
					refreshLayout.setRefreshing(false);
					isLoading = false;
					isRefresh =false;
				}
			}, 6000);
			Log.e("KKK", "刷新中...");
		}else{
			refreshLayout.setRefreshing(false);
		}
	}
	/** 加载更多 */
	private void loading(){
		//由于加载是监听手机屏幕滑动到了底部，所以需要判断刷新动画是否正在显示
		if(isLoading == false){
			// Both flags are set so that a pull-to-refresh during loading only stops the spinner.
			isRefresh = true;
			isLoading = true;
			new Handler().postDelayed(new Runnable(){
				public void run() {
					Log.e("KKK", "加载完成");
					isLoading = false;
					isRefresh =false;
				}
			}, 6000);
			Log.e("KKK", "加载中...");
		}
	}
}
