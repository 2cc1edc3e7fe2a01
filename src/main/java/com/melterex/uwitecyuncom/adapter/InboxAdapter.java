/*
 * Shows titled groups of mail, each row holding its own inner ListView of mails filled by an
 * ItemInboxAdapter built from that group's data. getView attaches a ViewListener to the inner list
 * for both click and long-click, and it remembers the outer row position, so each event knows both
 * the group index and the mail index. A click marks the mail's state true and opens
 * MailDetailsActivity. A long-click is forwarded to the OnItemLongClickX given through
 * setLongListener.
 */
package com.melterex.uwitecyuncom.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.melterex.uwitecyuncom.MailDetailsActivity;
import com.melterex.uwitecyuncom.R;
import com.melterex.uwitecyuncom.modle.InboxLsitBean;
import com.melterex.uwitecyuncom.modle.MailBean;

import java.io.Serializable;
import java.util.List;

/**
 * 收件箱适配器
 *
 */
public class InboxAdapter extends BaseAdapter {

	private List<InboxLsitBean> mData;
	private Context context;

	/**
	 * Long-click callback with two positions: position1 is the outer group row and position2 is
	 * the row inside that group's inner list.
	 */
	public interface OnItemLongClickX { // 内部接口
		boolean onItemLongClickX(AdapterView<?> parent, View view, int position1,
				int position2, long id);
	}

	private OnItemLongClickX longListener; // 外部长点监听器

	public InboxAdapter(Context context, List<InboxLsitBean> mData) {
		this.mData = mData;
		this.context = context;
	}

	@Override
	public int getCount() {
		return mData.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		ViewHolder holder = null;
		if (view == null) {
			holder = new ViewHolder();
			view = LayoutInflater.from(context).inflate(R.layout.office_listview,
					null);
			holder.textView = (TextView) view
					.findViewById(R.id.office_listview_title);
			holder.listView = (ListView) view.findViewById(R.id.office_listview_LV);
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}
		// Visibility is set both ways because a recycled row may have hidden the header for an
		// earlier group with no title.
		if (mData.get(position).getTitle() == null) {
			holder.textView.setVisibility(View.GONE);
		} else {
			holder.textView.setVisibility(View.VISIBLE);
		}
		holder.textView.setText(mData.get(position).getTitle());
		// A fresh inner adapter and fresh listeners are attached on every bind, so a recycled row
		// never keeps the mails or the group position it showed before.
		holder.adapter = new ItemInboxAdapter(context, mData.get(position).getData());
		holder.listView.setAdapter(holder.adapter);

		holder.listView.setOnItemClickListener(new ViewListener(position));
		holder.listView.setOnItemLongClickListener(new ViewListener(position));
		return view;
	}

	class ViewHolder {
		public TextView textView;
		public ListView listView;
		public ItemInboxAdapter adapter;
	}

	class ViewListener implements AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {
		private int position;

		public ViewListener(int position) {
			this.position = position;
		}

		/**
		 * The mail's state is set to true before it is put in the intent, so the Serializable
		 * extra already carries the new state. Each element must be both a MailBean and
		 * Serializable or the casts throw. Example: tapping the third mail of the second group
		 * sends position 1 and index 2.
		 */
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position2,
				long arg3) {
			((MailBean) mData.get(position).getData().get(position2)).setState(true);

			Intent intent = new Intent(context, MailDetailsActivity.class);
			intent.putExtra("position", position);
			intent.putExtra("index", position2);
			intent.putExtra("Mail", (Serializable) mData.get(position).getData().get(position2));
			context.startActivity(intent);
		}

		@Override
		public boolean onItemLongClick(AdapterView<?> parent, View view,
				int position2, long id) {
			// When no listener is set this returns false, so the long-press is reported as not
			// handled.
			return longListener != null ? longListener.onItemLongClickX(parent, view,
					position, position2, id) : false;
		}
	}

	/**
	 * Until this is called, every long-press on an inner list returns false.
	 */
	public void setLongListener(OnItemLongClickX longListener) {
		this.longListener = longListener;
	}
}
