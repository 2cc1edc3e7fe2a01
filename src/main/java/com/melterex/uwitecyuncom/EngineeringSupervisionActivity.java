package com.melterex.uwitecyuncom;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.melterex.uwitecyuncom.fragment.engineeringsupervision.QuestionsRegardingFragment;
import com.melterex.uwitecyuncom.fragment.engineeringsupervision.RegularMeetingFragment;
import com.melterex.uwitecyuncom.method.IhgchkPopupWindow;
import com.melterex.uwitecyuncom.util.Bimp;

import java.util.Arrays;
import java.util.List;

/**
 * 工程管理: the type picker (popup id 1) swaps the meeting form and the question form, the name
 * field filters a company list, and submit opens a chat. The fragments use the public imm, and
 * their camera and participant results reach them through FragmentActivity.
 */
public class EngineeringSupervisionActivity extends WorkFormActivity {
	RegularMeetingFragment mMeetingFragment = new RegularMeetingFragment();// 例会
	QuestionsRegardingFragment mQuestionsFragment = new QuestionsRegardingFragment();// 问题洽商

	/**
	 * Must match the equals checks in picked.
	 */
	private List<String> list = Arrays.asList("例会", "问题洽商");
	private TextView type;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		build(R.layout.activity_engineeringsupervision, R.id.activity_engineeringsupervision_linear,
				R.id.activity_engineeringsupervision_collect, R.id.activity_engineeringsupervision_relative,
				R.id.activity_engineeringsupervision_select, R.id.engineeringsupervision_select);
		type = (TextView) findViewById(R.id.engineeringsupervision_text);
		// The meeting form matches the first type.
		if (savedInstanceState == null) {
			getSupportFragmentManager().beginTransaction().add(R.id.engineeringsupervision_fragment, mMeetingFragment).commit();
		} else {
			Fragment restored = getSupportFragmentManager().findFragmentById(R.id.engineeringsupervision_fragment);
			if (restored instanceof RegularMeetingFragment) {
				mMeetingFragment = (RegularMeetingFragment) restored;
			} else if (restored instanceof QuestionsRegardingFragment) {
				mQuestionsFragment = (QuestionsRegardingFragment) restored;
			}
		}
		findViewById(R.id.engineeringsupervision_title).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
				id = 1;
				mIhgchkPopupWindow = new IhgchkPopupWindow(EngineeringSupervisionActivity.this, list);
				mIhgchkPopupWindow.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
			}
		});
	}

	/**
	 * Back from the gallery or the approver picker: the form's grids re-read the shared photo
	 * lists.
	 */
	@Override
	protected void onRestart() {
		refreshPhotos();
		super.onRestart();
	}

	private void refreshPhotos() {
		if (mMeetingFragment.adapter != null) {
			mMeetingFragment.adapter.notifyDataSetChanged();
			mMeetingFragment.billadapter.notifyDataSetChanged();
		}
		if (mQuestionsFragment.adapter != null) {
			mQuestionsFragment.adapter.notifyDataSetChanged();
			mQuestionsFragment.billadapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onBackPressed() {
		if (Bimp.mApproverDataBeans != null) {
			Bimp.mApproverDataBeans.clear();
		}
		super.onBackPressed();
	}

	@Override
	protected void picked(String msg) {
		if (id == 1) {
			if (!msg.equals("")) {
				type.setText(msg);
				if (msg.equals("例会")) {
					show(mMeetingFragment);
				} else if (msg.equals("问题洽商")) {
					show(mQuestionsFragment);
				}
			}
			mIhgchkPopupWindow.dismiss();
		}
	}

	private void show(Fragment form) {
		clearPicked();
		refreshPhotos();
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		transaction.replace(R.id.engineeringsupervision_fragment, form);
		transaction.commit();
	}
}
