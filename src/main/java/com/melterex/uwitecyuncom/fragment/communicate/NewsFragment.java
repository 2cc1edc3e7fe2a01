/*
 * Lists the chat SDK's local conversations that have at least one message, newest last message
 * first. Each row shows the name with the unread count and the last text. refresh rebuilds mList
 * from EMClient on every onResume and notifies ConversationAdapter, which reads mList directly. A
 * click passes the conversation id and a single or group chatType to ChatActivity.
 */
package com.melterex.uwitecyuncom.fragment.communicate;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.melterex.uwitecyuncom.R;
import com.melterex.uwitecyuncom.im.ChatActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 通讯 - 消息: the signed-in user's conversations, newest first; a row opens its chat.
 */
public class NewsFragment extends Fragment {

	/** chatType extra of ChatActivity */
	private static final int CHATTYPE_SINGLE = 1;
	private static final int CHATTYPE_GROUP = 2;

	private ListView mListView;
	/**
	 * The refresh step, the adapter and the click listener all share this list, and list positions
	 * index it directly, so it must change only together with notifyDataSetChanged.
	 */
	private List<EMConversation> mList = new ArrayList<EMConversation>();
	private ConversationAdapter mAdapter = new ConversationAdapter();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_communicate_news, container, false);
		mListView = (ListView) view.findViewById(R.id.communicate_news_list);
		// The empty view shows while mList holds no conversation that has a message.
		mListView.setEmptyView(view.findViewById(R.id.communicate_news_empty));
		mListView.setAdapter(mAdapter);
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				EMConversation conversation = mList.get(position);
				Intent intent = new Intent(getActivity(), ChatActivity.class);
				intent.putExtra("userId", conversation.conversationId());
				// Any type other than Chat, such as a group or a chat room, is sent as
				// CHATTYPE_GROUP.
				intent.putExtra("chatType", conversation.getType() == EMConversation.EMConversationType.Chat
						? CHATTYPE_SINGLE : CHATTYPE_GROUP);
				startActivity(intent);
			}
		});
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		// 从聊天页回来时会话可能有了新消息
		refresh();
	}

	/**
	 * Conversations with no last message are dropped first, which also keeps the comparator and
	 * getView from reading a null last message.
	 */
	private void refresh() {
		mList.clear();
		for (EMConversation conversation : EMClient.getInstance().chatManager().getAllConversations().values()) {
			if (conversation.getLastMessage() != null) {
				mList.add(conversation);
			}
		}
		Collections.sort(mList, new Comparator<EMConversation>() {
			@Override
			public int compare(EMConversation a, EMConversation b) {
				// The arguments are swapped, b before a, to sort in descending order: a message at
				// time 2000 comes before one at 1000. Long.compare avoids the overflow that
				// subtracting two longs could cause.
				return Long.compare(b.getLastMessage().getMsgTime(), a.getLastMessage().getMsgTime());
			}
		});
		mAdapter.notifyDataSetChanged();
	}

	class ConversationAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return mList.size();
		}

		@Override
		public EMConversation getItem(int position) {
			return mList.get(position);
		}

		@Override
		public long getItemId(int position) {
			// Positions double as ids, so an id names a different conversation after the order
			// changes.
			return position;
		}

		@Override
		public View getView(int position, View view, ViewGroup parent) {
			// The list hands back old row views for reuse, so both text fields are set again on
			// every call.
			if (view == null) {
				view = LayoutInflater.from(getActivity()).inflate(android.R.layout.simple_list_item_2, parent, false);
			}
			EMConversation conversation = mList.get(position);
			// A conversation in group X with 3 unread messages shows as "X (3)", and with none
			// just "X". When getGroup finds no group for the id, the id itself is shown.
			int unread = conversation.getUnreadMsgCount();
			// 群聊显示群名
			EMGroup group = EMClient.getInstance().groupManager().getGroup(conversation.conversationId());
			((TextView) view.findViewById(android.R.id.text1)).setText((group != null ? group.getGroupName()
					: conversation.conversationId()) + (unread > 0 ? " (" + unread + ")" : ""));
			EMMessage last = conversation.getLastMessage();
			((TextView) view.findViewById(android.R.id.text2)).setText(
					last.getBody() instanceof EMTextMessageBody ? ((EMTextMessageBody) last.getBody()).getMessage() : "");
			return view;
		}
	}
}
