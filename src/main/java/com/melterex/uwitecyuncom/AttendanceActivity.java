/*
 * Shows a single section titled "人事审批" with five entries. The section is built as one OfficeBean
 * and handed to OfficeAdapter, which draws the rows.
 */
package com.melterex.uwitecyuncom;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.melterex.uwitecyuncom.adapter.OfficeAdapter;
import com.melterex.uwitecyuncom.modle.OfficeBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 考勤目录: the personnel approvals, each opening MiddlePageActivity with its name as "Type".
 */
public class AttendanceActivity extends Activity {
	@ViewInject(R.id.AttendanceBack)
	private LinearLayout back;
	@ViewInject(R.id.AttendanceListView)
	private ListView mListView;
	private OfficeAdapter adapter;
	/** The names MiddlePageActivity opens a form for (its str1). */
	private String[] mData1 = { "出差", "请假", "加班", "外出", "绩效" };// 人事审批
	private List<OfficeBean> mData = new ArrayList<OfficeBean>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_attendance);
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
		// One bean is one section; its data list holds that section's entry labels in display
		// order.
		OfficeBean bean = new OfficeBean();
		bean.setTitle("人事审批");
		for (int j = 0; j < mData1.length; j++) {
			bean.getData().add(mData1[j]);
		}
		mData.add(bean);
		// The adapter is created after mData is filled, so no refresh is needed.
		adapter = new OfficeAdapter(this, mData);
		mListView.setAdapter(adapter);
	}
}
