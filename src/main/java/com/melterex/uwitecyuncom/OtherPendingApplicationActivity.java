/*
 * Shows a pending-approval screen with a fixed fragment, a back row, a submit label and a state
 * row that opens a choice popup. onCreate copies the two options from strs into list, registers
 * with EventBus and adds the department cooperation pending fragment, whatever the intent carries.
 * Tapping the state row builds an IhgchkPopupWindow over list. The chosen option comes back as a
 * ConfirmaFirstEvent, which writes the text into state and closes the popup. The popup field is
 * shared between the click handler, the event handler and onDestroy, and the EventBus registration
 * made in onCreate is undone in onDestroy.
 */
package com.melterex.uwitecyuncom;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.melterex.uwitecyuncom.fragment.otherpendingapplication.MyPendingApplicationFormFragment;
import com.melterex.uwitecyuncom.fragment.otherpendingapplication.MyPendingArrangeVehicleFragment;
import com.melterex.uwitecyuncom.fragment.otherpendingapplication.MyPendingArticlesRegistrationFragment;
import com.melterex.uwitecyuncom.fragment.otherpendingapplication.MyPendingDemandNoteFragment;
import com.melterex.uwitecyuncom.fragment.otherpendingapplication.MyPendingDepartmentCooperationFragment;
import com.melterex.uwitecyuncom.fragment.otherpendingapplication.MyPendingGeneralFragment;
import com.melterex.uwitecyuncom.fragment.otherpendingapplication.MyPendingJHCUFragment;
import com.melterex.uwitecyuncom.fragment.otherpendingapplication.MyPendingOrderApprovalFragment;
import com.melterex.uwitecyuncom.fragment.otherpendingapplication.MyPendingQualificationsApplyFragment;
import com.melterex.uwitecyuncom.fragment.otherpendingapplication.MyPendingRecruitmentApprovalFragment;
import com.melterex.uwitecyuncom.fragment.otherpendingapplication.MyPendingSealApprovalFragment;
import com.melterex.uwitecyuncom.fragment.otherpendingapplication.MyPendingSubscribeApprovaFragment;
import com.melterex.uwitecyuncom.method.IhgchkPopupWindow;
import com.melterex.uwitecyuncom.modle.ConfirmaFirstEvent;
import com.ypy.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class OtherPendingApplicationActivity extends FragmentActivity {
	@ViewInject(R.id.activity_otherpendingapplication_linear)
	private LinearLayout back;
	@ViewInject(R.id.activity_otherpendingapplication_collect)
	private TextView collect;
	@ViewInject(R.id.activity_otherpendingapplication_relative)
	private RelativeLayout relative;
	@ViewInject(R.id.activity_otherpendingapplication_state)
	private TextView state;
	/**
	 * Stays null until the state row is first tapped; each tap replaces it with a new popup.
	 */
	IhgchkPopupWindow mIhgchkPopupWindow ;
	
	/**
	 * The options offered in the popup; each one is copied into list in onCreate.
	 */
	private String[]strs = {"同意","不同意"};
	/**
	 * Holds the copied options that are passed to every popup this activity creates.
	 */
	private List<String>list = new ArrayList<String>();
	private String str;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_otherpendingapplication);
		ViewUtils.inject(this);
		
		// Runs once per activity instance, so list ends up with the two entries from strs in their
		// original order.
		for (int i = 0; i < strs.length; i++) {
			list.add(strs[i]);
		}
		
		// Lets onEventMainThread receive ConfirmaFirstEvent posts; the matching unregister in
		// onDestroy stops delivery to a destroyed activity.
		EventBus.getDefault().register(this);
		FragmentManager fm = getSupportFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();
		
		// Always adds the department cooperation pending form, because nothing here reads an
		// intent extra.
		ft.add(R.id.activity_otherpendingapplication_fragment, new MyPendingDepartmentCooperationFragment());
		ft.commit();
		
		onclick();
		
	}
	
	private void init(){
		
		FragmentManager fm = getSupportFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();
		if (str == "印章审批") {		
			ft.add(R.id.activity_otherapplication_fragment, new MyPendingSealApprovalFragment());
			
		}else if (str == "申购审批") {
			ft.add(R.id.activity_otherapplication_fragment, new MyPendingSubscribeApprovaFragment());
			
		}else if (str == "资质申请") {
			ft.add(R.id.activity_otherapplication_fragment, new MyPendingQualificationsApplyFragment());
			
		}else if (str == "票据申请") {
			ft.add(R.id.activity_otherapplication_fragment, new MyPendingDemandNoteFragment());
			
		}else if (str == "招聘审批") {
			ft.add(R.id.activity_otherapplication_fragment, new MyPendingRecruitmentApprovalFragment());
			
		}else if (str == "转正申请") {
			ft.add(R.id.activity_otherapplication_fragment, new MyPendingJHCUFragment());
			
		}else if (str == "用车申请") {
			ft.add(R.id.activity_otherapplication_fragment, new MyPendingArrangeVehicleFragment());
			
		}else if (str == "订货审批") {
			ft.add(R.id.activity_otherapplication_fragment, new MyPendingOrderApprovalFragment());
			
		}else if (str == "离职申请") {
			ft.add(R.id.activity_otherapplication_fragment, new MyPendingApplicationFormFragment());
			
		}else if (str == "物品领用") {
			ft.add(R.id.activity_otherapplication_fragment, new MyPendingArticlesRegistrationFragment());
			
		}else if (str == "部门协作") {
			ft.add(R.id.activity_otherapplication_fragment, new MyPendingDepartmentCooperationFragment());
			
		}else if (str == "通用") {
			ft.add(R.id.activity_otherapplication_fragment, new MyPendingGeneralFragment());
			
		}
		ft.commit();
	}
	
	private void onclick() {
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				onBackPressed();
			}
		});
		collect.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Submit only shows a short toast; it does not read state or the popup choice.
				Toast.makeText(getApplicationContext(), "提交", Toast.LENGTH_SHORT).show();
			}
		});
		relative.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Builds a new popup on every tap from the shared option list, and keeps the
				// reference so the event handler and onDestroy can dismiss it.
				mIhgchkPopupWindow = new IhgchkPopupWindow(OtherPendingApplicationActivity.this, list);
				// Anchors the popup to the root view and places it at the bottom, centred
				// horizontally, with zero offsets.
				mIhgchkPopupWindow.showAtLocation((View) findViewById(R.id.otherpendingapplication_main), Gravity.BOTTOM|Gravity.CENTER_HORIZONTAL, 0, 0);
			}
		});
	}
	
	/**
	 * EventBus finds this method by its name and calls it on the main thread, so touching the
	 * views here needs no extra hand-off.
	 */
	public void onEventMainThread(ConfirmaFirstEvent event){
		// shows the option chosen in the popup and closes it
		String msg = event.getNumber();
		Log.i("FFF", "msg --- "+msg);
		// A non-empty choice replaces the state text; an empty one leaves the text unchanged. Both
		// branches close the popup.
		if (!msg.equals("")) {
			Log.i("FFF", "msg --- msg");
			state.setText(msg);
			mIhgchkPopupWindow.dismiss();
		}else{
			mIhgchkPopupWindow.dismiss();
		}
	}
	@Override
	public void onDestroy(){
		super.onDestroy();
		EventBus.getDefault().unregister(this);
		// Closes a popup that is still open so its window does not outlive the activity it was
		// attached to.
		if (mIhgchkPopupWindow != null && mIhgchkPopupWindow.isShowing()) {
			mIhgchkPopupWindow.dismiss();
		}
	}
}
