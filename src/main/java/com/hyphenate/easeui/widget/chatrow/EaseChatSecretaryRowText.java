/*
 * Renders a chat text row that switches to a secretary-style card when CustomVisitHelper reports
 * the message as a tracking text message. onInflatView picks a received or sent card layout by
 * message direction, and onSetUpView then looks up the card's views and shows either the check
 * panel or the visit panel, depending on keywords in the message body. The visit panel fills mList
 * with getData, and the inner adapter reads that same field to build the list rows.
 * handleTextMessage then shows send status for outgoing messages, or sends a read acknowledgement
 * for incoming one-to-one chats.
 */
package com.hyphenate.easeui.widget.chatrow;

import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.utils.EaseSmileUtils;
import com.hyphenate.exceptions.HyphenateException;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.melterex.uwitecyuncom.MySubpageCheckActivity;
import com.melterex.uwitecyuncom.R;
import com.melterex.uwitecyuncom.im.CustomVisitHelper;
import com.melterex.uwitecyuncom.modle.ReimBean;
import com.melterex.uwitecyuncom.rewriting.MyListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 文本消息布局
 *
 */
public class EaseChatSecretaryRowText extends EaseChatRow{
	
	private TextView contentView;
	private EaseChatSecretaryAdapter mAdapter;

	private List<ReimBean> mList;
	
	public EaseChatSecretaryRowText(Context context, EMMessage message, int position, BaseAdapter adapter) {
		super(context, message, position, adapter);
	}

	@Override
	protected void onInflatView() {
		// The card layout is inflated only for tracking messages, so this method inflates nothing
		// for any other message.
		if(CustomVisitHelper.getInstance().isTRACKTxtMessage(this.message)){
			inflater.inflate(message.direct() == EMMessage.Direct.RECEIVE ? R.layout.ease_row_received_secretary_message : R.layout.ease_row_sent_secretary_message, this);
		}
	}

	@Override
	protected void onFindViewById() {
		contentView = (TextView) findViewById(R.id.tv_chatcontent);
	}
	
	@Override
	public void onSetUpView() {
		EMTextMessageBody txtBody = (EMTextMessageBody) message.getBody();
		Spannable span = EaseSmileUtils.getSmiledText(context, txtBody.getMessage());
		// This guard matches the one in onInflatView, so the card views are looked up only when
		// the card layout was inflated.
		if(CustomVisitHelper.getInstance().isTRACKTxtMessage(this.message)){
			
			LinearLayout check = (LinearLayout) findViewById(R.id.ease_row_sent_secretary_check);
			LinearLayout visit = (LinearLayout) findViewById(R.id.ease_row_sent_secretary_visit);
			MyListView myListView = (MyListView) findViewById(R.id.secretary_visit_listview);
			TextView bubble = (TextView) findViewById(R.id.bubble_tv2);
			TextView bubble3 = (TextView) findViewById(R.id.bubble_tv3);
			TextView title = (TextView) findViewById(R.id.secretary_message_bubble_titile);
			View view = (View) findViewById(R.id.secretary_message_bubble_v);
			TextView data = (TextView) findViewById(R.id.secretary_message_bubble_data);
			
			// This must run before the visit branch, which reads mList for its count and binds the
			// adapter over it. Each call replaces mList with a fresh three-item list.
			getData();
			
			// The keywords are matched against the body's string form, and the check keyword is
			// tested first, so a body containing both keywords gets the check panel.
			if(this.message.getBody().toString().contains("考勤")){
				check.setVisibility(View.VISIBLE);
				visit.setVisibility(View.GONE);
				if(message.direct() == EMMessage.Direct.RECEIVE){
					bubbleLayout.setBackgroundResource(R.drawable.ease_chatfrom_bg_client_focused);
				}else{
					bubbleLayout.setBackgroundResource(R.drawable.ease_chatto_bg_client_focused);
				}
				// Tapping the second bubble text opens MySubpageCheckActivity from the row's
				// context.
				bubble.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View arg0) {
						Intent intent = new Intent(context, MySubpageCheckActivity.class);
						context.startActivity(intent);
					}
				});
			}else if(this.message.getBody().toString().contains("客户拜访")){
				check.setVisibility(View.GONE);
				visit.setVisibility(View.VISIBLE);
				if(message.direct() == EMMessage.Direct.RECEIVE){
					bubbleLayout.setBackgroundResource(R.drawable.ease_chatfrom_bg_visit_focused);
				}else{
					// Sent visit rows reuse the same background as sent check rows. Only received
					// rows get the visit-specific background.
					bubbleLayout.setBackgroundResource(R.drawable.ease_chatto_bg_client_focused);
				}
				
				// With the three entries from getData, the size is 3, so the else branch runs: it
				// writes 3 into the bubble3 text and hides the title, divider and data views in
				// favour of the list.
				if(mList.size() == 0 && mList != null){
					bubble3.setText("7月5日已拜访客户0家");
					title.setVisibility(View.VISIBLE);
					view.setVisibility(View.VISIBLE);
					data.setVisibility(View.VISIBLE);
					myListView.setVisibility(View.GONE);
				}else{
					bubble3.setText("7月5日还需拜访客户"+mList.size()+"家");
					title.setVisibility(View.GONE);
					view.setVisibility(View.GONE);
					data.setVisibility(View.GONE);
					myListView.setVisibility(View.VISIBLE);
					
					// A new adapter is made on every setup. It reads the outer mList field
					// directly, so it always shows whatever list getData last assigned.
					mAdapter = new EaseChatSecretaryAdapter(context);
					myListView.setAdapter(mAdapter);
				}
				
			}
			
			
		}
		// The plain text view is filled for every message, tracking or not.
		contentView.setText(span, TextView.BufferType.SPANNABLE);
		
		handleTextMessage();
	}

	protected void handleTextMessage() {
		// Outgoing messages register the send callback first and then mirror the current status. A
		// draft (CREATE) shows the status icon just as a failed send does.
		if (message.direct() == EMMessage.Direct.SEND) {
			setMessageSendCallback();
			switch (message.status()) {
			case SUCCESS: // 发送成功
				progressBar.setVisibility(View.GONE);
				statusView.setVisibility(View.GONE);
				break;
			case FAIL: // 发送失败
				progressBar.setVisibility(View.GONE);
				statusView.setVisibility(View.VISIBLE);
				break;
			case INPROGRESS: // 发送中
				progressBar.setVisibility(View.VISIBLE);
				statusView.setVisibility(View.GONE);
				break;
			case CREATE: // 草稿
				progressBar.setVisibility(View.GONE);
				statusView.setVisibility(View.VISIBLE);
				break;
			default:
				break;
			}
		} else {

            // Only unacknowledged one-to-one messages are acknowledged, so group messages are
            // skipped. A failed acknowledgement is printed and not retried.
            if (!message.isAcked()) {
                if (message.getChatType() == EMMessage.ChatType.Chat) {
                    try {
                        EMClient.getInstance().chatManager().ackMessageRead(message.getFrom(), message.getMsgId());
                    } catch (HyphenateException e) {
                        e.printStackTrace();
                    }
				}
            }
        }

	}
	
	@Override
	protected void onUpdateView() {
		// Refreshing one row re-notifies the whole outer message adapter.
		adapter.notifyDataSetChanged();
	}

	@Override
	protected void onBubbleClick() {
		
	}
	
	/**
	 * Builds three placeholder entries whose titles end in 0, 1 and 2.
	 */
	private void getData(){
		mList = new ArrayList<ReimBean>();
		for(int i =0;i<3;i++){
			ReimBean bean = new ReimBean();
			bean.setTitle("示例客户"+i);
			mList.add(bean);
		}
	}
	
	class EaseChatSecretaryAdapter extends BaseAdapter{

		private LayoutInflater inflater;
		private Context context;
		
		public EaseChatSecretaryAdapter(Context context) {
			this.context = context;
			inflater = LayoutInflater.from(context);
		}
		
		@Override
		public int getCount() {
			// Both branches return mList.size(), which is 3 after getData.
			return mList != null && mList.size() == 0 ? 0 : mList.size();
		}

		@Override
		public Object getItem(int item) {
			return mList.get(item);
		}

		@Override
		public long getItemId(int id) {
			// The row position doubles as its id.
			return id;
		}

		/**
		 * The first inflation of a row injects the Holder's annotated field through ViewUtils and
		 * stores the holder in the view's tag. Recycled views get it back from the tag, so the
		 * injection runs once per row view.
		 */
		@Override
		public View getView(int position, View conterView, ViewGroup parent) {
			Holder holder;
			if(conterView == null){
				holder = new Holder();
				conterView = inflater.inflate(R.layout.secretary_message_listview_item, null);
				ViewUtils.inject(holder,conterView);
				conterView.setTag(holder);
			}else{
				holder = (Holder) conterView.getTag();
			}
			
			ReimBean mBean = mList.get(position);
			
			holder.name.setText(mBean.getTitle());
			
			return conterView;
		}
		
		private class Holder{
			
			@ViewInject(R.id.secretary_message_listview_item_name)
			private TextView name;
			
		}
		
	}
}
