/*
 * Shows titled work groups, each row holding an inner ListView filled by an ItemOfficeAdapter from
 * that group's data. Tapping an inner item chooses a screen by group title: a group titled "报销"
 * opens ReimburseSearchActivity and any other group opens MiddlePageActivity. Both receive the
 * tapped item's string under "Type". A ViewListener made on each bind remembers which outer group
 * the inner list belongs to.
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

import com.melterex.uwitecyuncom.MiddlePageActivity;
import com.melterex.uwitecyuncom.R;
import com.melterex.uwitecyuncom.ReimburseSearchActivity;
import com.melterex.uwitecyuncom.modle.OfficeBean;

import java.util.List;

/**
 * 工作列表
 *
 */
public class OfficeAdapter extends BaseAdapter {

	private List<OfficeBean> mData;
	private Context context;

	public OfficeAdapter(Context context, List<OfficeBean> mData) {
		this.mData = mData;
		this.context = context;
	}

	@Override
	public int getCount() {
		// The list must not be null, since size() is called on it directly.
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
		// earlier untitled group.
		if (mData.get(position).getTitle() == null) {
			holder.textView.setVisibility(View.GONE);
		} else {
			holder.textView.setVisibility(View.VISIBLE);
		}
		holder.textView.setText(mData.get(position).getTitle());
		// The inner adapter is rebuilt on every bind, so a recycled row shows only the current
		// group's items.
		holder.adapter = new ItemOfficeAdapter(context, mData.get(position).getData());
		holder.listView.setAdapter(holder.adapter);

		// Only clicks are wired here. The listener is replaced on each bind so it holds the
		// current group position.
		holder.listView.setOnItemClickListener(new ViewListener(position));

		return view;
	}

	class ViewHolder {
		public TextView textView;
		public ListView listView;
		public ItemOfficeAdapter adapter;
	}

	class ViewListener implements AdapterView.OnItemClickListener {
		private int position;

		public ViewListener(int position) {
			this.position = position;
		}

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position2,
				long arg3) {
			// The title alone picks the target, and a null title goes to MiddlePageActivity.
			// Example: in a group titled "报销", tapping inner row 0 sends that group's data.get(0)
			// to ReimburseSearchActivity.
			String type = mData.get(position).getTitle();
			if (type != null && type.equals("报销")) {
				Intent intent = new Intent(context, ReimburseSearchActivity.class);
				// The group's data elements must be Strings, since the tapped one is cast to
				// String for the extra.
				intent.putExtra("Type", (String) mData.get(position).getData().get(position2));
				context.startActivity(intent);
			} else {
				Intent intent = new Intent(context, MiddlePageActivity.class);
				intent.putExtra("Type", (String) mData.get(position).getData().get(position2));
				context.startActivity(intent);
			}

		}
	}

}
