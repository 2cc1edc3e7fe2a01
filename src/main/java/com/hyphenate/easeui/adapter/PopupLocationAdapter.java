/*
 * Backs a list of nearby places. Each row shows a Baidu PoiInfo's name and address, and only the
 * row whose position equals isChecked shows the tick. The caller swaps the list with setData and
 * moves the tick with setIsChecked. Neither method refreshes the list, so notifyDataSetChanged
 * must follow either call. Rows are recycled through a Holder whose three views xUtils injects
 * from their annotations.
 */
package com.hyphenate.easeui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mapapi.search.core.PoiInfo;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.melterex.uwitecyuncom.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 附近地址列表：每行显示POI的名称和地址，选中的一行打勾。
 */
public class PopupLocationAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private List<PoiInfo> data = new ArrayList<PoiInfo>();
	/**
	 * Position of the ticked row.
	 */
	private int isChecked = 0;

	public PopupLocationAdapter(Context context) {
		inflater = LayoutInflater.from(context);
	}

	public void setData(List<PoiInfo> data) {
		this.data = data;
	}

	public void setIsChecked(int isChecked) {
		this.isChecked = isChecked;
	}

	@Override
	public int getCount() {
		// A null list from setData counts as empty, so the list asks for no rows.
		return data == null ? 0 : data.size();
	}

	@Override
	public Object getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Holder holder;
		if (convertView == null) {
			holder = new Holder();
			convertView = inflater.inflate(R.layout.popup_location_item, null);
			// Inject fills the Holder's annotated fields from this row's views, so it must run
			// before the holder is stored as the tag.
			ViewUtils.inject(holder, convertView);
			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}
		PoiInfo info = data.get(position);
		holder.name.setText(info.name);
		holder.address.setText(info.address);
		// INVISIBLE keeps the tick's space, so the text does not shift when the tick moves to
		// another row.
		holder.tick.setVisibility(position == isChecked ? View.VISIBLE : View.INVISIBLE);
		return convertView;
	}

	private class Holder {
		@ViewInject(R.id.popup_location_item_name)
		private TextView name;
		@ViewInject(R.id.popup_location_item_address)
		private TextView address;
		@ViewInject(R.id.popup_location_item_tick)
		private ImageView tick;
	}
}
