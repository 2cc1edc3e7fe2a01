/*
 * List adapter for choosing people in a department by checkbox. The selection lives in the static
 * map DepartmentActivity.DataBeans, keyed by row position as a string. The constructor calls
 * setIndex to seed that map from Bimp.mDataBeanLists when the source is non-empty, getView reads
 * it to set each checkbox, and a checkbox click adds or removes an ApproverDataBean holding the
 * row's name and position key. Because keys are positions, a stored selection matches a row only
 * while the list order stays the same.
 */
package com.melterex.uwitecyuncom.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.melterex.uwitecyuncom.DepartmentActivity;
import com.melterex.uwitecyuncom.R;
import com.melterex.uwitecyuncom.modle.ApproverDataBean;
import com.melterex.uwitecyuncom.util.Bimp;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * 审批人部门适配器
 */
public class DepartmentAdapter extends BaseAdapter {

	private Context context;
	private LayoutInflater inflater;
	private List<ApproverDataBean> mDataBeans = null;
	private List<Integer> index = new ArrayList<Integer>();
	/**
	 * Keys are row positions as strings. setIndex fills it and copies its keys into
	 * DepartmentActivity.DataBeans.
	 */
	private Set<String> keySet;
	private ApproverDataBean mDataBean;

	public List<Integer> getIndex() {
		return index;
	}

	public void setIndex() {
		// An empty source leaves DataBeans unchanged, so existing selections are kept. A non-empty
		// source replaces them completely after the clear.
		if (Bimp.mDataBeanLists.size() != 0) {
			keySet = Bimp.mDataBeanLists.keySet();
			DepartmentActivity.DataBeans.clear();
			for (String key : keySet) {
				// Copies the same bean references, so both maps point at the same objects.
				DepartmentActivity.DataBeans.put(key, Bimp.mDataBeanLists.get(key));
			}
		}
	}

	public DepartmentAdapter(Context context, List<ApproverDataBean> mDataBeans) {
		this.context = context;
		this.mDataBeans = mDataBeans;
		inflater = LayoutInflater.from(context);

		// Runs during construction, so the first getView already sees the seeded selections.
		setIndex();
	}

	@Override
	public int getCount() {
		// Same as size(); the list must not be null.
		return mDataBeans.size() == 0 ? 0 : mDataBeans.size();
	}

	@Override
	public ApproverDataBean getItem(int item) {
		return mDataBeans.get(item);
	}

	@Override
	public long getItemId(int id) {
		return id;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = inflater.inflate(R.layout.department_listview_item, null);
			ViewUtils.inject(viewHolder, convertView);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		// Checked state comes from DepartmentActivity.DataBeans, which the clicks below update. Both
		// branches set it because rows are recycled.
		String ss = String.valueOf(position);
		if (DepartmentActivity.DataBeans.containsKey(ss)) {
			viewHolder.checkbox.setChecked(true);
		} else {
			viewHolder.checkbox.setChecked(false);
		}

		final ApproverDataBean mBean = mDataBeans.get(position);
		viewHolder.name.setText(mBean.getName());
		viewHolder.checkbox.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				CheckBox cb = (CheckBox) view;

				// 判断复选框是否被选中
				if (cb.isChecked()) {
					// A fresh bean is stored under the position key. For example, checking row 4
					// puts "4" with that row's name and key "4", and unchecking removes "4". The
					// field mDataBean is overwritten on every check.
					mDataBean = new ApproverDataBean();
					mDataBean.setName(mBean.getName());
					mDataBean.setKey(position + "");
					DepartmentActivity.DataBeans.put(position + "", mDataBean);
				} else {
					DepartmentActivity.DataBeans.remove(position + "");
				}

			}
		});

		return convertView;
	}

	private class ViewHolder {

		@ViewInject(R.id.department_listview_name)
		private TextView name;

		@ViewInject(R.id.department_listview_checkbox)
		private CheckBox checkbox;

	}

}
