/*
 * Shows a pull-to-refresh list of eleven application categories the user started, and opens the
 * matching application activity when a row is tapped. NewInstance stores a flag in the fragment
 * arguments. onCreateView reads that flag into mFlag and passes it to every ApproveAdapter that it
 * and the two refresh callbacks create. Rows alternate a boolean state by index, and the titles
 * array supplies both the row titles and the tap dispatch.
 */
package com.melterex.uwitecyuncom.fragment.approve;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.melterex.uwitecyuncom.ContractApplicationActivity;
import com.melterex.uwitecyuncom.ContractManagementApplicationActivity;
import com.melterex.uwitecyuncom.EvectionApplicationActivity;
import com.melterex.uwitecyuncom.GoOutApplicationActivity;
import com.melterex.uwitecyuncom.ImprestApplicationActivity;
import com.melterex.uwitecyuncom.LeaveApplicationActivity;
import com.melterex.uwitecyuncom.OtherApplicationActivity;
import com.melterex.uwitecyuncom.OverTimeApplicationActivity;
import com.melterex.uwitecyuncom.PaymentApplicationActivity;
import com.melterex.uwitecyuncom.PerformanceApplicationActivity;
import com.melterex.uwitecyuncom.R;
import com.melterex.uwitecyuncom.ReimburseApplicationActivity;
import com.melterex.uwitecyuncom.adapter.ApproveAdapter;
import com.melterex.uwitecyuncom.method.XListView;
import com.melterex.uwitecyuncom.modle.ApproveData;

import java.util.ArrayList;
import java.util.List;

public class MyStartedFragment extends Fragment implements
		XListView.IXListViewListener {

	/**
	 * This field holds the value passed to NewInstance for this instance, read from its arguments.
	 */
	private int mFlag;
	private List<ApproveData> mList = null;
	private ApproveAdapter mAdapter = null;
	private XListView mListView;

	private Handler mHandler;

	private String[] titles = { "出差申请", "请假申请", "加班申请", "外出申请", "绩效申请",
			"合同申请", "付款申请", "备用金申请", "报销申请", "其他申请", "承包管理申请" };

	/**
	 * 创建新的 MyStartedFragment
	 */
	public static MyStartedFragment NewInstance(int flag){
		// The flag is stored in the fragment arguments and read later when the adapter is created in
		// onCreateView and onRefresh.
		MyStartedFragment fragment = new MyStartedFragment();
		Bundle args = new Bundle();
		args.putInt("flag", flag);
		fragment.setArguments(args);
		return fragment;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_approve_listview,
				container, false);
		mListView = (XListView) view.findViewById(R.id.frag_approve_listview);
		mListView.setPullLoadEnable(true);
		// Falls back to 0 when the fragment has no arguments, as when it is built by the plain
		// constructor rather than NewInstance; Bundle.getInt also returns 0 if the key is missing.
		mFlag = getArguments() != null ? getArguments().getInt("flag") : 0;
		getListData();
		mAdapter = new ApproveAdapter(getActivity(), mList,mFlag);
		mListView.setAdapter(mAdapter);
		mListView.setXListViewListener(this);
		mHandler = new Handler();
		onClick();
		return view;
	}

	private void onClick() {
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				ApproveData mData = (ApproveData) parent
						.getItemAtPosition(position);
				Intent intent = null;
				// The first titles entry equal under == to the row title picks the activity, and
				// titles[10] also adds a fixed "name" extra.
				if (mData.getTitle() == titles[0]) {
					intent = new Intent(getActivity(),EvectionApplicationActivity.class);
				} else if (mData.getTitle() == titles[1]) {
					intent = new Intent(getActivity(),LeaveApplicationActivity.class);
				} else if (mData.getTitle() == titles[2]) {
					intent = new Intent(getActivity(),OverTimeApplicationActivity.class);
				} else if (mData.getTitle() == titles[3]) {
					intent = new Intent(getActivity(),GoOutApplicationActivity.class);
				} else if (mData.getTitle() == titles[4]) {
					intent = new Intent(getActivity(),PerformanceApplicationActivity.class);
				} else if (mData.getTitle() == titles[5]) {
					intent = new Intent(getActivity(),ContractApplicationActivity.class);
				} else if (mData.getTitle() == titles[6]) {
					intent = new Intent(getActivity(),PaymentApplicationActivity.class);
				} else if (mData.getTitle() == titles[7]) {
					intent = new Intent(getActivity(),ImprestApplicationActivity.class);
				} else if (mData.getTitle() == titles[8]) {
					intent = new Intent(getActivity(),ReimburseApplicationActivity.class);
				} else if (mData.getTitle() == titles[9]) {
					intent = new Intent(getActivity(),OtherApplicationActivity.class);
				} else if (mData.getTitle() == titles[10]) {
					intent = new Intent(getActivity(),ContractManagementApplicationActivity.class);
					intent.putExtra("name", "双包验收");
				}
				startActivity(intent);
			}
		});
	}

	/**
	 * Each call builds 11 rows into a new list, one per titles entry.
	 */
	private void getListData() {
		mList = new ArrayList<ApproveData>();
		for (int i = 0; i < titles.length; i++) {
			ApproveData bean = new ApproveData();
			bean.setImage("http://pic2.ooopic.com/01/03/51/25b1OOOPIC19.jpg");
			bean.setTitle(titles[i]);
			bean.setName("审批完成(同意)");
			bean.setTime("04月25日 16:47");
			// State alternates by index: rows 0, 2, 4, 6, 8 and 10 get true and odd rows get
			// false, so six of the eleven rows are true.
			bean.setState(i%2 == 0 ? true : false);
			mList.add(bean);
		}
	}

	/**
	 * 停止刷新
	 */
	private void onLoad() {
		// Called at the end of both delayed rebuilds to stop whichever indicator is running and to
		// set a fixed refresh-time label.
		mListView.stopRefresh();
		mListView.stopLoadMore();
		mListView.setRefreshTime("刚刚");
	}

	/**
	 * 下拉刷新
	 */
	@Override
	public void onRefresh() {
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				// After 2000 ms the rows and adapter are rebuilt, and reusing mFlag gives the new
				// adapter the same flag as the first one.
				mList.clear();
				getListData();
				mAdapter = new ApproveAdapter(getActivity(), mList,mFlag);
				mListView.setAdapter(mAdapter);
				onLoad();
			}
		}, 2000);
	}

	/**
	 * 上拉加载更多
	 */
	@Override
	public void onLoadMore() {
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				// Same as onRefresh but without clear; getListData still swaps in a new 11-row
				// list, so the row count does not grow.
				getListData();
				mAdapter = new ApproveAdapter(getActivity(), mList,mFlag);
				mListView.setAdapter(mAdapter);
				onLoad();
			}
		}, 2000);
	}

}
