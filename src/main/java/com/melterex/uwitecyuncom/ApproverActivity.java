/*
 * Picks approvers from the contact list held by ContactsFragment. The adapter's checked set of
 * usernames is the only working selection. It is seeded from the keys of Bimp.mApproverDataBeans,
 * toggled by taps on contacts, and turned into beans on confirm. Confirm builds a new ordered map
 * and only then replaces the contents of the shared map. Forms that read Bimp, such as the meeting
 * form, therefore see the result once this activity returns RESULT_OK.
 */
package com.melterex.uwitecyuncom;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.melterex.uwitecyuncom.adapter.ContactsAdapter;
import com.melterex.uwitecyuncom.fragment.communicate.ContactsFragment;
import com.melterex.uwitecyuncom.modle.ApproverDataBean;
import com.melterex.uwitecyuncom.modle.MContact;
import com.melterex.uwitecyuncom.util.Bimp;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 选择审批人界面: 通讯录的联系人 (按拼音分组), 已在 Bimp.mApproverDataBeans 里的先勾上.
 * 确定时把勾选的人 (键为账号) 按选择的顺序写回 Bimp.mApproverDataBeans, 返回 RESULT_OK;
 * 返回键不改动选择.
 */
public class ApproverActivity extends Activity {

	@ViewInject(R.id.activity_approver_linear)
	private LinearLayout back;                                      //返回键
	@ViewInject(R.id.activity_approver_select)
	private TextView select;                                        //确定选择
	@ViewInject(R.id.activity_approver_elist)
	private ExpandableListView eListView;

	private List<MContact> mcList;
	private ContactsAdapter mAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_approver);
		ViewUtils.inject(this);

		// The same list is searched again on confirm to find each new approver's nickname.
		mcList = ContactsFragment.getfriendList();
		mAdapter = new ContactsAdapter(this, mcList, ContactsAdapter.TYPE_CHOOSE);
		// Seeding with the current keys shows earlier choices as ticked.
		mAdapter.getChecked().addAll(Bimp.mApproverDataBeans.keySet());
		eListView.setAdapter(mAdapter);
		// Every group is expanded, so all contacts show without tapping the headers.
		for (int i = 0; i < mAdapter.getGroupCount(); i++) {
			eListView.expandGroup(i);
		}
		onclick();
	}

	private void onclick() {
		eListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
			@Override
			public boolean onChildClick(ExpandableListView parent, View v,
					int groupPosition, int childPosition, long id) {
				String username = mAdapter.getChild(groupPosition, childPosition).getUsername();
				// Removing an absent name returns false, so one tap toggles the name in or out.
				if (!mAdapter.getChecked().remove(username)) {
					mAdapter.getChecked().add(username);
				}
				mAdapter.notifyDataSetChanged();
				// Returning true marks the tap as handled.
				return true;
			}
		});
		//返回键
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				finish();
			}
		});
		//确定选择
		select.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				LinkedHashMap<String, ApproverDataBean> picked = new LinkedHashMap<String, ApproverDataBean>();
				// 先留下原来选的、仍勾着的人, 再按勾选的顺序加上新选的
				for (Map.Entry<String, ApproverDataBean> entry : Bimp.mApproverDataBeans.entrySet()) {
					if (mAdapter.getChecked().contains(entry.getKey())) {
						picked.put(entry.getKey(), entry.getValue());
					}
				}
				// A ticked username with no matching contact gets no bean and is dropped. Example:
				// old map {a, b} with checked {b, c} gives b (kept as it was) and then c (a new
				// bean named by its nickname).
				for (String username : mAdapter.getChecked()) {
					if (picked.containsKey(username)) {
						continue;
					}
					for (MContact mc : mcList) {
						if (username.equals(mc.getUsername())) {
							ApproverDataBean bean = new ApproverDataBean();
							bean.setName(mc.getNickname());
							bean.setKey(username);
							picked.put(username, bean);
							break;
						}
					}
				}
				// The map is cleared and refilled, not reassigned, so every holder of the Bimp map
				// sees the new choice.
				Bimp.mApproverDataBeans.clear();
				Bimp.mApproverDataBeans.putAll(picked);
				// The intent carries nothing; callers read the choice from Bimp.
				setResult(RESULT_OK, new Intent());
				finish();
			}
		});
	}
}
