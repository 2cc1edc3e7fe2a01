/*
 * Binds a list of MailBean to rows that show sender, subject, body and time, plus a marker for
 * unread mail. Rows are recycled with a ViewHolder created on first inflation. Each bind resets
 * every field, including the marker's visibility, so a reused row never shows the previous mail's
 * state.
 */
package com.melterex.uwitecyuncom.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melterex.uwitecyuncom.R;
import com.melterex.uwitecyuncom.modle.MailBean;

import java.util.List;

/**
 * 收件箱一组里的邮件 (InboxAdapter 每行里嵌套的列表): 发件人、主题、内容、时间, 未读的标出"未读"
 */
public class ItemInboxAdapter extends BaseAdapter {

	private List<MailBean> mData;
	private Context context;

	public ItemInboxAdapter(Context context, List<MailBean> mData) {
		this.context = context;
		this.mData = mData;
	}

	@Override
	public int getCount() {
		// A null list counts as empty.
		return mData == null ? 0 : mData.size();
	}

	@Override
	public Object getItem(int position) {
		return mData.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		ViewHolder holder;
		if (view == null) {
			holder = new ViewHolder();
			view = LayoutInflater.from(context).inflate(R.layout.mail_layout, null);
			holder.fromName = (TextView) view.findViewById(R.id.mail_from_name);
			holder.title = (TextView) view.findViewById(R.id.mail_title);
			holder.content = (TextView) view.findViewById(R.id.mail_content);
			holder.time = (TextView) view.findViewById(R.id.mail_time);
			holder.state = (TextView) view.findViewById(R.id.mail_state);
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}
		MailBean mail = mData.get(position);
		holder.fromName.setText(mail.getFromName());
		holder.title.setText(mail.getTitle());
		holder.content.setText(mail.getContent());
		holder.time.setText(mail.getTime());
		// 已读的邮件不再标"未读"
		holder.state.setVisibility(mail.isState() ? View.INVISIBLE : View.VISIBLE);
		return view;
	}

	class ViewHolder {
		TextView fromName;
		TextView title;
		TextView content;
		TextView time;
		TextView state;
	}
}
