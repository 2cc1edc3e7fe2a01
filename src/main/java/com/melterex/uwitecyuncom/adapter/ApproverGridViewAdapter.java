/*
 * Grid adapter that shows the chosen approvers followed by one extra add tile. The shared map
 * Bimp.mApproverDataBeans is the source: setmDataBeans copies its values into the local list in
 * the map's iteration order and does not notify the grid itself. getCount reports one more than
 * that list, so getView can draw the trailing tile with the logo and "添加". getmDataBeans hands out
 * the live list, not a copy.
 */
package com.melterex.uwitecyuncom.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.melterex.uwitecyuncom.R;
import com.melterex.uwitecyuncom.modle.ApproverDataBean;
import com.melterex.uwitecyuncom.util.Bimp;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

/**
 * 审批人适配器
 */
public class ApproverGridViewAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private Context context;
	private ArrayList<ApproverDataBean> mDataBeans = new ArrayList<ApproverDataBean>();

	public ApproverGridViewAdapter(Context context) {
		this.context = context;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// The one slot beyond the list is the add tile. For example, two approvers give a count of
		// 3 with the tile at position 2, and the MAX_VALUE check keeps the +1 from overflowing.
		return mDataBeans.size() != Integer.MAX_VALUE ? mDataBeans.size() + 1 : Integer.MAX_VALUE;
	}

	@Override
	public Object getItem(int item) {
		return null;
	}

	@Override
	public long getItemId(int id) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_approver_gridview, parent, false);

			holder = new ViewHolder();
			holder.image = (ImageView) convertView.findViewById(R.id.item_approver_gridview_image);
			holder.name = (TextView) convertView.findViewById(R.id.item_approver_gridview_name);
			// Keeps the layout's original drawable so that a tile reused after showing the logo
			// can be reset to it.
			holder.defaultImage = holder.image.getDrawable();
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// A position equal to size() is the trailing add tile. It shows the logo with "添加" as
		// name.
		if (position == mDataBeans.size()) {
			holder.image.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.logo));
			holder.name.setText("添加");
		} else {
			holder.image.setImageDrawable(holder.defaultImage);
			// Visibility is set only in this branch; the add-tile branch leaves whatever the
			// reused view had.
			holder.name.setVisibility(View.VISIBLE);
			holder.name.setText(mDataBeans.get(position).getName());
		}

		return convertView;
	}

	public class ViewHolder {
		public ImageView image;
		public TextView name;
		public Drawable defaultImage;
	}

	public ArrayList<ApproverDataBean> getmDataBeans() {
		return mDataBeans;
	}

	public void setmDataBeans() {
		Iterator<?> iter = Bimp.mApproverDataBeans.entrySet().iterator();

		Log.i("FFF", "Bimp.mApproverDataBeans---" + Bimp.mApproverDataBeans);
		// Clearing first makes the list mirror the map, with nothing left over from an earlier
		// call.
		mDataBeans.clear();

		while (iter.hasNext()) {
			Map.Entry<?, ?> entry = (Map.Entry<?, ?>) iter.next();
			// Each value is cast to ApproverDataBean, and the map's keys are ignored.
			mDataBeans.add((ApproverDataBean) entry.getValue());
			Log.i("FFF", "entry.getValue()---" + entry.getValue());
		}
	}

}
