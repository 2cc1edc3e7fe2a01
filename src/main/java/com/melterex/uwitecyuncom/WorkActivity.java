/*
 * Builds a two-level menu of office categories and shows it in a ListView. Each of the eleven
 * titles in data is paired, by its index, with one of the arrays mData1 to mData11; the title and
 * its entries are put into one OfficeBean, and the finished list goes to an OfficeAdapter.
 * onCreate sets the layout, lets ViewUtils fill the annotated view fields, and then runs initView,
 * which needs those fields already set. The back row calls onBackPressed.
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

public class WorkActivity extends Activity {
	/**
	 * Null until ViewUtils.inject runs in onCreate.
	 */
	@ViewInject(R.id.WorkListView)
	private ListView mListView;
	@ViewInject(R.id.WorkBack)
	private LinearLayout back;
	
	private OfficeAdapter adapter;
	/**
	 * Outer titles. Position i picks its child array in the switch of initView, so a new title
	 * needs a matching case there.
	 */
	private String[] data = { "财务管理", "资金计划", "工作计划", "工程管理", "采购管理",
			"进度管理", "隐蔽工程", "维护管理", "承包管理", "工程款", "检查督导" };
	private String[] mData1 = { "人工预报", "机械预报", "材料预报", "费用预报" };
	private String[] mData2 = { "部门计划", "项目计划", "其他计划", "临增计划" };
	private String[] mData3 = { "日计划", "周计划", "月总结", "项目总结" };
	private String[] mData4 = { "现场日报", "签证办理", "设计变更", "问题洽商", "例会","重大事项" };
	private String[] mData5 = { "供货计划","验收记录","定价上传","项目验收","采购验收","退货记录","补货记录" };
	private String[] mData6 = { "总进度", "工程进度周报", "特种进度日报" };
	private String[] mData7 = { "平地土方验收","沟槽土方验收","平地碎石砼等验收",
			"沟槽验收","钢筋绑扎验收","模板安装验收","小苗草皮土方验收","种植穴验收",
			"基础验收","埋管验收","地形验收" };
	private String[] mData8 = { "项目巡检", "维修上报", "维修日报", "维修验收","补植上报",
			 "补植日报", "补植验收" };
	private String[] mData9 = { "双包验收", "包工验收", "结算上报", "终审定案", "处罚记录",
			 "奖励记录"};
	private String[] mData10 = { "预付款项", "进度款项", "履约保证", "结算款项", "质保款项","罚金款项",
			 "奖金款项","其他款项"};
	private String[] mData11 = { "奖励", "处罚"};
	/**
	 * initView only appends to this list and never clears it first.
	 */
	private List<OfficeBean> mData = new ArrayList<OfficeBean>();
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_work);
		// Must come after setContentView, so the ids resolve in the inflated layout, and before
		// initView, which uses back and mListView.
		ViewUtils.inject(this);//注入控件
		initView();
	}
	
	private void initView(){
		back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				onBackPressed();
			}
		});
		for(int i = 0;i<data.length;i++){
			OfficeBean officeBean = new OfficeBean();
			officeBean.setTitle(data[i]);
			// The index picks the child array. For example, i = 0 copies the four entries of
			// mData1 into the first bean, and i = 10 copies the two entries of mData11. An index
			// with no case falls to default, and its bean gets no children.
			switch (i) {
			case 0:
				for(int j = 0;j < mData1.length;j++){
					officeBean.getData().add(mData1[j]);
				}
				break;
			case 1:
				for(int j = 0;j < mData2.length;j++){
					officeBean.getData().add(mData2[j]);
				}
				break;
			case 2:
				for(int j = 0;j < mData3.length;j++){
					officeBean.getData().add(mData3[j]);
				}
				break;
			case 3:
				for(int j = 0;j < mData4.length;j++){
					officeBean.getData().add(mData4[j]);
				}
				break;
			case 4:
				for(int j = 0;j < mData5.length;j++){
					officeBean.getData().add(mData5[j]);
				}
				break;
			case 5:
				for(int j = 0;j < mData6.length;j++){
					officeBean.getData().add(mData6[j]);
				}
				break;
			case 6:
				for(int j = 0;j < mData7.length;j++){
					officeBean.getData().add(mData7[j]);
				}
				break;
			case 7:
				for(int j = 0;j < mData8.length;j++){
					officeBean.getData().add(mData8[j]);
				}
				break;
			case 8:
				for(int j = 0;j < mData9.length;j++){
					officeBean.getData().add(mData9[j]);
				}
				break;
			case 9:
				for(int j = 0;j < mData10.length;j++){
					officeBean.getData().add(mData10[j]);
				}
				break;
			case 10:
				for(int j = 0;j < mData11.length;j++){
					officeBean.getData().add(mData11[j]);
				}
				break;

			default:
				break;
			}
			
			// The bean is added even when no case matched, so the outer list keeps one row per
			// title.
			mData.add(officeBean);//添加第二集合
		}
		// The adapter is made after the loop, so it starts with all eleven beans.
		adapter = new OfficeAdapter(this, mData);
		mListView.setAdapter(adapter);
	}
}
