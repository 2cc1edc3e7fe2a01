/*
 * Shows a grid of sample application entries, opens AcceptanceActivity when an entry is tapped,
 * and lets the user pick an approval state from a popup. The popup reports the choice through
 * EventBus as a ConfirmaFirstEvent, which onEventMainThread uses to fill the state text and close
 * the popup. The EventBus registration in onCreate pairs with unregistering in onDestroy.
 */
package com.melterex.uwitecyuncom;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.melterex.uwitecyuncom.adapter.LeaveApplicationGridViewAdapter;
import com.melterex.uwitecyuncom.method.IhgchkPopupWindow;
import com.melterex.uwitecyuncom.modle.ConfirmaFirstEvent;
import com.melterex.uwitecyuncom.modle.LeaveApplicationData;
import com.melterex.uwitecyuncom.rewriting.MyGridView;
import com.ypy.eventbus.EventBus;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class OvertimePendingApplicationActivity extends Activity {

	@ViewInject(R.id.include_overtimeapplication_gridview)
	private MyGridView mGridView;
	
	@ViewInject(R.id.activity_overtimependingapplication_linear)
	private LinearLayout back;
	
	@ViewInject(R.id.overtimependingapplication_state)
	private TextView state;
	
	@ViewInject(R.id.activity_overtimependingapplication_collect)
	private TextView collect;

	@ViewInject(R.id.overtimependingapplication_relative)
	private RelativeLayout relative;
	
	private LeaveApplicationGridViewAdapter mGridViewAdapter;

	private List <LeaveApplicationData> mApplicationDatas = null;//申请列表数据源


	IhgchkPopupWindow mIhgchkPopupWindow;//审批状态选择器
	
	private String [] str = {"同意","不同意"};
	private List<String> list = new ArrayList<String>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_overtimependingapplication);
		ViewUtils.inject(this);
	    for (int i = 0; i < str.length; i++) {
	    	list.add(str[i]);  
	    }
		EventBus.getDefault().register(this);
		// getListData must run before the adapter is built, because the adapter is handed the
		// mApplicationDatas reference.
		getListData();
		mGridViewAdapter = new LeaveApplicationGridViewAdapter(this,mApplicationDatas);    		
        mGridView.setAdapter(mGridViewAdapter);
        mGridViewAdapter.notifyDataSetChanged();
		onclick();
	}
	private void onclick(){
		mGridView.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				Intent intent = new Intent();
				/* 指定intent要启动的类 */
				intent.setClass(OvertimePendingApplicationActivity.this, AcceptanceActivity.class);
				
				Bundle bundleObject = new Bundle();
				// AcceptanceActivity receives the whole list under "key" as one Serializable
				// extra. The cast holds because getListData creates an ArrayList.
				bundleObject.putSerializable("key", (Serializable)mApplicationDatas);
				intent.putExtras(bundleObject);

				startActivity(intent);
			}
		});
		
		back.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				onBackPressed();
			}
		});
		
		collect.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				Toast.makeText(getApplicationContext(), "提交", Toast.LENGTH_SHORT).show();
			}
		});
		
		relative.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// Each tap builds a new popup from list, which holds the two states copied from
				// str in onCreate.
				mIhgchkPopupWindow = new IhgchkPopupWindow(OvertimePendingApplicationActivity.this,list);
				//显示窗口
				mIhgchkPopupWindow.showAtLocation((View) findViewById(R.id.overtimependingapplication_main), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0); //设置layout在PopupWindow中显示的位置
			}
		});
		
	}

	private void getListData(){
		// Fills the grid with five identical sample entries that share one image address.
		mApplicationDatas = new ArrayList<LeaveApplicationData>( );
		for(int i=0;i<5;i++){
			LeaveApplicationData mApplicationData = new LeaveApplicationData();
			mApplicationData.setImage("http://pic2.ooopic.com/01/03/51/25b1OOOPIC19.jpg");
			mApplicationDatas.add(mApplicationData);
		}
	}
	/**
	 * 在主线程接收选择器返回的值，并关闭选择器
	 */
	public void onEventMainThread(ConfirmaFirstEvent event) {
		// An empty msg means the popup closed without a choice, so it is only dismissed; otherwise
		// the chosen state is shown first.
		String msg = event.getNumber();
		Log.i("FFF", "msg --- "+msg);
		if(!msg.equals("")){
			Log.i("FFF", "msg --- msg");
				state.setText(msg);
				mIhgchkPopupWindow.dismiss();
			}else if(msg.equals("")){
				mIhgchkPopupWindow.dismiss();
			}
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
		// Closes the popup, if one was ever opened, so it does not outlive the activity.
		if (mIhgchkPopupWindow != null) {
			mIhgchkPopupWindow.dismiss();
		}
	}
}
