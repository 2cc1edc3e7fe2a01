/*
 * Shows search results as one group per selected department, each group with a nested list of
 * detail rows. initView reads the extras sent by the search screen and turns each ApproverDataBean
 * into a ReimBean titled with its name, holding one fixed sample ChildReimBean. It then attaches
 * ReimburseAdapter, which binds a group title and gives the group's inner ListView a fresh
 * ItemReimburseAdapter over that group's rows. That inner adapter fills the people, time, money
 * and RMoney texts.
 */
package com.melterex.uwitecyuncom;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.melterex.uwitecyuncom.modle.ApproverDataBean;
import com.melterex.uwitecyuncom.modle.ChildReimBean;
import com.melterex.uwitecyuncom.modle.ReimBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 报销统计搜索列表
 */
public class ReimburseSearchListActivity extends Activity {

	@ViewInject(R.id.ReimburseSearchListBack)
	private LinearLayout back;
	@ViewInject(R.id.ReimburseSearchListTitle)
	private TextView mTitle;
	private ReimburseAdapter adapter;
	@ViewInject(R.id.ReimburseSearchListView)
	private ListView mListView;
	/**
	 * Holds one entry per department, in the order received; the outer adapter's getCount is its
	 * size.
	 */
	private List<ReimBean> mData = new ArrayList<ReimBean>();

	private String mType;
	private ArrayList<ApproverDataBean> mDataBeans;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_reimburse_search_list);
		ViewUtils.inject(this);

		initView();
	}

	private void initView() {
		mType = getIntent().getStringExtra("Type");
		// The cast needs the extra to be the ArrayList the search screen put under "Department";
		// each element yields exactly one group.
		mDataBeans = (ArrayList<ApproverDataBean>) getIntent().getSerializableExtra("Department");
		mStartTime = getIntent().getStringExtra("StartTime");
		mEndTime = getIntent().getStringExtra("EndTime");
		for (int i = 0; i < mDataBeans.size(); i++) {
			ReimBean reimBean = new ReimBean();
			reimBean.setTitle(mDataBeans.get(i).getName());
			// Adds one fixed detail row to the list that getData() returns, and the inner adapter
			// later shows whatever that list holds.
			reimBean.getData().add(
					new ChildReimBean("小明", "5月31", "10000", "10000"));
			mData.add(reimBean);
		}
		
		mTitle.setText(mType);
		adapter = new ReimburseAdapter();
		mListView.setAdapter(adapter);
		back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				onBackPressed();
			}
		});
	}

	private String mStartTime;//开始时间
	private String mEndTime;//结束时间

	// --------------------------------报销统计详细列表---------------------------
	class ReimburseAdapter extends BaseAdapter {

		@Override
		public int getCount() {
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
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			// Views are inflated and looked up once per row, then recycled rows fetch them from
			// the tag.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = getLayoutInflater().inflate(
						R.layout.reimburse_listview, null);
				holder.title = (TextView) convertView
						.findViewById(R.id.reimburse_listview_title);
				holder.listView = (ListView) convertView
						.findViewById(R.id.reimburse_listview_LV);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			holder.title.setText(mData.get(position).getTitle());
			// A new inner adapter is created on every bind, because a recycled row may now show a
			// different group.
			holder.adapter = new ItemReimburseAdapter(mData.get(position)
					.getData());
			holder.listView.setAdapter(holder.adapter);

			return convertView;
		}

		class ViewHolder {
			public TextView title;
			public ListView listView;
			public ItemReimburseAdapter adapter;
		}
	}

	class ItemReimburseAdapter extends BaseAdapter {
		private List<ChildReimBean> data;

		public ItemReimburseAdapter(List<ChildReimBean> data) {
			this.data = data;
		}

		@Override
		public int getCount() {
			// A null row list counts as empty, so a group without data shows no inner rows and
			// getView is never reached for it.
			return data != null ? data.size() : 0;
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
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = getLayoutInflater().inflate(
						R.layout.item_reimburse_listview, null);
				holder.people = (TextView) convertView
						.findViewById(R.id.ItemReimListViewPeople);
				holder.time = (TextView) convertView
						.findViewById(R.id.ItemReimListViewTime);
				holder.money = (TextView) convertView
						.findViewById(R.id.ItemReimListViewMoney);
				holder.Rmoney = (TextView) convertView
						.findViewById(R.id.ItemReimListViewRMoney);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			// position is always below getCount, so data is non-null here.
			holder.people.setText(data.get(position).getPeople());
			holder.time.setText(data.get(position).getTime());
			holder.money.setText(data.get(position).getMoney());
			holder.Rmoney.setText(data.get(position).getRMoney());
			return convertView;
		}

		class ViewHolder {
			private TextView people;
			private TextView time;
			private TextView money;
			private TextView Rmoney;
		}
	}

}
