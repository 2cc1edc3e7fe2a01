/*
 * Shows a list of work-feed entries. onCreateView inflates the layout and finds the ListView, and
 * initView then gets a list of WorkWorldBean from DataFromCuston and binds it to the list through
 * a WorkWorldAdapter.
 */
package com.melterex.uwitecyuncom.fragment.customerdetails;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.melterex.uwitecyuncom.R;
import com.melterex.uwitecyuncom.adapter.WorkWorldAdapter;
import com.melterex.uwitecyuncom.modle.WorkWorldBean;
import com.melterex.uwitecyuncom.util.DataFromCuston;

import java.util.List;

public class WorkDynamicFragment extends Fragment
{
	private ListView mListView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.work_dynamic_fragment, container, false);

		mListView = (ListView) view.findViewById(R.id.work_dynamic_list);

		initView();

		return view;
	}

	private void initView() {

		// The list is fetched again and a new adapter is built each time the view is created.
		List<WorkWorldBean> mData = DataFromCuston.getDataFromCuston();
		
		// 设置adapter
		WorkWorldAdapter adapter = new WorkWorldAdapter(getActivity(), mData);
		mListView.setAdapter(adapter);


	}
}
