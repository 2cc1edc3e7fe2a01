/*
 * Groups contacts for an expandable list. Nicknames are handed to AssortPinyinList, which splits
 * them into keyed groups, and the MContact objects are then matched back to those sorted names so
 * that groups and children line up with assort's order. Each group header shows the letter assort
 * gives for that group's first contact. In choose mode every child row shows a checkbox for
 * whether the contact's username is in the checked set; getChecked returns the set itself for the
 * caller to change, and rows pick up the change when they are rebound.
 */
package com.melterex.uwitecyuncom.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.melterex.uwitecyuncom.R;
import com.melterex.uwitecyuncom.method.AssortPinyinList;
import com.melterex.uwitecyuncom.modle.MContact;
import com.melterex.uwitecyuncom.pingyin.LanguageComparator_CN;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * 通讯录适配器: 联系人按昵称的拼音首字母分组 (AssortPinyinList), 组内按拼音排序.
 * type 为 TYPE_CHOOSE 时每行带复选框, 勾选的联系人按账号 (username) 记在 getChecked() 里.
 */
public class ContactsAdapter extends BaseExpandableListAdapter {

	/** 只浏览 */
	public static final int TYPE_LIST = 0;
	/** 选人 (带复选框) */
	public static final int TYPE_CHOOSE = 1;

	private Context context;
	private LayoutInflater inflater;
	private int type;
	private AssortPinyinList assort = new AssortPinyinList();
	private LanguageComparator_CN cnSort = new LanguageComparator_CN();
	/** 与 assort 的分组一一对应的联系人 */
	private List<List<MContact>> groups = new ArrayList<List<MContact>>();
	/** 勾选的联系人的账号, 按勾选的顺序 */
	private Set<String> checked = new LinkedHashSet<String>();

	public ContactsAdapter(Context context, List<MContact> mcList, int type) {
		this.context = context;
		this.type = type;
		inflater = LayoutInflater.from(context);
		sort(mcList);
	}

	/**
	 * 按昵称分组排序, 再按排好的昵称把联系人对上 (同名的按原来的先后).
	 */
	private void sort(List<MContact> mcList) {
		// Only nicknames go into assort, so the contacts have to be found again by name below.
		for (MContact mc : mcList) {
			assort.getHashList().add(mc.getNickname());
		}
		assort.getHashList().sortKeyComparator(cnSort);
		// A working copy: each matched contact is removed from it, so two contacts with the same
		// nickname are each used once. For names ["Li", "Li"] with contacts A then B both named
		// Li, the first pass takes A and the second takes B.
		List<MContact> rest = new ArrayList<MContact>(mcList);
		for (int i = 0; i < assort.getHashList().size(); i++) {
			List<String> names = assort.getHashList().getValueListIndex(i);
			// Children inside a group follow the cnSort order of their nicknames.
			Collections.sort(names, cnSort);
			List<MContact> group = new ArrayList<MContact>();
			for (String name : names) {
				for (int j = 0; j < rest.size(); j++) {
					if (name.equals(rest.get(j).getNickname())) {
						// remove(j) returns the contact and drops it from rest in one step, and
						// break stops at the first match.
						group.add(rest.remove(j));
						break;
					}
				}
			}
			groups.add(group);
		}
	}

	public AssortPinyinList getAssort() {
		return assort;
	}

	public Set<String> getChecked() {
		return checked;
	}

	@Override
	public MContact getChild(int groupPosition, int childPosition) {
		return groups.get(groupPosition).get(childPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.fragment_communicate_contacts_listview_item, null);
			holder.img = (ImageView) convertView.findViewById(R.id.frag_comm_conta_lv_img);
			holder.name = (TextView) convertView.findViewById(R.id.frag_comm_conta_lv_name);
			holder.checkbox = (CheckBox) convertView.findViewById(R.id.frag_comm_conta_lv_checkbox);
			// 勾选由整行的点击切换 (getChecked()), 复选框只显示
			holder.checkbox.setClickable(false);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		MContact mc = getChild(groupPosition, childPosition);
		holder.name.setText(mc.getNickname());
		if (type == TYPE_CHOOSE) {
			holder.checkbox.setVisibility(View.VISIBLE);
			// The box state comes only from the set, so a recycled row never keeps the previous
			// contact's check.
			holder.checkbox.setChecked(checked.contains(mc.getUsername()));
		} else {
			// GONE in browse mode, so the row leaves no space for the box.
			holder.checkbox.setVisibility(View.GONE);
		}
		return convertView;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return groups.get(groupPosition).size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return groups.get(groupPosition);
	}

	@Override
	public int getGroupCount() {
		return groups.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.fragment_communicate_contacts_listview, null);
			// 组头不响应点击, 组总是展开的
			convertView.setClickable(true);
		}
		TextView alpha = (TextView) convertView.findViewById(R.id.frag_comm_cont_name);
		// The header is taken from the group's first child, so it matches the key the contacts
		// were grouped under.
		alpha.setText(assort.getFirstChar(getChild(groupPosition, 0).getNickname()));
		return convertView;
	}

	@Override
	public boolean hasStableIds() {
		return true;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	class ViewHolder {
		ImageView img;
		TextView name;
		CheckBox checkbox;
	}
}
