/*
 * Shows leave applications, one row per LeaveApplicationData, with name, state and description
 * text. Row views are recycled through a ViewHolder whose TextView fields xUtils ViewUtils.inject
 * fills from their @ViewInject ids.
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
import com.melterex.uwitecyuncom.modle.LeaveApplicationData;

import java.util.List;

/**
 * 离职申请适配器
 *
 */
public class LeaveApplicationAdapter extends BaseAdapter {
	private Context context;
	private LayoutInflater inflater;
	/**
	 * 离职申请详情列表listvie的数据数组
	 */
	private List<LeaveApplicationData> mApplicationDatas = null;

	public LeaveApplicationAdapter(Context context,
			List<LeaveApplicationData> mApplicationDatas) {
		this.context = context;
		this.mApplicationDatas = mApplicationDatas;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// Both branches give the list size, so an empty list gives 0. The list must not be null,
		// since size() is called on it directly.
		return mApplicationDatas.size() == 0 ? 0 : mApplicationDatas.size();
	}

	@Override
	public Object getItem(int item) {
		return mApplicationDatas.get(item);
	}

	@Override
	public long getItemId(int id) {
		// The row position serves as the item id.
		return id;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView==null) {
			viewHolder=new ViewHolder();
			convertView=inflater.inflate(R.layout.leaveapplication_listview_item, null);
			// inject looks up each annotated id in the freshly inflated row, so it must run before
			// the holder is tagged and reused.
			ViewUtils.inject(viewHolder, convertView);
			convertView.setTag(viewHolder);
			
		}else {
			viewHolder=(ViewHolder) convertView.getTag();
		}
		// All three texts are rewritten on every bind, so a recycled row keeps nothing from its
		// previous entry.
		LeaveApplicationData mApplicationData = mApplicationDatas.get(position);
		viewHolder.name.setText(mApplicationData.getName());
		viewHolder.state.setText(mApplicationData.getState());
		viewHolder.describe.setText(mApplicationData.getDescribe());

		
		return convertView;
	}

	private class ViewHolder {
		//名字
		@ViewInject(R.id.application_name)
		private TextView name;
		//状态
		@ViewInject(R.id.application_state)
		private TextView state;
		//详情
		@ViewInject(R.id.application_describe)
		private TextView describe;
	}
}
