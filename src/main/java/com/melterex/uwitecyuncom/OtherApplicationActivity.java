/*
 * Shows an application screen with two parts: a list of approval rows, and a fragment container
 * that holds one form chosen by the "Type" intent extra. In onCreate, getListData fills
 * mApplicationDatas before the adapter is built, because the adapter takes that list when it is
 * constructed. The type string is then normalised into str, and init reads it, so str must be set
 * before init runs. init matches str against fixed labels and adds at most one fragment in a
 * single transaction.
 */
package com.melterex.uwitecyuncom;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.LinearLayout;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.melterex.uwitecyuncom.adapter.LeaveApplicationAdapter;
import com.melterex.uwitecyuncom.fragment.otherapplication.MyApplicationFormFragment;
import com.melterex.uwitecyuncom.fragment.otherapplication.MyArrangeVehicleFragment;
import com.melterex.uwitecyuncom.fragment.otherapplication.MyArticlesRegistrationFragment;
import com.melterex.uwitecyuncom.fragment.otherapplication.MyDemandNoteFragment;
import com.melterex.uwitecyuncom.fragment.otherapplication.MyDepartmentCooperationFragment;
import com.melterex.uwitecyuncom.fragment.otherapplication.MyGeneralFragment;
import com.melterex.uwitecyuncom.fragment.otherapplication.MyJHCUFragment;
import com.melterex.uwitecyuncom.fragment.otherapplication.MyOrderApprovalFragment;
import com.melterex.uwitecyuncom.fragment.otherapplication.MyQualificationsApplyFragment;
import com.melterex.uwitecyuncom.fragment.otherapplication.MyRecruitmentApprovalFragment;
import com.melterex.uwitecyuncom.fragment.otherapplication.MySealApprovalFragment;
import com.melterex.uwitecyuncom.fragment.otherapplication.MySubscribeApprovaFragment;
import com.melterex.uwitecyuncom.modle.LeaveApplicationData;
import com.melterex.uwitecyuncom.rewriting.MyListView;

import java.util.ArrayList;
import java.util.List;

/**
 * Screen showing the approval rows of an application above a fragment container. The container
 * gets the form of the "Type" the caller passes; without one, department cooperation.
 */
public class OtherApplicationActivity extends FragmentActivity {
	/**
	 * Filled by ViewUtils.inject in onCreate from the view with this id, so it is null before
	 * injection.
	 */
	@ViewInject(R.id.activity_otherapplication_listview)
	private MyListView mListView;
	private LeaveApplicationAdapter mAdapter;
	/**
	 * Stays null until getListData runs, which is why getListData is called before the adapter is
	 * constructed.
	 */
	private List<LeaveApplicationData> mApplicationDatas = null;
	
	@ViewInject(R.id.activity_otherapplication_linear)
	private LinearLayout back ;
	
	/**
	 * Holds the trimmed type key that init compares against; it is never null once onCreate has
	 * set it.
	 */
	private String str;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_otherapplication);
		// Must run after setContentView because injection looks up ids in the inflated layout;
		// called earlier, back and mListView stay null and the listener call below throws.
		ViewUtils.inject(this);
				
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				onBackPressed();				
			}
		});
		
		// Builds the rows first so the adapter on the next line receives a filled list rather than
		// null.
		getListData();
		mAdapter = new LeaveApplicationAdapter(OtherApplicationActivity.this, mApplicationDatas);
		mListView.setAdapter(mAdapter);
		mAdapter.notifyDataSetChanged();
		
		// MiddlePageActivity passes the type, trimmed here since one may carry a trailing tab; the
		// approval centre passes none.
		str = getIntent().getStringExtra("Type");
		str = str == null ? "部门协作" : str.trim();
		init();
	}
	
	/**
	 * Adds exactly one fragment when str equals one of the twelve labels; any other value commits
	 * an empty transaction and leaves the container blank. For example, "用车申请\t" trims to "用车申请"
	 * and selects MyArrangeVehicleFragment, while a missing extra becomes "部门协作" and selects
	 * MyDepartmentCooperationFragment.
	 */
	private void init(){
	
		FragmentManager fm = getSupportFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();
		// Uses equals, which compares text, so an intent string with the same characters matches
		// even though it is a different object from the literal.
		if (str.equals("印章审批")) {		
			ft.add(R.id.activity_otherapplication_fragment, new MySealApprovalFragment());
			
		}else if (str.equals("申购审批")) {
			ft.add(R.id.activity_otherapplication_fragment, new MySubscribeApprovaFragment());
			
		}else if (str.equals("资质申请")) {
			ft.add(R.id.activity_otherapplication_fragment, new MyQualificationsApplyFragment());
			
		}else if (str.equals("票据申请")) {
			ft.add(R.id.activity_otherapplication_fragment, new MyDemandNoteFragment());
			
		}else if (str.equals("招聘审批")) {
			ft.add(R.id.activity_otherapplication_fragment, new MyRecruitmentApprovalFragment());
			
		}else if (str.equals("转正申请")) {
			ft.add(R.id.activity_otherapplication_fragment, new MyJHCUFragment());
			
		}else if (str.equals("用车申请")) {
			ft.add(R.id.activity_otherapplication_fragment, new MyArrangeVehicleFragment());
			
		}else if (str.equals("订货审批")) {
			ft.add(R.id.activity_otherapplication_fragment, new MyOrderApprovalFragment());
			
		}else if (str.equals("离职申请")) {
			ft.add(R.id.activity_otherapplication_fragment, new MyApplicationFormFragment());
			
		}else if (str.equals("物品领用")) {
			ft.add(R.id.activity_otherapplication_fragment, new MyArticlesRegistrationFragment());
			
		}else if (str.equals("部门协作")) {
			ft.add(R.id.activity_otherapplication_fragment, new MyDepartmentCooperationFragment());
			
		}else if (str.equals("通用")) {
			ft.add(R.id.activity_otherapplication_fragment, new MyGeneralFragment());
			
		}
		// The transaction is committed whether or not a branch matched; the fragment is attached
		// later, not during this call.
		ft.commit();
	}
	
	/**
	 * Creates a new list of two identical rows (the loop runs for i = 0 and 1), each with the same
	 * name, state and description.
	 */
	private void getListData() {
		mApplicationDatas = new ArrayList<LeaveApplicationData>();
		for (int i = 0; i < 2; i++) {
			LeaveApplicationData mApplicationData = new LeaveApplicationData();
			mApplicationData.setName("经理");
			mApplicationData.setState("同意");
			mApplicationData.setDescribe("\u6211\u4eec\u6211\u4eec\u6211\u4eec\u6211\u4eec\u6211\u4eec\u6211\u4eec\u6211\u4eec\u6211\u4eec\u6211\u4eec\u6211\u4eec\u6211\u4eec\u6211\u4eec\u6211\u4eec\u6211\u4eec\u6211\u4eec\u6211\u4eec\u6211\u4eec\u6211\u4eec\u6211\u4eec\u6211\u4eec\u6211\u4eec\u6211\u4eec\u6211\u4eec\u6211\u4eec\u6211\u4eec\u6211\u4eec\u6211\u4eec\u6211\u4eec\u6211\u4eec\u6211\u4eec\u6211\u4eec\u6211\u4eec\u6211\u4eec\u6211\u4eec\u6211\u4eec\u6211\u4eec\u6211\u4eec\u6211\u4eec"); 
			mApplicationDatas.add(mApplicationData);
		}
	}	
}
