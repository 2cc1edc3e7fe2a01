/*
 * Shows one grid cell per LeaveApplicationData record. It loads the picture at each record's
 * getImage() address into the cell's image view with xUtils BitmapUtils. Cells are recycled
 * through a ViewHolder that annotation injection fills.
 */
package com.melterex.uwitecyuncom.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.melterex.uwitecyuncom.R;
import com.melterex.uwitecyuncom.modle.LeaveApplicationData;

import java.util.List;

/**
 * 申请详情的图片Gridview适配器: 每条记录的图片 (getImage() 的网址) 一格
 */
public class LeaveApplicationGridViewAdapter extends BaseAdapter {
	private Context context;
	private LayoutInflater inflater;
	private BitmapUtils bitmapUtils;
	/**
	 * 申请详情的数据数组, 与列表适配器共用同一个实例
	 */
	private List<LeaveApplicationData> mApplicationDatas = null;

	public LeaveApplicationGridViewAdapter(Context context,
			List<LeaveApplicationData> mApplicationDatas) {
		this.context = context;
		this.mApplicationDatas = mApplicationDatas;
		inflater = LayoutInflater.from(context);
		// One BitmapUtils per adapter, made once here rather than for every cell.
		bitmapUtils = new BitmapUtils(context);
	}

	@Override
	public int getCount() {
		// A null list gives an empty grid.
		return mApplicationDatas == null ? 0 : mApplicationDatas.size();
	}

	@Override
	public Object getItem(int item) {
		return mApplicationDatas.get(item);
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
			convertView = inflater.inflate(R.layout.leaveapplication_gridview_item, null);
			// Fills the holder's annotated image field from this cell's layout.
			ViewUtils.inject(viewHolder, convertView);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// Runs on every bind, so a recycled cell is pointed at the new record's image address each
		// time.
		bitmapUtils.display(viewHolder.image, mApplicationDatas.get(position).getImage());
		return convertView;
	}

	private class ViewHolder {
		//图片
		@ViewInject(R.id.leaveapplication_gridview_item_image)
		private ImageView image;
	}
}
