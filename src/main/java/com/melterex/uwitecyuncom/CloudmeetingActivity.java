/*
 * Shows a pull-to-refresh list of meeting entries built locally rather than fetched, and opens the
 * meeting-call screen from the select icon. getListData fills mDatas with three identical sample
 * entries. Refresh and load-more both wait two seconds on mHandler, rebuild the data, then call
 * onLoad to stop the list's indicators.
 */
package com.melterex.uwitecyuncom;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.melterex.uwitecyuncom.adapter.CloudmeetingAdapter;
import com.melterex.uwitecyuncom.method.XListView;
import com.melterex.uwitecyuncom.modle.CloudmeetingData;
import com.melterex.uwitecyuncom.util.Bimp;

import java.util.ArrayList;
import java.util.List;

public class CloudmeetingActivity extends Activity implements XListView.IXListViewListener{
	private XListView mListView;
	private LinearLayout back;
	private List<CloudmeetingData> mDatas;
	private CloudmeetingAdapter mCloudmeetingAdapter;
	private Handler mHandler;
	private ImageView select_iv;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_cloudmeeting);
		mListView=(XListView)findViewById(R.id.activity_cloudmeeting_listview);
		back=(LinearLayout)findViewById(R.id.activity_cloudmeeting_linear);
		select_iv=(ImageView)findViewById(R.id.cloudmeeting_select_iv);
		mListView.setPullLoadEnable(true);
		// Must run before the adapter is built, since mDatas is only created inside getListData.
		getListData();
		mCloudmeetingAdapter = new CloudmeetingAdapter(this,mDatas);
		mListView.setAdapter(mCloudmeetingAdapter);
		mListView.setXListViewListener(this);
		mHandler = new Handler();
		onClick();
	}

	private void onClick() {
		back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				onBackPressed();
			}
		});
		select_iv.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(CloudmeetingActivity.this,
				callmeetingActivity.class);
				startActivity(intent);
			}
		});
	}

	private void getListData() {
		// Assigns a new list on each call rather than adding to the current one.
		mDatas = new ArrayList<CloudmeetingData>();
		for (int i=0;i<3;i++){
			CloudmeetingData mData = new CloudmeetingData();
			mData.setImage("res/drawablc-mdpi/ic_launcher");
			mData.setTexta("电话会议(2人)");
			mData.setTextb("张三、李四");
			mData.setTextc("6月5日   12:00");
			mDatas.add(mData);
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Clears the approvers the meeting screens picked in Bimp so the next page starts empty.
		if (Bimp.mApproverDataBeans != null) {
			Bimp.mApproverDataBeans.clear();
		}
		finish();
	}

	private void onLoad() {
		mListView.stopRefresh();
		mListView.stopLoadMore();
		// Stops both the refresh and load-more indicators and labels the last refresh 刚刚,
		// whichever action finished.
		mListView.setRefreshTime("刚刚");
	}

	@Override
	public void onRefresh() {
		mHandler.postDelayed(new Runnable() {

			@Override
			public void run() {
				// Clears the old list, then getListData builds a new one, which is wrapped in a
				// fresh adapter.
				mDatas.clear();
				getListData();
				mCloudmeetingAdapter = new CloudmeetingAdapter(
						CloudmeetingActivity.this, mDatas);
				mListView.setAdapter(mCloudmeetingAdapter);
				onLoad();
			}
		}, 2000);
	}

	@Override
	public void onLoadMore() {
		mHandler.postDelayed(new Runnable() {

			@Override
			public void run() {
				// Regenerates the three sample entries into a new mDatas and notifies the adapter
				// set earlier.
				getListData();
				mCloudmeetingAdapter.notifyDataSetChanged();
				onLoad();
			}
		}, 2000);
	}


}
