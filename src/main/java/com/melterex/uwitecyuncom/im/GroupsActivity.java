/*
 * Lists the groups known to the local IM group manager and opens ChatActivity for the one tapped.
 * It passes the group id as "userId" together with an explicit group chat type. The adapter is
 * rebuilt in every onResume, so the list is fresh each time the screen shows.
 */
package com.melterex.uwitecyuncom.im;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.easeui.ui.BaseActivity;
import com.melterex.uwitecyuncom.R;
import com.melterex.uwitecyuncom.adapter.GroupAdapter;

import java.util.List;

/**
 * 群组列表: 登录用户所在的群 (企业群、部门群、普通群, 见 GroupAdapter), 点一个群进入群聊.
 */
public class GroupsActivity extends BaseActivity {

	private ListView groupListView;
	private GroupAdapter groupAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_group);
		groupListView = (ListView) findViewById(R.id.group_list);
		// The empty view appears when the adapter holds no groups.
		groupListView.setEmptyView(findViewById(R.id.group_empty));
		groupListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(GroupsActivity.this, ChatActivity.class);
				// The click reads from the adapter set in the latest onResume, so positions match
				// the rows on screen.
				intent.putExtra("userId", groupAdapter.getItem(position).getGroupId());
				intent.putExtra("chatType", ChatActivity.CHATTYPE_GROUP);
				startActivity(intent);
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		// GroupAdapter 只在构造时分组, 所以每次回来重建
		List<EMGroup> groups = EMClient.getInstance().groupManager().getAllGroups();
		groupAdapter = new GroupAdapter(this, R.layout.em_row_add_group, groups);
		groupListView.setAdapter(groupAdapter);
	}
}
