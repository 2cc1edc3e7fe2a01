/*
 * Grid adapter that lists people picked for a meeting call, plus a trailing add tile.
 * setmDataBeans rebuilds the local list from the values of the shared Bimp.mApproverDataBeans map,
 * in the map's iteration order, without notifying the grid. getCount adds one slot for the tile.
 * getView draws that slot with the logo and "添加" and every other slot with the layout's default
 * image and the person's name.
 */
package com.melterex.uwitecyuncom.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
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
 * 召集会议人员适配器
 */
public class CallmeetingGridviewAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private Context context;
	private ArrayList<ApproverDataBean> mDataBeans = new ArrayList<ApproverDataBean>();

	public CallmeetingGridviewAdapter(Context context) {
		this.context = context;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// For example, three people give 4 slots: positions 0 to 2 are people and position 3 is
		// the tile. The MAX_VALUE guard stops the +1 from overflowing.
		return mDataBeans.size() != Integer.MAX_VALUE ? mDataBeans.size() + 1 : Integer.MAX_VALUE;
	}

	@Override
	public Object getItem(int item) {
		// Valid only for positions below mDataBeans.size(), because the add tile's position has no
		// bean behind it.
		return mDataBeans.get(item);
	}

	@Override
	public long getItemId(int id) {
		return id;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_approver_gridview, parent, false);

			holder = new ViewHolder();
			holder.image = (ImageView) convertView.findViewById(R.id.item_approver_gridview_image);
			// Saved once per view so that a tile reused after showing the logo can be reset to the
			// layout's original image.
			holder.defaultImage = holder.image.getDrawable();
			holder.name = (TextView) convertView.findViewById(R.id.item_approver_gridview_name);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// A position equal to size() is the add tile: the logo is shown with "添加" as its name.
		if (position == mDataBeans.size()) {
			holder.image.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.logo));
			holder.name.setText("添加");
		} else {
			holder.image.setImageDrawable(holder.defaultImage);
			holder.name.setVisibility(View.VISIBLE);
			holder.name.setText(mDataBeans.get(position).getName());
		}
		return convertView;
	}

	public class ViewHolder {
		public ImageView image;
		public Drawable defaultImage;
		public TextView name;
	}

	public ArrayList<ApproverDataBean> getmDataBeans() {
		return mDataBeans;
	}

	public void setmDataBeans() {
		Iterator<Map.Entry<String, ApproverDataBean>> iter = Bimp.mApproverDataBeans.entrySet().iterator();
		// Cleared first so that repeated calls replace the contents rather than append to them.
		mDataBeans.clear();
		while (iter.hasNext()) {
			Map.Entry<String, ApproverDataBean> entry = iter.next();
			mDataBeans.add(entry.getValue());
		}
	}

}
