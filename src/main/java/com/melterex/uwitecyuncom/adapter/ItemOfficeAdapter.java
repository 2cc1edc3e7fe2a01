/*
 * Shows a list of strings, one per row, each in a single text view, and counts a null list as
 * empty.
 */
package com.melterex.uwitecyuncom.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melterex.uwitecyuncom.R;

import java.util.List;

/**
 * 工作列表一组里的各项 (OfficeAdapter 每行里嵌套的列表)
 */
public class ItemOfficeAdapter extends BaseAdapter {

	private List<String> mData;
	private Context context;

	public ItemOfficeAdapter(Context context, List<String> mData) {
		this.context = context;
		this.mData = mData;
	}

	@Override
	public int getCount() {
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
		TextView textView;
		if (view == null) {
			view = LayoutInflater.from(context).inflate(R.layout.office_listview_item, null);
			textView = (TextView) view.findViewById(R.id.officeListviewTextview);
			// The tag holds the TextView itself instead of a holder object, since a row has only
			// one view to bind; reused rows read it back from the tag.
			view.setTag(textView);
		} else {
			textView = (TextView) view.getTag();
		}
		textView.setText(mData.get(position));
		return view;
	}
}
