/*
 * Shows a pull-to-refresh list of notice items under a title taken from the "Title" intent extra.
 * onCreate inflates the layout, injects the annotated views, then initView wires the back button,
 * fills mData and builds a NoticeAdapter over it. Refresh and load-more both wait 2000 ms on the
 * main-thread Handler, edit mData in place, call notifyDataSetChanged, and then finish through
 * onLoad.
 */
package com.melterex.uwitecyuncom;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.melterex.uwitecyuncom.adapter.NoticeAdapter;
import com.melterex.uwitecyuncom.method.XListView;
import com.melterex.uwitecyuncom.modle.NoticeData;

import java.util.ArrayList;
import java.util.List;

public class PersonStandardActivity extends Activity implements XListView.IXListViewListener {

	@ViewInject(R.id.PersonStandardBack)
	private LinearLayout back;
	@ViewInject(R.id.PersonStandardTitle)
	private TextView mTitle;
	@ViewInject(R.id.PersonStandardListView)
	private XListView mListView;
	private NoticeAdapter adapter;
	private Handler mHandler = new Handler();
	private List<NoticeData> mData = new ArrayList<NoticeData>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.person_standard_llibrary);
		// Injection looks up the @ViewInject ids in the layout that was just set, so it must come
		// after setContentView; initView dereferences those fields, so it must come after
		// injection.
		ViewUtils.inject(this);
		initView();
	}

	private void initView() {
		back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
		
		// Data is filled before the adapter is created, so the first bind already shows two items.
		initData();
		adapter = new NoticeAdapter(this, mData);
		mListView.setAdapter(adapter);
		mListView.setPullLoadEnable(true);
		mListView.setXListViewListener(this);
	}
	
	//加载数据
	private void initData() {
		String title=getIntent().getStringExtra("Title");
		mTitle.setText(title);
		// Each call sets the title again from the intent and appends two fixed sample items
		// without clearing the list, so any caller that wants a fresh list must clear mData first.
		for(int i=0;i<2;i++){
			// This local mData shadows the field, which is why the list is reached through
			// this.mData below.
			NoticeData mData = new NoticeData();
			mData.setCurrentdate("4月13日 晚上 14:02");
			mData.setTitle("企业新闻标题"+i);
			mData.setCreatdate("4月13日");
			mData.setPicture("http://pic2.ooopic.com/01/03/51/25b1OOOPIC19.jpg");
			mData.setContent("hfrweihhfrweihhfrweihhfrweihhfrweihhfrweihhfrweihhfrweihhfrweihhfrweihhfrweihhfrweihhfrweihhfrweihhfrweihhfrweihhfrweihhfrweihhfrweihhfrweihhfrweihhfrweihhfrweihhfrweihhfrweihhfrweihhfrweihhfrweihhfrweihhfrweihhfrweihhfrweih");
			this.mData.add(mData);
		}
	}

	//下拉刷新
	@Override
	public void onRefresh() {
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				// Clearing first keeps a refresh at exactly two items, whereas load-more skips the
				// clear and grows the list by two on each call (2, 4, 6 …).
				mData.clear();
				initData();
				adapter.notifyDataSetChanged();
				onLoad();
			}
		}, 2000);
	}

	//加载更多
	@Override
	public void onLoadMore() {
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				initData();
				adapter.notifyDataSetChanged();
				onLoad();
			}
		}, 2000);
	}
	/**
	 * Both indicators are stopped whichever action started, and the refresh-time label is set to a
	 * fixed string.
	 */
	private void onLoad() {
		mListView.stopRefresh();
		mListView.stopLoadMore();
		mListView.setRefreshTime("刚刚");
	}
}
