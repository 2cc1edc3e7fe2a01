/*
 * Adapter that shows approval entries as list rows and fills each row's title, name and time from
 * an ApproveData. Each row view is inflated once from fragment_approve_listview_item, filled by
 * xUtils injection, and then reused through its view tag. A flag passed to the second constructor
 * decides whether a per-row image is shown, with a selected or unselected icon taken from the
 * entry's state, or is hidden.
 */
package com.melterex.uwitecyuncom.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.melterex.uwitecyuncom.R;
import com.melterex.uwitecyuncom.modle.ApproveData;

import java.util.List;

/**
 * 审批
 */
public class ApproveAdapter extends BaseAdapter {

	private Context context;
	private LayoutInflater inflater;
	private List<ApproveData> mList = null;
	/**
	 * Row mode: 1 shows the state image; any other value hides it, including the default 0 left by
	 * the two-argument constructor.
	 */
	private int mflag = 0;

	public ApproveAdapter(Context context, List<ApproveData> mList) {
		this.context = context;
		this.mList = mList;
		inflater = LayoutInflater.from(context);
	}
	

	public ApproveAdapter(Context context, List<ApproveData> mList, int viewId) {
		this.context = context;
		this.mList = mList;
		this.mflag = viewId;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the list shows no rows instead of failing.
		return mList == null ? 0 : mList.size();
	}

	@Override
	public ApproveData getItem(int item) {
		return mList.get(item);
	}

	@Override
	public long getItemId(int id) {
		return id;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = inflater.inflate(R.layout.fragment_approve_listview_item, null);
			// Fills the holder's annotated fields from the inflated row, so the holder must be
			// injected before it is stored as the tag.
			ViewUtils.inject(viewHolder, convertView);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		ApproveData mData = mList.get(position);
		viewHolder.title.setText(mData.getTitle());
		viewHolder.name.setText(mData.getName());
		viewHolder.time.setText(mData.getTime());

		// Both branches set visibility because a reused row may still carry the previous row's
		// setting. For example, with mflag 1 a state of true shows icon_xuanzhong and a state of
		// false shows ic_launcher.
		if (mflag == 1) {
			viewHolder.img.setVisibility(View.VISIBLE);
			if (mList.get(position).isState()) {
				viewHolder.img.setBackgroundResource(R.drawable.icon_xuanzhong);
			} else {
				viewHolder.img.setBackgroundResource(R.drawable.ic_launcher);
			}
		} else {
			viewHolder.img.setVisibility(View.GONE);
		}

		return convertView;
	}

	private class ViewHolder {

		@ViewInject(R.id.frag_approve_listview_time)
		private TextView time;

		@ViewInject(R.id.frag_approve_listview_title)
		private TextView title;

		@ViewInject(R.id.frag_approve_listview_name)
		private TextView name;

		@ViewInject(R.id.frag_approve_listview_iv)
		private ImageView img;
	}

}
