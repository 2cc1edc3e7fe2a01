/*
 * Shows the nations from the NationArray string resource in an expandable list, grouped and sorted
 * through a shared AssortPinyinList, with every group expanded. The strings flow from the resource
 * into data, then mcList, then the adapter's strList, and finally into the assort hash list that
 * every adapter getter and the click handler read by group and child position. Touching the side
 * AssortView jumps to that letter's group and shows a small popup with the letter. Tapping a
 * nation splits its string at the first "+" and returns the two parts to the caller as the
 * activity result.
 */
package com.melterex.uwitecyuncom;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.melterex.uwitecyuncom.method.AssortPinyinList;
import com.melterex.uwitecyuncom.method.AssortView;
import com.melterex.uwitecyuncom.pingyin.LanguageComparator_CN;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 选择国家列表
 */
public class SelectNationActivity extends Activity
{

	@ViewInject(R.id.SelectNationListView)
	private ExpandableListView	eListView;
	@ViewInject(R.id.SelectNationAssortView)
	private AssortView			assortView;
	@ViewInject(R.id.SelectNationBack)
	private LinearLayout		back;
	private List<String>		data	= new ArrayList<String>();
	private List<String>		mcList	= new ArrayList<String>();
	private FirmListAdapter		adapter;
	/**
	 * Shared by the activity and the inner adapter. Its hash list supplies the group and child
	 * positions used both for drawing and for click lookups, so both sides always see the same
	 * order.
	 */
	private AssortPinyinList	assort	= new AssortPinyinList();
	/**
	 * Root view kept so the letter popup has an anchor for showAtLocation.
	 */
	private View				mView;
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		mView = getLayoutInflater().inflate(R.layout.activity_select_nation, null);
		setContentView(mView);
		// Must run before initView, because the injected views stay null until it does.
		ViewUtils.inject(this);
		initView();
		initData();
	}

	private void initData()
	{
		String[] stringArray = this.getResources().getStringArray(R.array.NationArray);
		for(int i = 0;i<stringArray.length;i++){
			data.add(stringArray[i]);
		}
		
		// The adapter constructor reads mcList, so mcList has to be filled before the adapter is
		// created.
		mcList.addAll(data);
		adapter = new FirmListAdapter(this);
		eListView.setAdapter(adapter);

		// ExpandableListView starts with every group collapsed. Expanding them all makes the list
		// look like one flat list with letter headers.
		int length = adapter.getGroupCount();
		for (int i = 0; i < length; i++)
		{
			eListView.expandGroup(i);
		}

	}

	private void initView()
	{
		back.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				onBackPressed();
			}
		});
		assortView.setOnTouchAssortListener(new AssortView.OnTouchAssortListener()
		{
			// The popup layout is inflated once per listener and reused for every touch.
			View				layoutView	= LayoutInflater.from(SelectNationActivity.this).inflate(R.layout.alert_dialog_menu_layout, null);
			TextView			text		= (TextView) layoutView.findViewById(R.id.content);
			PopupWindow			popupWindow;

			@Override
			public void onTouchAssortListener(String str)
			{
				// Returns -1 when no nation is filed under the touched letter, and in that case
				// the list stays where it is.
				int index = adapter.getAssort().getHashList().indexOfKey(str);
				if (index != -1)
				{
					eListView.setSelectedGroup(index);
				}
				// The first touch of a gesture creates a 120x120 popup centered over the screen,
				// without focus. Later touches in the same gesture reuse that popup.
				if (popupWindow != null)
				{
					text.setText(str);
				}
				else
				{
					popupWindow = new PopupWindow(layoutView,120,120,false);
					popupWindow.showAtLocation(mView,Gravity.CENTER, 0, 0);
				}
				

				text.setText(str);
			}

			@Override
			public void onTouchAssortUP()
			{
				// Dismissing the popup and clearing the reference makes the next gesture build a
				// new one.
				if (popupWindow != null)
				{
					popupWindow.dismiss();
				}
				popupWindow = null;
			}
		});

		// 点击获取数据
		eListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener()
		{
			@Override
			public boolean onChildClick(ExpandableListView parent,
					View view, int groupPoi, int childPoi, long id)
			{
				// groupPoi and childPoi index the same sorted hash list that getChildView draws
				// from, so the tapped row and the looked-up string match.
				String str = (String) assort.getHashList().getValueIndex(groupPoi, childPoi);
				// Every entry must contain "+", otherwise indexOf returns -1 and substring throws.
				// For example, "China+86" gives "China" here and "+86" for the right part, which
				// keeps the plus sign.
				String lrft=str.substring(0, str.indexOf("+"));
				String right=str.substring(str.indexOf("+"), str.length());
					Intent intent = new Intent();
					//返回国家名称和区号
					intent.putExtra("Nation", lrft);
					intent.putExtra("NationNumber", right);
					setResult(RESULT_OK, intent);
					SelectNationActivity.this.finish();
				return true;
			}
		});
	}

	/**
	 * Built once in initData. The constructor copies mcList and loads and sorts the shared assort
	 * list, and every getter after that reads from assort.
	 */
	class FirmListAdapter extends BaseExpandableListAdapter
	{
		private Context					context;
		private LayoutInflater			inflater;
		private List<String>			strList	= new ArrayList<String>();
		private LanguageComparator_CN	cnSort	= new LanguageComparator_CN();
		public FirmListAdapter(Context context)
		{
			this.context = context;
			this.inflater = LayoutInflater.from(this.context);
			initStringList();
			sort();
		}
		public void initStringList()
		{
			for (int i = 0; i < mcList.size(); i++)
			{
				strList.add(mcList.get(i));
				
			}
		}
		/**
		 * Hands each string to the hash list, then sorts the keys with cnSort, then sorts each
		 * key's value list with the same comparator.
		 */
		private void sort()
		{
			for (String i : strList)
			{
				assort.getHashList().add(i);
			}
			assort.getHashList().sortKeyComparator(cnSort);
			int length = assort.getHashList().size();
			for (int i = 0; i < length; i++)
			{
				Collections.sort(assort.getHashList().getValueListIndex(i),cnSort);
			}
		}
		@Override
		public String getChild(int groupPoi, int childPoi)
		{
			return (String) assort.getHashList().getValueIndex(groupPoi, childPoi);
		}
		@Override
		public long getChildId(int groupPoi, int childPoi)
		{
			return childPoi;
		}

		// 获取显示
		@Override
		public View getChildView(int groupPoi, int childPoi,
				boolean isLastChild, View contentView, ViewGroup arg4)
		{
			ViewHolder holder;
			if (contentView == null)
			{
				holder = new ViewHolder();
				contentView = getLayoutInflater().inflate(R.layout.select_nation_list, null);
				holder.left = (TextView) contentView.findViewById(R.id.select_nation_left);
				holder.right = (TextView) contentView.findViewById(R.id.select_nation_right);
				contentView.setTag(holder);
			}
			else
			{
				holder = (ViewHolder) contentView.getTag();
			}
			String str = (String) assort.getHashList().getValueIndex(groupPoi,childPoi);
			String lrft=str.substring(0, str.indexOf("+"));
			String right=str.substring(str.indexOf("+"), str.length());
			holder.left.setText(lrft);
			holder.right.setText(right);
			return contentView;
		}

		@Override
		public int getChildrenCount(int groupPoi)
		{
			return assort.getHashList().getValueListIndex(groupPoi).size();
		}
		@Override
		public Object getGroup(int groupPoi)
		{
			return assort.getHashList().getValueListIndex(groupPoi);
		}
		@Override
		public int getGroupCount()
		{
			return assort.getHashList().size();
		}
		@Override
		public long getGroupId(int groupPoi)
		{
			return groupPoi;
		}
		@Override
		public View getGroupView(int groupPoi, boolean arg1,
				View contentView, ViewGroup arg3)
		{

			if (null == contentView)
			{
				contentView = inflater.inflate(R.layout.fragment_communicate_contacts_listview, null);
				// A clickable header consumes the tap, so tapping a letter header does not
				// collapse its group.
				contentView.setClickable(true);
			}
			TextView str = (TextView) contentView.findViewById(R.id.frag_comm_cont_name);
			// The header text is derived from the group's first child, so every group must hold at
			// least one entry.
			str.setText(assort.getFirstChar((String) assort.getHashList().getValueIndex(groupPoi, 0)));
			return contentView;
		}
		@Override
		public boolean hasStableIds()
		{
			return true;
		}
		@Override
		public boolean isChildSelectable(int arg0, int arg1)
		{
			return true;
		}
		class ViewHolder
		{
			TextView left;
			TextView right;
		}
		public AssortPinyinList getAssort()
		{
			return assort;
		}
	}
	

}
