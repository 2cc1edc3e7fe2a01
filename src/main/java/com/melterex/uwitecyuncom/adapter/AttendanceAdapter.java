/*
 * Grid adapter that shows a name and an icon for each contact child bean. The icon comes from a
 * parallel array of drawable resource ids, indexed by position. setSeclection records a selected
 * position. getView then clears the background to transparent for every other position and leaves
 * the selected row's background as it is.
 */
package com.melterex.uwitecyuncom.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.melterex.uwitecyuncom.R;
import com.melterex.uwitecyuncom.modle.ContasctsChildBean;

import java.util.List;

/**
 * 考勤信息适配器
 */
public class AttendanceAdapter extends BaseAdapter {

	private Context context;
	private LayoutInflater inflater = null;
	private List<ContasctsChildBean> mChildBeans = null;
	private int[] image;
	/**
	 * -1 means no position is selected.
	 */
	private int clickTemp = -1;

	public AttendanceAdapter(Context context, List<ContasctsChildBean> mChildBeans, int[] image) {
		this.context = context;
		this.mChildBeans = mChildBeans;
		this.image = image;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return mChildBeans == null ? 0 : mChildBeans.size();
	}

	@Override
	public ContasctsChildBean getItem(int item) {
		return mChildBeans.get(item);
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
			convertView = inflater.inflate(R.layout.fragment_gridview_item, null);
			ViewUtils.inject(viewHolder, convertView);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		if (clickTemp == position) {
			Log.i("FFF", "dianj");
		} else {
			viewHolder.layout.setBackgroundColor(Color.TRANSPARENT);
		}

		ContasctsChildBean mChildBean = mChildBeans.get(position);
		// The image array is indexed by the same position as the list, so it needs at least as
		// many entries as mChildBeans. For example, 5 beans need image[0] to image[4].
		viewHolder.image.setBackgroundResource(image[position]);
		viewHolder.name.setText(mChildBean.getName());

		return convertView;

	}

	public void setSeclection(int position) {
		// Only stores the position; the grid reflects it the next time getView runs.
		clickTemp = position;
	}

	private class ViewHolder {

		@ViewInject(R.id.frag_gridview_layout)
		private LinearLayout layout;

		@ViewInject(R.id.frag_gridview_image)
		private ImageView image;

		@ViewInject(R.id.frag_gridview_name)
		private TextView name;

	}

}
