/*
 * Builds a screen that shows two placeholder application entries in a grid and lets the user pick
 * one of two options from a popup at the bottom. Tapping a grid cell opens AcceptanceActivity with
 * the whole entry list attached. Tapping the relative row creates and shows a new popup. A
 * ConfirmaFirstEvent delivered on the main thread then writes any non-empty string into the state
 * text and closes that popup. The activity registers with EventBus in onCreate and unregisters in
 * onDestroy, so it receives events only between those two calls.
 */
package com.melterex.uwitecyuncom;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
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

public class GoOutPendingApplicationActivity extends Activity{
	/**外出待办申请*/
	@ViewInject(R.id.activity_gooutpendingapplication_linear)
	private LinearLayout back;
	@ViewInject(R.id.activity_gooutpendingapplication_collect)
	private TextView collect;
	
	@ViewInject( R.id.include_gooutapplication_gridview )
	private MyGridView            mGridView;
	private LeaveApplicationGridViewAdapter mGridViewAdapter;
	private List<LeaveApplicationData> mApplicationDatas = null;
	
	IhgchkPopupWindow mIhgchkPopupWindow;
	@ViewInject(R.id.gooutpendingapplication_relative)
	private RelativeLayout relative;
	@ViewInject(R.id.gooutpendingapplication_state)
	private TextView state;
	/**
	 * Copied into list in onCreate, because the popup is built from the list rather than from this
	 * array.
	 */
	private String[] options = {"同意","不同意"};
	private List<String> list = new ArrayList<String>();
	
	@Override
	protected void onCreate( Bundle savedInstanceState ) {
		super.onCreate( savedInstanceState );
		setContentView( R.layout.activity_gooutpendingapplication);
		
		for (int i = 0; i < options.length; i++) {
			list.add(options[i]);
		}
		
		// Must run before setAdapter and onclick(), since the annotated views stay null until
		// injection.
		ViewUtils.inject( this );
		EventBus.getDefault().register(this);				//注册Eventbus
		
		// Fills mApplicationDatas before the adapter is built, because the adapter is handed this
		// list reference.
		getListData();
		mGridViewAdapter = new LeaveApplicationGridViewAdapter(GoOutPendingApplicationActivity.this, mApplicationDatas);
		mGridView.setAdapter( mGridViewAdapter );
		mGridViewAdapter.notifyDataSetChanged();
		
		onclick();
	}
	
	
	private void onclick() {
		mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent();
				intent.setClass(GoOutPendingApplicationActivity.this, AcceptanceActivity.class);
				Bundle bundleObject = new Bundle();
				// The whole list is sent under "key" whatever position was tapped. The cast holds
				// because getListData stores an ArrayList, which is Serializable.
				bundleObject.putSerializable("key", (Serializable) mApplicationDatas);
				intent.putExtras(bundleObject);
				startActivity(intent);
			}
		});
		
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick( View v ) {
				onBackPressed();
			}
		});
		
		collect.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick( View v ) {
				Toast.makeText(getApplicationContext(), "提交", Toast.LENGTH_SHORT).show();
			}
		});
		
		relative.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Each tap replaces the previous popup reference, so the event handler and
				// onDestroy always act on the popup created last.
				mIhgchkPopupWindow = new IhgchkPopupWindow(GoOutPendingApplicationActivity.this, list);
				mIhgchkPopupWindow.showAtLocation((View) findViewById(R.id.gooutpendingapplication_main),
						Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
			}
		});
	}


	private void getListData() {
		mApplicationDatas = new ArrayList<>();
		// Two entries, and only the image is set on each.
		for(int i = 0; i<2; i++){
			LeaveApplicationData mApplicationData = new LeaveApplicationData();
			mApplicationData.setImage("http://pic2.ooopic.com/01/03/51/25b1OOOPIC19.jpg");
			mApplicationDatas.add(mApplicationData);
		}
	}
	
	/**
	 * EventBus calls this on the main thread because of its onEventMainThread name. An empty
	 * string closes the popup without touching the state text. Both branches expect the relative
	 * row to have been tapped first, since both dereference mIhgchkPopupWindow.
	 */
	public void onEventMainThread(ConfirmaFirstEvent event){
		String msg = event.getNumber();
		Log.i("FFF", "msg --- " + msg);
		if (!msg.equals("")){
			Log.i("FFF", "msg --- msg");
			state.setText(msg);
			mIhgchkPopupWindow.dismiss();
		}else{
			mIhgchkPopupWindow.dismiss();
		}
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);			//注销Eventbus
		// The popup exists only after the relative row has been tapped, hence the null check.
		if (mIhgchkPopupWindow != null) {
			mIhgchkPopupWindow.dismiss();
		}
	}
	
}
