/*
 * Shows two lists built from string-array resources. The first is a single-choice list of title
 * and content pairs, marked with a selected or unselected icon. The second is a list of titles
 * with checkboxes, and all of them start unchecked. initView attaches the inner adapters, which
 * read mData1 and mData2 directly. initData then fills those lists and notifies the adapters. The
 * current choice is held in checkedPosition and checkedBean, which must point at the same row, and
 * the first list's click handler moves it by switching two beans. Taps on the second list do
 * nothing.
 */
package com.melterex.uwitecyuncom;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.melterex.uwitecyuncom.modle.WorkDynamicBean1;
import com.melterex.uwitecyuncom.modle.WorkDynamicBean2;

import java.util.ArrayList;
import java.util.List;

public class WorkDynamicActivity extends Activity {
	@ViewInject(R.id.WorkDynamicListView1)
	private ListView mListView1;
	@ViewInject(R.id.WorkDynamicListView2)
	private ListView mListView2;
	private List<WorkDynamicBean1> mData1 = new ArrayList<WorkDynamicBean1>();
	private List<WorkDynamicBean2> mData2 = new ArrayList<WorkDynamicBean2>();
	private WorkDynamicAdapter1 adapter1 = new WorkDynamicAdapter1();
	private WorkDynamicAdapter2 adapter2 = new WorkDynamicAdapter2();
	/**
	 * The first two arrays are read in parallel by index. WorkDynamic1_2 must be at least as long
	 * as WorkDynamic1_1, or initData throws ArrayIndexOutOfBoundsException.
	 */
	private String[] mArrayStr1,mArrayStr2,mArrayStr3; 
	/**
	 * Index and bean of the one selected row in mData1. The two are updated together.
	 */
	private int checkedPosition;
	private WorkDynamicBean1 checkedBean;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_work_dynamic);
		ViewUtils.inject(this);//注入控件
		// The adapters are attached while the lists are still empty. The notify calls at the end
		// of initData then make them show the data.
		initView();
		initData();
	}
	@OnClick((R.id.WorkDynamicBack))
	private void onViewClickListener(View v){
		onBackPressed();
	}
	
	private void initData() {
		mArrayStr1 = getResources().getStringArray(R.array.WorkDynamic1_1);
		mArrayStr2 = getResources().getStringArray(R.array.WorkDynamic1_2);
		mArrayStr3 = getResources().getStringArray(R.array.WorkDynamic2);
		for (int i = 0; i < mArrayStr1.length; i++) {
			boolean b = false;
			// Row 0 starts selected, so checkedBean is set whenever the array has at least one
			// entry. If the array is empty, checkedBean stays null.
			if(i == 0){
				b = true;
				checkedPosition = 0;
			}
			WorkDynamicBean1 bean1 = new WorkDynamicBean1(mArrayStr1[i],mArrayStr2[i], b);
			mData1.add(bean1);
			if(i == 0){
				checkedBean = bean1;
			}
		}
		for (int i = 0; i < mArrayStr3.length; i++) {
			mData2.add(new WorkDynamicBean2(mArrayStr3[i],false));
		}
		adapter1.notifyDataSetChanged();
		adapter2.notifyDataSetChanged();
	}
	
	private void initView(){
		mListView1.setAdapter(adapter1);
		mListView2.setAdapter(adapter2);
		mListView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,long arg3) {
				// Tapping the row that is already selected changes nothing. For example, with row
				// 0 selected, tapping row 2 turns bean 2 on and bean 0 off, redraws the list, and
				// records 2.
				if(checkedPosition != arg2){
					mData1.get(arg2).setState(true);
					checkedBean.setState(false);
					checkedBean = mData1.get(arg2);
					adapter1.notifyDataSetChanged();
					checkedPosition = arg2;
				}
			}
		});
		mListView2.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				
			}
		});
	}
	
	/**
	 * Draws mData1. getItem returns null and getItemId returns 0 for every row, so callers must
	 * index mData1 themselves.
	 */
	class WorkDynamicAdapter1 extends BaseAdapter{

		@Override
		public int getCount() {
			return mData1.size();
		}

		@Override
		public Object getItem(int arg0) {
			return null;
		}

		@Override
		public long getItemId(int arg0) {
			return 0;
		}

		@Override
		public View getView(int arg0, View view, ViewGroup arg2) {
			ViewHolder holder ;
			// A row is inflated only when the list gives no recycled view. A recycled view brings
			// its holder back from its tag, so every widget is set again below.
			if(view == null ){
				holder = new ViewHolder();
				view = getLayoutInflater().inflate(R.layout.workgynamic_listview1, null);
				holder.text1 = (TextView) view.findViewById(R.id.WorkGynamicListview1Text1);
				holder.text2 = (TextView) view.findViewById(R.id.WorkGynamicListview1Text2);
				holder.img = (ImageView) view.findViewById(R.id.WorkGynamicListview1Img);
				view.setTag(holder);
			}else{
				holder = (ViewHolder) view.getTag();
			}
			holder.text1.setText(mData1.get(arg0).getTitle());
			holder.text2.setText(mData1.get(arg0).getContent());
			// The icon is chosen from the bean's state each time the row is bound, so a recycled
			// row never keeps the previous row's icon.
			if(mData1.get(arg0).isState()){
				holder.img.setBackgroundResource(R.drawable.icon_xuanzhong);
			}else{
				holder.img.setBackgroundResource(R.drawable.icon_weixuanzhong);
			}
			return view;
		}
		
		class ViewHolder{
			TextView text1;
			TextView text2;
			ImageView img;
		}
		
	}
	
	/**
	 * Draws mData2 in the same way. getItem and getItemId return null and 0 for every row here as
	 * well.
	 */
	class WorkDynamicAdapter2 extends BaseAdapter{

		@Override
		public int getCount() {
			return mData2.size();
		}

		@Override
		public Object getItem(int arg0) {
			return null;
		}

		@Override
		public long getItemId(int arg0) {
			return 0;
		}

		@Override
		public View getView(int arg0, View view, ViewGroup arg2) {
			ViewHolder holder ;
			if(view == null ){
				holder = new ViewHolder();
				view = getLayoutInflater().inflate(R.layout.workgynamic_listview2, null);
				holder.text1 = (TextView) view.findViewById(R.id.WorkGynamicListview2Text1);
				holder.box = (CheckBox) view.findViewById(R.id.WorkGynamicListview2Cb);
				view.setTag(holder);
			}else{
				holder = (ViewHolder) view.getTag();
			}
			holder.text1.setText(mData2.get(arg0).getTitle());
			// The checkbox is set from the bean on every bind, so it shows the bean's state, not
			// whatever a reused view last showed.
			if(mData2.get(arg0).isState()){
				holder.box.setChecked(true);
			}else{
				holder.box.setChecked(false);
			}
			return view;
		}
		
		class ViewHolder{
			TextView text1;
			CheckBox box;
		}
		
	}

}
