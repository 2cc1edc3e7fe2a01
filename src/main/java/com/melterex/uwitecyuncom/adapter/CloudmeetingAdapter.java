/*
 * Binds a list of CloudmeetingData to rows that show three text fields from getTexta, getTextb and
 * getTextc. Rows are recycled through a ViewHolder whose fields xUtils fills from the inflated
 * layout, so a reused row only has its texts reset. The list is held by reference, so callers
 * change it and then notify the adapter.
 */
package com.melterex.uwitecyuncom.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.melterex.uwitecyuncom.R;
import com.melterex.uwitecyuncom.modle.CloudmeetingData;

import java.util.List;

/**
 * 云会议列表适配器: 会议名称(人数)、参会人、时间. 图标是布局里的应用图标
 */
public class CloudmeetingAdapter extends BaseAdapter {
	private Context context;
	private LayoutInflater inflater;
	private List<CloudmeetingData> mDatas = null;

	public CloudmeetingAdapter(Context context, List<CloudmeetingData> mDatas) {
		this.context = context;
		this.mDatas = mDatas;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// A null list gives zero rows, so the list view asks for no items.
		return mDatas == null ? 0 : mDatas.size();
	}

	@Override
	public Object getItem(int item) {
		return mDatas.get(item);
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
			convertView = inflater.inflate(R.layout.activity_cloudmeetingadpater, null);
			// Fills the holder's @ViewInject fields by looking their ids up in this row. This is
			// done once per inflated row, and the tag carries the holder to later reuses.
			ViewUtils.inject(viewHolder, convertView);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		CloudmeetingData mData = mDatas.get(position);
		viewHolder.texta.setText(mData.getTexta());
		viewHolder.textb.setText(mData.getTextb());
		viewHolder.textc.setText(mData.getTextc());
		return convertView;
	}

	private class ViewHolder {
		//会议名称
		@ViewInject(R.id.cloudmeetingadpater_texta)
		private TextView texta;
		//参会人
		@ViewInject(R.id.cloudmeetingadpater_textb)
		private TextView textb;
		//时间
		@ViewInject(R.id.cloudmeetingadpater_textc)
		private TextView textc;
	}
}
