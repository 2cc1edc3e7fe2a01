/*
 * Shows one IM conversation, single or group, and sends messages into it. onCreate reads the peer
 * id and chat type from the intent, opens the EMClient conversation and wires the buttons.
 * onResume and every send rebuild the shared messages list through refresh, and MessageAdapter
 * reads that list by position. Typed text, form results and follow-up menu items all go through
 * sendText. Its status callback calls refresh again once the IM service reports success or
 * failure. Forms receive the peer id as "toChatUsername", and the first three return results that
 * turn into "已提交" messages.
 */
package com.melterex.uwitecyuncom.im;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.ui.BaseActivity;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;
import com.hyphenate.easeui.widget.chatrow.EaseChatSecretaryRowText;
import com.melterex.uwitecyuncom.ContractManagementActivity;
import com.melterex.uwitecyuncom.FinancialControlActivity;
import com.melterex.uwitecyuncom.FundPlanActivity;
import com.melterex.uwitecyuncom.LeaveActivity;
import com.melterex.uwitecyuncom.MaintenanceManageActivity;
import com.melterex.uwitecyuncom.R;
import com.melterex.uwitecyuncom.ScheduleManagementActivity;
import com.melterex.uwitecyuncom.SecretaryCloudSetActivity;
import com.melterex.uwitecyuncom.SuperintendExamineActivity;
import com.melterex.uwitecyuncom.WorkPlanActivity;
import com.melterex.uwitecyuncom.messagehelper.TrackVisitMessageEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 聊天界面: 与一个用户 (extra "userId") 或一个群 ("chatType" 为 2, 或没带 "chatType" 而 "userId" 是群 id) 的会话, 消息来自 IM
 * (EMClient). 可发文字; "+" 菜单里的表单带 "toChatUsername" 打开 (会 setResult 的三张表单用 startActivityForResult,
 * 提交后在会话里发一条"已提交"), "考勤" / "客户拜访" 发一条跟进消息 (TrackVisitMessageEntity), 由
 * EaseChatSecretaryRowText 显示. 右上角的设置: 单聊是 ClientDetailsActivity, 群聊是 SecretaryCloudSetActivity.
 * CustomConfig.FROM_WITCH_CHAT (从哪个界面来) 和 "id" 由调用方带着, 这里不区分.
 */
public class ChatActivity extends BaseActivity {

	/** "chatType" 的取值 */
	public static final int CHATTYPE_SINGLE = 1;
	/**
	 * Only CHATTYPE_GROUP is ever tested, so any other "chatType" value behaves as a single chat.
	 */
	public static final int CHATTYPE_GROUP = 2;

	/** 会返回结果的表单的请求码 */
	private static final int REQUEST_LEAVE = 1;
	/**
	 * Each value is one more than the form's menu index. onActivityResult relies on this to read
	 * MENU[requestCode - 1], so request code 2 gives "资金计划".
	 */
	private static final int REQUEST_FUND_PLAN = 2;
	private static final int REQUEST_FINANCIAL_CONTROL = 3;

	/** "+" 菜单: 表单, 然后是两种跟进消息 */
	private static final String[] MENU = { "请假", "资金计划", "财务管控", "合同管理", "工作计划", "日程管理",
			"维修管理", "监理检查", "考勤", "客户拜访" };
	/**
	 * FORMS lines up by index with the first eight MENU entries. Menu positions at or past its
	 * length (8 and 9) are the follow-up messages, not forms.
	 */
	private static final Class<?>[] FORMS = { LeaveActivity.class, FundPlanActivity.class,
			FinancialControlActivity.class, ContractManagementActivity.class, WorkPlanActivity.class,
			ScheduleManagementActivity.class, MaintenanceManageActivity.class, SuperintendExamineActivity.class };
	/**
	 * Also indexed by menu position, so only positions 0 to 2 are started for a result. Entry i
	 * must equal i + 1 to match the lookup in onActivityResult.
	 */
	private static final int[] FORM_REQUESTS = { REQUEST_LEAVE, REQUEST_FUND_PLAN, REQUEST_FINANCIAL_CONTROL };

	/**
	 * Holds a peer user id or a group id. It is the receiver of every message sent here and the
	 * extra handed to forms.
	 */
	private String toChatUsername;
	private int chatType;
	/**
	 * Obtained with the create flag set, so it is non-null whenever onCreate got past the
	 * missing-peer check.
	 */
	private EMConversation conversation;
	/**
	 * A copy that refresh rebuilds from the conversation. The adapter reads only this list, so it
	 * changes only through refresh on the UI thread.
	 */
	private List<EMMessage> messages = new ArrayList<EMMessage>();

	private ListView listView;
	private EditText editText;
	private GridView menuView;
	private MessageAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_chat);
		toChatUsername = getIntent().getStringExtra("userId");
		// 群聊里打开的表单提交后只带回 "userId" (群 id)
		chatType = getIntent().getIntExtra("chatType", toChatUsername != null
				&& EMClient.getInstance().groupManager().getGroup(toChatUsername) != null ? CHATTYPE_GROUP : CHATTYPE_SINGLE);
		// Without a peer the activity closes before the adapter exists, which is why onResume
		// checks adapter for null.
		if (toChatUsername == null) {
			// 例如表单里找不到 "all" 群
			Toast.makeText(this, "没有聊天对象", Toast.LENGTH_SHORT).show();
			finish();
			return;
		}
		// The conversation type must match chatType, so a group id is opened as a group
		// conversation and not as a one-to-one chat with that id.
		conversation = EMClient.getInstance().chatManager().getConversation(toChatUsername,
				chatType == CHATTYPE_GROUP ? EMConversation.EMConversationType.GroupChat
						: EMConversation.EMConversationType.Chat, true);

		TextView title = (TextView) findViewById(R.id.chat_title);
		// If the local group manager does not know the group, the title falls back to the raw id.
		EMGroup group = chatType == CHATTYPE_GROUP ? EMClient.getInstance().groupManager().getGroup(toChatUsername) : null;
		title.setText(group != null ? group.getGroupName() : toChatUsername);

		listView = (ListView) findViewById(R.id.chat_list);
		editText = (EditText) findViewById(R.id.et_sendmessage);
		menuView = (GridView) findViewById(R.id.chat_menu);
		adapter = new MessageAdapter(this);
		listView.setAdapter(adapter);
		// The grid shows all ten MENU labels, and a tapped position is the index used for MENU,
		// FORMS and FORM_REQUESTS.
		menuView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, MENU));
		onclick();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// adapter is null only when onCreate ended early without a peer. Refreshing here picks up
		// messages that arrived while the screen was hidden.
		if (adapter != null) {
			refresh();
		}
	}

	/** 重读会话, 标为已读, 滚到最后一条 */
	private void refresh() {
		// The list is cleared and refilled rather than merged, so it mirrors the conversation's
		// current messages together with their latest status.
		messages.clear();
		if (conversation != null) {
			messages.addAll(conversation.getAllMessages());
			conversation.markAllMessagesAsRead();
		}
		adapter.notifyDataSetChanged();
		// Scrolls to the newest message, which is last in the list.
		listView.setSelection(messages.size() - 1);
	}

	private void onclick() {
		findViewById(R.id.chat_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		findViewById(R.id.chat_settings).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Neither settings screen is given any extras.
				startActivity(new Intent(ChatActivity.this, chatType == CHATTYPE_GROUP
						? SecretaryCloudSetActivity.class : ClientDetailsActivity.class));
			}
		});
		findViewById(R.id.chat_send).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// If the trimmed text is empty, nothing is sent and the input is left as it is.
				String text = editText.getText().toString().trim();
				if (!text.equals("")) {
					sendText(text, null);
					editText.setText("");
				}
			}
		});
		findViewById(R.id.chat_more).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				menuView.setVisibility(menuView.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
			}
		});
		menuView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The grid is hidden before acting, so it is closed when the user comes back.
				menuView.setVisibility(View.GONE);
				if (position < FORMS.length) {
					Intent intent = new Intent(ChatActivity.this, FORMS[position]);
					intent.putExtra("toChatUsername", toChatUsername);
					// Forms past the first three are started without a result, so submitting them
					// posts nothing in the chat.
					if (position < FORM_REQUESTS.length) {
						startActivityForResult(intent, FORM_REQUESTS[position]);
					} else {
						startActivity(intent);
					}
				} else {
					// 跟进消息: 正文里的"考勤" / "客户拜访"决定气泡显示哪一块
					String kind = MENU[position];
					// The body is today's date in M月d日 form followed by the label. The entity
					// carries the menu position, label and date as a message attribute.
					String date = DateFormat.format("M月d日", System.currentTimeMillis()).toString();
					TrackVisitMessageEntity entity = new TrackVisitMessageEntity(position, kind, "", date);
					sendText(date + kind, entity);
				}
			}
		});
	}

	/** 表单提交后 (RESULT_OK) 在会话里说一声 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Results from any other request code are ignored, and a form that does not return
		// RESULT_OK posts nothing.
		if (resultCode == RESULT_OK && requestCode >= REQUEST_LEAVE && requestCode <= REQUEST_FINANCIAL_CONTROL) {
			sendText("已提交" + MENU[requestCode - 1], null);
		}
	}

	/** 发一条文字消息; track 不为 null 时带上跟进消息的属性 */
	private void sendText(String text, TrackVisitMessageEntity track) {
		EMMessage message = EMMessage.createTxtSendMessage(text, toChatUsername);
		// Only group chats change the message type; a single chat keeps the type the message was
		// created with.
		if (chatType == CHATTYPE_GROUP) {
			message.setChatType(EMMessage.ChatType.GroupChat);
		}
		if (track != null) {
			// The follow-up entity is sent as a JSON attribute under
			// CustomConfig.MESSAGE_ATTR_MSGTYPE_VISIT.
			message.setAttribute(CustomConfig.MESSAGE_ATTR_MSGTYPE_VISIT, track.getJSONObject());
		}
		// 发送是异步的: 结果 (成功或失败) 到了再刷新列表, 失败时提示
		message.setMessageStatusCallback(new EMCallBack() {
			@Override
			public void onSuccess() {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						refresh();
					}
				});
			}

			@Override
			public void onError(int code, String error) {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						Toast.makeText(ChatActivity.this, "发送失败", Toast.LENGTH_SHORT).show();
						refresh();
					}
				});
			}

			@Override
			public void onProgress(int progress, String status) {
			}
		});
		EMClient.getInstance().chatManager().sendMessage(message);
		// Refreshing at once shows the new message with its in-progress status; the callback later
		// redraws it as sent or failed.
		refresh();
	}

	/**
	 * 消息列表: 文字消息用收/发两种气泡, 跟进消息 (CustomVisitHelper.isTRACKTxtMessage) 用 EaseChatSecretaryRowText.
	 */
	class MessageAdapter extends BaseAdapter {
		/**
		 * A view type is a base, 0 for plain or 2 for follow-up, plus 1 when the message was sent,
		 * which gives the four types.
		 */
		private static final int TYPE_RECEIVED = 0;
		private static final int TYPE_SENT = 1;
		private static final int TYPE_TRACK_RECEIVED = 2;
		private static final int TYPE_TRACK_SENT = 3;

		private Context context;
		private LayoutInflater inflater;

		public MessageAdapter(Context context) {
			this.context = context;
			inflater = LayoutInflater.from(context);
		}

		@Override
		public int getCount() {
			return messages.size();
		}

		@Override
		public EMMessage getItem(int position) {
			return messages.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public int getViewTypeCount() {
			// Must cover all four type constants so ListView only recycles a row into a slot of
			// the same type. The casts in getView depend on that.
			return 4;
		}

		@Override
		public int getItemViewType(int position) {
			EMMessage message = messages.get(position);
			// For example, a sent follow-up message gives 2 + 1 = 3, and a received plain message
			// gives 0 + 0 = 0.
			int sent = message.direct() == EMMessage.Direct.SEND ? 1 : 0;
			return CustomVisitHelper.getInstance().isTRACKTxtMessage(message) ? TYPE_TRACK_RECEIVED + sent
					: TYPE_RECEIVED + sent;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			EMMessage message = messages.get(position);
			int type = getItemViewType(position);
			// Types 2 and 3 are follow-up rows drawn by EaseChatSecretaryRowText, whether sent or
			// received.
			if (type >= TYPE_TRACK_RECEIVED) {
				if (convertView == null) {
					// A fresh row is built around the message; a recycled row of the same type is
					// rebound with setUpView.
					return new EaseChatSecretaryRowText(context, message, position, this);
				}
				((EaseChatRow) convertView).setUpView(message, position);
				return convertView;
			}
			if (convertView == null) {
				// A recycled plain row already has the right layout, because its view type
				// includes the direction.
				convertView = inflater.inflate(type == TYPE_SENT ? R.layout.ease_row_sent_message
						: R.layout.ease_row_received_message, parent, false);
			}
			((TextView) convertView.findViewById(R.id.timestamp)).setText(
					DateFormat.format("MM-dd HH:mm", message.getMsgTime()));
			((TextView) convertView.findViewById(R.id.tv_chatcontent)).setText(
					((EMTextMessageBody) message.getBody()).getMessage());
			TextView nick = (TextView) convertView.findViewById(R.id.tv_userid);
			nick.setText(message.getFrom());
			// 群里收到的消息标出发送人
			nick.setVisibility(type == TYPE_RECEIVED && chatType == CHATTYPE_GROUP ? View.VISIBLE : View.GONE);
			// Only sent rows show send status: the progress bar while INPROGRESS and the status
			// icon on FAIL. Both are redrawn when refresh runs after the send callback.
			if (type == TYPE_SENT) {
				ProgressBar progressBar = (ProgressBar) convertView.findViewById(R.id.progress_bar);
				ImageView statusView = (ImageView) convertView.findViewById(R.id.msg_status);
				progressBar.setVisibility(message.status() == EMMessage.Status.INPROGRESS ? View.VISIBLE : View.GONE);
				statusView.setVisibility(message.status() == EMMessage.Status.FAIL ? View.VISIBLE : View.GONE);
			}
			return convertView;
		}
	}
}
