/*
 * Shows a fixed two-level list of office forms: nine category titles in data, each matched by
 * position with one of the arrays mData1 to mData9. initView builds one OfficeBean per title,
 * fills its data list from the matching array and gives the beans to OfficeAdapter for the
 * ListView. The back bar calls onBackPressed.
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

public class OfficeActivity extends Activity {
    @ViewInject(R.id.OfficeBack) private LinearLayout back;
    @ViewInject(R.id.OfficeListView) private ListView mListView;
    private	OfficeAdapter adapter;
    /**
     * The order matters: the switch in initView matches position i with mData(i+1), so adding a
     * category needs a title here, a new array and a new case.
     */
    private String[] data = {"公文","报销","合同","支付","备用金","其他","会议","问题处理","独立项目"};
    private String[] mData1 = {"行政来函","客户来函","公函回复","快递收发"};			//公文
    private String[] mData2 = {"办公费用","业务费用","采购费用","其他费用"};				//报销
    private String[] mData3 = {"项目合同","外包合同","供应商合同","其他合同"};		    //合同
    private String[] mData4 = {"工程款项","其他款项"};            						//支付
    private String[] mData5 = {"人员备用金","项目部备用金","投标保金","履约备用金","其他"};	//备用金
    private String[] mData6 = {"印章审批	","申购审批","资质申请","票据申请","招聘审批","转正申请","用车申请","订货审批","离职申请","物品领用","部门协作","通用"};	 //其他
    private String[] mData7 = {"例会纪要","专题纪要","督控纪要","其他纪要"};	   //会议
    private String[] mData8 = {"项目问题	","企业问题"};		 					    //问题处理
    private String[] mData9 = {"投标项目	","跟单项目","中标项目","在建项目","维保项目"};//独立项目
    private List<OfficeBean> mData;
    
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_office);
		ViewUtils.inject(this);
		// Created before initView, because initView appends the beans to it.
		mData = new ArrayList<OfficeBean>();
		initView();
		
	}

	private void initView() {
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
		for (int i = 0; i < data.length; i++) {
			// getData() is added to directly, so OfficeBean has to return an existing, modifiable
			// list.
			OfficeBean bean=new OfficeBean();
			bean.setTitle(data[i]);
			// Case i copies the entries of mData(i+1) in order; for example, i = 3 gets the two
			// entries of mData4.
			switch (i) {
			case 0:
				for (int j = 0; j < mData1.length; j++) {
					bean.getData().add(mData1[j]);
				}
				break;
			case 1:
				for (int j = 0; j < mData2.length; j++) {
					bean.getData().add(mData2[j]);
				}
				break;
			case 2:
				for (int j = 0; j < mData3.length; j++) {
					bean.getData().add(mData3[j]);
				}
				break;
			case 3:
				for (int j = 0; j < mData4.length; j++) {
					bean.getData().add(mData4[j]);
				}
				break;
			case 4:
				for (int j = 0; j < mData5.length; j++) {
					bean.getData().add(mData5[j]);
				}
				break;
			case 5:
				for (int j = 0; j < mData6.length; j++) {
					bean.getData().add(mData6[j]);
				}
				break;
			case 6:
				for (int j = 0; j < mData7.length; j++) {
					bean.getData().add(mData7[j]);
				}
				break;
			case 7:
				for (int j = 0; j < mData8.length; j++) {
					bean.getData().add(mData8[j]);
				}
				break;
			case 8:
				for (int j = 0; j < mData9.length; j++) {
					bean.getData().add(mData9[j]);
				}
				break;
			}
			mData.add(bean);
		}
		// The adapter is created only after all nine beans are in mData.
		adapter=new OfficeAdapter(this, mData);
		mListView.setAdapter(adapter);
	}

}
