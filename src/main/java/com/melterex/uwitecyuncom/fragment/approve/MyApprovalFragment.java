/*
 * Shows a pull-to-refresh list of eleven approval categories and opens the matching
 * pending-application activity when a row is tapped. onCreateView builds mList from titles, wraps
 * it in an ApproveAdapter and registers this fragment as the XListView listener. onRefresh and
 * onLoadMore each wait 2000 ms on mHandler, rebuild the list and adapter, then call onLoad to end
 * the list's refresh and load-more states. The titles array drives both the row contents and the
 * tap dispatch.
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

import com.melterex.uwitecyuncom.ContractManagementPendingApplicationActivity;
import com.melterex.uwitecyuncom.ContractPendingApplicationActivity;
import com.melterex.uwitecyuncom.EvectionPendingApplicationActivity;
import com.melterex.uwitecyuncom.GoOutPendingApplicationActivity;
import com.melterex.uwitecyuncom.ImprestPendingApplicationActivity;
import com.melterex.uwitecyuncom.OtherPendingApplicationActivity;
import com.melterex.uwitecyuncom.OvertimePendingApplicationActivity;
import com.melterex.uwitecyuncom.PaymentPendingApplicationActivity;
import com.melterex.uwitecyuncom.PendingApplicationActivity;
import com.melterex.uwitecyuncom.PerformancePendingApplicationActivity;
import com.melterex.uwitecyuncom.R;
import com.melterex.uwitecyuncom.ReimbursePendingApplicationActivity;
import com.melterex.uwitecyuncom.adapter.ApproveAdapter;
import com.melterex.uwitecyuncom.method.XListView;
import com.melterex.uwitecyuncom.modle.ApproveData;

import java.util.ArrayList;
import java.util.List;

public class MyApprovalFragment extends Fragment implements
		XListView.IXListViewListener {

	private List<ApproveData> mList = null;
	private ApproveAdapter mAdapter = null;
	private XListView mListView;

	private Handler mHandler;

	private String[] titles = { "出差审批", "请假审批", "加班审批", "外出审批", "绩效审批",
			"合同审批", "付款审批", "备用金审批", "报销审批", "其他审批", "承包管理审批" };

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_approve_listview,
				container, false);
		mListView = (XListView) view.findViewById(R.id.frag_approve_listview);
		// Turns on the pull-up gesture that ends in onLoadMore.
		mListView.setPullLoadEnable(true);
		getListData();
		mAdapter = new ApproveAdapter(getActivity(), mList);
		mListView.setAdapter(mAdapter);
		mListView.setXListViewListener(this);
		// Created on the thread running onCreateView, so the delayed rebuilds in onRefresh and
		// onLoadMore run on that thread's looper.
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
				// intent starts null and is set by the first titles entry that equals the row
				// title under ==; for example, a row titled titles[1] opens
				// PendingApplicationActivity.
				Intent intent = null;
				if (mData.getTitle() == titles[0]) {
					intent = new Intent(getActivity(),
							EvectionPendingApplicationActivity.class);
				} else if (mData.getTitle() == titles[1]) {
					intent = new Intent(getActivity(),
							PendingApplicationActivity.class);
				} else if (mData.getTitle() == titles[2]) {
					intent = new Intent(getActivity(),
							OvertimePendingApplicationActivity.class);
				} else if (mData.getTitle() == titles[3]) {
					intent = new Intent(getActivity(),
							GoOutPendingApplicationActivity.class);
				} else if (mData.getTitle() == titles[4]) {
					intent = new Intent(getActivity(),
							PerformancePendingApplicationActivity.class);
				} else if (mData.getTitle() == titles[5]) {
					intent = new Intent(getActivity(),
							ContractPendingApplicationActivity.class);
				} else if (mData.getTitle() == titles[6]) {
					intent = new Intent(getActivity(),
							PaymentPendingApplicationActivity.class);
				} else if (mData.getTitle() == titles[7]) {
					intent = new Intent(getActivity(),
							ImprestPendingApplicationActivity.class);
				} else if (mData.getTitle() == titles[8]) {
					intent = new Intent(getActivity(),
							ReimbursePendingApplicationActivity.class);
				} else if (mData.getTitle() == titles[9]) {
					intent = new Intent(getActivity(),
							OtherPendingApplicationActivity.class);
				} else if (mData.getTitle() == titles[10]) {
					intent = new Intent(getActivity(),
							ContractManagementPendingApplicationActivity.class);
					// Only this last category passes a "name" extra, a fixed string, to its
					// activity.
					intent.putExtra("name", "双包验收");
				}
				startActivity(intent);
			}
		});
	}

	private void getListData() {
		// Each call allocates a new list of 11 rows, one per titles entry; image, name and time
		// are identical, and only the title differs.
		mList = new ArrayList<ApproveData>();
		for (int i = 0; i < titles.length; i++) {
			ApproveData bean = new ApproveData();
			bean.setImage("http://pic2.ooopic.com/01/03/51/25b1OOOPIC19.jpg");
			bean.setTitle(titles[i]);
			bean.setName("审批完成(同意)");
			bean.setTime("04月25日 17:47");
			mList.add(bean);
		}
	}

	/**
	 * 停止刷新
	 */
	private void onLoad() {
		// Stops both the refresh and the load-more indicator, whichever gesture started the
		// rebuild, then sets the shown refresh time to a fixed label.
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
				// After the 2000 ms delay the rows are rebuilt and a new adapter is set, so the
				// list shows the same 11 rows again.
				mList.clear();
				getListData();
				mAdapter = new ApproveAdapter(getActivity(), mList);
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
				// Unlike onRefresh this skips clear, but getListData still replaces mList with a
				// fresh 11-row list, so load-more leaves the row count at 11 instead of growing
				// it.
				getListData();
				mAdapter = new ApproveAdapter(getActivity(), mList);
				mListView.setAdapter(mAdapter);
				onLoad();
			}
		}, 2000);
	}

}
