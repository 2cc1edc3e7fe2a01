/*
 * Maintenance screen that hosts one of two fragments in a single container. A popup list of seven
 * labels picks which fragment to show. The picked label comes back as a ConfirmaFirstEvent through
 * EventBus. The field id records which picker produced it: this activity's own picker or one owned
 * by a fragment. onCreate also looks up two chat group ids by group description, and the submit
 * view opens ChatActivity. Back clears the shared Bimp.tempSelectBitmap.
 */
package com.melterex.uwitecyuncom;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMGroup;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.melterex.uwitecyuncom.fragment.maintenancemanage.MaintenanceGeneralFragment;
import com.melterex.uwitecyuncom.fragment.maintenancemanage.ReplanteReportedFragment;
import com.melterex.uwitecyuncom.im.ChatActivity;
import com.melterex.uwitecyuncom.im.CustomConfig;
import com.melterex.uwitecyuncom.method.IhgchkPopupWindow;
import com.melterex.uwitecyuncom.modle.ConfirmaFirstEvent;
import com.melterex.uwitecyuncom.modle.ReimburseDataBean;
import com.melterex.uwitecyuncom.util.Bimp;
import com.ypy.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

//维修管理
public class MaintenanceManageActivity extends FragmentActivity {
	@ViewInject(R.id.activity_maintenancemanage_linear)
	private LinearLayout back;
	   @ViewInject(R.id.activity_maintenancemanage_collect)
	   private TextView submit;
	   @ViewInject(R.id.maintenancemanage_title)
	   private RelativeLayout title;
	   @ViewInject(R.id.maintenancemanage_text)
	   private TextView type;
	   /**
	    * Both fragments are created with the activity. The event handler writes straight into
	    * their fields (adapter, problem, projectupload, linear and others), so an event must not
	    * arrive before those fields are set.
	    */
	   MaintenanceGeneralFragment mGeneralFragment = new MaintenanceGeneralFragment();
	   ReplanteReportedFragment mReportedFragment = new ReplanteReportedFragment();
	   /**
	    * These labels are copied into list for the popup. onEventMainThread compares the returned
	    * text against the same literals, so a changed label must be changed in both places.
	    */
	   private String str[] = {"项目巡检","维修上报","维修日报","维修验收","补植上报","补植日报","补植验收"};
	     private List<String> list = new ArrayList<String>();
	     private View view;
	  public InputMethodManager imm;
	  IhgchkPopupWindow mIhgchkPopupWindow;
	  /**
	   * The handler reads this as the source picker. 1 means this activity's title popup and is
	   * set in the title click. 2 means the general fragment's mIhgchkPopupWindow. 3 means the
	   * reported fragment's mIhgchkPopupWindow, and 4 means its mPopupWindow.
	   */
	  public int id;
	  private String clientUsername,all,server;//聊天的用户
      private int PIC1_CHAT = 5;//进入聊天来自哪个界面
      
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);		
		
		view = getLayoutInflater().inflate(R.layout.activity_maintenancemanage, null);
		setContentView(view);
		ViewUtils.inject(this);
		for (int i = 0; i < str.length; i++) {
			list.add(str[i]);
		}		
		imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		 // The activity registers here and unregisters in onDestroy. The handler's name
		 // onEventMainThread makes this EventBus deliver events to it on the main thread.
		 EventBus.getDefault().register(this);
		FragmentManager fm = getSupportFragmentManager();  
		FragmentTransaction transaction = fm.beginTransaction();
		  // The general fragment is shown first. Later selections swap the fragment with replace.
		  transaction.add(R.id.maintenancemanage_fragment, mGeneralFragment);
		  transaction.commit();	
		  
		    clientUsername = getIntent().getStringExtra("toChatUsername");
			List<EMGroup> grouplist = EMClient.getInstance().groupManager().getAllGroups();
           // The "all" test runs first, so a group whose description contains both words only sets
           // all. A later matching group overwrites an earlier one. If no group matches, all and
           // server stay null.
           for (int i = 0; i < grouplist.size(); i++) {
        	   String descr = grouplist.get(i).getDescription();
        	    if (descr!=null&&descr.contains("all")) {     	 
        	    	 all = grouplist.get(i).getGroupId();
				 Log.i("FFF", "all ---- " + all);
			} else if (descr!=null&&descr.contains("server")) {

				 server = grouplist.get(i).getGroupId();
				 Log.i("FFF", "server ---- " + server);
			}
		}
           onclick();
	}
	
	private void onclick() {
		 back.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					onBackPressed();
				}
			});
		 submit.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// With a username extra, this opens a one-to-one chat with id 1. Otherwise it
				// opens group chatType 2 for the "all" group with id 10, and that userId may be
				// null if no group matched.
				if (clientUsername!=null) {
					Intent intent = new Intent();
					intent.putExtra("userId", clientUsername);
					intent.putExtra(CustomConfig.FROM_WITCH_CHAT, PIC1_CHAT);
					intent.putExtra("id", 1);
					intent.setClass(MaintenanceManageActivity.this, ChatActivity.class);
					startActivity(intent);
				} else {
					Intent intent = new Intent();
					 intent.putExtra("userId", all);
					 intent.putExtra("chatType", 2);
					 intent.putExtra(CustomConfig.FROM_WITCH_CHAT, PIC1_CHAT);
					 intent.putExtra("id", 10);
					 intent.setClass(MaintenanceManageActivity.this, ChatActivity.class);
					 startActivity(intent);
				}
			}
		});
	   title.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// The soft keyboard is hidden first so that it does not cover the bottom popup.
				imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                id = 1;				
				mIhgchkPopupWindow = new IhgchkPopupWindow(MaintenanceManageActivity.this, list);
				mIhgchkPopupWindow.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
			}
		});
		
	}
	
	@Override
	public void onBackPressed() {
		// tempSelectBitmap is static and shared. Clearing it keeps selected photos from carrying
		// over to the next screen.
		if (Bimp.tempSelectBitmap!=null) {
			Bimp.tempSelectBitmap.clear();
		}
		   finish();
		super.onBackPressed();
	}
	public void onEventMainThread(ConfirmaFirstEvent event){
		String msg = event.getNumber();
		// An empty message means the picker was closed without a choice; that case is handled in
		// the else branch below. A null message would throw here.
		if (!msg.equals("")) {
			if (id == 1) {
				type.setText(msg);
				// Each branch that keeps the general fragment clears the shared photos, notifies
				// its adapter so the photo grid empties, and relabels its two captions. Only the
				// first label shows linear; the others hide it. The fragment is then re-placed in
				// the container.
				if (msg.equals("项目巡检")) {
					if (Bimp.tempSelectBitmap!=null) {
						Bimp.tempSelectBitmap.clear();
					}
					mGeneralFragment.adapter.notifyDataSetChanged();
					mGeneralFragment.problem.setText("发现问题：");
					mGeneralFragment.projectupload.setText("拍照：");
					mGeneralFragment.linear.setVisibility(View.VISIBLE);
					FragmentManager fm = getSupportFragmentManager();  
					FragmentTransaction transaction = fm.beginTransaction();
						transaction.replace(R.id.maintenancemanage_fragment, mGeneralFragment);
					    transaction.commit();
						}else if (msg.equals("维修上报")) {
							if (Bimp.tempSelectBitmap!=null) {
								Bimp.tempSelectBitmap.clear();
							}
							mGeneralFragment.adapter.notifyDataSetChanged();
							mGeneralFragment.problem.setText("待修内容：");
							mGeneralFragment.projectupload.setText("实况拍照：");
							mGeneralFragment.linear.setVisibility(View.GONE);
							FragmentManager fm = getSupportFragmentManager();  
							FragmentTransaction transaction = fm.beginTransaction();
							transaction.replace(R.id.maintenancemanage_fragment, mGeneralFragment);
						   transaction.commit();	
							
						}else if (msg.equals("维修日报")) {
							mGeneralFragment.problem.setText("待修内容：");
							mGeneralFragment.projectupload.setText("实况拍照：");
							mGeneralFragment.linear.setVisibility(View.GONE);
							if (Bimp.tempSelectBitmap!=null) {
								Bimp.tempSelectBitmap.clear();
							}
							mGeneralFragment.adapter.notifyDataSetChanged();
							FragmentManager fm = getSupportFragmentManager();  
							FragmentTransaction transaction = fm.beginTransaction();
							transaction.replace(R.id.maintenancemanage_fragment, mGeneralFragment);
							transaction.commit();	
														
						}else if (msg.equals("维修验收")) {
							mGeneralFragment.problem.setText("维修内容：");
							mGeneralFragment.projectupload.setText("验收拍照：");
							mGeneralFragment.linear.setVisibility(View.GONE);
							if (Bimp.tempSelectBitmap!=null) {
								Bimp.tempSelectBitmap.clear();
							}
							mGeneralFragment.adapter.notifyDataSetChanged();
							FragmentManager fm = getSupportFragmentManager();
							FragmentTransaction transaction = fm.beginTransaction();
						    transaction.replace(R.id.maintenancemanage_fragment, mGeneralFragment);
							transaction.commit();	
					
						}else if (msg.equals("补植上报")) {
							if (Bimp.tempSelectBitmap!=null) {
								Bimp.tempSelectBitmap.clear();
							}
							FragmentManager fm = getSupportFragmentManager();
							FragmentTransaction transaction = fm.beginTransaction();
						    transaction.replace(R.id.maintenancemanage_fragment, mReportedFragment);
							transaction.commit();	
							
						}else if (msg.equals("补植日报")) {
							mGeneralFragment.problem.setText("待补植内容：");
							mGeneralFragment.projectupload.setText("实况拍照：");
							if (Bimp.tempSelectBitmap!=null) {
								Bimp.tempSelectBitmap.clear();
							}
							mGeneralFragment.adapter.notifyDataSetChanged();
							mGeneralFragment.linear.setVisibility(View.GONE);
							FragmentManager fm = getSupportFragmentManager();
							FragmentTransaction transaction = fm.beginTransaction();
							transaction.replace(R.id.maintenancemanage_fragment, mGeneralFragment);
							transaction.commit();	
														
						}else if (msg.equals("补植验收")) {
							mGeneralFragment.problem.setText("补植内容：");
							mGeneralFragment.projectupload.setText("验收拍照：");
							mGeneralFragment.linear.setVisibility(View.GONE);
							if (Bimp.tempSelectBitmap!=null) {
								Bimp.tempSelectBitmap.clear();
							}
							mGeneralFragment.adapter.notifyDataSetChanged();
							FragmentManager fm = getSupportFragmentManager();
							FragmentTransaction transaction = fm.beginTransaction();
							transaction.replace(R.id.maintenancemanage_fragment, mGeneralFragment);
							transaction.commit();	
					
						}
						// This runs for every id 1 message, matched or not, so an unknown label
						// still updates type and closes the popup.
						mIhgchkPopupWindow.dismiss();
			}else if (id == 2) {			//项目还是拍照选择人员
				mGeneralFragment.select_name.setText(msg);
				mGeneralFragment.mIhgchkPopupWindow.dismiss();
			}else if (id == 3) {//补植上报选择苗木种类
				// Ids 3 and 4 write the message into the row at mAdapter.pos of the reported
				// fragment's list: 3 through setNumber and 4 through setTotalprices. The adapter
				// is then refreshed and that picker closed.
				ReimburseDataBean b = mReportedFragment.mList.get(mReportedFragment.mAdapter.pos);
				b.setNumber(msg);
				mReportedFragment.mAdapter.notifyDataSetChanged();
				mReportedFragment.mIhgchkPopupWindow.dismiss();
			}else if (id == 4) {
				ReimburseDataBean b = mReportedFragment.mList.get(mReportedFragment.mAdapter.pos);
				b.setTotalprices(msg);
				mReportedFragment.mAdapter.notifyDataSetChanged();
				mReportedFragment.mPopupWindow.dismiss();
			}
		}else{
			// An empty message only closes whichever picker id points to.
			if (id == 1) {
				mIhgchkPopupWindow.dismiss();
			}else if (id == 2) {
				mGeneralFragment.mIhgchkPopupWindow.dismiss();
			}else if (id == 3) {
				mReportedFragment.mIhgchkPopupWindow.dismiss();
			}else if (id == 4) {
				mReportedFragment.mPopupWindow.dismiss();
			}
		}
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}
	
}
