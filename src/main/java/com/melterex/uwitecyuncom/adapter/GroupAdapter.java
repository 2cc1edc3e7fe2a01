/*
 * Adapter for a list of Hyphenate chat groups, regrouped into three sections with a header above
 * the first row of each. The constructor copies the given groups, and initData orders them by
 * description text: groups containing "all" go to the front of the first section, groups
 * containing "server" follow them, "dept" groups form the second section, and all others form the
 * third, including those with a null description. initData then records the first index of each
 * section, and getView shows the matching header on exactly those rows.
 */
package com.melterex.uwitecyuncom.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.hyphenate.chat.EMGroup;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.melterex.uwitecyuncom.R;

import java.util.ArrayList;
import java.util.List;

public class GroupAdapter extends ArrayAdapter<EMGroup> {

	private LayoutInflater inflater;
	/**
	 * Own copy of the groups, reordered by initData. getView, getItem and getCount read this copy,
	 * not the list passed to the superclass.
	 */
	private List<EMGroup> groups = new ArrayList<EMGroup>();
	private List<EMGroup> groups1 = new ArrayList<EMGroup>();
	private List<EMGroup> groups2 = new ArrayList<EMGroup>();
	private List<EMGroup> groups3 = new ArrayList<EMGroup>();
	private boolean isFirst1 = true;
	private boolean isFirst2 = true;
	private boolean isFirst3 = true;
	private int firstNum1 = -1;
	private int firstNum2 = -1;
	private int firstNum3 = -1;

	public GroupAdapter(Context context, int textViewResourceId, List<EMGroup> objects) {
		super(context, textViewResourceId, objects);
		inflater = LayoutInflater.from(context);
		groups.addAll(objects);
		initData();
	}

	private void initData() {
		groups1.clear();
		groups2.clear();
		groups3.clear();
		for (int i = 0; i < groups.size(); i++) {
			String descr = groups.get(i).getDescription();
			EMGroup group = groups.get(i);
			// The tests run in order, so a description containing both "all" and "dept" lands in
			// the first section.
			if (descr != null && descr.contains("all")) {
				// Inserting at 0 puts "all" groups ahead of "server" groups. Several "all" groups
				// therefore end up in the reverse of their input order.
				groups1.add(0, group);
			} else if (descr != null && descr.contains("server")) {
				groups1.add(group);
			} else if (descr != null && descr.contains("dept")) {
				groups2.add(group);
			} else {
				groups3.add(group);
			}
		}
		groups.clear();
		groups.addAll(groups1);
		groups.addAll(groups2);
		groups.addAll(groups3);
		// This pass finds each section's first index. For example, one "all", two "dept" and one
		// plain group are ordered [all, dept, dept, plain], which gives firstNum1=0, firstNum2=1
		// and firstNum3=3. A section with no groups keeps -1, which matches no position.
		for (int i = 0; i < groups.size(); i++) {
			EMGroup emg = groups.get(i);
			String type = emg.getDescription();
			if (type != null && (type.contains("all") || type.contains("server"))) {
				if (isFirst1) {
					firstNum1 = i;
					isFirst1 = false;
				}
			} else if (type != null && type.contains("dept")) {
				if (isFirst2) {
					firstNum2 = i;
					isFirst2 = false;
				}
			} else {
				if (isFirst3) {
					firstNum3 = i;
					isFirst3 = false;
				}
			}
		}
	}

	@Override
	public EMGroup getItem(int position) {
		return groups.get(position);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Holder holder;
		if (convertView == null) {
			holder = new Holder();
			convertView = inflater.inflate(R.layout.em_row_add_group, null);
			ViewUtils.inject(holder, convertView);
			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}
		EMGroup emg = groups.get(position);
		// The checks run in section order. A row that starts a section shows that section's title
		// and the divider view. Every other row hides both, which also clears them on reused
		// views.
		if (firstNum1 == position) {
			holder.title.setText("企业群");
			holder.title.setVisibility(View.VISIBLE);
			holder.v.setVisibility(View.VISIBLE);
		} else if (firstNum2 == position) {
			holder.title.setText("部门群");
			holder.title.setVisibility(View.VISIBLE);
			holder.v.setVisibility(View.VISIBLE);
		} else if (firstNum3 == position) {
			holder.title.setText("普通群");
			holder.title.setVisibility(View.VISIBLE);
			holder.v.setVisibility(View.VISIBLE);
		} else {
			holder.title.setVisibility(View.GONE);
			holder.v.setVisibility(View.GONE);
		}
		holder.name.setText(emg.getGroupName());
		return convertView;
	}

	private class Holder {
		@ViewInject(R.id.avatar)
		private ImageView image;
		@ViewInject(R.id.name)
		private TextView name;
		@ViewInject(R.id.quantiqun)
		private TextView title;
		@ViewInject(R.id.quantiqun_v)
		private TextView v;
	}

	@Override
	public int getCount() {
		// Same as groups.size(), so it counts the reordered copy.
		return groups.size() == 0 ? 0 : groups.size();
	}

}
